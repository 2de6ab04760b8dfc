/*
 * Answers every IPropertyProvider query from the single list a subclass returns from
 * getPropertyList, which is read again on each call. A property counts as a method when it is an
 * IELMethod and as a field otherwise, and the counts and indexes by kind share that rule.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * A property provider answering every question from the list of properties a subclass supplies.
 */
public abstract class AbstractPropertyProvider implements IPropertyProvider {

    /**
     * @return the properties, in order
     */
    protected abstract List<? extends IELProperty> getPropertyList();

    public int getPropertyCount() {
        return getPropertyList().size();
    }

    public IELProperty getProperty(String propertyId) {
        if (propertyId != null) {
            for (IELProperty property : getPropertyList()) {
                if (propertyId.equals(property.getId())) {
                    return property;
                }
            }
        }
        return null;
    }

    public IELProperty getProperty(int index) {
        // An index outside the list throws from List.get instead of returning null.
        return getPropertyList().get(index);
    }

    public String[] getPropertyIds() {
        List<? extends IELProperty> list = getPropertyList();
        String[] ids = new String[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).getId();
        }
        return ids;
    }

    static Class<? extends IELProperty> kindOf(IELProperty property) {
        // Any property that is not an IELMethod is reported as IELField, even if it implements
        // neither interface.
        return property instanceof IELMethod ? IELMethod.class : oracle.eclipse.tools.adf.dtrt.el.IELField.class;
    }

    public Class<? extends IELProperty> getType(int index) {
        return kindOf(getPropertyList().get(index));
    }

    public int getPropertyCount(Class<? extends IELProperty> type) {
        int count = 0;
        for (IELProperty property : getPropertyList()) {
            // Compares with ==, so the type must be exactly IELMethod.class or IELField.class; any
            // other class counts zero.
            if (kindOf(property) == type) {
                count++;
            }
        }
        return count;
    }

    public int getIndex(Class<? extends IELProperty> type, int typeIndex) {
        List<? extends IELProperty> list = getPropertyList();
        int seen = 0;
        for (int i = 0; i < list.size(); i++) {
            if (kindOf(list.get(i)) == type) {
                // For [field a, method m, field b], getIndex(IELField.class, 1) skips m and
                // returns 2; asking beyond the last property of the kind returns -1.
                if (seen == typeIndex) {
                    return i;
                }
                seen++;
            }
        }
        return -1;
    }
}
