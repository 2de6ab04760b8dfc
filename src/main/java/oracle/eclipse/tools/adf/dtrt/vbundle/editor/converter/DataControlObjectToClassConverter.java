package oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.DtrtAdaptingFilter;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a data control object to the definition that gives its Java type (the definition it
 * decorates); anything else gives null.
 */
public class DataControlObjectToClassConverter extends Converter
{
  private final IObjectTranslator translator;

  public DataControlObjectToClassConverter(IObjectTranslator translator)
  {
    super(Object.class, NamedDefinition.class);
    this.translator = translator;
  }

  public IObjectTranslator getTranslator()
  {
    return translator;
  }

  public Object convert(Object fromObject)
  {
    // Whatever the input is, it is first adapted to the definition it decorates.
    Object definition = DtrtAdaptingFilter.adaptToDecorated(fromObject);
    // Input that does not adapt to a NamedDefinition gives null, never the raw object, so the
    // target sees only a definition or null.
    return definition instanceof NamedDefinition ? definition : null;
  }
}
