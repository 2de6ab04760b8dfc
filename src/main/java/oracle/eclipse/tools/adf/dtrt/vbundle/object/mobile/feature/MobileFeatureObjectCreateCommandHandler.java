/*
 * Creates and deletes mobile features, feature content and constraint objects for a mobile feature
 * context, choosing the branch by the class of the command's type. appliesTo decides whether the
 * handler serves a context and type. doAssertExecution validates the request and returns true only
 * for the three types handled here, and create and delete are the paired do and undo operations.
 * Two fields carry state from create to the delete that follows it. One records whether create had
 * to make the features element, and the other holds the registration command that delete undoes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IRegisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * A ICreateObjectCommandHandler implementation that can create MobileFeature
 * and related objects.
 * <pre>
 * The following tasks are implemented:
 *   - create the features element in case it doesn't exist yet (also cleans up on undo)
 *   - register a created feature with the mobile application (also unregisters on undo)
 * </pre>
 */
public final class MobileFeatureObjectCreateCommandHandler extends MobileObjectCreateCommandHandler {
  
  /**
   * Set only when create found no features element and made one, so delete removes the element
   * only in that case and then clears the flag.
   */
  private boolean createdFeaturesElement;
  /**
   * Holds a registration only after it executed without error; dispose and a failed undo both
   * release it.
   */
  private IRegisterFeatureCommand registerFeatureCommand;
  
  /**
   * Both conditions must hold, so a context that is not a feature context is rejected even for the
   * types that commonAppliesTo accepts.
   */
  public static boolean appliesTo(IOEPEContext context, IDescribable type) {
    if (
        ((context instanceof IMobileFeatureContext) &&
            (commonAppliesTo(type) ||
            type instanceof MobileFeature.FeatureType ||
            type instanceof MobileFeatureContent.ContentType ||
            type instanceof MobileConstraintObject.ConstraintType))) {
      
      return true;
    }
    
    return false;
  }
  
  @Override
  public void dispose() {
    disposeRegisterFeatureCommand();
    
    super.dispose();
  }
  
  private void disposeRegisterFeatureCommand() {
    if (registerFeatureCommand != null) {
      registerFeatureCommand.dispose();
      registerFeatureCommand = null;
    }
  }

  @Override
  protected boolean doAssertExecution(MultiStatus multiStatus, 
      CreateObjectCommandImpl command) throws Exception {
    // The stack must be a mobile feature context because create and delete later cast it to
    // IMobileFeatureContext.
    DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileFeatureContext, NLS.bind(MobileMessages.mustBeMobileFeatureContext, command.getCommandStack()));
    IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    
    IDescribable type = command.getType();
    
    if (type instanceof MobileFeature.FeatureType) {
      String featureId = command.getObjectId();
      // An empty id skips every id check. A supplied id must be a valid id, unique in the context,
      // and not yet registered with the mobile application.
      if (!DTRTUtil.isEmpty(featureId)) {
        DTRTUtil.assertOKStatus(
            multiStatus, 
            DTRTvContextUtil.isValidObjectId(IMobileFeature.class, featureId, false));
        DTRTUtil.assertOKStatus(multiStatus, 
            MobileUtil.validateIdUniqueness(context, featureId, null));
        
        // A count above zero means the application already registers a feature with this id, and
        // the failure message includes the application's label.
        DTRTUtil.assertTrue(
            MobileUtil.getRegisteredFeatureCount(context.getMobileApplication(), featureId) <= 0,
            NLS.bind(
                MobileMessages.featureIdExistsForApp, 
                featureId,
                DTRTUtil.getLabel(context.getMobileApplication())));
      }
      
      return true;
    }
    else if (type instanceof MobileFeatureContent.ContentType) {
      assertExecution(multiStatus, context, command, MobileObjectFolder.FolderType.CONTENTS);
      
      return true;
    }
    else if (type instanceof MobileConstraintObject.ConstraintType) {
      assertExecution(multiStatus, context, command, MobileObjectFolder.FolderType.CONSTRAINTS);
      
      return true;
    }
    
    // Returning false tells the caller that this handler did not validate the type.
    return false;
  }
  
  @Override
  protected IMobileObject create(CreateObjectCommandImpl command, URI parentURI, IProgressMonitor monitor) throws Exception {
    IMobileFeatureContext context = (IMobileFeatureContext)command.getCommandStack();
    
    IDescribable type = command.getType();
    
    if (type instanceof MobileFeature.FeatureType) {
      IDTRTManager manager = DTRTvContextUtil.getManager(context);

      // When the element is missing, the context is expected to have no features. The element is
      // then made, and the flag is recorded for undo.
      if (manager.getFeaturesElement(false) == null) {
        assert context.getMobileFeatures().isEmpty();
        manager.getFeaturesElement(true);
        createdFeaturesElement = true;
      }

      // Two units: one for creating the feature and one for registering it.
      ProgressMonitorUtil.beginTask(monitor, 2);
      
      MobileFeature mobileFeature = MobileFeatureUtil.createMobileFeature(
          context, 
          (MobileFeature.FeatureType)type,
          command.getObjectId(),
          ProgressMonitorUtil.submon(monitor, 1));
      
      if (mobileFeature != null) {
        disposeRegisterFeatureCommand(); // drop the command of a previous execution
        
        // A local variable keeps the field empty until execution succeeds. If registration throws,
        // the error is logged and the feature is still returned, unregistered.
        IRegisterFeatureCommand registerFeatureCommand =
              context.createCommand(IRegisterFeatureCommand.class);
        
        if (registerFeatureCommand != null) {
          registerFeatureCommand.setApplication(context.getMobileApplication());
          registerFeatureCommand.setFeature(mobileFeature);

          try {
            registerFeatureCommand.execute(ProgressMonitorUtil.submon(monitor, 1));
            
            this.registerFeatureCommand = registerFeatureCommand;
          } catch (Exception e) {
            DTRTvBundle.log(e);
          }
        }
      }
      
      ProgressMonitorUtil.done(monitor);
      
      return mobileFeature;
    }
    else if (type instanceof MobileFeatureContent.ContentType) {
      return MobileFeatureUtil.createMobileFeatureContent(context, parentURI, (MobileFeatureContent.ContentType) type, command.getObjectId(), monitor);
    }
    else if (type instanceof MobileConstraintObject.ConstraintType) {
      return MobileFeatureUtil.createMobileConstraintObject(command, parentURI, (MobileConstraintObject.ConstraintType) type, command.getObjectId(), monitor);
    }
    
    return null;
  }

  @Override
  protected IMobileObject delete(CreateObjectCommandImpl command, 
      URI createdObjectURI,
      IProgressMonitor monitor) throws Exception {
    IMobileFeatureContext context =
        (IMobileFeatureContext)command.getCommandStack();

    IDescribable type = command.getType();
    if (type instanceof MobileFeature.FeatureType) {
      // Reverses create: the registration is undone, the feature is deleted, and the features
      // element is removed if create made it.
      ProgressMonitorUtil.beginTask(monitor, 2);

      if (registerFeatureCommand != null) {
        try {
          // A failed undo drops the registration command instead of rethrowing, so the feature is
          // still deleted.
          registerFeatureCommand.undo(ProgressMonitorUtil.submon(monitor, 1));
        } catch (Exception e) {
          disposeRegisterFeatureCommand();
        }
      }
      
      IMobileFeature mobileFeature = 
        MobileFeatureUtil.deleteMobileFeature(
            context, createdObjectURI, ProgressMonitorUtil.submon(monitor, 1));

      if (createdFeaturesElement) {
        IDTRTManager manager = DTRTvContextUtil.getManager(context);
        
        // The element is looked up without creating it and handed to the manager for deletion.
        manager.delete(manager.getFeaturesElement(false));

        createdFeaturesElement = false;
      }
      
      ProgressMonitorUtil.done(monitor);
      return mobileFeature;
    }
    else if (type instanceof MobileFeatureContent.ContentType) {
      return MobileFeatureUtil.deleteMobileFeatureContent(context, createdObjectURI, monitor);
    }
    else if (type instanceof MobileConstraintObject.ConstraintType) {
      return MobileFeatureUtil.deleteMobileConstraintObject(context, createdObjectURI, monitor);
    }
    
    return null;
  }
}
