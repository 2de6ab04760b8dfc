package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Hashtable;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * The criteria of a bean structure built from a JPA entity: it lets the data control filter the
 * collection with a query. The query text shown as preview is kept in the
 * {@link #DATA_FILTER_PREVIEW} property.
 */
final class BeanCriteria implements NamedDefinition {

    /** The property holding the query statement that the criteria runs. */
    static final String DATA_FILTER_PREVIEW = "DataFilterPreview";

    private final StructureDefinition parent;
    private final Hashtable<Object, Object> properties = new Hashtable<Object, Object>();

    BeanCriteria(StructureDefinition parent) {
        if (parent == null)
            throw new IllegalArgumentException("parent cannot be null");
        this.parent = parent;
    }

    /**
     * Sets a property; a null value removes it.
     */
    @SuppressWarnings("unchecked")
    void setProperty(String name, Object value) {
        // A null value removes the property because Hashtable rejects null values.
        if (value == null)
            properties.remove(name);
        else
            properties.put(name, value);
    }

    public String getName() {
        return Messages.beanCriteriaName;
    }

    public String getFullName() {
        String parentName = parent.getFullName();
        // With a parent named com.x.Dept this gives com.x.Dept, a dot and the criteria name; with
        // no parent name, the criteria name alone.
        return parentName != null ? parentName + '.' + getName() : getName();
    }

    public Definition getDefinitionParent() {
        return parent;
    }

    public Object getProperty(String name) {
        // Hashtable.get throws on a null key, so a null name returns null instead.
        return name != null ? properties.get(name) : null;
    }

    @SuppressWarnings("rawtypes")
    public Hashtable getProperties() {
        // The live table is returned, so changes made through it change this criteria.
        return properties;
    }

    public int getDefinitionType() {
        return Definition.TYPE_CRITERIA;
    }

    @Override
    public String toString() {
        return "BeanCriteria[" + getFullName() + ']';
    }
}
