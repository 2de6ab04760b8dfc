package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroup;

/**
 * NBox attribute group: adds the section label and maps the area labels shown on the page to the
 * attribute group types of the pattern options ("color", "indicatorColor"...).
 */
public class NBoxAttributeGroup extends AttributeGroup implements INBoxAttributeGroup
{
  /**
   * Entry i pairs with label i of getModelValues, so both arrays must keep the same length and
   * order. For example, "indicatorColor" maps to AttributeGroupComposite_indicatorColor.
   */
  private static final String[] PATTERN_TYPES = { "color", "pattern", "shape", "indicatorColor" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private String sectionLabel;

  public String getSectionLabel()
  {
    return sectionLabel;
  }

  public void setSectionLabel(String sectionLabel)
  {
    this.sectionLabel = sectionLabel;
  }

  /**
   * The labels are built anew on each call, in the same order as PATTERN_TYPES.
   */
  private static String[] getModelValues()
  {
    return new String[] { Messages.AttributeGroupComposite_color, Messages.AttributeGroupComposite_pattern,
                          Messages.AttributeGroupComposite_shape, Messages.AttributeGroupComposite_indicatorColor };
  }

  /**
   * Returns the area label for a pattern type; an unknown type is returned unchanged.
   */
  public static String getPropertyValueForModel(String patternType)
  {
    String[] modelValues = getModelValues();
    for (int i = 0; i < PATTERN_TYPES.length; i++)
    {
      // A null type matches no entry and is returned as null.
      if (PATTERN_TYPES[i].equals(patternType))
      {
        return modelValues[i];
      }
    }
    return patternType;
  }

  /**
   * Returns the pattern type for an area label; an unknown label is returned unchanged.
   */
  public static String getPropertyValueForPatternOptions(String modelValue)
  {
    String[] modelValues = getModelValues();
    for (int i = 0; i < modelValues.length; i++)
    {
      // If two labels are equal, the first one wins. A null label argument matches nothing and is
      // returned as null.
      if (modelValues[i].equals(modelValue))
      {
        return PATTERN_TYPES[i];
      }
    }
    return modelValue;
  }
}
