// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.utils.StandardOperationDef
package oracle.adf.model.utils;

import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.binding.meta.Definition;

/**
 * A built-in operation of a collection or data control (navigation, creation, deletion,
 * execution, transactions), known by its operation id.
 */
public class StandardOperationDef extends MethodDef
{
  public static final int OPERATION_EXECUTE = 2;
  public static final int OPERATION_NEXT = 10;
  public static final int OPERATION_PREVIOUS = 11;
  public static final int OPERATION_FIRST = 12;
  public static final int OPERATION_LAST = 13;
  public static final int OPERATION_NEXT_SET = 14;
  public static final int OPERATION_PREVIOUS_SET = 15;
  public static final int OPERATION_SET_CURRENT_ROW_WITH_KEY = 16;
  public static final int OPERATION_SET_CURRENT_ROW_WITH_KEY_VALUE = 17;
  public static final int OPERATION_REMOVE = 30;
  public static final int OPERATION_REMOVE_ROW_WITH_KEY = 31;
  public static final int OPERATION_CREATE = 40;
  public static final int OPERATION_CREATE_INSERT = 41;
  public static final int OPERATION_EXECUTE_WITH_PARAMS = 95;
  public static final int OPERATION_COMMIT = 100;
  public static final int OPERATION_ROLLBACK = 101;

  private final int _operationId;

  /**
   * @param operationId one of the OPERATION_ constants
   * @param parent the structure holding the operation
   */
  public StandardOperationDef(int operationId, Definition parent)
  {
    super(getDefaultNameForId(operationId), parent, (String)null);
    _operationId = operationId;
  }

  @Override
  public int getOperationId()
  {
    return _operationId;
  }

  /**
   * @return the name of the operation of the given id, or null for an unknown id
   */
  public static String getDefaultNameForId(int operationId)
  {
    switch (operationId)
    {
      case OPERATION_EXECUTE:
        return "Execute";
      case OPERATION_NEXT:
        return "Next";
      case OPERATION_PREVIOUS:
        return "Previous";
      case OPERATION_FIRST:
        return "First";
      case OPERATION_LAST:
        return "Last";
      case OPERATION_NEXT_SET:
        return "NextSet";
      case OPERATION_PREVIOUS_SET:
        return "PreviousSet";
      case OPERATION_SET_CURRENT_ROW_WITH_KEY:
        return "setCurrentRowWithKey";
      case OPERATION_SET_CURRENT_ROW_WITH_KEY_VALUE:
        return "setCurrentRowWithKeyValue";
      case OPERATION_REMOVE:
        return "Delete";
      case OPERATION_REMOVE_ROW_WITH_KEY:
        return "removeRowWithKey";
      case OPERATION_CREATE:
        return "Create";
      case OPERATION_CREATE_INSERT:
        return "CreateInsert";
      case OPERATION_EXECUTE_WITH_PARAMS:
        return "ExecuteWithParams";
      case OPERATION_COMMIT:
        return "Commit";
      case OPERATION_ROLLBACK:
        return "Rollback";
      default:
        return null;
    }
  }

  /**
   * Adds a parameter bound to the given value expression.
   */
  public void addParameter(String name, String type, String value)
  {
    ParamDef parameter = new ParamDef(name, type, this, false);
    parameter.addProperty("NDValue", value);
    addParameter(parameter);
  }
}
