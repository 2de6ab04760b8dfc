/*
 * Reorders entries in one of two ways. For the structured-type children property it routes to the
 * mobile feature or mobile application reorder handler, chosen by the element. For a multi-valued
 * object property with a multi-value handler it routes to the generic multi-valued reorder
 * handler. The base class calls instantiate to get a new command on the same context and
 * createCommandHandler to pick the handler.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationObjectReorderCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureObjectReorderCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.MultiValuedObjectPropertyReorderCommandHandler;

/**
 * Reorder Command.
 * 
 * 
 */
public final class ReorderCommand extends ReorderCommandImpl {

    /**
     * Constructor.
     * 
     * @param context executable context
     */
    public ReorderCommand(final IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Instantiate command instance.
     * 
     */
    @Override
    protected ReorderCommandImpl instantiate() {
        return new ReorderCommand(getCommandStack());
    }

    /**
     * Create context command handler.
     * 
     */
    protected IContextCommandHandler<ReorderCommandImpl> createCommandHandler() {
        IDescribable property = getProperty();

        // This is an identity test against the shared constant, so only that exact property object
        // takes this branch; an equal but separate instance would not.
        if (property == DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN) {
            // Mobile features are tried before mobile applications, and each decides from the
            // element being reordered, not from the property.
            if (MobileFeatureObjectReorderCommandHandler.appliesTo(getElement()))
                return new MobileFeatureObjectReorderCommandHandler();
            else if (MobileApplicationObjectReorderCommandHandler.appliesTo(getElement()))
                return new MobileApplicationObjectReorderCommandHandler();
            
            // Returning here means a children property that neither mobile handler accepts never
            // reaches the multi-valued check below, even if it were also an IObjectProperty.
            return null;
        }
        else if (property instanceof IObjectProperty) {
            IObjectProperty objectProperty = (IObjectProperty)property;

            // A multi-valued property without a multi-value handler, or any other property, ends
            // at the null return.
            if (objectProperty.isMultiValued() && objectProperty.getMultiValueHandler() != null)
                return new MultiValuedObjectPropertyReorderCommandHandler();
        }
        
        return null; // No command handler    
    }
}
