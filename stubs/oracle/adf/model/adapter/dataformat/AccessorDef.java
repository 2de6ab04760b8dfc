// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.dataformat.AccessorDef
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;

/**
 * An accessor: an attribute leading to a structure, or to a collection of them. A collection of
 * plain values (a scalar collection) leads to a structure with one attribute, the element.
 */
public class AccessorDef extends AttributeDef implements AccessorDefinition
{
  private StructureDefinition _structure;
  private StructureDefinition _collectionStructure;
  private boolean _collection;
  private boolean _scalarCollection;

  /**
   * An accessor to a structure (set later with {@link #setStructure(StructureDef)}).
   */
  public AccessorDef(String name, Definition parent, boolean key, boolean collection)
  {
    super(name, parent, null, false, key);
    _collection = collection;
  }

  /**
   * A collection of plain values whose element attribute is named "element".
   */
  public AccessorDef(String name, Definition parent, String memberType, String elementType)
  {
    this(name, parent, memberType, "element", elementType);
  }

  /**
   * A collection of plain values.
   * @param memberType the type of the collection
   * @param elementName the name of the element attribute
   * @param elementType the type of the elements
   */
  public AccessorDef(String name, Definition parent, String memberType, String elementName, String elementType)
  {
    super(name, parent, memberType, false, false);
    _collection = true;
    _scalarCollection = true;
    StructureDef elementStructure = new StructureDef(memberType);
    elementStructure.addAttribute(new AttributeDef(elementName, elementStructure, elementType, false, false));
    _structure = elementStructure;
  }

  @Override
  public int getDefinitionType()
  {
    return Definition.TYPE_ACCESSOR;
  }

  @Override
  public String getJavaTypeString()
  {
    String type = super.getJavaTypeString();
    return type != null || _structure == null ? type : _structure.getFullName();
  }

  public StructureDefinition getStructure()
  {
    return _structure;
  }

  public void setStructure(StructureDef structure)
  {
    _structure = structure;
  }

  /**
   * @return the structure of the collection itself (its operations), or null
   */
  public StructureDefinition getCollectionStructure()
  {
    return _collectionStructure;
  }

  public void setCollectionStructure(StructureDef collectionStructure)
  {
    _collectionStructure = collectionStructure;
    if (collectionStructure != null && collectionStructure.getDefinitionParent() == null)
    {
      collectionStructure.setDefinitionParent(this);
    }
  }

  public boolean isCollection()
  {
    return _collection;
  }

  public boolean isScalarCollection()
  {
    return _scalarCollection;
  }

  public AccessorDefinition getParentAccessor()
  {
    return getDefinitionParent() instanceof AccessorDefinition ? (AccessorDefinition)getDefinitionParent() : null;
  }
}
