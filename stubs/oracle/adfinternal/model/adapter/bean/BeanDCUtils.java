// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.bean.BeanDCUtils
package oracle.adfinternal.model.adapter.bean;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.utils.StandardOperationDef;

/**
 * Helpers of the bean data control: type name handling, and the structures holding the built-in
 * operations of collections and single values.
 */
public final class BeanDCUtils
{
  private static final String[] PRIMITIVE_TYPES = { "boolean", "byte", "char", "short", "int", "long", "float",
    "double", "void" };

  private BeanDCUtils()
  {
  }

  public static boolean hasLength(String s)
  {
    return s != null && s.length() > 0;
  }

  /**
   * @return true for the primitive type names (and void), arrays of them excluded
   */
  public static boolean isPrimitiveType(String type)
  {
    if (type != null)
    {
      for (String primitiveType : PRIMITIVE_TYPES)
      {
        if (primitiveType.equals(type))
          return true;
      }
    }
    return false;
  }

  /**
   * Types of the Java platform (java., javax. packages) and primitives get no metadata of their
   * own; any other type does.
   */
  public static boolean shouldHaveMetaData(String type)
  {
    if (!hasLength(type) || isPrimitiveType(getType(type)))
      return false;
    return !(type.startsWith("java.") || type.startsWith("javax."));
  }

  /**
   * @return true if the type name is an array ("a.B[]")
   */
  public static boolean isArray(String type)
  {
    return type != null && type.indexOf("[]") > 0;
  }

  /**
   * @return the type name without its array dimensions ("a.B[][]" gives "a.B")
   */
  public static String getType(String type)
  {
    if (type == null)
      return null;
    int index = type.indexOf("[]");
    return index > 0 ? type.substring(0, index) : type;
  }

  /**
   * @return what is between the outer angle brackets ("java.util.List&lt;a.B&gt;" gives "a.B"), or
   *         null when the type has no type arguments
   */
  public static String getGenericCollectionType(String type)
  {
    if (type == null)
      return null;
    int start = type.indexOf('<');
    int end = type.lastIndexOf('>');
    return start > 0 && end > start ? type.substring(start + 1, end).trim() : null;
  }

  /**
   * @return the simple name ("a.b.C" gives "C"); type arguments are shortened too
   */
  public static String getShortName(String type)
  {
    if (type == null)
      return null;
    int genericIndex = type.indexOf('<');
    if (genericIndex > 0)
    {
      String generic = getGenericCollectionType(type);
      return getShortName(type.substring(0, genericIndex)) + '<' + (generic != null ? getShortName(generic) : "") + '>';
    }
    return type.substring(type.lastIndexOf('.') + 1);
  }

  /**
   * @return the package of the type ("a.b.C" gives "a.b"), or "" when it has none
   */
  public static String getPackage(String type)
  {
    if (type == null)
      return "";
    int genericIndex = type.indexOf('<');
    String name = genericIndex > 0 ? type.substring(0, genericIndex) : type;
    int index = name.lastIndexOf('.');
    return index > 0 ? name.substring(0, index) : "";
  }

  public static String capitalize(String s)
  {
    return hasLength(s) ? Character.toUpperCase(s.charAt(0)) + s.substring(1) : s;
  }

  /**
   * @return the property as a boolean (a Boolean or its text), or the default value when unset
   */
  public static boolean getBooleanProperty(StructureDef structure, String name, boolean defaultValue)
  {
    Object value = structure != null ? structure.getProperty(name) : null;
    if (value instanceof Boolean)
      return ((Boolean)value).booleanValue();
    if (value instanceof String)
      return Boolean.parseBoolean((String)value);
    return defaultValue;
  }

  private static StructureDef buildOperations(String name, int... operationIds)
  {
    StructureDef structure = new StructureDef(name);
    for (int operationId : operationIds)
    {
      structure.addMethod(new StandardOperationDef(operationId, structure));
    }
    return structure;
  }

  private static final int[] NAVIGATION = { StandardOperationDef.OPERATION_FIRST, StandardOperationDef.OPERATION_PREVIOUS,
    StandardOperationDef.OPERATION_NEXT, StandardOperationDef.OPERATION_LAST, StandardOperationDef.OPERATION_EXECUTE,
    StandardOperationDef.OPERATION_SET_CURRENT_ROW_WITH_KEY,
    StandardOperationDef.OPERATION_SET_CURRENT_ROW_WITH_KEY_VALUE };

  private static int[] concat(int[] first, int... second)
  {
    int[] result = new int[first.length + second.length];
    System.arraycopy(first, 0, result, 0, first.length);
    System.arraycopy(second, 0, result, first.length, second.length);
    return result;
  }

  /**
   * @return navigation, creation and deletion of the rows of a collection
   */
  public static StructureDef buildUpdateableCollectionOperations()
  {
    return buildOperations("UpdateableCollection", concat(NAVIGATION, StandardOperationDef.OPERATION_CREATE,
      StandardOperationDef.OPERATION_CREATE_INSERT, StandardOperationDef.OPERATION_REMOVE,
      StandardOperationDef.OPERATION_REMOVE_ROW_WITH_KEY));
  }

  /**
   * @return the updateable collection operations plus execution with parameters
   */
  public static StructureDef buildParameterizedCollectionOperations()
  {
    return buildOperations("ParameterizedCollection", concat(NAVIGATION, StandardOperationDef.OPERATION_CREATE,
      StandardOperationDef.OPERATION_CREATE_INSERT, StandardOperationDef.OPERATION_REMOVE,
      StandardOperationDef.OPERATION_REMOVE_ROW_WITH_KEY, StandardOperationDef.OPERATION_EXECUTE_WITH_PARAMS));
  }

  /**
   * @return navigation of the rows of a collection
   */
  public static StructureDef buildReadOnlyCollectionOperations()
  {
    return buildOperations("ReadOnlyCollection", NAVIGATION);
  }

  /**
   * @return navigation of a collection of plain values
   */
  public static StructureDef buildScalarCollectionOperations()
  {
    return buildOperations("ScalarCollection", StandardOperationDef.OPERATION_FIRST,
      StandardOperationDef.OPERATION_PREVIOUS, StandardOperationDef.OPERATION_NEXT,
      StandardOperationDef.OPERATION_LAST, StandardOperationDef.OPERATION_EXECUTE);
  }

  /**
   * @return creation and deletion of a single value
   */
  public static StructureDef buildSingleValueUpdateableOperations()
  {
    return buildOperations("SingleValueUpdateable", StandardOperationDef.OPERATION_EXECUTE,
      StandardOperationDef.OPERATION_CREATE, StandardOperationDef.OPERATION_REMOVE);
  }

  /**
   * @return the single value operations plus execution with parameters
   */
  public static StructureDef buildSingleValueParamaterizedOperations()
  {
    return buildOperations("SingleValueParameterized", StandardOperationDef.OPERATION_EXECUTE,
      StandardOperationDef.OPERATION_CREATE, StandardOperationDef.OPERATION_REMOVE,
      StandardOperationDef.OPERATION_EXECUTE_WITH_PARAMS);
  }

  /**
   * @return refreshing a single value
   */
  public static StructureDef buildSingleValueReadOnlyOperations()
  {
    return buildOperations("SingleValueReadOnly", StandardOperationDef.OPERATION_EXECUTE);
  }

  /**
   * Adds Commit and Rollback to the root structure of a transactional data control.
   */
  public static void addTransactionalOperations(StructureDef rootStructure)
  {
    rootStructure.addMethod(new StandardOperationDef(StandardOperationDef.OPERATION_COMMIT, rootStructure));
    rootStructure.addMethod(new StandardOperationDef(StandardOperationDef.OPERATION_ROLLBACK, rootStructure));
  }
}
