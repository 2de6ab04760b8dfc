/*
 * Builds a mobile-feature editing context over the features of one project, read either from the
 * manager's features element for that project or from a single given features file. Each
 * initialize overload sets up the task flow provider and the manager once; repeated calls return
 * the context unchanged. The superclass's lazy caches get their features elements from
 * loadFeaturesElement, so which initialize path ran decides where the features come from. The root
 * objects are the mobile features alone. Commands, creatable types and editors are handed out only
 * for mobile-feature objects, and creating or editing is refused when the features file is a
 * mounted resource.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddFeaturePluginUsageCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IFileToMobileFeatureObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IModifyURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRegisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUnregisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.DeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.ReorderCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.SetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.ui.UICommandCreator;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.FeaturesElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.RegisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.UnregisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.AddFeaturePluginUsageCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.CreateURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.FileToMobileFeatureObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.ModifyURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.AddFeatureContentIncludeCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IAddFeatureContentIncludeCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IRemoveFeatureContentIncludeCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.RemoveFeatureContentIncludeCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.AddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IRemovePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.RemovePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.MobileObjectEditorUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

final class MobileFeatureContext extends MobileObjectContext implements IMobileFeatureContext {

  /**
   * Set by every initialize path and cleared in doDispose. The first project-based overload
   * accepts null, while the other project-based overload and the file-based overload reject it.
   */
  private IMobileFeatureContext.ITaskFlowProvider taskFlowProvider;

  /**
   * Non-null only after the file-based initialize. When set, loadFeaturesElement reads this file
   * instead of asking the manager, and the mounted-resource checks in getCreatableTypes and
   * canCreateCommands test this file.
   */
  private IFile featuresFile;

  /**
   * Initializes this mobile context.
   *
   * @param assemblyProject the assembly project.
   * @param project the project for which this context will be used.
   * @param taskFlowProvider the taskflow provider (may be null).
   * @param monitor the progress monitor to use for reporting progress to the
   *        user.
   * @return this context.
   * @throws InterruptedException if this method is canceled
   * @throws CoreException if this method fails.
   */
  @Override
  public MobileFeatureContext initialize(IProject assemblyProject, IProject project,
                                         IMobileFeatureContext.ITaskFlowProvider taskFlowProvider, IProgressMonitor monitor)
    throws InterruptedException, CoreException {
    // Passes true for taskFlowProviderCanBeNull and no content creator provider, so this is the
    // one project-based entry that tolerates a null task flow provider.
    return initialize(assemblyProject, project, taskFlowProvider, true, null, monitor);
  }

  @Override
  public MobileFeatureContext initialize(IProject assemblyProject, IProject project,
                                         IMobileFeatureContext.ITaskFlowProvider taskFlowProvider, IContentCreatorProvider contentCreatorProvider,
                                         IProgressMonitor monitor) throws InterruptedException, CoreException {
    // Passes false, so a null task flow provider is rejected here; the content creator provider is
    // stored exactly as given, null included.
    return initialize(assemblyProject, project, taskFlowProvider, false, contentCreatorProvider,
                      monitor);
  }

  /**
   * Shared body of both project-based overloads. It does all its work only on the first call; once
   * initialized, it returns this without touching the stored provider fields.
   */
  MobileFeatureContext initialize(IProject assemblyProject, IProject project,
                                  IMobileFeatureContext.ITaskFlowProvider taskFlowProvider,
                                  boolean taskFlowProviderCanBeNull, IContentCreatorProvider contentCreatorProvider,
                                  IProgressMonitor monitor) throws InterruptedException, CoreException {
    if (!isInitialized()) {
      ProgressMonitorUtil.beginTask(monitor, 1);
      try {
        // The check sits inside the try, so its IllegalArgumentException does not escape directly:
        // the generic catch below hands it to throwNotInitializedException like any other setup
        // failure.
        if (taskFlowProvider == null && !taskFlowProviderCanBeNull) {
          throw new IllegalArgumentException("The task flow provider cannot be null");
        }

        this.taskFlowProvider = taskFlowProvider;
        this.setContentCreatorProvider(contentCreatorProvider);

        // The project-based manager setup leaves featuresFile null, so loadFeaturesElement will
        // later ask the manager for the project's features element.
        initializeManager(assemblyProject, project);

        // One unit of work in total; cancellation is checked only after the manager has been set
        // up.
        ProgressMonitorUtil.worked(monitor, 1);
        ProgressMonitorUtil.checkIfCanceled(monitor);
        ProgressMonitorUtil.done(monitor);

        // Hands over to the superclass initialization and returns whatever it yields.
        return initialize(this);
      } catch (InterruptedException ie) {
        // Rethrown unchanged so that cancellation keeps its own exception type rather than going
        // through throwNotInitializedException.
        throw ie;
      } catch (Exception e) {
        throwNotInitializedException(e);
        // Only reached if throwNotInitializedException returns normally; it keeps the method's
        // return path complete.
        return this;
      }
    }
    return this;
  }

  /**
   * File-based variant: it always requires a task flow provider, stores the features file, and
   * initializes the manager from the assembly project alone. No content creator provider is set on
   * this path.
   */
  @Override
  public MobileFeatureContext initialize(IProject assemblyProject, IFile featuresFile,
                                         IMobileFeatureContext.ITaskFlowProvider taskFlowProvider, IProgressMonitor monitor)
    throws InterruptedException, CoreException {
    if (!isInitialized()) {
      ProgressMonitorUtil.beginTask(monitor, 1);
      try {
        if (taskFlowProvider == null) {
          throw new IllegalArgumentException("The task flow provider cannot be null");
        }

        this.taskFlowProvider = taskFlowProvider;
        this.featuresFile = featuresFile;

        initializeManager(assemblyProject);

        ProgressMonitorUtil.worked(monitor, 1);
        ProgressMonitorUtil.checkIfCanceled(monitor);
        ProgressMonitorUtil.done(monitor);

        return initialize(this);
      } catch (InterruptedException ie) {
        throw ie;
      } catch (Exception e) {
        throwNotInitializedException(e);
        return this;
      }
    }
    return this;
  }

  /**
   * Drops this class's references before the superclass releases the shared caches and the
   * manager.
   */
  @Override
  protected void doDispose() {
    taskFlowProvider = null;
    featuresFile = null;
    super.doDispose();
  }

  /**
   * Returns the assembly project of this mobile context.
   *
   * @return the assembly project or null if context not initialized.
   */
  @Override
  public IProject getAssemblyProject() {
    // Null-guarded so that callers get null, rather than an exception, before initialization or
    // after the manager is gone.
    return getManager() != null ? getManager().getAssemblyProject() : null;
  }

  /**
   * Returns the associated project.
   *
   * @return the associated project.
   * @see IMobileFeatureContext#initialize(IProject, IProject, IMobileFeatureContext.ITaskFlowProvider, IProgressMonitor)
   */
  @Override
  public IProject getProject() {
    // Same null guard as getAssemblyProject.
    return getManager() != null ? getManager().getProject() : null;
  }

  @Override
  public IFile getFeaturesFile() {
    // Null unless the context was initialized through the IFile overload.
    return featuresFile;
  }

  @Override
  public ITaskFlowProvider getTaskFlowProvider() {
    return taskFlowProvider;
  }

  /**
   * Called lazily by the superclass's getMobileFeatures. The result always has zero or one element
   * and is never null, so a missing features element is cached as loaded but empty instead of
   * being retried on every call.
   */
  @Override
  protected ObjectList<FeaturesElement> loadFeaturesElement() {
    // A set features file takes precedence; otherwise the manager's current features element is
    // fetched with false passed as its argument.
    FeaturesElement featuresElement =
      getFeaturesFile() != null ? getManager().loadFeaturesElement(getFeaturesFile()) :
      getManager().getFeaturesElement(false);
    ObjectList<FeaturesElement> featuresElementList;
    if (featuresElement != null) {
      featuresElementList = new ObjectList<FeaturesElement>(1);
      featuresElementList.add(featuresElement);
    } else {
      featuresElementList = new ObjectList<FeaturesElement>(0);
    }

    return featuresElementList;
  }

  /**
   * Only an exact IUIObjectEditor request for a mobile-feature object yields an editor; any other
   * editor type or object gives null.
   */
  public <T extends IObjectEditor> T createObjectEditor(Class<T> editorType, IObject object) {
    if (editorType == IUIObjectEditor.class && DTRTObjectUtil.isMobileFeatureObject(object)) {
      return editorType.cast(MobileObjectEditorUtil.createObjectEditor(this,
                                                                       (IMobileObject)object));
    }
    return null;
  }

  public List<? extends ITypedDescribable> getCreatableTypes(Class<? extends IObject> type) {
    // Top-level feature types are offered only when asked for exactly IMobileFeature.class and the
    // features file is not mounted. Any other class, subtypes included, gets an empty list.
    return !ZipMountUtil.isMountedResource(getFeaturesFile()) &&
           type == IMobileFeature.class ? MobileFeatureUtil.getFeatureTypes() :
           Collections.<ITypedDescribable>emptyList();
  }

  public List<? extends ITypedDescribable> getCreatableTypes(IObject parent) {
    // Child types are offered only under a mobile-feature object that is not part of an archived
    // feature, so archived content cannot receive new children.
    return DTRTObjectUtil.isMobileFeatureObject(parent) && !MobileFeature.isArchivedFeatureObject(parent) ?
           MobileUtil.getCreatableChildTypes((IMobileObject)parent) :
           Collections.<ITypedDescribable>emptyList();
  }

  @Override
  public String computeUniqueId(ITypedDescribable type, String idHint) {
    // The uniqueness check is run against this context's objects.
    return MobileFeatureUtil.computeUniqueId(this, type, idHint);
  }

  @Override
  public String computeUniqueId(IObject parent, ITypedDescribable type, String idHint) {
    // Non-feature parents get null instead of an id.
    return DTRTObjectUtil.isMobileFeatureObject(parent) ?
           MobileFeatureUtil.computeUniqueId(this, (IMobileObject)parent, type, idHint) : null;
  }

  public boolean canModifyId(ITypedDescribable type) {
    // Ids of the top-level feature types are fixed; every other type, including any child type,
    // may have its id edited.
    return !MobileFeatureUtil.getFeatureTypes().contains(type);
  }

  protected boolean canCreateCommands() {
    // A mounted features file makes the whole context refuse commands.
    return !ZipMountUtil.isMountedResource(getFeaturesFile());
  }

  /**
   * Maps a requested command interface to its implementation by exact class identity, building
   * each one on this context; for example, IReorderCommand.class yields a new ReorderCommand. A
   * subinterface or any unlisted type falls through to null.
   */
  protected <T extends ICommand> T doCreateCommand(Class<T> commandType) {
    Object command =
      commandType == ISetCommand.class ? new SetCommand(this) : commandType == ICreateObjectCommand.class ?
                                                                new CreateObjectCommand(this) : commandType == IDeleteObjectCommand.class ?
                                                                                                new DeleteObjectCommand(this) : commandType == IReorderCommand.class ?
                                                                                                                                new ReorderCommand(this) : commandType == IRegisterFeatureCommand.class ?
                                                                                                                                                           new RegisterFeatureCommand(this) : commandType == IUnregisterFeatureCommand.class ?
                                                                                                                                                                                              new UnregisterFeatureCommand(this) : commandType == IFileToMobileFeatureObjectCommand.class ?
                                                                                                                                                                                                                                   new FileToMobileFeatureObjectCommand(this) : commandType == ICreateURLConnectionCommand.class ?
                                                                                                                                                                                                                                                                                new CreateURLConnectionCommand(this) : commandType == IModifyURLConnectionCommand.class ?
                                                                                                                                                                                                                                                                                                                       new ModifyURLConnectionCommand(this) : commandType == IAddFeatureContentIncludeCommand.class ?
                                                                                                                                                                                                                                                                                                                                                              new AddFeatureContentIncludeCommand(this) : commandType == IRemoveFeatureContentIncludeCommand.class ?
                                                                                                                                                                                                                                                                                                                                                                                          new RemoveFeatureContentIncludeCommand(this) : commandType == IAddPluginReferenceCommand.class ?
                                                                                                                                                                                                                                                                                                                                                                                                                         new AddPluginReferenceCommand(this) : commandType == IRemovePluginReferenceCommand.class ?
                                                                                                                                                                                                                                                                                                                                                                                                                                                               new RemovePluginReferenceCommand(this) : commandType == IAddFeaturePluginUsageCommand.class ?
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  new AddFeaturePluginUsageCommand(this) : null;
    // The checked cast cannot fail for the listed pairs. Unmatched types are passed to
    // UICommandCreator, which may also produce a command for this context.
    return command != null ? commandType.cast(command) :
           UICommandCreator.createUICommand(this, commandType);
  }

  @Override
  public Collection<? extends IMobileObject> getRootObjects() {
    // The mobile features are the only root objects, so the superclass's doFind searches only
    // within them.
    return getMobileFeatures();
  }

  @Override
  public List<? extends IMobileFeatureArchive> getMobileFeatureArchives() {
    // This context never exposes feature archives; callers always get an immutable empty list.
    return Collections.emptyList();
  }

}
