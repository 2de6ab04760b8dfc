package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * A viewer filter over the objects of a context that decides on the model objects they decorate
 * (the definitions behind data control objects, the page definition objects behind facade
 * objects); see {@link #adapt(Object)}.
 */
public abstract class DtrtAdaptingFilter extends ViewerFilter
{
  /**
   * @return the object decorated by the element, or the element itself when it decorates nothing
   */
  public static Object adaptToDecorated(Object element)
  {
    // Decorators are checked before IAdaptable, so an element that is both uses its decorated
    // object. A null decorated object falls back to the element, so the result is null only for a
    // null element.
    if (element instanceof BaseObjectDecorator<?>)
    {
      Object decorated = ((BaseObjectDecorator<?>)element).getDecoratedObject();
      return decorated != null ? decorated : element;
    }
    if (element instanceof DecoratingObject)
    {
      Object decorated = ((DecoratingObject)element).getDecoratedObject();
      return decorated != null ? decorated : element;
    }
    if (element instanceof IAdaptable)
    {
      // Only a NamedDefinition adapter is asked for; without one the element itself is returned.
      Object adapted = ((IAdaptable)element).getAdapter(oracle.binding.meta.NamedDefinition.class);
      if (adapted != null)
      {
        return adapted;
      }
    }
    return element;
  }

  /**
   * Subclasses override this to change what they filter on.
   */
  protected Object adapt(Object element)
  {
    return adaptToDecorated(element);
  }
}
