package oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts an attribute id to the attribute of the lookup's collection; an unknown id gives null.
 */
public class IdToDataControlObjectConverter extends Converter
{
  private final DataControlObjectLookup lookup;

  public IdToDataControlObjectConverter(DataControlObjectLookup lookup)
  {
    super(String.class, Object.class);
    this.lookup = lookup;
  }

  public Object convert(Object fromObject)
  {
    // Null or non-string input gives null without asking the lookup.
    return fromObject instanceof String ? lookup.find((String)fromObject) : null;
  }
}
