/*
 * The order of the delegates matters: getChildren, getParent and hasChildren each call
 * getDelegate, which scans the array from the start and stops at the first delegate whose
 * isHandled accepts the element. An element that no delegate handles is a leaf with no parent. A
 * single input that is neither a collection nor an array is shown itself as the only root.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree content made of the contents of several delegates: the elements are those of the input (a
 * collection, an array or a single object) and each element's children come from the first
 * delegate that handles it.
 */
public class DelegatingObjectContentProvider extends ArrayContentProvider implements ITreeContentProvider
{
  private static final Object[] NO_CHILDREN = new Object[0];
  private final IObjectContentProviderDelegate[] delegates;

  public DelegatingObjectContentProvider(IObjectContentProviderDelegate[] delegates)
  {
    // A null array counts as no delegates, so every element becomes an unhandled leaf.
    this.delegates = delegates != null ? delegates : new IObjectContentProviderDelegate[0];
  }

  /**
   * Linear scan by array order; with delegates A and B that both handle x, A answers for x and B
   * is never asked.
   */
  private IObjectContentProviderDelegate getDelegate(Object element)
  {
    for (IObjectContentProviderDelegate delegate : delegates)
    {
      if (delegate.isHandled(element))
      {
        return delegate;
      }
    }
    return null;
  }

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
    // A null input gives no roots.
    return inputElement != null ? new Object[] { inputElement } : NO_CHILDREN;
  }

  public Object[] getChildren(Object parentElement)
  {
    IObjectContentProviderDelegate delegate = getDelegate(parentElement);
    return delegate != null ? delegate.getChildren(parentElement) : NO_CHILDREN;
  }

  public Object getParent(Object element)
  {
    IObjectContentProviderDelegate delegate = getDelegate(element);
    return delegate != null ? delegate.getParent(element) : null;
  }

  public boolean hasChildren(Object element)
  {
    IObjectContentProviderDelegate delegate = getDelegate(element);
    return delegate != null && delegate.hasChildren(element);
  }
}
