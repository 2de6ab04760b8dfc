// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.util.JSR227Util
package oracle.adfdt.model.util;

/**
 * Helpers on the binding metadata (JSR 227) definitions.
 */
public final class JSR227Util
{
  private JSR227Util()
  {
  }

  /** Control type meaning that no particular control is asked for. */
  public static final int CONTROL_TYPE_DEFAULT = 100;

  /**
   * @return the control type hint of the definition (its CONTROLTYPE property, a number), or
   *         CONTROL_TYPE_DEFAULT when it has none
   */
  public static int getControlTypeProperty(oracle.binding.meta.NamedDefinition definition)
  {
    Object value = definition != null ? definition.getProperty("CONTROLTYPE") : null;
    if (value instanceof Number)
      return ((Number)value).intValue();
    if (value != null)
    {
      try
      {
        return Integer.parseInt(value.toString().trim());
      }
      catch (NumberFormatException e)
      {
        return CONTROL_TYPE_DEFAULT;
      }
    }
    return CONTROL_TYPE_DEFAULT;
  }

  /**
   * @return true if the data control structure asks for collection bean classes (its
   *         __IS_COLLECTIONBEANCLASS__ property is true)
   */
  public static boolean isCollectionBeanClass(oracle.binding.meta.StructureDefinition structure)
  {
    Object value = structure != null ? structure.getProperty("__IS_COLLECTIONBEANCLASS__") : null;
    return value instanceof Boolean ? ((Boolean)value).booleanValue() : Boolean.parseBoolean(String.valueOf(value));
  }

  /**
   * @return true if the operation is a view link operation of its data control (its
   *         __IS_VIEWLINK_OPERATION__ property is true)
   */
  public static boolean isViewLinkOperation(oracle.binding.meta.OperationDefinition operation)
  {
    if (!(operation instanceof oracle.binding.meta.NamedDefinition))
    {
      return false;
    }
    Object value = ((oracle.binding.meta.NamedDefinition)operation).getProperty("__IS_VIEWLINK_OPERATION__");
    return value instanceof Boolean ? ((Boolean)value).booleanValue() : Boolean.parseBoolean(String.valueOf(value));
  }
}
