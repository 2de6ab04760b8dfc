package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeInfo;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Removes levels of a tree binding. For a selected accessor, the accessor is removed from the rule
 * of its owner node; for a selected node, its rule is removed from the tree binding unless it is
 * the primary (root) rule, and the accessors leading to it are removed from their owners. Runs
 * inside the command of the remove action.
 */
class ManageNodeDefOperation
{
  private final IOEPEExecutableContext context;

  ManageNodeDefOperation(IOEPEExecutableContext context)
  {
    this.context = context;
  }

  IOEPEExecutableContext getContext()
  {
    return context;
  }

  /**
   * @return the number of removed rules and accessors
   */
  int delete(ISelection selection)
  {
    // A selection that isn't structured removes nothing and counts 0.
    if (!(selection instanceof IStructuredSelection))
    {
      return 0;
    }
    int removed = 0;
    for (Iterator<?> iterator = ((IStructuredSelection)selection).iterator(); iterator.hasNext(); )
    {
      Object element = iterator.next();
      if (element instanceof NodeAccessor)
      {
        NodeAccessor accessor = (NodeAccessor)element;
        // An accessor is matched by its toString() name. An accessor without an owner is skipped
        // and not counted.
        if (removeAccessor(accessor.getOwner() != null ? accessor.getOwner().getBinding() : null, accessor.toString()))
        {
          removed++;
        }
      }
      else if (element instanceof NodeInfo)
      {
        // One node can count several removals: its accessors plus its rule.
        removed += deleteNode((NodeInfo)element);
      }
    }
    return removed;
  }

  private int deleteNode(NodeInfo node)
  {
    ICtrlHierTypeBinding rule = node.getBinding();
    if (rule == null)
    {
      return 0;
    }
    int removed = 0;
    boolean primary = false;
    String accessorName = node.getAccDefn() != null ? node.getAccDefn().getName() : null;
    // Iterates a copy, so removals made while looping cannot disturb iteration over the
    // referencing list.
    for (Object reference : new ArrayList<Object>(node.getReferencedFrom()))
    {
      if (reference instanceof ICtrlHierTypeBinding)
      {
        if (removeAccessor((ICtrlHierTypeBinding)reference, accessorName))
        {
          removed++;
        }
      }
      else if (reference instanceof ICtrlHier)
      {
        // Being referenced by the tree binding itself marks the rule as primary. Accessors in
        // other referencing rules are still removed.
        primary = true;
      }
    }
    // The primary rule describes the rows of the iterator itself and stays.
    if (!primary && rule.eContainer() != null)
    {
      // Applies only while the rule is contained. A rule already detached, for example one
      // selected twice, is neither removed nor counted again.
      EcoreUtil.remove(rule);
      removed++;
    }
    return removed;
  }

  private static boolean removeAccessor(ICtrlHierTypeBinding owner, String accessorName)
  {
    if (owner == null || accessorName == null || owner.getAccessorNamesArray() == null)
    {
      return false;
    }
    // Copied because Arrays.asList is fixed-size. Only the first occurrence is removed:
    // ["a","b","a"] minus "a" gives ["b","a"].
    List<String> names = new ArrayList<String>(Arrays.asList(owner.getAccessorNamesArray()));
    if (!names.remove(accessorName))
    {
      return false;
    }
    // Writes back a new array. The owner's original array is not edited in place.
    owner.setAccessorNamesArray(names.toArray(new String[names.size()]));
    return true;
  }
}
