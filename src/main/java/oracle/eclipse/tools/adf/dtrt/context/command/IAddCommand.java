package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Adds an element to a multi-valued property, at the position if one is set or at the end.
 */
public interface IAddCommand extends IObjectPropertyCommand
{
    /**
     * Each setter returns IAddCommand, so chained calls keep the add command type.
     */
    IAddCommand setObject(IObject object) throws IllegalStateException;

    IAddCommand setProperty(IDescribable property) throws IllegalStateException;

    IAddCommand setElement(Object element) throws IllegalStateException;

    /**
     * Without a position, the element is added at the end.
     */
    IAddCommand setPosition(int position) throws IllegalStateException;
}
