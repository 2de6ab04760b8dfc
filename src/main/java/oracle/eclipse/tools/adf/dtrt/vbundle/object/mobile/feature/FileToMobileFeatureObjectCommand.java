/*
 * Turns a workspace file into mobile feature content, creating whatever objects lie between the
 * target and that content. The target may be the mobile-features marker, a feature, a feature's
 * contents folder, or existing content. doDoExecute walks down that chain and starts at the step
 * matching the target. It runs a create-feature command, then a create-content command, then a set
 * command, each added as a before-command. The public static assertTarget and assertValue hold the
 * target and file checks, and assertExecution adds a check that the file fits some content type's
 * main file property.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IFileToMobileFeatureObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IMobileObjectProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ApplyValueCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class FileToMobileFeatureObjectCommand extends ApplyValueCommand<IFile>
  implements IFileToMobileFeatureObjectCommand {
  
  private MobileFeatureContent mobileFeatureContent;
  
  /**
   * Archived features and inaccessible objects are refused first. For a target that is not an
   * object, the features file must not be a mounted archive resource, and the target must be the
   * MOBILE_FEATURES marker itself, compared by identity.
   */
  public static void assertTarget(IMobileFeatureContext context, Object target) throws Exception {
    if (target instanceof IObject) {
      DTRTUtil.assertTrue(!MobileFeature.isArchivedFeatureObject((IObject)target), MobileMessages.cannotModifyArchivedFeature);
      
      DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible((IObject)target), MobileMessages.targetCannotBeDisposedOrDeleted);

      // A folder of any other type than CONTENTS is not a valid target.
      boolean validTarget = 
        target instanceof IMobileFeature || 
        (target instanceof MobileObjectFolder && ((MobileObjectFolder)target).getFolderType() == MobileObjectFolder.FolderType.CONTENTS) ||
        target instanceof MobileFeatureContent;
      
      DTRTUtil.assertTrue(validTarget, NLS.bind(MobileMessages.targetNotValidMobileObject, target));
      
      if (target instanceof MobileFeatureContent) {
        MobileFeatureContent mobileFeatureContent = (MobileFeatureContent)target;
        
        MobileFeatureContent.ContentType contentType = mobileFeatureContent.getContentType();
        DTRTUtil.assertTrue(contentType != null, MobileMessages.targetNotValidFeatureContext);
      }
    }
    else {
      DTRTUtil.assertTrue(!ZipMountUtil.isMountedResource(context.getFeaturesFile()), MobileMessages.cannotModifyArchivedFeature);
      
      DTRTUtil.assertTrue(target == IMobileObjectProvider.MOBILE_FEATURES, NLS.bind(MobileMessages.targetNotValid, target));
    }
  }
  
  public static void assertValue(IMobileFeatureContext context, Object value) throws Exception {
    // A null value fails the instanceof test, so this one check covers both a null file and a
    // value of the wrong type.
    DTRTUtil.assertTrue(value instanceof IFile, MobileMessages.fileCannotBeNull);
    IFile file = (IFile)value;
    
    DTRTUtil.assertTrue(file.isAccessible(), NLS.bind(MobileMessages.fileMustBeAccessible, file));
  }
  
  public FileToMobileFeatureObjectCommand(IOEPEExecutableContext context) {
    super(context);
  }
  
  protected String getDefaultLabel() {
    return MobileMessages.createMobileFeatureObject;
  }

  @Override
  public FileToMobileFeatureObjectCommand setTarget(Object target) {
    super.setTarget(target);
    
    return this;
  }

  @Override
  public FileToMobileFeatureObjectCommand setFile(IFile file) {
    super.setValue(file);
    
    return this;
  }

  public IFile getFile() {
    return super.getValue();
  }

  @Override
  public FileToMobileFeatureObjectCommand clone() {
    // The clone copies only the file and the target into a new command on the same stack; the
    // content produced by an earlier run is not carried over.
    return new FileToMobileFeatureObjectCommand(getCommandStack()).setFile(getFile()).setTarget(getTarget());
  }
  
  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception {
    // Checked first because every later step casts the stack to IMobileFeatureContext.
    DTRTUtil.assertTrue(getCommandStack() instanceof IMobileFeatureContext, NLS.bind(MobileMessages.mustBeMobileFeatureContext, getCommandStack()));
    IMobileFeatureContext context = (IMobileFeatureContext)getCommandStack();
    
    Object target = getTarget();
    
    assertTarget(context, target);
    assertValue(context, getFile());
    
    // Existing content requires the file to fit that content's own type. Any other target only
    // needs the file to fit at least one content type, which doDoExecute picks later.
    if (target instanceof MobileFeatureContent) {
      MobileFeatureContent mobileFeatureContent = (MobileFeatureContent)target;
      
      MobileFeatureContent.ContentType contentType = mobileFeatureContent.getContentType();
      DTRTUtil.assertTrue(contentType != null, MobileMessages.targetNotValidFeatureContext);
      
      Pair<IObjectProperty,?> match = findBestObjectPropertyForValue(context, mobileFeatureContent, contentType);
      // No match is an error, as is a matching property with an invalid value.
      DTRTUtil.assertTrue(match != null, NLS.bind(MobileMessages.invalidFileForFeatureContent, getFile()));
      // The value the property would receive is then validated, and a failing status is merged
      // into multiStatus.
      if (match != null) {
        DTRTUtil.assertOKStatus(multiStatus, match.getFirst().validateValue(context, mobileFeatureContent, match.getSecond()));
      }
    }
    else {
      MobileFeatureContent.ContentType contentType = findContentType(context);

      DTRTUtil.assertTrue(contentType != null, NLS.bind(MobileMessages.invalidFileForFeatureContent, getFile()));
    }
  }

  /**
   * Tries the content types in declaration order and returns the first whose main file property
   * accepts the file and validates it without an object. A type with no file-based property is
   * skipped and the next is tried; null means no type fits.
   */
  private MobileFeatureContent.ContentType findContentType(IMobileFeatureContext context) {
    for (MobileFeatureContent.ContentType ct : MobileFeatureContent.ContentType.values()) {
      Pair<IObjectProperty,?> match = findBestObjectPropertyForValue(context, null, ct);
      if (match != null) {
        if (match.getFirst().validateValue(context, null, match.getSecond()).isOK()) {
          return ct;
        }
      }
    }
    
    return null;
  }

  private Pair<IObjectProperty,?> findBestObjectPropertyForValue(IMobileFeatureContext context, IObject object, MobileFeatureContent.ContentType contentType) {
    // A type without a main file-based property yields null, which callers treat as no match.
    IObjectProperty objectProperty = MobileFeatureContent.getMainFileBasedObjectProperty(contentType);
    return (objectProperty == null) ?
        null :
          ObjectPropertyUtil.findBestObjectPropertyForValue(
              context,
              null,
              Collections.<IObjectProperty>singletonList(objectProperty),
              getFile()
          );
  }
  
  /**
   * Each step replaces target with the object it created. A MOBILE_FEATURES target passes through
   * all three blocks, a feature or contents folder through the last two, and existing content
   * through the last only.
   */
  protected void doDoExecute(IProgressMonitor monitor) throws Exception {
    IMobileFeatureContext context = (IMobileFeatureContext)getCommandStack();
    String fileName = getFile().getName();
    
    // the task size depends on the step at which the target enters the chain below
    boolean begunTask = false;
    
    Object target = getTarget();
    
    if (target == IMobileObjectProvider.MOBILE_FEATURES) {
      if (!begunTask) {
        begunTask = true;
        ProgressMonitorUtil.beginTask(monitor, 3);
      }
      
      // The feature id comes from the file name with dots turned into underscores, so main.amx
      // becomes main_amx before the project prefix is added and computeUniqueId makes it distinct.
      String id = context.computeUniqueId(MobileFeature.FeatureType.FEATURE, 
          MobileFeatureUtil.computeFeatureProjectPrefixedId(context, fileName.replace('.', '_')));
      
      ICreateObjectCommand command = context.createCommand(ICreateObjectCommand.class);
      command.setType(MobileFeature.FeatureType.FEATURE);
      command.setObjectId(id);

      addAndExecuteBeforeCommand(command, ProgressMonitorUtil.submon(monitor, 1));
      
      // The new feature becomes the parent for the content step below.
      target = command.getAffectedObjects().get(0);
      assert target instanceof MobileFeature;
    }
    
    if (target instanceof MobileFeature || 
        (target instanceof MobileObjectFolder && ((MobileObjectFolder)target).getFolderType() == MobileObjectFolder.FolderType.CONTENTS)) {
      if (!begunTask) {
        begunTask = true;
        ProgressMonitorUtil.beginTask(monitor, 2);
      }

      ICreateObjectCommand command = context.createCommand(ICreateObjectCommand.class);

      command.setParent((IMobileObject)target);
      // The content type is recomputed here by the same first-match rule that assertExecution
      // relied on.
      command.setType(findContentType(context));
      // Unlike the feature id, the content id keeps the dots of the file name, and its uniqueness
      // is computed within the parent and the type.
      command.setObjectId(context.computeUniqueId(
          command.getParent(), 
          command.getType(), 
          MobileFeatureUtil.computeFeatureProjectPrefixedId(context, fileName)));
      
      addAndExecuteBeforeCommand(command, ProgressMonitorUtil.submon(monitor, 1));
      
      target = command.getAffectedObjects().get(0);
      assert target instanceof MobileFeatureContent;
    }
    
    if (target instanceof MobileFeatureContent) {
      // Stored so that getMobileFeatureContent reports the content that received the file, whether
      // it already existed or was just created.
      mobileFeatureContent = (MobileFeatureContent)target;
      
      if (!begunTask) {
        begunTask = true;
        ProgressMonitorUtil.beginTask(monitor, 1);
      }
      
      // The match supplies both the property and the value that the set command applies.
      Pair<IObjectProperty,?> match = findBestObjectPropertyForValue(context, mobileFeatureContent, mobileFeatureContent.getContentType());
      
      ISetCommand command = context.createCommand(ISetCommand.class);
      
      command.setObject(mobileFeatureContent);
      command.setProperty(match.getFirst());
      command.setValue(match.getSecond());

      addAndExecuteBeforeCommand(command, ProgressMonitorUtil.submon(monitor, 1));
    }
    
    // done is reached on every path, including a target that matched none of the three blocks.
    ProgressMonitorUtil.done(monitor);
  }
    
  public MobileFeatureContent getMobileFeatureContent() {
    return mobileFeatureContent;
  }
}
