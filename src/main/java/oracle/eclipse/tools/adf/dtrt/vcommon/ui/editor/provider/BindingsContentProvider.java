/*
 * Supplies a viewer's elements from its input: the binding children of a page definition, the
 * elements of a collection, an array as it is, and nothing for any other input. The tree methods
 * report no children and no parent, so a tree viewer shows the elements as one flat level.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Lists the bindings of a page definition (the input) as a flat tree; a collection input lists its
 * elements.
 */
public class BindingsContentProvider extends ArrayContentProvider implements ITreeContentProvider
{
  private static final Object[] NO_ELEMENTS = new Object[0];

  public Object[] getElements(Object inputElement)
  {
    if (inputElement instanceof IPageDefinition)
    {
      List<? extends IPageDefinitionChild> bindings = ((IPageDefinition)inputElement).getChildren(IPageDefinitionChild.BindingObjectType.BINDING);
      // A page definition that returns a null list gives the shared empty array, so the viewer is
      // never handed null.
      return bindings != null ? bindings.toArray() : NO_ELEMENTS;
    }
    if (inputElement instanceof Collection<?>)
    {
      return ((Collection<?>)inputElement).toArray();
    }
    if (inputElement instanceof Object[])
    {
      return (Object[])inputElement;
    }
    return NO_ELEMENTS;
  }

  public Object[] getChildren(Object parentElement)
  {
    return NO_ELEMENTS;
  }

  public Object getParent(Object element)
  {
    return null;
  }

  public boolean hasChildren(Object element)
  {
    return false;
  }
}
