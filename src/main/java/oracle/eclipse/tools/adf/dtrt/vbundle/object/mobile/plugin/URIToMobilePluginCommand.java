/*
 * Applies a URI to an external Cordova plugin, first creating that plugin when the target is the
 * application's MOBILE_PLUGINS marker. assertExecution checks the context, the target, the value
 * type and the converted URI against the plugin's URI property. doDoExecute then chains
 * sub-commands in order: an optional create command whose first affected object becomes the
 * target, a set command that stores the URI property, and a command that loads plugin information
 * from the URI.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToMobilePluginCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ApplyValueCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class URIToMobilePluginCommand extends ApplyValueCommand<URI> implements IURIToMobilePluginCommand {
    /**
     * Archived-feature and inaccessible objects are rejected first; the target must then be the
     * MOBILE_PLUGINS marker itself, compared by identity, or an existing ExternalCordovaPlugin.
     */
    public static void assertTarget(IMobileObjectContext context, Object target) throws Exception {
        if (target instanceof IObject) {
            IObject o= (IObject)target;
            DTRTUtil.assertTrue(!MobileFeature.isArchivedFeatureObject(o), MobileMessages.cannotModifyArchivedFeature);
            DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(o), MobileMessages.targetCannotBeDisposedOrDeleted);
        }
        boolean validTarget=
            (target == IMobileApplicationContext.MOBILE_PLUGINS) ||
            (target instanceof ExternalCordovaPlugin);
        DTRTUtil.assertTrue(validTarget, NLS.bind(MobileMessages.targetNotValidMobileObject, target));
    }

    public static void assertValue(IMobileObjectContext context, Object value) throws Exception {
        // Only a java.net.URI passes; null fails because instanceof is false for null.
        DTRTUtil.assertTrue(value instanceof URI, MobileMessages.valueMustBeAnURI);
    }

    public URIToMobilePluginCommand(IMobileObjectContext context) {
        super(context);
    }

    protected String getDefaultLabel() {
        return MobileMessages.createMobilePlugin;
    }

    public URIToMobilePluginCommand setTarget(Object target) {
        super.setTarget(target);
        return this;
    }

    public URIToMobilePluginCommand setURI(URI uri) {
        super.setValue(uri);
        return this;
    }

    public URI getURI() {
        return super.getValue();
    }

    public URIToMobilePluginCommand clone() {
        return (new URIToMobilePluginCommand((IMobileObjectContext)this.getCommandStack())).setTarget(this.getTarget()).setURI(this.getURI());
    }

    protected void assertExecution(MultiStatus multiStatus) throws Exception {
        IMobileObjectContext context= (IMobileObjectContext)getCommandStack();
        // The context must hold a MobileApplication instance, not just any mobile application
        // object.
        DTRTUtil.assertTrue(context.getMobileApplication() instanceof MobileApplication,
                            MobileMessages.invalidContext);
        assertTarget(context, this.getTarget());
        assertValue(context, this.getURI());
        // When the target is the marker no plugin exists yet, so validation and conversion use a
        // null plugin.
        ExternalCordovaPlugin externalCordovaPlugin=
            this.getTarget() instanceof ExternalCordovaPlugin ?
                (ExternalCordovaPlugin)this.getTarget() : null;
        DTRTUtil.assertOKStatus(multiStatus, ExternalCordovaPlugin.PROPERTY_URI.validateValue(this.getCommandStack(), externalCordovaPlugin, this.toValue(externalCordovaPlugin)));
    }

    protected void doDoExecute(IProgressMonitor monitor) throws Exception {
        IMobileObjectContext context= (IMobileObjectContext)this.getCommandStack();
        // Records whether the progress task has begun, so the second branch does not begin it
        // again after the create branch.
        boolean begunTask= false;
        Object target= this.getTarget();
        if (target == IMobileApplicationContext.MOBILE_PLUGINS) {
            if (!begunTask) {
                begunTask= true;
                ProgressMonitorUtil.beginTask(monitor, 2);
            }
            ICreateObjectCommand command= context.createCommand(ICreateObjectCommand.class);
            command.setType(MobilePluginType.EXTERNAL_CORDOVA_PLUGIN);
            addAndExecuteBeforeCommand(command, ProgressMonitorUtil.submon(monitor, 1));
            // The newly created plugin replaces the marker as target, so the following branch runs
            // for it as well.
            target= command.getAffectedObjects().get(0);
        }
        if (target instanceof ExternalCordovaPlugin) {
            if (!begunTask) {
                begunTask= true;
                ProgressMonitorUtil.beginTask(monitor, 1);
            }
            ISetCommand command= context.createCommand(ISetCommand.class);
            command.setObject((ExternalCordovaPlugin)target);
            command.setProperty(ExternalCordovaPlugin.PROPERTY_URI);
            // The URI is converted to the property's value form for this particular plugin before
            // it is set.
            command.setValue(this.toValue((ExternalCordovaPlugin)target));
            addAndExecuteBeforeCommand(command, ProgressMonitorUtil.submon(monitor, 1));

            LoadMobilePluginInfoCommand loadCommand=
                new LoadMobilePluginInfoCommand(context);
            loadCommand.setMobilePlugin((ExternalCordovaPlugin)target);
            // The loader gets the raw URI, not the converted property value.
            loadCommand.setMobilePluginURI(this.getURI());
            addAndExecuteBeforeCommand(loadCommand, ProgressMonitorUtil.submon(monitor, 1));
        }
        ProgressMonitorUtil.done(monitor);
    }

    private Object toValue(ExternalCordovaPlugin externalCordovaPlugin) {
        URI uri= this.getURI();
        // Delegates to ObjectPropertyUtil with the context and the URI property; the plugin is
        // null when the target is still the marker.
        return ObjectPropertyUtil.toValue(getCommandStack(), externalCordovaPlugin, ExternalCordovaPlugin.PROPERTY_URI, uri);
    }
}
