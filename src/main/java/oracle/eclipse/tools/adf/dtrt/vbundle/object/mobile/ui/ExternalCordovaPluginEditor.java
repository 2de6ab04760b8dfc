/*
 * Edits an external Cordova plugin. Its properties are drawn in order, with a row separator placed
 * before the ID property. The URI property gets its own row with Browse and Load Plugin Info
 * actions. When the URI is set through that row, one compound command runs that sets the URI and,
 * for a non-null value, loads plugin information from it. The load action validates the plugin
 * against the assembly project, may ask the user to confirm, and then runs the load under a
 * progress dialog. The browse action checks each chosen location by validating the plugin there
 * and testing whether the URI set command can run.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.net.URI;
import java.util.EnumSet;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.ExternalCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.LoadMobilePluginInfoCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyObservableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.URIValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * {@link ExternalCordovaPlugin} editor.
 */
final class ExternalCordovaPluginEditor extends CordovaPluginEditor<ExternalCordovaPlugin>
{
    /**
     * A single shared action instance, matched by identity in the action executor and in the
     * enablement handler.
     */
    private static final DTRTViewer.IViewerAction ACION_LOAD_PLUGIN_INFO =
        new DTRTViewer.ViewerAction("CordovaPluginEditor::LoadPluginInfo", Messages.loadPluginInfo, //$NON-NLS-1$
            DTRTBundleIcon.ACTION_LOAD_CONFIGURATION);

    /**
     * Create an instance of this editor.
     *
     * @param context The context giving access to the environment.
     * @param object The object whose properties to render.
     */
    public ExternalCordovaPluginEditor(final IMobileObjectContext context, final ExternalCordovaPlugin object)
    {
        super(context, object);
    }

    @Override
    protected IObjectProperty getFeatureUsageReferences()
    {
        return ExternalCordovaPlugin.PROPERTY_FEATURE_REFERENCES;
    }

    @Override
    protected void doAddDetailControls(IManagedForm managedForm, FormToolkit toolkit,
        Composite parent)
    {
        // Objects that are not BaseObject get no detail rows at all.
        if (getObject() instanceof BaseObject)
        {
            List<? extends IObjectProperty> objectProperties;

            objectProperties = ObjectPropertyUtil.getObjectProperties(getObject());
            for (IObjectProperty objectProperty : objectProperties)
            {
                if (null != objectProperty && shouldRender(objectProperty))
                {
                    if (objectProperty == ExternalCordovaPlugin.PROPERTY_ID)
                    {
                        // The separator spans three columns and is placed just before the ID row,
                        // which sets it apart from the rows above it.
                        DTRTUIUtil.createRowSeparator(toolkit, parent, 3);
                    }
                    // This call is dispatched to the override below, so the URI property gets its
                    // custom row while other properties use the default rendering.
                    renderObjectProperty(managedForm, toolkit, parent, objectProperty);
                }
            }
        }
    }

    @Override
    protected ObjectSimplePropertyBindingHelper<?> renderObjectProperty(IManagedForm managedForm,
        FormToolkit toolkit, Composite parent, final IObjectProperty objectProperty)
    {
        // Only the URI property is handled here; every other property goes to the superclass
        // rendering.
        if (objectProperty == ExternalCordovaPlugin.PROPERTY_URI)
        {
            ObjectSimplePropertyObservableValue observableValue;

            DTRTViewer.IViewerAction[] actions ={
                DTRTViewer.ACTION_BROWSE,
                ACION_LOAD_PLUGIN_INFO
            };
            // doSetValue is overridden so that committing a URI also loads plugin information in
            // the same undoable step.
            observableValue = new ObjectSimplePropertyObservableValue(getContext(), getObject(), objectProperty)
            {
                @Override
                protected void doSetValue(Object value)
                {
                    // With empty strings treated as null, typing "" clears the URI; the value is
                    // then null, so no info command is added below.
                    if (isTreatEmptyStringAsNull() &&
                        objectProperty.getType() == String.class && value instanceof String &&
                        ((String) value).isEmpty())
                    {
                        value = null;
                    }
                    // createCommand already registers the set command with the context, and the
                    // next lines replace it with a compound that wraps it; the compound is still
                    // open to additions until execute runs.
                    ISetCommand setCommand = createCommand().setValue(value);
                    CompoundCommand command = new CompoundCommand(setCommand.getLabel());
                    command.addCommand(setCommand);
                    getContext().setExecuteCommand(command);
                    try
                    {
                        // The info command is added only for a non-null value and is fed the
                        // absolute URI from the URIValue, so clearing the URI runs only the set
                        // command.
                        if (null != setCommand.getValue())
                        {
                            LoadMobilePluginInfoCommand infoCommand = (LoadMobilePluginInfoCommand) getContext().createCommand(
                                LoadMobilePluginInfoCommand.class);
                            infoCommand.setMobilePlugin((ExternalCordovaPlugin) getObject());
                            infoCommand.setMobilePluginURI(((URIValue) setCommand.getValue()).getAbsoluteURI());
                            command.addCommand(infoCommand);
                        }
                        // Execute the command
                        getContext().execute(null);
                        // execute(null) runs the compound command that was registered above,
                        // including the info command added after registration.
                        getValue(); // force refresh
                    }
                    catch (Exception e)
                    {
                        // Failures are shown only when error dialogs are enabled; otherwise they
                        // are dropped and the previous value stays bound.
                        if (isShowErrorDialog())
                        {
                            UIExceptionHandler.DEFAULT.handleException(e);
                        }
                    }
                }

                // Binds a new set command to this object and URI property and makes it the
                // context's execute command; if the context gives no command, null is returned.
                private ISetCommand createCommand()
                {
                    IOEPEExecutableContext context;
                    ISetCommand command;

                    context = getContext();
                    command = context.createCommand(ISetCommand.class);
                    if (null != command)
                    {
                        command.setObject(getObject());
                        command.setProperty(objectProperty);
                        context.setExecuteCommand(command);
                    }
                    return command;
                }
            };
            // The URI row has a hyperlink that opens the URI, the action executor and enablement
            // handler below, and the Browse and Load Plugin Info actions.
            ObjectSimplePropertyBindingHelper<?> bindingHelper =
                ObjectPropertyUIUtil.createDescribableViewerRow(observableValue, toolkit, parent,
                    ObjectPropertyUIUtil.getURIOpenHyperlinkListener(),
                    new DTRTViewer.IViewerActionExecutor()
            {
                @Override
                public boolean executeAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) throws InterruptedException
                {
                    LoadMobilePluginInfoCommand command;
                    // The load action checks the current plugin information before it builds the
                    // command and runs it.
                    if (ACION_LOAD_PLUGIN_INFO == action)
                    {
                        ExternalCordovaPlugin externalCordovaPlugin = (ExternalCordovaPlugin) getObject();
                        // When no URI is set, the user is told so and nothing is loaded.
                        if (externalCordovaPlugin.getPluginURI() != null)
                        {
                            IMobileObjectContext context = (IMobileObjectContext) getContext();
                            IStatus status =
                                LoadMobilePluginInfoCommand.validatePluginInfo(context.getAssemblyProject(),
                                    externalCordovaPlugin.getPluginURI(),
                                    externalCordovaPlugin.getCurrentPluginInformation());
                            // Only the leaf status severity decides whether to stop: ERROR or
                            // CANCEL aborts with InterruptedException; otherwise a multi-status
                            // lists its children and lets the user confirm or cancel.
                            IStatus leafStatus = DTRTUtil.getLeafStatus(status);
                            if (leafStatus.getSeverity() == IStatus.ERROR || leafStatus.getSeverity() == IStatus.CANCEL)
                            {
                                throw new InterruptedException();
                            }
                            else if (status.isMultiStatus())
                            {
                                if (!displayPluginInformationDialog(viewer.getShell(), ((MultiStatus) status).getChildren()))
                                {
                                    throw new InterruptedException();
                                }
                            }
                            // The command runs under a progress dialog; a null last operation
                            // after that is treated as not run, and no result message appears.
                            command =
                                getContext().createCommand(LoadMobilePluginInfoCommand.class);
                            if (null != command)
                            {
                                command.setMobilePlugin(externalCordovaPlugin);
                                command.setMobilePluginURI(externalCordovaPlugin.getPluginURI());
                                DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), getContext().setExecuteCommand(command),
                                    true, true);
                                if (null != command.getLastOperation())
                                {
                                    // When the command ran but found no plugin information, the
                                    // user gets an information message.
                                    if (!command.hasMobilePluginInfo())
                                    {
                                        MessageDialog.openInformation(viewer.getShell(), Messages.loadPluginInfoTitle,
                                            Messages.unableToLoadPluginInfo);
                                    }
                                    else if (!command.getValidationStatus().values().isEmpty())
                                    {
                                    }
                                }
                            }
                        }
                        else
                        {
                            MessageDialog.openInformation(viewer.getShell(), Messages.loadPluginInfoTitle,
                                Messages.noPluginURI);
                        }
                        // The load action returns false in every case where it does not throw.
                        return false;
                    }
                    else if (DTRTViewer.ACTION_BROWSE == action)
                    {
                        // The validator runs for each location chosen in the browse dialog and
                        // returns a combined status.
                        LocationSelectionDialog.ILocationSelectionDialogValidator validator;
                        validator = new LocationSelectionDialog.ILocationSelectionDialogValidator()
                        {
                            @Override
                            public IStatus validate(LocationSelectionDialog dialog, LocationSelectionDialog.LocationType locationType)
                            {
                                URI uri;
                                IStatus status;

                                uri = LocationSelectionDialog.toLocationURI(dialog, locationType);
                                if (null != uri)
                                {
                                    // The MultiStatus gathers the plugin-info check and the
                                    // set-command check, and its severity is raised to the worst
                                    // child added.
                                    MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                        IStatus.OK, "doesn't matter",null); //$NON-NLS-1$
                                    IMobileObjectContext context = (IMobileObjectContext) getContext();
                                    IStatus infoStatus =
                                        LoadMobilePluginInfoCommand.validatePluginInfo(context.getAssemblyProject(),
                                            uri, ((ExternalCordovaPlugin) getObject()).getCurrentPluginInformation());
                                    multiStatus.add(infoStatus);
                                    // When the plugin-info status rules out the operation, the
                                    // dialog gets that status and no set command is built.
                                    if (!DTRTUtil.canPerformOperation(infoStatus))
                                    {
                                        return multiStatus;
                                    }

                                    // The set command is registered as the context's execute
                                    // command and only its canExecute status is checked; it is not
                                    // run here.
                                    ISetCommand command = getContext().createCommand(ISetCommand.class);
                                    command.setObject(getObject());
                                    command.setProperty(ExternalCordovaPlugin.PROPERTY_URI);
                                    command.setValue(ObjectPropertyUtil.toValue(getContext(), getObject(), ExternalCordovaPlugin.PROPERTY_URI, uri));
                                    status = getContext().setExecuteCommand(command).canExecute();
                                    multiStatus.add(status);
                                    return multiStatus;
                                }
                                else
                                {
                                    //Workaround for empty error status message
                                    return DTRTUtil.createErrorStatus("  "); //$NON-NLS-1$
                                }
                            }
                        };
                        // Browsing accepts workspace containers and external folders, plus files
                        // with zip or jar extensions, and starts from the current plugin URI.
                        return ObjectPropertyUIUtil.useLocationSelectionToHandleURIObjectPropertyBrowse(getContext(), getObject(),
                            ExternalCordovaPlugin.PROPERTY_URI, viewer,
                            ((ExternalCordovaPlugin) getObject()).getPluginURI(), validator,
                            Messages.pluginLocationTitle,
                            Messages.pluginLocationMessage,
                            EnumSet.of(LocationSelectionDialog.LocationType.WORKSPACE_CONTAINER,
                                LocationSelectionDialog.LocationType.EXTERNAL_FOLDER),
                            new String[]{"zip", "jar"});//$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Actions other than load and browse are not handled and return false.
                    return false;
                }
            }, new DTRTViewer.IViewerActionEnablementHandler()
            {
                @Override
                public void handleActionEnablement(DTRTViewer viewer)
                {
                    // Load and Clear are enabled only while the row shows text, that is, when a
                    // URI is set.
                    String text = ((DescribableViewer2) viewer).getText();
                    viewer.setActionEnabled(ACION_LOAD_PLUGIN_INFO, null != text);
                    viewer.setActionEnabled(DTRTViewer.ACTION_CLEAR, null != text);
                }
            }, actions);
            // The binding helper is registered with the editor before it is returned to the
            // caller.
            return addBindingHelper(bindingHelper);
        }
        else
        {
            return super.renderObjectProperty(managedForm, toolkit, parent, objectProperty);
        }
    }

    /**
     * Display the plugin information validation messages.
     *
     * @param shell The parent shell.
     * @param validationStatuses The validation statuses.
     * @return <code>true</code> indicates to continue loading the plugin
     * while <code>false</code> indicates to not load the plugin and to exit.
     */
    private boolean displayPluginInformationDialog(Shell shell, IStatus[] validationStatuses)
    {
        // Each status that is not OK becomes one bullet line, and the highest severity seen is
        // tracked; for example, one WARNING and one INFO give two lines with maxSeverity WARNING.
        StringBuffer buf = new StringBuffer();
        int maxSeverity = 0;

        for (IStatus status : validationStatuses)
        {
            if (!status.isOK())
            {
                maxSeverity = Math.max(maxSeverity, status.getSeverity());
                buf.append('\u2022').append(' ').append(status.getMessage()).append('\n');
            }
        }
        String validations = buf.toString();
        // If every status is OK the text stays empty and loading continues without showing a
        // dialog.
        if (!DTRTUtil.isEmpty(validations))
        {
            // A WARNING or worse asks the user to confirm, and the answer decides whether loading
            // goes on; INFO-only messages are just shown, and loading continues.
            if (maxSeverity >= IStatus.WARNING)
            {
                return MessageDialog.openConfirm(shell, Messages.pluginInfoTitle,
                    NLS.bind(Messages.questionContinueLoadPlugin, validations));
            }
            else
            {
                MessageDialog.openInformation(shell, Messages.pluginInfoTitle,
                    NLS.bind(Messages.infoLoadPlugin, validations));
                return true;
            }
        }
        //There were no validation messages, just continue
        return true;
    }
}
