/*
 * Composes converters in array order, each one taking the previous one's result. The from type
 * comes from the first converter and the to type from the last. With no converters, both types are
 * Object and convert returns its input unchanged.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;

/**
 * Applies converters one after the other, each to the result of the previous one.
 */
public class ChainingConverter extends Converter
{
  private final IConverter[] converters;

  public ChainingConverter(IConverter... converters)
  {
    super(converters.length > 0 ? converters[0].getFromType() : Object.class,
          converters.length > 0 ? converters[converters.length - 1].getToType() : Object.class);
    this.converters = converters;
  }

  public Object convert(Object fromObject)
  {
    Object value = fromObject;
    for (IConverter converter : converters)
    {
      value = converter.convert(value);
    }
    return value;
  }
}
