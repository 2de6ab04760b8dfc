/*
 * Deletes an external Cordova plugin and can also remove the application and feature references to
 * it, then restores both when add runs. delete asks the user, through a Yes/No/Cancel dialog on
 * the display thread, whether to drop the references. On Yes it gathers one
 * IRemovePluginReferenceCommand per reference into a CompoundCommand and executes it. It then
 * records the plugin's index and deletes the plugin. add puts the plugin back at that index and
 * undoes the compound command, which is the state delete and add share. That command is disposed
 * when the next delete starts or when dispose is called.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.net.URI;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

public class MobilePluginDeleteCommandHandler extends MobileObjectDeleteCommandHandler
{
  /**
   * Holds the reference removals from the last delete so add can undo them. It stays null when no
   * reference was removed, and addToCommand creates it on first use.
   */
  private CompoundCommand deletePluginReferencesCommand;
  /**
   * Stores the answer from the last delete. It is also true when no dialog was needed because
   * there was no display or no reference.
   */
  private boolean deletePluginReferences;

  /**
   * True only for a MobilePlugin whose plugin type is EXTERNAL_CORDOVA_PLUGIN; null and every
   * other object give false.
   */
  public static boolean appliesTo(final IObject object)
  {
    if (object instanceof MobilePlugin)
    {
      if (((MobilePlugin) object).getPluginType() == MobilePluginType.EXTERNAL_CORDOVA_PLUGIN)
      {
        return true;
      } else
      {
        return false;
      }
    } else
    {
      return false;
    }
  }
  
  @Override
  public void dispose()
  {
    // The reference command is released before the superclass disposes its own state.
    this.disposeRemovePluginReferencesCommand();
    
    super.dispose();
  }
  
  /**
   * Setting the field to null after disposing makes a second call do nothing.
   */
  private void disposeRemovePluginReferencesCommand()
  {
    if (this.deletePluginReferencesCommand != null)
    {
      this.deletePluginReferencesCommand.dispose();
      this.deletePluginReferencesCommand = null;
    }
  }
  
  protected boolean doAssertExecution(MultiStatus multiStatus, DeleteObjectCommandImpl command)
  throws Exception
  {
    DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileObjectContext, MobileMessages.invalidContext);
    final IMobileObjectContext context = (IMobileObjectContext) command.getCommandStack();

    IObject object = command.getObject();
    // The object must be present and neither deleted nor disposed before it is looked up in the
    // context.
    DTRTUtil.assertTrue(object != null && !object.isDeleted() && !object.isDisposed(), MobileMessages.objectNotSetDeltedOrDisposed);
    
    if (object instanceof MobilePlugin)
    {
      // The plugin must be in the context's external plugin list, because delete later stores its
      // index in that list for add.
      DTRTUtil.assertTrue(context.getMobileExternalPlugins().indexOf(object) >= 0, NLS.bind(MobileMessages.objectNotAvailableForDeletion, object));
      
      return true;
    }
    else
    {
      return false;
    }
  }
  
  protected boolean delete(DeleteObjectCommandImpl command, final IProgressMonitor monitor) throws Exception
  {
    IMobileObjectContext context = (IMobileObjectContext) command.getCommandStack();

    IObject object = command.getObject();
    if (object instanceof MobilePlugin)
    {
      if (((MobilePlugin) object).getPluginType() == MobilePluginType.EXTERNAL_CORDOVA_PLUGIN)
      {
        // A Cancel in the dialog surfaces as InterruptedException, which leaves delete before any
        // reference or the plugin is touched.
        this.deletePluginReferences = this.deletePluginReferencesIfAny(context, (ExternalCordovaPlugin)object);
        if (this.deletePluginReferences)
        {
          // Any compound command from an earlier delete is released so the new one holds only this
          // plugin's removals.
          this.disposeRemovePluginReferencesCommand();
  
          // The references are fetched again here because deletePluginReferencesIfAny returns only
          // a flag.
          final MobilePluginReferenceValue applicationPluginReference = MobilePluginUtil.getApplicationPluginReference(context, (ExternalCordovaPlugin) object);
          final Set<MobileFeaturePluginReference> featurePluginReferences = MobilePluginUtil.getFeaturePluginReferences(context, (ExternalCordovaPlugin) object);
          if (applicationPluginReference != null || featurePluginReferences.size() > 0)
          {
            this.removePluginReference(context, applicationPluginReference);
            
            for (MobileFeaturePluginReference featurePluginReference : featurePluginReferences)
            {
              final MobileFeature feature = featurePluginReference.getMobileFeature();
              // References held by archived features are skipped and stay in place. For every
              // other feature, the value to remove is looked up again by feature and plugin.
              if (!MobileFeature.isArchivedFeatureObject(feature))
              {
                final MobilePluginReferenceValue featurePluginReferenceValue = MobilePluginUtil.getFeaturePluginReferenceValue(context, feature, (ExternalCordovaPlugin) object);
                this.removePluginReference(context, featurePluginReferenceValue);
              }
            }
          }

          // The command is still null when no reference value was found. An exception from execute
          // is logged and not rethrown, so the plugin itself is still deleted.
          if (this.deletePluginReferencesCommand != null)
          {
            try
            {
              this.deletePluginReferencesCommand.execute(monitor);
            }
            catch (Exception e)
            {
              DTRTvBundle.log(e);
            }
          }
        }
        
        // The position is captured before deletion so add can reinsert the plugin where it was;
        // the assert only runs with assertions enabled.
        this.setDeletedObjectIndex(context.getMobileExternalPlugins().indexOf(object));
        assert(this.getDeletedObjectIndex() >= 0);
        
        // References are removed before the plugin itself, so they are gone before their target
        // is.
        MobilePluginUtil.deleteMobilePlugin(context, object.getURI(), monitor);

        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }

  /**
   * A null reference, such as when the application does not enable the plugin, adds no command.
   */
  private void removePluginReference(final IMobileObjectContext context, final MobilePluginReferenceValue pluginReference)
  {
    if (pluginReference != null)
    {
      final IRemovePluginReferenceCommand command = context.createCommand(IRemovePluginReferenceCommand.class);
      command.setObject(pluginReference.getMobileObjectPluginReferences());
      command.setPluginReference(pluginReference);
      
      this.addToCommand(command);
    }
  }

  /**
   * The compound command is created on the first removal, so it stays null when there is nothing
   * to remove.
   */
  private void addToCommand(final IRemovePluginReferenceCommand command)
  {
    if (this.deletePluginReferencesCommand == null)
    {
      this.deletePluginReferencesCommand = new CompoundCommand(MobileMessages.removePluginReferences);
    }
    this.deletePluginReferencesCommand.addCommand(command);
  }

  /**
   * Returns true without asking when there is no display or no reference. Otherwise the dialog's
   * button index decides: Yes (0) gives true, No (1) gives false, and any other code throws
   * InterruptedException.
   */
  private boolean deletePluginReferencesIfAny(final IMobileObjectContext context, final ExternalCordovaPlugin plugin)
  throws InterruptedException
  {
    final Display display = DTRTUIUtil.getDisplayForRunnableExecution();
    if (display != null)
    {
      MobilePluginReferenceValue applicationPluginReference = MobilePluginUtil.getApplicationPluginReference(context, plugin);
      Set<MobileFeaturePluginReference> featurePluginReferences = MobilePluginUtil.getFeaturePluginReferences(context, plugin);
      
      if (applicationPluginReference != null || featurePluginReferences.size() > 0)
      {
        // The message lists the plugin's label, then a line if the application enables it, one
        // line per using feature, a blank line and the question.
        final StringBuffer buf = new StringBuffer();
        
        buf.append(NLS.bind(MobileMessages.pluginForDeletion, plugin.getDescriptor().getLabel()));

        if (applicationPluginReference != null)
        {
          buf.append(MobileMessages.enabledByApplication);
        }
        for (MobileFeaturePluginReference pluginReference : featurePluginReferences)
        {
          buf.append(NLS.bind(MobileMessages.usedByFeature, pluginReference.getMobileFeature().getDescriptor().getLabel()));
        }

        // A one-element array lets the anonymous Runnable hand the return code back, because the
        // locals it captures must be final.
        final int[] ret = new int[1];

        buf.append("\n\n");
        buf.append(MobileMessages.deleteAllPluginReferencesQuestion);
        
        // syncExec waits until the dialog has run on the UI thread, so ret[0] is set before it is
        // read below.
        display.syncExec(new Runnable()
        {
          public void run()
          {
            MessageDialog dialog = new MessageDialog(
              display.getActiveShell(),
              MobileMessages.deleteAllPluginReferencesDialogTitle,
              Window.getDefaultImage(),
              buf.toString(),
              MessageDialog.QUESTION_WITH_CANCEL,
              new String[] { IDialogConstants.YES_LABEL , IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
            
            DTRTUIUtil.centerDialog(display.getActiveShell(), dialog);
            dialog.open();
            
            ret[0] = dialog.getReturnCode();
            dialog.close();
          }
        });
        
        // The return code is the index of the pressed button: 0 = Yes, 1 = No, 2 = Cancel
        if (ret[0] != 0 && ret[0] != 1)
        {
          throw new InterruptedException();
        }
        else if (ret[0] == 0)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else
      {
        return true;
      }
    }
    else
    {
      return true;
    }
  }

  /**
   * parentURI is not used. The plugin is re-added at the index saved by delete first, so the
   * references that the undo restores have their plugin back. The undo runs only when the compound
   * command exists and reports that it can undo, and its failures are logged.
   */
  protected boolean add(DeleteObjectCommandImpl command, URI parentURI, final IProgressMonitor monitor)
  {
    IMobileObjectContext context = (IMobileObjectContext) command.getCommandStack();

    IObject object = command.getObject();
    if (object instanceof ExternalCordovaPlugin)
    {
      MobilePluginUtil.addMobilePlugin(context, (ExternalCordovaPlugin) object, this.getDeletedObjectIndex(), monitor);
      
      if (this.deletePluginReferencesCommand != null && this.deletePluginReferencesCommand.canUndo().isOK())
      {
        try
        {
          this.deletePluginReferencesCommand.undo(monitor);
        }
        catch (Exception e)
        {
          DTRTvBundle.log(e);
        }
      }
      
      return true;
    }
    else
    {
      return false;
    }
  }
}
