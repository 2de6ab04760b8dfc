// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.dataformat.MethodDef
package oracle.adf.model.adapter.dataformat;

import java.util.List;

import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;

/**
 * A method (or constructor) of a structure: its parameters, in order, and its return value.
 */
public class MethodDef extends NamedDef implements OperationDefinition
{
  private final ArrayListDefinitionContainer _parameters = new ArrayListDefinitionContainer();
  private final boolean _constructor;
  private String _returnType;
  private OperationReturnDefinition _returnDefinition;

  /**
   * @param returnType the qualified name of the returned type, null for void
   */
  public MethodDef(String name, Definition parent, String returnType)
  {
    super(name, parent);
    _constructor = false;
    _returnType = returnType;
  }

  public MethodDef(String name, Definition parent, boolean constructor)
  {
    super(name, parent);
    _constructor = constructor;
  }

  public int getDefinitionType()
  {
    return Definition.TYPE_OPERATION;
  }

  /** The operation id of bean methods and constructors, as opposed to built-in operations. */
  public static final int METHOD_OPERATION_ID = 999;

  /**
   * @return {@link #METHOD_OPERATION_ID}: a method of the bean, not a built-in operation
   */
  public int getOperationId()
  {
    return METHOD_OPERATION_ID;
  }

  public boolean isConstructor()
  {
    return _constructor;
  }

  /**
   * @return the qualified name of the returned type, or null for void
   */
  public String getReturnType()
  {
    return _returnType;
  }

  @SuppressWarnings("unchecked")
  public void addParameter(ParamDef parameter)
  {
    ((List<Object>)_parameters).add(parameter);
  }

  public DefinitionContainer getOperationParameters()
  {
    return _parameters;
  }

  public void setReturnType(MethodReturnDef returnDefinition)
  {
    _returnDefinition = returnDefinition;
    if (returnDefinition != null && returnDefinition.getJavaTypeString() != null)
    {
      _returnType = returnDefinition.getJavaTypeString();
    }
  }

  /**
   * Makes the method return the given structure (a constructor returns its own structure).
   */
  public void setReturnType(StructureDef structure)
  {
    if (structure == null)
    {
      _returnDefinition = null;
      return;
    }
    MethodReturnDef returnDefinition = new MethodReturnDef(structure.getName(), structure, this, false);
    _returnDefinition = returnDefinition;
    _returnType = structure.getFullName();
  }

  public OperationReturnDefinition getOperationReturnType()
  {
    return _returnDefinition;
  }
}
