/*
 * Feeds a tree viewer from a tree binding closure. The single root is the closure's primary node,
 * shown only when its view definition name is not empty. Children come from
 * TreeBindingUtil.calcNodeAccessors. For a NodeInfo they follow its own structure along its
 * primary path. For a NodeAccessor they come from the closure node whose full name matches the
 * accessor's target structure.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TreeNodeContentProvider 
  implements ITreeContentProvider {

  private TreeBindingUtil.TreeBindingClosure closure;

  public TreeNodeContentProvider(CtrlHier ctrlHier) {
    super();
  }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Input of any other type, including null, leaves the previously stored closure in place.
        if (newInput instanceof TreeBindingUtil.TreeBindingClosure) {
            closure = (TreeBindingUtil.TreeBindingClosure) newInput;
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean hasChildren(Object explorerNode) {
        // Answers by computing the full child array, so each call repeats the accessor
        // calculation.
        if (getChildren(explorerNode).length > 0) return true;
        return false;
    }

    @Override
    public Object getParent(Object explorerNode) {

        // Any node that is not an IStructuredTypeObject yields null as its parent.
        if (explorerNode instanceof IStructuredTypeObject) {
            IStructuredTypeObject node = (IStructuredTypeObject) explorerNode;
            return node.getParent();
        }
        return null;

    }

    @Override
    public Object[] getElements(Object explorerNode) {
      if (closure != null && closure.getPrimary() != null) {
        TreeBindingUtil.NodeInfo  root = closure.getPrimary();
          if (!root.getViewDefName().isEmpty()) {

            return new Object[] { root };
          } else {
              return DTRTUtil.EMPTY_ARRAY;
          }
      }
      return DTRTUtil.EMPTY_ARRAY;
    }


    @Override
    public Object[] getChildren(Object explorerNode) {
          
      // Both node kinds use this filter, which drops unselected accessors and keeps invalid ones.
      TreeBindingUtil.NodeFilterConfig cfg = new TreeBindingUtil.NodeFilterConfig().includeUnselected(false).includeInvalid(true);
 
      if (explorerNode instanceof TreeBindingUtil.NodeInfo) {
        TreeBindingUtil.NodeInfo nodeInfo = (TreeBindingUtil.NodeInfo) explorerNode;
        TreeBindingUtil.NodePath path = nodeInfo.getPrimaryPath();
        // A NodeInfo without a primary path has no children.
        if (path != null )
          return TreeBindingUtil.INSTANCE.calcNodeAccessors(nodeInfo,nodeInfo.getStructure(),cfg,path.getFullPathFromRoot()).toArray();
      } else if (explorerNode instanceof TreeBindingUtil.NodeAccessor) {
        AccessorDefinition ad = ((TreeBindingUtil.NodeAccessor)explorerNode).getAccDefinition();
        if (ad != null) {
          StructureDefinition sd = ad.getStructure();
          
          if (sd != null) {
            // The closure is used here without a null check, so this branch relies on inputChanged
            // having stored one. An accessor whose structure has no node in the closure has no
            // children.
            TreeBindingUtil.NodeInfo nodeInfo = closure.find(sd.getFullName());
            if (nodeInfo != null) {
              return TreeBindingUtil.INSTANCE.calcNodeAccessors(nodeInfo, ad, cfg, ((TreeBindingUtil.NodeAccessor)explorerNode).getPathFromRoot()).toArray();
            }
          }
      }
      }
      return DTRTUtil.EMPTY_ARRAY;

    }
}
