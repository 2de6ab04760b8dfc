// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.dataformat.MethodReturnDef
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.Definition;
import oracle.binding.meta.OperationReturnDefinition;

/**
 * The value a method returns, described as an accessor of the method: a structure, a collection
 * of structures or of plain values, or a plain value.
 */
public class MethodReturnDef extends AccessorDef implements OperationReturnDefinition
{
  private final boolean _accessor;

  /**
   * A returned structure, or collection of structures.
   */
  public MethodReturnDef(String name, StructureDef structure, MethodDef parent, boolean collection)
  {
    super(name, parent, false, collection);
    setStructure(structure);
    _accessor = true;
  }

  /**
   * A returned collection of plain values whose element attribute is named "element".
   */
  public MethodReturnDef(String name, MethodDef parent, String memberType, String elementType)
  {
    this(name, parent, memberType, "element", elementType);
  }

  /**
   * A returned collection of plain values.
   */
  public MethodReturnDef(String name, MethodDef parent, String memberType, String elementName, String elementType)
  {
    super(name, parent, memberType, elementName, elementType);
    _accessor = true;
  }

  /**
   * A returned plain value, or collection of values of unknown type.
   */
  public MethodReturnDef(String name, String type, MethodDef parent, boolean collection)
  {
    super(name, parent, false, collection);
    setJavaTypeString(type);
    _accessor = false;
  }

  @Override
  public int getDefinitionType()
  {
    return Definition.TYPE_OPERATION_RETURN;
  }

  /**
   * @return true if the returned value is described by a structure
   */
  public boolean isAccessor()
  {
    return _accessor;
  }
}
