// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.dataformat.StructureDef
package oracle.adf.model.adapter.dataformat;

import java.util.List;

import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * A structure built in memory: its attributes, accessors, methods, constructors and criteria, in
 * the order they were added. Its full name is the qualified name of the class it describes.
 */
public class StructureDef extends NamedDef implements StructureDefinition
{
  private final String _fullName;
  private final ArrayListDefinitionContainer _attributes = new ArrayListDefinitionContainer();
  private final ArrayListDefinitionContainer _accessors = new ArrayListDefinitionContainer();
  private final ArrayListDefinitionContainer _operations = new ArrayListDefinitionContainer();
  private final ArrayListDefinitionContainer _constructors = new ArrayListDefinitionContainer();
  private final ArrayListDefinitionContainer _criteria = new ArrayListDefinitionContainer();
  private DataControlDefinition _dataControlDefinition;

  /**
   * @param fullName the qualified name of the described class
   */
  public StructureDef(String fullName)
  {
    super(fullName != null ? fullName.substring(fullName.lastIndexOf('.') + 1) : null, null);
    _fullName = fullName;
  }

  /**
   * A structure nested in another definition; its full name is the parent's followed by its name.
   */
  public StructureDef(String name, Definition parent)
  {
    super(name, parent);
    _fullName = null;
  }

  @Override
  public String getFullName()
  {
    return _fullName != null ? _fullName : super.getFullName();
  }

  public int getDefinitionType()
  {
    return Definition.TYPE_STRUCTURE;
  }

  @SuppressWarnings("unchecked")
  private static void add(ArrayListDefinitionContainer container, NamedDefinition definition)
  {
    ((List<Object>)container).add(definition);
  }

  public void addAttribute(AttributeDef attribute)
  {
    add(_attributes, attribute);
  }

  public void addAccessor(AccessorDef accessor)
  {
    add(_accessors, accessor);
  }

  public void addMethod(MethodDef method)
  {
    add(_operations, method);
  }

  public void addConstructorMethod(MethodDef constructor)
  {
    add(_constructors, constructor);
  }

  public void addCriteria(NamedDefinition criteria)
  {
    add(_criteria, criteria);
  }

  public DefinitionContainer getAttributeDefinitions()
  {
    return _attributes;
  }

  public DefinitionContainer getAccessorDefinitions()
  {
    return _accessors;
  }

  public DefinitionContainer getOperationDefinitions()
  {
    return _operations;
  }

  public DefinitionContainer getConstructorOperationDefinitions()
  {
    return _constructors;
  }

  public DefinitionContainer getCriteriaDefinitions()
  {
    return _criteria;
  }

  public DataControlDefinition getDataControlDefinition()
  {
    return _dataControlDefinition;
  }

  public void setDataControlDefinition(DataControlDefinition dataControlDefinition)
  {
    _dataControlDefinition = dataControlDefinition;
  }
}
