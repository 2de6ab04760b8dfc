package oracle.eclipse.tools.adf.dtrt.ui.provider;

/**
 * Provides the tree content of the objects of one kind; a {@link DelegatingObjectContentProvider}
 * asks each delegate in turn whether it handles an element.
 */
public interface IObjectContentProviderDelegate
{
  /**
   * @return true if this delegate provides the children of the element
   */
  boolean isHandled(Object element);

  /**
   * DelegatingObjectContentProvider calls these only for elements whose isHandled returned true.
   */
  Object[] getChildren(Object parentElement);

  boolean hasChildren(Object element);

  Object getParent(Object element);
}
