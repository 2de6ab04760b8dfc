package oracle.eclipse.tools.adf.dtrt.el;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * A property reachable in an EL expression (a field or a method) after its owner and a dot.
 */
public interface IELProperty extends IDescribable
{
    /**
     * @return the name used in EL expressions
     */
    String getId();

    /**
     * @return the type of the property's value (the return type of a method)
     */
    IELType getELType();

    /**
     * @return the description shown to the user, may be null
     */
    String getDescription();

    /**
     * @return the properties of the property's value
     */
    List<? extends IELProperty> getProperties();
}
