/*
 * Narrows the inherited property-command setters to return IRemoveCommand, so a remove can be set
 * up in one chain of calls; the element and position come from IObjectPropertyCommand.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Removes an element from a multi-valued property.
 */
public interface IRemoveCommand extends IObjectPropertyCommand
{
    IRemoveCommand setObject(IObject object) throws IllegalStateException;

    IRemoveCommand setProperty(IDescribable property) throws IllegalStateException;

    IRemoveCommand setElement(Object element) throws IllegalStateException;

    IRemoveCommand setPosition(int position) throws IllegalStateException;
}
