package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * An ordered source of EL properties, each a field or a method.
 */
public interface IPropertyProvider {

    int getPropertyCount();

    /**
     * @return the first property with the id, or null
     */
    IELProperty getProperty(String propertyId);

    /**
     * Indexes run from 0 to getPropertyCount() - 1 and follow the provider's order.
     */
    IELProperty getProperty(int index);

    String[] getPropertyIds();

    /**
     * @return the kind (IELField.class or IELMethod.class) of the property at the index
     */
    Class<? extends IELProperty> getType(int index);

    /**
     * @return how many properties are of the kind
     */
    int getPropertyCount(Class<? extends IELProperty> type);

    /**
     * @return the overall index of the typeIndex-th property of the kind, or -1
     */
    int getIndex(Class<? extends IELProperty> type, int typeIndex);
}
