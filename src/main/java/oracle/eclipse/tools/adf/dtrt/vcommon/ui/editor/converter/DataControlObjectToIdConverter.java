package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a data control object (an attribute picked in a combo, for example) to its id; a string
 * is kept and null stays null.
 */
public class DataControlObjectToIdConverter extends Converter
{
  public DataControlObjectToIdConverter()
  {
    super(Object.class, String.class);
  }

  public Object convert(Object fromObject)
  {
    if (fromObject instanceof IObject)
    {
      // An object whose id is null gives null.
      return ((IObject)fromObject).getId();
    }
    // Any other value gives its string form, so a name that is already a string passes through
    // unchanged.
    return fromObject != null ? fromObject.toString() : null;
  }
}
