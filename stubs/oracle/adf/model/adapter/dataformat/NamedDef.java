// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.dataformat.NamedDef (shared part of the definitions of this stand-in)
package oracle.adf.model.adapter.dataformat;

import java.util.Hashtable;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;

/**
 * A definition with a name, a parent and free-form properties. The full name is the parent's full
 * name followed by this name.
 */
abstract class NamedDef implements NamedDefinition
{
  private String _name;
  private Definition _parent;
  private final Hashtable<Object, Object> _properties = new Hashtable<Object, Object>();

  NamedDef(String name, Definition parent)
  {
    _name = name;
    _parent = parent;
  }

  public String getName()
  {
    return _name;
  }

  void setName(String name)
  {
    _name = name;
  }

  public String getFullName()
  {
    if (_parent instanceof NamedDefinition)
    {
      String parentName = ((NamedDefinition)_parent).getFullName();
      if (parentName != null)
      {
        return parentName + '.' + _name;
      }
    }
    return _name;
  }

  public Definition getDefinitionParent()
  {
    return _parent;
  }

  void setDefinitionParent(Definition parent)
  {
    _parent = parent;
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

  /**
   * Sets a property; a null value removes it.
   */
  public void addProperty(String name, Object value)
  {
    if (value == null)
    {
      _properties.remove(name);
    }
    else
    {
      _properties.put(name, value);
    }
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + '[' + getFullName() + ']';
  }
}
