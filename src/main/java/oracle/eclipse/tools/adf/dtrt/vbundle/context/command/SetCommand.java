/*
 * Sets property values by handing the work to a page-definition or mobile set handler, each chosen
 * by the property being set. The base class calls instantiate to get a new command on the same
 * context and createCommandHandler to pick the handler.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.PageDefinitionObjectSetCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectSetCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;

/**
 * Set Command.
 * 
 * 
 */
public final class SetCommand extends SetCommandImpl {

    /**
     * Constructor.
     * 
     * @param context executable context
     */
    public SetCommand(final IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Instantiate command instance.
     * 
     */
    @Override
    protected SetCommandImpl instantiate() {
        return new SetCommand(getCommandStack());
    }

    /**
     * Create context command handler.
     * 
     */
    protected IContextCommandHandler<SetCommandImpl> createCommandHandler() {
        // The page-definition handler is tested first, so a property accepted by both handlers
        // goes to it. A property neither accepts gets null.
        if (PageDefinitionObjectSetCommandHandler.appliesTo(getProperty()))
            return new PageDefinitionObjectSetCommandHandler();
        else if (MobileObjectSetCommandHandler.appliesTo(getProperty()))
            return new MobileObjectSetCommandHandler();
       
        return null; // No command handler    
    }
}
