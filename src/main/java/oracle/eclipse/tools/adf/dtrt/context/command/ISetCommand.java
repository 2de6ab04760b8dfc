package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Sets the value of a property, or of one element of a multi-valued property.
 */
public interface ISetCommand extends IObjectPropertyCommand
{
    /**
     * Setters return ISetCommand, so chained calls keep the set command type.
     */
    ISetCommand setObject(IObject object) throws IllegalStateException;

    ISetCommand setProperty(IDescribable property) throws IllegalStateException;

    /**
     * For a multi-valued property, element and position pick the one element to set.
     */
    ISetCommand setElement(Object element) throws IllegalStateException;

    ISetCommand setPosition(int position) throws IllegalStateException;

    /**
     * The new value of the property, or of the element.
     */
    ISetCommand setValue(Object value) throws IllegalStateException;

    Object getValue();
}
