/*
 * Holds the localized texts for the option pages, composites and mappers of this package. NLS
 * fills each public static String field from the bundle key with the same name when the class
 * loads. Texts with placeholders, such as the page title and description, are filled in by callers
 * through NLS.bind.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the component options pages, read from the "messages" bundle of this package.
 */
public class Messages extends NLS
{
  /**
   * This is the bundle's base name. NLS first tries the files for the current locale, so a German
   * locale looks for the _de variant before the base file.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.messages"; //$NON-NLS-1$

  public static String AttributeGroupComposite_color;
  public static String AttributeGroupComposite_colorPattern;
  public static String AttributeGroupComposite_indicatorColor;
  public static String AttributeGroupComposite_pattern;
  public static String AttributeGroupComposite_shape;
  public static String NBoxAttributeGroupComposite_node_columnHeader;
  public static String NBoxNodeOptionsComposite_icon;
  public static String NBoxNodeOptionsComposite_indicator;
  public static String NBoxNodeOptionsComposite_node;
  public static String NBoxOptionsMapper_columnNumberNotValid;
  public static String NBoxOptionsMapper_columnValueIsRequired;
  public static String NBoxOptionsMapper_error_groupByValueRequired;
  public static String NBoxOptionsMapper_error_invalidExceptionRule1;
  public static String NBoxOptionsMapper_error_invalidExceptionRule2;
  public static String NBoxOptionsMapper_error_invalidMatchRule;
  public static String NBoxOptionsMapper_error_legendLabel_required;
  public static String NBoxOptionsMapper_rowNumberNotValid;
  public static String NBoxOptionsMapper_rowValueIsRequired;
  public static String NBoxOptionsMapper_rowsNotValid;
  public static String NBoxOptionsMapper_valueIsRequiredForColumn;
  public static String NBoxOptionsMapper_valueIsRequiredForRow;
  public static String SelectBooleanPage_modelLOVNone;
  public static String SunburstOptionsMapper_pageTitle;
  public static String ThematicMapOptionsComposite_All;
  public static String TreeMapOptionsPage_pageDescription;
  public static String TreeMapOptionsPage_pageTitle;
  public static String ValueSpecificRuleComposite_color;
  public static String ValueSpecificRuleComposite_indicatorColor;
  public static String ValueSpecificRuleComposite_pattern;
  public static String ValueSpecificRuleComposite_shape;
  public static String OptionsPage_title;
  public static String OptionsPage_description;
  public static String NBoxOptionsPage_row;
  public static String NBoxOptionsPage_column;

  /**
   * Runs once when the class loads, before any field can be read. A field with no matching key is
   * not left null but is given a text that names the missing message.
   */
  static
  {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Only the static fields are used, so the private constructor keeps the class from being
   * instantiated.
   */
  private Messages()
  {
  }
}
