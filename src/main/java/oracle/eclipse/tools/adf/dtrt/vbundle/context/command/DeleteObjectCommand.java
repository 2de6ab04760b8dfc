/*
 * Routes deletion of an object to a handler for page definitions, mobile features, mobile
 * applications, feature archives or plugins. Unlike creation, each handler decides from the object
 * to be deleted rather than from a type. The base class calls createCommandHandler to choose the
 * handler and instantiate to build another command on the same context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.PageDefinitionObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchiveDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;

/**
 * DeleteObject Command.
 * 
 * 
 */
public final class DeleteObjectCommand extends DeleteObjectCommandImpl {

    /**
     * Constructor.
     * 
     * @param context executable context
     */
    public DeleteObjectCommand(final IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Instantiate command instance.
     * 
     */
    protected DeleteObjectCommandImpl instantiate() {
        // Only the context from getCommandStack is passed on, so the object to delete is not
        // carried into the new command by this call.
        return new DeleteObjectCommand(getCommandStack());
    }

    /**
     * Create context command handler.
     * 
     */
    protected IContextCommandHandler<DeleteObjectCommandImpl> createCommandHandler() {
        
        // The handlers are tried top to bottom and the first appliesTo that accepts the object
        // wins. If an object matched two handlers, moving a line in this chain would change which
        // one deletes it.
        if (PageDefinitionObjectDeleteCommandHandler.appliesTo(getObject()))
            return new PageDefinitionObjectDeleteCommandHandler();
        else if (MobileFeatureObjectDeleteCommandHandler.appliesTo(getObject()))
            return new MobileFeatureObjectDeleteCommandHandler();
        else if (MobileApplicationObjectDeleteCommandHandler.appliesTo(getObject()))
            return new MobileApplicationObjectDeleteCommandHandler();
        else if (MobileFeatureArchiveDeleteCommandHandler.appliesTo(getObject()))
            return new MobileFeatureArchiveDeleteCommandHandler();
        else if (MobilePluginDeleteCommandHandler.appliesTo(getObject()))
            return new MobilePluginDeleteCommandHandler();
        
        // Null is the result when no handler claims the object, including any object kind not
        // listed above.
        return null;
    }
}
