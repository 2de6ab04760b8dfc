/*
 * Adds a target index to the property command: the inherited position is the element's current
 * index, and the new position is where it moves.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Moves an element of a multi-valued property to a new position.
 */
public interface IReorderCommand extends IObjectPropertyCommand
{
    IReorderCommand setObject(IObject object) throws IllegalStateException;

    IReorderCommand setProperty(IDescribable property) throws IllegalStateException;

    IReorderCommand setElement(Object element) throws IllegalStateException;

    IReorderCommand setPosition(int position) throws IllegalStateException;

    /**
     * This setter is the only one not inherited; getNewPosition reads its value back.
     */
    IReorderCommand setNewPosition(int newPosition) throws IllegalStateException;

    int getNewPosition();
}
