package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.command.ObjectPropertySetCommandHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Handler of the "set" command for the properties of the page definition objects: the page
 * definition and its executables and bindings.
 */
public final class PageDefinitionObjectSetCommandHandler extends ObjectPropertySetCommandHandler {

    /**
     * @return true if the property is an object property of page definition objects
     */
    public static boolean appliesTo(IDescribable property) {
        // A null object type gives false before isAssignableFrom, which throws on null.
        return property instanceof IObjectProperty && ((IObjectProperty)property).getObjectType() != null &&
               IPageDefinitionObject.class.isAssignableFrom(((IObjectProperty)property).getObjectType());
    }

    @Override
    protected void assertExecution(SetCommandImpl command, IObject object) {
        // Before running: the stack must be a page definition context that is not disposed, the
        // object a page definition object, and the property one this handler applies to.
        DTRTUtil.assertTrue(command.getCommandStack() instanceof IPageDefinitionContext, Messages.invalidContext);
        DTRTUtil.assertTrue(object instanceof IPageDefinitionObject && DTRTUtil.isNotDisposed(command.getCommandStack()),
                            NLS.bind(Messages.invalidObject, DTRTUtil.toNotNullText(object)));
        DTRTUtil.assertTrue(appliesTo(command.getProperty()), NLS.bind(Messages.invalidProperty, command.getProperty()));
    }

    /**
     * The cached values of the object are dropped after the change, so they are read again.
     */
    @Override
    public void execute(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
        // The change is made first, so the dropped caches are read again with the new value.
        super.execute(command, monitor);
        if (command.getObject() instanceof IBaseObject) {
            ((IBaseObject)command.getObject()).handlePropertyChange(command.getProperty());
        }
    }

    @Override
    public void undo(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
        // The same after undo, so the caches pick up the restored value.
        super.undo(command, monitor);
        if (command.getObject() instanceof IBaseObject) {
            ((IBaseObject)command.getObject()).handlePropertyChange(command.getProperty());
        }
    }
}
