/*
 * Adds values to a property through the shared add-command base class. The base calls instantiate
 * to make a new command on the same context, and createCommandHandler to pick the handler that
 * does the work. A handler is supplied only for multi-valued object properties that carry a
 * multi-value handler.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.AddCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.MultiValuedObjectPropertyAddCommandHandler;

/**
 * Add Command.
 * 
 * 
 */
public final class AddCommand extends AddCommandImpl {

    /**
     * Constructor.
     * 
     * @param context executable context
     */
    public AddCommand(final IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Instantiate command instance.
     * 
     */
    @Override
    protected AddCommandImpl instantiate() {
        // Only the context from getCommandStack goes to the constructor, so the new command starts
        // with none of this command's other settings.
        return new AddCommand(getCommandStack());
    }

    /**
     * Create context command handler.
     * 
     */
    protected IContextCommandHandler<AddCommandImpl> createCommandHandler() {
        IDescribable property = getProperty();

        // instanceof is false for null, so a missing property falls through to the null return
        // without a NullPointerException.
        if (property instanceof IObjectProperty) {
            IObjectProperty objectProperty = (IObjectProperty)property;

            // Both tests must pass: a multi-valued property with no multi-value handler gets no
            // handler.
            if (objectProperty.isMultiValued() && objectProperty.getMultiValueHandler() != null)
                return new MultiValuedObjectPropertyAddCommandHandler();
        }
        
        return null; // No command handler    
    }
}
