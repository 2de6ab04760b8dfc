package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts the data control of a binding (the data control object or its name) to the text shown
 * for it; null becomes the empty string.
 */
public class DataControlLabelConverter extends Converter
{
  public DataControlLabelConverter()
  {
    super(Object.class, String.class);
  }

  public Object convert(Object fromObject)
  {
    // Same rules as IObjectToLabelConverter.toLabel, so a data control given by name is shown as
    // that name.
    return IObjectToLabelConverter.toLabel(fromObject);
  }
}
