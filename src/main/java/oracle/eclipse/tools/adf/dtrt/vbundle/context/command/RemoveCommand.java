/*
 * Removes values from a property through the shared remove-command base class. The base calls
 * instantiate to make a new command on the same context, and createCommandHandler to pick the
 * handler. Only multi-valued object properties that carry a multi-value handler get one.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.RemoveCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.MultiValuedObjectPropertyRemoveCommandHandler;

/**
 * Remove Command.
 * 
 * 
 */
public final class RemoveCommand extends RemoveCommandImpl {

    /**
     * Constructor.
     * 
     * @param context executable context
     */
    public RemoveCommand(final IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Instantiate command instance.
     * 
     */
    @Override
    protected RemoveCommandImpl instantiate() {
        // Only the context from getCommandStack reaches the constructor, so the new command starts
        // without this command's property or values.
        return new RemoveCommand(getCommandStack());
    }

    /**
     * Create context command handler.
     * 
     */
    protected IContextCommandHandler<RemoveCommandImpl> createCommandHandler() {
        IDescribable property = getProperty();

        // A null property fails instanceof and falls through to the null return.
        if (property instanceof IObjectProperty) {
            IObjectProperty objectProperty = (IObjectProperty)property;

            // Both conditions are required; a multi-valued property whose getMultiValueHandler
            // returns null gets no handler.
            if (objectProperty.isMultiValued() && objectProperty.getMultiValueHandler() != null)
                return new MultiValuedObjectPropertyRemoveCommandHandler();
        }
        
        return null; // No command handler    
    }
}
