package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a text to an Integer without failing: an empty text or one that is not an integer gives
 * null, so the value is unset instead of the binding reporting a conversion error.
 */
public class TolerantStringToIntegerConverter extends Converter
{
  public TolerantStringToIntegerConverter()
  {
    super(String.class, Integer.class);
  }

  public Object convert(Object fromObject)
  {
    if (fromObject == null)
    {
      return null;
    }
    // Surrounding blanks are trimmed: " 12 " gives 12. "1.5", or a value outside the int range,
    // gives null.
    String text = fromObject.toString().trim();
    if (text.length() == 0)
    {
      return null;
    }
    try
    {
      return Integer.valueOf(text);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }
}
