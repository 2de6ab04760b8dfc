/*
 * Children come only from objects that are both structured type objects and data controls and are
 * not disposed; every other element is a leaf. getElements takes a collection or an array as the
 * roots, or a single data control whose children become the roots. As a delegate, isHandled claims
 * every data control, so getParent and hasChildren are answered here for those elements.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree content of data controls: the input is a collection or array of data controls and each data
 * control object shows its children.
 */
public class DataControlObjectContentProvider extends ArrayContentProvider implements ITreeContentProvider, IObjectContentProviderDelegate
{
  /**
   * Shared empty result, returned instead of null.
   */
  private static final Object[] NO_CHILDREN = new Object[0];

  public Object[] getElements(Object inputElement)
  {
    if (inputElement instanceof Collection<?>)
    {
      return ((Collection<?>)inputElement).toArray();
    }
    if (inputElement instanceof Object[])
    {
      return (Object[])inputElement;
    }
    // A single data control input shows its children as roots, not itself; any other input gives
    // no roots.
    return inputElement instanceof IDataControlObject ? getChildren(inputElement) : NO_CHILDREN;
  }

  public boolean isHandled(Object element)
  {
    return element instanceof IDataControlObject;
  }

  public Object[] getChildren(Object parentElement)
  {
    // A disposed data control reports no children, so the tree stops at it.
    if (parentElement instanceof IStructuredTypeObject<?> && parentElement instanceof IDataControlObject
      && !((IDataControlObject)parentElement).isDisposed())
    {
      List<?> children = ((IStructuredTypeObject<?>)parentElement).getChildren();
      return children != null ? children.toArray() : NO_CHILDREN;
    }
    return NO_CHILDREN;
  }

  public Object getParent(Object element)
  {
    return element instanceof IDataControlObject ? ((IDataControlObject)element).getParent() : null;
  }

  public boolean hasChildren(Object element)
  {
    // Builds the full child array to answer; a null child list or a disposed control gives false.
    return getChildren(element).length > 0;
  }
}
