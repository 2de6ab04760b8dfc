package oracle.eclipse.tools.adf.dtrt.el;

import java.util.List;

/**
 * The EL metadata of an object: the prefix its properties are reached through (for example
 * "bindings" or "applicationScope") and the properties.
 */
public interface IELMetadata
{
    /**
     * @param owner the object asking, may be null
     * @return the EL prefix of the properties, null when they are reached directly
     */
    String getELPrefix(Object owner);

    /**
     * Every property reached after the prefix, fields and methods alike; use getProperties(Class)
     * to keep one kind.
     */
    List<? extends IELProperty> getProperties();

    /**
     * @param propertyId the id of a property
     * @return the property with the id, null if there is none
     */
    IELProperty getProperty(String propertyId);

    /**
     * @param type a kind of property (IELField.class, IELMethod.class...)
     * @return the properties of that kind
     */
    <T extends IELProperty> List<? extends T> getProperties(Class<T> type);
}
