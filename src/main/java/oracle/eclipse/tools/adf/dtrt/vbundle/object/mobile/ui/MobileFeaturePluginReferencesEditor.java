/*
 * Shows and edits the plug-in references of a mobile feature, and adds a quick-fix action that
 * references each device access plug-in the feature is missing. The viewer's set of actions
 * depends on whether the feature's context can create an IAddPluginReferenceCommand. The quick fix
 * builds one such command per missing plug-in, bundles them into a compound command, and executes
 * it under a progress dialog before refreshing. The descriptive text above the list links to the
 * application's plug-in references only when the feature is registered in the application.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.net.URI;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeaturePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MobileFeaturePluginReferencesEditor extends
        MobileObjectPluginReferencesEditor<MobileFeaturePluginReferences> {
    /**
     * A single shared static action; handleViewerAction recognizes it by identity, so this exact
     * instance must be the one placed in the viewer.
     */
    private static final DTRTViewer.IViewerAction HANDLE_PLUGIN_USAGES_QUICKFIX_ACTION = 
        new DTRTViewer.ViewerAction(
                "MobileFeaturePluginReferencesEditor::HandleUsageQuickFix", Messages.handlePluginUsageToolTipText, DTRTBundleIcon.QUICKFIX);

    public MobileFeaturePluginReferencesEditor(IMobileFeatureContext mobileObjectContext,
            MobileFeaturePluginReferences pluginReferences) {
        super((IMobileObjectContext) mobileObjectContext, pluginReferences);
    }
    
    @Override
    protected void setActions(MultiValueViewer.MultiValueViewerCreationOptions creationOptions) {
        // canModify() is true only when the context returns null for IAddPluginReferenceCommand.
        // In that case the viewer offers only selection, double-click and go-to-declaration;
        // otherwise quick fix, browse and remove are added as well.
        if (canModify()){
            creationOptions.setActions(new DTRTViewer.IViewerAction[]{MultiValueViewer.ACTION_SELECTION,
                    MultiValueViewer.ACTION_DOUBLE_CLICK, DTRTViewer.ACTION_GOTO_DECLARATION});
        }
        else{
            creationOptions.setActions(new DTRTViewer.IViewerAction[]{HANDLE_PLUGIN_USAGES_QUICKFIX_ACTION,
                    DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_REMOVE, DTRTViewer.ACTION_SEPARATOR_HORIZONTAL,
                    MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK,
                    DTRTViewer.ACTION_GOTO_DECLARATION});
        }
    }

    @Override
    protected void handleViewerAction(DTRTViewer.IViewerAction action) {
        // The identity comparison routes the quick fix here; every other action falls through to
        // the inherited handling.
        if (action == HANDLE_PLUGIN_USAGES_QUICKFIX_ACTION){
            handleQuickFix();
        }else{
        super.handleViewerAction(action);
        }
    }
    
    private boolean canModify (){
        if (getObject().getContext().createCommand(IAddPluginReferenceCommand.class)
                != null){
            return false;
        }
      return true;
    }

    /**
     * Shows a descriptive text: a link to the application's plug-in references
     * if the feature is registered in the application, a plain label otherwise.
     * 
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.MobileObjectPluginReferencesEditor#createDescriptiveLabel(org.eclipse.ui.forms.widgets.FormToolkit,
     *      org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDescriptiveLabel(FormToolkit toolkit,
            Composite parent) {
        // If the feature is not registered in the application, just display an
        // appropriate message without any links.
        if (getObject().getContext().isRegistered((IMobileFeature) getObject().getParent())) {
            // setText parses tags and expands URLs in the bound message, and the describable name
            // of the application file is substituted for the NLS placeholder.
            FormText text = toolkit.createFormText(parent, false);
            String label = Messages.pluginUsageDescriptiveText;
            String applicationPublicName = DescribableResource.toString(getObject().getContext()
                    .getAccessibleFile(getObject().getContext().getMobileApplication()));
            label = NLS.bind(label, applicationPublicName);
            text.setText(label, true, true);
            text.addHyperlinkListener(new HyperlinkAdapter() {
                @Override
                public void linkActivated(HyperlinkEvent e) {
                    MobileObjectPluginReferences applicationReferences = MobilePluginUtil
                            .getApplicationPluginReferences(getObject().getContext());
                    // If the application has no plug-in references object, a null URI is passed on
                    // to handleOpenPluginInApplicationEditor.
                    URI applicationReferencesUri = (applicationReferences != null) ? applicationReferences.getURI()
                            : null;

                    handleOpenPluginInApplicationEditor(applicationReferencesUri);
                }
            });
            return text;
        }

        // For an unregistered feature the result is a wrapping plain label with no link to follow.
        return toolkit.createLabel(parent, Messages.pluginUnusedFeatureDescriptiveText, SWT.WRAP);
    }

    private void handleQuickFix () {         
        boolean showValidationDialog = false;
        // Example: if two device access plug-ins are missing, two add commands are created, each
        // targeting this references object and one plug-in looked up by its id, and they run
        // together as one compound command.
        Set<String> pluginIdsToForceReference = getObject().getMissingDeviceAccessPlugins();
        if (!pluginIdsToForceReference.isEmpty()){
            IMobileObjectContext context = getObject().getContext();
            CompoundCommand compoundCommand = new CompoundCommand(Messages.quickFixPluginReferences);
            for (String corePluginId : pluginIdsToForceReference) {
              // This relies on createCommand returning non-null, which holds only when canModify()
              // is false; that is the state in which the quick-fix action is offered.
              IAddPluginReferenceCommand addPluginReferencesCommand = context.createCommand(IAddPluginReferenceCommand.class);
              addPluginReferencesCommand.setObject(getObject());
              addPluginReferencesCommand.setPlugin(MobilePluginUtil.getPlugin(context, corePluginId));
              compoundCommand.addCommand(addPluginReferencesCommand);
            }
            // Nothing runs and nothing is refreshed unless every sub-command validates; no message
            // is shown in that case either.
            if(compoundCommand.isValidateAllCommands()){
                DTRTUIUtil.executeWithProgressMonitorDialog(getViewer().getShell(),
                        context.setExecuteCommand(compoundCommand));
                refresh();
            }
            
        }else{
            // An empty set means nothing is missing, so the user is told that all plug-ins are
            // already referenced.
            showValidationDialog = true;
        }
        if (showValidationDialog){
          MessageDialog.openInformation (getViewer().getShell(), Messages.pluginsAllUsedTitle, Messages.pluginsAllUsedDescription);
        }
    }
}
