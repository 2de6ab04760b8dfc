package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a model object to the text shown for it: the label of its descriptor, else its id, else
 * its string form; null becomes the empty string.
 */
public class IObjectToLabelConverter extends Converter
{
  public IObjectToLabelConverter()
  {
    super(Object.class, String.class);
  }

  public Object convert(Object fromObject)
  {
    return toLabel(fromObject);
  }

  /**
   * Fallback order: the object's own descriptor label, then the label of its descriptor, then its
   * id, then toString(). A null label or id at any step moves on to the next.
   */
  public static String toLabel(Object object)
  {
    if (object == null)
    {
      return ""; //$NON-NLS-1$
    }
    // The object may itself be a descriptor.
    if (object instanceof IDescriptor && ((IDescriptor)object).getLabel() != null)
    {
      return ((IDescriptor)object).getLabel();
    }
    if (object instanceof IDescribable)
    {
      IDescriptor descriptor = ((IDescribable)object).getDescriptor();
      if (descriptor != null && descriptor.getLabel() != null)
      {
        return descriptor.getLabel();
      }
    }
    if (object instanceof IObject && ((IObject)object).getId() != null)
    {
      return ((IObject)object).getId();
    }
    return object.toString();
  }
}
