/*
 * Gives subclasses lookup by id and filtering by kind over the properties they return from
 * getProperties, which each method reads again on every call.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Lookups shared by binding metadata. The properties of a binding are reached from the binding
 * itself, so there is no prefix.
 */
public abstract class AbstractMetadata implements IELMetadata {

    public String getELPrefix(Object owner) {
        return null;
    }

    public IELProperty getProperty(String propertyId) {
        // A null id matches nothing and returns null; when ids are duplicated, the first in list
        // order wins.
        if (propertyId != null) {
            for (IELProperty property : getProperties()) {
                if (propertyId.equals(property.getId())) {
                    return property;
                }
            }
        }
        return null;
    }

    public <T extends IELProperty> List<? extends T> getProperties(Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (IELProperty property : getProperties()) {
            // Keeps, in list order, the properties that are instances of the type; the result is a
            // new unmodifiable list, empty when none match.
            if (type.isInstance(property)) {
                list.add(type.cast(property));
            }
        }
        return Collections.unmodifiableList(list);
    }
}
