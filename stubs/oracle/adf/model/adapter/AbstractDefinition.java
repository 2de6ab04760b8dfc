// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.AbstractDefinition
package oracle.adf.model.adapter;

import java.util.Hashtable;

import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;

/**
 * The definition of an adapter data control: its name, properties and root structure.
 */
public abstract class AbstractDefinition implements DataControlDefinition
{
  private String _name;
  private final Hashtable<Object, Object> _properties = new Hashtable<Object, Object>();

  protected AbstractDefinition()
  {
  }

  protected AbstractDefinition(String name)
  {
    _name = name;
  }

  public abstract StructureDefinition getStructure();

  /**
   * @return true when the structure comes from a definition provider rather than from bean
   *         metadata generated for the data control; false here
   */
  public boolean useDefinitionProvider()
  {
    return false;
  }

  public String getName()
  {
    return _name;
  }

  protected void setName(String name)
  {
    _name = name;
  }

  /**
   * @return the runtime settings the data control keeps in its Source element, or null
   */
  public org.w3c.dom.Node getMetadata()
  {
    return null;
  }

  /**
   * Reads the definition back from what its data control holds: here its name; an adapter's
   * definition also takes what it needs (the runtime settings its getMetadata wrote, the structure).
   */
  public void loadFromMetadata(DataControlStructure dataControlStructure)
  {
    setName(dataControlStructure.getName());
  }

  public String getFullName()
  {
    return _name;
  }

  public Definition getDefinitionParent()
  {
    return null;
  }

  public Object getProperty(String name)
  {
    return name != null ? _properties.get(name) : null;
  }

  @SuppressWarnings("rawtypes")
  public Hashtable getProperties()
  {
    return _properties;
  }

  public int getDefinitionType()
  {
    return Definition.TYPE_DATACONTROL;
  }
}
