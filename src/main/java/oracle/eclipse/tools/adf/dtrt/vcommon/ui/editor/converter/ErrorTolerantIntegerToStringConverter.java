package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a model number to its text; null, or a value that is not a number, gives the empty text
 * instead of an error.
 */
public class ErrorTolerantIntegerToStringConverter extends Converter
{
  public ErrorTolerantIntegerToStringConverter()
  {
    super(Object.class, String.class);
  }

  public Object convert(Object fromObject)
  {
    if (fromObject instanceof Number)
    {
      // longValue() drops any fraction: 3.7 gives "3".
      return String.valueOf(((Number)fromObject).longValue());
    }
    if (fromObject instanceof String)
    {
      try
      {
        // The text is normalized: " 042 " gives "42". Text outside the long range, or not an
        // integer, gives "".
        return String.valueOf(Long.parseLong(((String)fromObject).trim()));
      }
      catch (NumberFormatException e)
      {
        return ""; //$NON-NLS-1$
      }
    }
    return ""; //$NON-NLS-1$
  }
}
