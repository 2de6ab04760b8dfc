// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.dataformat.ParamDef
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.Definition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * A parameter of a method: a plain value, a structure or a collection of either.
 */
public class ParamDef extends NamedDef implements ParameterDefinition
{
  private final String _javaType;
  private final StructureDefinition _structure;
  private final boolean _collection;
  private final boolean _scalarCollection;

  /**
   * A parameter taking a structure.
   * @param collection true for a collection of structures
   * @param scalarCollection true for a collection of plain values described by the structure
   */
  public ParamDef(String name, StructureDef structure, MethodDef parent, boolean collection, boolean scalarCollection)
  {
    super(name, parent);
    _structure = structure;
    _javaType = structure != null ? structure.getFullName() : null;
    _collection = collection;
    _scalarCollection = scalarCollection;
  }

  /**
   * A parameter taking a plain value (or a collection of them).
   */
  public ParamDef(String name, String javaType, MethodDef parent, boolean collection)
  {
    super(name, parent);
    _structure = null;
    _javaType = javaType;
    _collection = collection;
    _scalarCollection = collection;
  }

  public int getDefinitionType()
  {
    return Definition.TYPE_PARAMETER;
  }

  public String getJavaTypeString()
  {
    return _javaType;
  }

  /**
   * @return true if the parameter takes a structure
   */
  public boolean isAccessor()
  {
    return _structure != null;
  }

  public StructureDefinition getStructure()
  {
    return _structure;
  }

  public boolean isCollection()
  {
    return _collection;
  }

  public boolean isScalarCollection()
  {
    return _scalarCollection;
  }
}
