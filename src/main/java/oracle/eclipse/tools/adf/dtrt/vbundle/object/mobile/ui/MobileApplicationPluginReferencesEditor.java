/*
 * Adds a quick-fix action to the plugin references viewer of a mobile application editor.
 * setActions places the quick fix ahead of the inherited browse, remove, selection and navigation
 * actions. handleViewerAction routes the quick fix to handleQuickFix and passes every other action
 * to the superclass. handleQuickFix turns each missing-plugin-enablement status into an
 * add-reference or set-platform command, runs them as one compound command under a progress dialog
 * and refreshes, or shows an information dialog when nothing needs fixing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileApplicationPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

public final class MobileApplicationPluginReferencesEditor extends MobileObjectPluginReferencesEditor<MobileApplicationPluginReferences>
{
   /**
    * A single shared instance, because handleViewerAction recognises the action by identity.
    */
   private static final DTRTViewer.IViewerAction HANDLE_PLUGIN_ENABLEMENT_QUICKFIX_ACTION = 
         new DTRTViewer.ViewerAction("MobileApplicationPluginReferencesEditor::HandleEnablementQuickFix", 
                          Messages.handlePluginEnablementToolTipText,
                          DTRTBundleIcon.QUICKFIX);
   
   public MobileApplicationPluginReferencesEditor(IMobileApplicationContext context, MobileApplicationPluginReferences object)
   {
      super((IMobileObjectContext) context, object);
   }   

   /* (non-Javadoc)
    * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.MobileObjectPluginReferencesEditor#setActions(oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer.MultiValueViewerCreationOptions)
    */
   @Override
   protected void setActions(MultiValueViewer.MultiValueViewerCreationOptions options)
   {
      // Replaces the inherited action list, so any action not named here is not offered by this
      // viewer.
      options.setActions(new DTRTViewer.IViewerAction[]{HANDLE_PLUGIN_ENABLEMENT_QUICKFIX_ACTION, 
            DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_REMOVE, DTRTViewer.ACTION_SEPARATOR_HORIZONTAL,
            MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK, DTRTViewer.ACTION_GOTO_DECLARATION});
   }

   @Override
   protected void handleViewerAction(DTRTViewer.IViewerAction action)
   {
      if(action == HANDLE_PLUGIN_ENABLEMENT_QUICKFIX_ACTION)
      {
         handleQuickFix();
      }else
      {
         super.handleViewerAction(action);
      }
   }

   /* (non-Javadoc)
    * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.MobileObjectPluginReferencesEditor#createDescriptiveLabel(org.eclipse.ui.forms.widgets.FormToolkit, org.eclipse.swt.widgets.Composite)
    */
   @Override
   protected Control createDescriptiveLabel(FormToolkit toolkit, Composite parent)
   {
      final String text = Messages.pluginEnablementDescriptiveText;
      // SWT.WRAP lets the descriptive text break across lines within the parent's width.
      return toolkit.createLabel(parent, text, SWT.WRAP);
   }

   /**
    * Handles quick fixing of those plugin references that are not enabled on the corresponding platforms. 
    */
   private void handleQuickFix()
   {
      final Set<? extends IStatus> missingPluginReferenceValues = 
         getObject().getMissingPluginReferenceValues();
      
      // Set when there is nothing to fix, which leads to the information dialog at the end instead
      // of running a command.
      boolean isModelObjectSatisfactory = false;
      if(!missingPluginReferenceValues.isEmpty())
      {
         final IMobileObjectContext context = getObject().getContext();
         final CompoundCommand compoundCommand = new CompoundCommand(Messages.quickFixPluginReferences);
         
         for(IStatus missingPluginReferenceStatus: missingPluginReferenceValues)
         {
            ICommand command = null;
            // Statuses of any other type produce no command and are skipped.
            if(missingPluginReferenceStatus instanceof MobileApplicationPluginReferences.MissingPluginEnablementStatus)
            {
               MobileApplicationPluginReferences.MissingPluginEnablementStatus missingPluginStatus = 
                  (MobileApplicationPluginReferences.MissingPluginEnablementStatus) missingPluginReferenceStatus;
               
               // For PLUGIN_NOT_ENABLED a new reference is added for the status's plugin with its
               // enabled platforms; for any other issue type the application's existing reference
               // to that plugin gets the missing platform set to true.
               if(missingPluginStatus.getIssueType() == MobileApplicationPluginReferences.MissingPluginEnablementStatus.IssueType.PLUGIN_NOT_ENABLED)
               {
                  IAddPluginReferenceCommand addCommand = context.createCommand(IAddPluginReferenceCommand.class);
                  addCommand.setObject(getObject());
                  addCommand.setPlugin(missingPluginStatus.getMobilePlugin());
                  addCommand.setEnabledPlatforms(missingPluginStatus.getEnabledPlatforms());
                  command = addCommand;
               }else
               {
                  MobilePluginReferenceValue applicationMobilePluginReferenceValue =
                     getMobilePluginReferenceValue(getObject().getPluginReferenceValues(), missingPluginStatus.getMobilePlugin());
                  command =  MobilePluginUtil.createSetPlatformCommand(context, 
                        applicationMobilePluginReferenceValue, 
                        missingPluginStatus.getMissingPlatform(), true);
               }
            }
            
            if(command != null)
            {
               compoundCommand.addCommand(command);
            }
         }
         
         // If every status was skipped, the object counts as satisfied and the dialog is shown; if
         // commands exist but isValidateAllCommands returns false, nothing runs and no dialog
         // appears.
         if(compoundCommand.size() == 0)
         {
            isModelObjectSatisfactory = true;
         }else if(compoundCommand.size() > 0 && compoundCommand.isValidateAllCommands())
         {
            // The compound command runs as one unit under a progress dialog on the viewer's shell,
            // after which refresh updates the editor.
            DTRTUIUtil.executeWithProgressMonitorDialog(getViewer().getShell(), 
                                                        context.setExecuteCommand(compoundCommand));
            refresh();            
         }
      }else
      {
         isModelObjectSatisfactory = true;
      }
      
      if(isModelObjectSatisfactory)
      {
         MessageDialog.openInformation(getViewer().getShell(), 
                                       Messages.pluginsAllEnabledTitle, 
                                       Messages.pluginsAllEnabledDescription);
      }
   }
   
   /**
    * Linear search by plugin id: references whose plugin id is null are skipped, the first match
    * is returned, and null is returned when no reference matches.
    */
   private MobilePluginReferenceValue getMobilePluginReferenceValue(List<MobilePluginReferenceValue> applicationPluginReferenceValues,
                                                                    MobilePlugin<? extends IPlugin> mobilePlugin)
   {
      for(MobilePluginReferenceValue mobilePluginReferenceValue: applicationPluginReferenceValues)
      {
         if(mobilePluginReferenceValue.getPlugin().getId() != null && 
            mobilePluginReferenceValue.getPlugin().getId().equals(mobilePlugin.getId()))
         {
            return mobilePluginReferenceValue;
         }
      }
      return null;
   }
}
