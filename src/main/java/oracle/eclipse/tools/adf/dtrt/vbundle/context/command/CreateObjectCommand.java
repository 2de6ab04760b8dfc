/*
 * Routes object creation to a handler for the requested type: page definitions, mobile features,
 * mobile applications, feature archives or plugins. The base class calls createCommandHandler to
 * choose the handler and instantiate to build another command on the same context. Each handler
 * class decides through its static appliesTo method whether it accepts the type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.PageDefinitionObjectCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationObjectCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureObjectCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchiveCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;

/**
 * CreateObject Command.
 * 
 * 
 */
public final class CreateObjectCommand extends CreateObjectCommandImpl {

    /**
     * Constructor.
     * 
     * @param context executable context
     */
    public CreateObjectCommand(final IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Instantiate command instance.
     * 
     */
    protected CreateObjectCommandImpl instantiate() {
        // Only the context from getCommandStack reaches the constructor, so the copy does not
        // receive this command's type or other settings here.
        return new CreateObjectCommand(getCommandStack());
    }

    /**
     * Create context command handler.
     * 
     */
    protected IContextCommandHandler<CreateObjectCommandImpl> createCommandHandler() {
        // The tests run in this order and the first appliesTo that accepts the type wins, so a
        // type accepted by two handlers goes to the earlier one. The page-definition test looks
        // only at the type, while the mobile tests also get the command stack.
        if (PageDefinitionObjectCreateCommandHandler.appliesTo(getType()))
            return new PageDefinitionObjectCreateCommandHandler();
        else if (MobileFeatureObjectCreateCommandHandler.appliesTo(getCommandStack(), getType()))
            return new MobileFeatureObjectCreateCommandHandler();
        else if (MobileApplicationObjectCreateCommandHandler.appliesTo(getCommandStack(), getType()))
            return new MobileApplicationObjectCreateCommandHandler();
        else if (MobileFeatureArchiveCreateCommandHandler.appliesTo(getCommandStack(), getType()))
            return new MobileFeatureArchiveCreateCommandHandler();
        else if (MobilePluginCreateCommandHandler.appliesTo(getCommandStack(), getType()))
            return new MobilePluginCreateCommandHandler();
     
        // Null is the result when none of the five handlers accepts the type.
        return null;
    }
}
