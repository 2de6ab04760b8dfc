/*
 * Gives a selection tree two levels. A variables iterator has as children the children of its
 * structured type object. Variables are leaves whose parent is read from the variable itself.
 * Other elements are not handled by this delegate.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.IObjectContentProviderDelegate;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;

/**
 * Content of the variables iterator of a page definition in a selection tree: the iterator shows
 * its variables, which have no children.
 */
public class VariableIteratorContentProvider implements IObjectContentProviderDelegate
{
  /**
   * One shared empty array is returned whenever there are no children, so calls allocate nothing.
   */
  private static final Object[] NO_CHILDREN = new Object[0];

  public boolean isHandled(Object element)
  {
    return element instanceof IVariablesIterator || element instanceof IVariable;
  }

  public Object[] getChildren(Object parentElement)
  {
    if (parentElement instanceof IVariablesIterator)
    {
      IStructuredTypeObject<?> structure = ((IVariablesIterator)parentElement).getStructuredTypeObject();
      if (structure != null)
      {
        List<?> children = structure.getChildren();
        return children != null ? children.toArray() : NO_CHILDREN;
      }
    }
    return NO_CHILDREN;
  }

  public boolean hasChildren(Object element)
  {
    // This runs the full child lookup. An iterator with no structure, or an empty one, shows no
    // expand arrow.
    return getChildren(element).length > 0;
  }

  public Object getParent(Object element)
  {
    // Only variables report a parent. The iterator and any other element give null.
    return element instanceof IVariable ? ((IVariable)element).getParent() : null;
  }
}
