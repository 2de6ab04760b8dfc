package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;
import java.util.Iterator;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeInfo;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Adds a level to a tree binding: the accessor chosen under a node becomes one of the node's
 * accessors and, when the accessor's structure has no node definition yet, a node definition is
 * created for it. Runs inside the command of the add action.
 */
class AddNodeOperation
{
  private final IOEPEExecutableContext context;
  private final ICtrlHier binding;

  AddNodeOperation(IOEPEExecutableContext context, ICtrlHier binding)
  {
    this.context = context;
    this.binding = binding;
  }

  IOEPEExecutableContext getContext()
  {
    return context;
  }

  /**
   * @param selection the node, followed by the accessor of the node to add
   * @return the node definition of the accessor's structure, or null when the selection does not
   *         name a node with a rule and one of its accessors
   */
  ICtrlHierTypeBinding execute(ISelection selection)
  {
    if (!(selection instanceof IStructuredSelection))
    {
      return null;
    }
    NodeInfo node = null;
    NodeAccessor accessor = null;
    // The order of the selection does not matter; if several nodes or accessors are selected, the
    // last of each is used.
    for (Iterator<?> iterator = ((IStructuredSelection)selection).iterator(); iterator.hasNext(); )
    {
      Object element = iterator.next();
      if (element instanceof NodeInfo)
      {
        node = (NodeInfo)element;
      }
      else if (element instanceof NodeAccessor)
      {
        accessor = (NodeAccessor)element;
      }
    }
    // A node without a binding has no rule to receive the accessor.
    if (node == null || accessor == null || node.getBinding() == null)
    {
      return null;
    }
    AccessorDefinition accessorDefinition = accessor.getAccDefinition();
    StructureDefinition structure = accessorDefinition != null ? accessorDefinition.getStructure() : null;
    if (structure == null)
    {
      return null;
    }

    ICtrlHierTypeBinding owner = node.getBinding();
    // A missing array is treated as empty.
    String[] names = owner.getAccessorNamesArray() != null ? owner.getAccessorNamesArray() : new String[0];
    // An accessor already listed is not added again, so repeating the action adds no duplicate.
    // For example, names a and b plus c give a, b, c.
    if (!Arrays.asList(names).contains(accessorDefinition.getName()))
    {
      String[] newNames = Arrays.copyOf(names, names.length + 1);
      newNames[names.length] = accessorDefinition.getName();
      owner.setAccessorNamesArray(newNames);
    }

    // Rules are matched on the structure's full name; the first match is returned and no rule is
    // created.
    for (ICtrlHierTypeBinding rule : binding.getNodeDefinitions())
    {
      if (structure.getFullName().equals(rule.getViewDefName()))
      {
        return rule;
      }
    }
    // The new rule is keyed by the full name, shows the short name, and starts with an empty
    // rather than null accessor list.
    ICtrlHierTypeBinding rule = TreeBindingUtil.INSTANCE.createRule(binding);
    rule.setViewDefName(structure.getFullName());
    rule.setTypebindingName(structure.getName());
    rule.setAccessorNamesArray(new String[0]);
    return rule;
  }
}
