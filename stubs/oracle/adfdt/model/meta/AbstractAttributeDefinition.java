// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.meta.AbstractAttributeDefinition
package oracle.adfdt.model.meta;

import java.util.Hashtable;
import oracle.binding.meta.Definition;

public abstract class AbstractAttributeDefinition implements oracle.binding.meta.AttributeDefinition
{

    private final Definition _parent;
    private String _name;
    private final Hashtable<String, Object> _properties = new Hashtable<String, Object>();

    protected AbstractAttributeDefinition(Definition parent)
    {
        _parent = parent;
    }

    protected AbstractAttributeDefinition(Definition parent, String name)
    {
        _parent = parent;
        _name = name;
    }

    public Definition getDefinitionParent()
    {
        return _parent;
    }

    public String getName()
    {
        return _name;
    }

    /** The name qualified by the parent's full name, when the parent is named. */
    public String getFullName()
    {
        if (_parent instanceof oracle.binding.meta.NamedDefinition)
        {
            String parentName = ((oracle.binding.meta.NamedDefinition)_parent).getFullName();
            if (parentName != null)
            {
                return parentName + "." + getName();
            }
        }
        return getName();
    }

    public Object getProperty(String name)
    {
        return name != null ? _properties.get(name) : null;
    }

    /** Sets a property; a null value removes it. */
    public void setProperty(String name, Object value)
    {
        if (value == null)
            _properties.remove(name);
        else
            _properties.put(name, value);
    }

    @SuppressWarnings("rawtypes")
    public Hashtable getProperties()
    {
        return _properties;
    }

    public int getDefinitionType()
    {
        return TYPE_ATTRIBUTE;
    }

    public String getSourceTypeString()
    {
        return getJavaTypeString();
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public boolean isKey()
    {
        return false;
    }
}
