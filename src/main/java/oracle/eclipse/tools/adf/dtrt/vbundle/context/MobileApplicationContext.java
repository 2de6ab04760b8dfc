/*
 * Manages one mobile application assembly project. It lazily builds and caches the application's
 * feature archives from the manager's assembly element. Each archive that has a URI is mounted
 * into a ".mountedArchives" folder of the assembly project, and the features elements found there
 * are merged with those loaded from the application's view-controller projects. Mount and unmount
 * callbacks collect the affected features elements and, when asked, report them as added or
 * removed, which also resets the application's registered-features child. Dispose and reset
 * unmount the archives before dropping the cached list, because the mount sources are read from
 * that list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateRESTConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IModifyRESTConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToMobilePluginCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountManager;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountManager.IMountParticipant;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountManager.MountSource;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ImportExternalConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.AddCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.DeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.RemoveCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.ReorderCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.SetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.ui.UICommandCreator;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.FeaturesElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.CreateRESTConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationRegisteredFeatures;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.ModifyRESTConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.DontIgnoreConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.DontIgnorePluginCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.DontIgnoreServerGroupCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.IgnoreConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.IgnorePluginCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.IgnoreServerGroupCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.ImportExternalPluginCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedPluginsNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchiveUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.URIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.AddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.CoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IRemovePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.LoadMobilePluginInfoCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.RemovePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.URIToMobilePluginCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.MobileObjectEditorUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.syncconfig.ImportExternalServerGroupCommand;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Context for the mobile application; the mount members need the assembly project that initialize
 * provides through the manager, so they only work after initialize.
 */
final class MobileApplicationContext extends MobileObjectContext implements IMobileApplicationContext
{
  /**
   * Lazily built cache of the feature archives; null until first read and again after
   * disposeRootObjects, so the next getMobileFeatureArchives rebuilds it from the manager.
   */
  private ObjectList<MobileFeatureArchive> mobileFeatureArchives;
  /**
   * Private monitor used only by loadFeaturesElement, so two loads cannot mount archives and
   * gather features elements at the same time.
   */
  private final Object loadFeatureLock = new Object();

  @Override
  protected void doDispose()
  {
    // Unmounting runs first because getMountSources reads the cached archive list, which
    // disposeRootObjects then clears; passing true reports the unmounted features elements as
    // removed. Failures are ignored so the list and the superclass are still disposed.
    try
    {
      unmountFeatureArchives(true);
    }
    catch (Exception e)
    {
      // Swallow
    }
    disposeRootObjects();
    super.doDispose();
  }

  /**
   * Follows the same order as doDispose, then returns whatever the superclass reset reports.
   */
  @Override
  protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException
  {
    try
    {
      // As in doDispose, the archives of the list being reset are unmounted before the list is
      // dropped; the next read of the features mounts the archives the manager then lists.
      unmountFeatureArchives(true);
    }
    catch (Exception e)
    {
      // Swallow
    }

    // Runs after the unmount for the same reason as in doDispose.
    disposeRootObjects();

    boolean ret = super.doReset(monitor);

    return ret;
  }

  /**
   * Disposes every cached archive, empties the list and nulls the field; it does nothing when the
   * list was never built.
   */
  private void disposeRootObjects()
  {
    if (mobileFeatureArchives != null)
    {
      DTRTUtil.dispose(mobileFeatureArchives);
      mobileFeatureArchives.clear();
      mobileFeatureArchives = null;
    }
  }

  @Override
  public IMobileApplicationContext initialize(IProject assemblyProject, IProgressMonitor monitor)
      throws InterruptedException, CoreException
  {
    return initialize(assemblyProject, (IContentCreatorProvider)null, monitor);
  }

  /**
   * Runs its body only once: a context that is already initialized returns itself and ignores the
   * new project and provider. The progress monitor gets a single unit of work, reported after the
   * manager is set up.
   */
  public IMobileApplicationContext initialize(IProject assemblyProject,
      IContentCreatorProvider contentCreatorProvider, IProgressMonitor monitor) throws InterruptedException,
      CoreException
  {
    if (!isInitialized())
    {
      ProgressMonitorUtil.beginTask(monitor, 1);

      try
      {
        // The provider is recorded before the manager is set up; the two-argument overload passes
        // null here.
        setContentCreatorProvider(contentCreatorProvider);

        initializeManager(assemblyProject);
        ProgressMonitorUtil.worked(monitor, 1);
        // Cancellation is checked once the manager is set up; an InterruptedException from any
        // step is rethrown unchanged, while every other exception goes to
        // throwNotInitializedException.
        ProgressMonitorUtil.checkIfCanceled(monitor);

        ProgressMonitorUtil.done(monitor);

        // Hands itself to the inherited initialize and casts the result back to the typed
        // interface.
        return (IMobileApplicationContext)initialize(this);
      }
      catch (InterruptedException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throwNotInitializedException(e);
      }
    }

    return this;
  }

  @Override
  public IProject getAssemblyProject()
  {
    // Null when no manager is set, for instance before initialize.
    return getManager() != null ? getManager().getProject() : null;
  }

  /**
   * Package-level access to the cached list itself rather than the unmodifiable view, so changes
   * made through it show in later views. It first calls the getter so the list is built; on a
   * disposed context the getter builds nothing, so this can return null.
   */
  List<MobileFeatureArchive> getMobileFeatureArchiveModifiableList()
  {
    getMobileFeatureArchives();

    return mobileFeatureArchives;
  }

  @Override
  public List<? extends IMobileFeatureArchive> getMobileFeatureArchives()
  {
    // A disposed context always answers with an empty list and never rebuilds the cache.
    if (isDisposed())
    {
      return Collections.emptyList();
    }

    if (mobileFeatureArchives == null)
    {
      IDTRTManager manager = getManager();

      if (manager != null)
      {
        MobileAssemblyElement mobileAssemblyElement = manager.getMobileAssemblyElement();

        // A missing assembly element yields an empty list without caching anything, so a later
        // call tries again.
        if (mobileAssemblyElement == null)
        {
          return Collections.emptyList();
        }

        // The archives are built for this context from the manager's assembly element.
        List<? extends MobileFeatureArchive> list =
            MobileFeatureArchive.getMobileFeatureArchives(this, mobileAssemblyElement);
        // A non-empty result is copied into a new ObjectList; an empty one is replaced by a fresh
        // ObjectList, so either way the cache is a separate list that archives can later be added
        // to.
        mobileFeatureArchives =
            !list.isEmpty() ? new ObjectList<MobileFeatureArchive>((Collection<MobileFeatureArchive>)list)
                : new ObjectList<MobileFeatureArchive>(5);
      }
    }

    return mobileFeatureArchives.getUnmodifiableView();
  }

  /**
   * Two kinds of change never reach the superclass: any change to a file that is a mounted
   * resource, and any removal of a file under the mount root. For example, an added file outside
   * the mount root is forwarded, while a removed file inside ".mountedArchives" is dropped.
   */
  @Override
  protected void handleMonitoredFileChange(IFile file, int resourceDeltaKind, Collection<? extends URI> objectURIs)
  {
    // Ignore mounted resources and removals below the mount root
    if (!ZipMountUtil.isMountedResource(file) &&
        (resourceDeltaKind != IResourceDelta.REMOVED ||
        !DTRTUtil.isAncestor(getZipMountManager().getRoot(), file)))
    {
      super.handleMonitoredFileChange(file, resourceDeltaKind, objectURIs);
    }
  }

  /**
   * Builds the full features element list: first the elements of each view-controller project of
   * the application, then those found in the mounted archives.
   */
  @Override
  protected ObjectList<FeaturesElement> loadFeaturesElement()
  {
    // Serialize the loading of the features elements
    synchronized (loadFeatureLock)
    {
      IDTRTManager manager = getManager();
      // The linked set drops duplicates while keeping that order.
      Set<FeaturesElement> set = new LinkedHashSet<FeaturesElement>();

      for (IProject project : MobileUtil.getViewControllerProjects(getMobileApplication()))
      {
        FeaturesElement featuresElement = manager.loadFeaturesElement(project);

        if (featuresElement != null)
        {
          set.add(featuresElement);
        }
      }

      // Also expose mounted archives
      try
      {
        // Note : Don't notify/fire when loading archived features elements
        set.addAll(mountFeatureArchives(false));
      }
      catch (Exception e)
      {
        // A mount failure is only logged, so the project elements are still returned.
        DTRTvBundle.log(e);
      }

      // An empty result is returned as null, not as an empty list.
      return set.isEmpty() ? null : new ObjectList<FeaturesElement>(set);
    }
  }

  /**
   * Gives a UI editor only for objects whose root is the application, a feature archive, an
   * external plugin, a core Cordova plugin or the archived plugins node; any other editor type or
   * root gets null.
   */
  public <T extends IObjectEditor> T createObjectEditor(Class<T> type, IObject object)
  {
    if (type == IUIObjectEditor.class)
    {
      Object root = DTRTObjectUtil.getRootObject(object);

      if (root instanceof IMobileApplication || root instanceof IMobileFeatureArchive ||
          root instanceof IMobileExternalPlugin || root instanceof CoreCordovaPlugin ||
          root instanceof MobileArchivedPluginsNode)
      {
        // The editor is built for the object passed in, not for its root, so the object itself is
        // cast to IMobileObject.
        return type.cast(MobileObjectEditorUtil.createObjectEditor(this, (IMobileObject)object));
      }
    }

    return null;
  }

  /**
   * Compares the class by identity, so only these exact interfaces match. Feature archives offer
   * every FeatureArchiveType value, external plugins offer only the external Cordova plugin type,
   * and anything else, subtypes included, gets an empty list.
   */
  public List<? extends ITypedDescribable> getCreatableTypes(final Class<? extends IObject> baseType)
  {
    return
        baseType == IMobileFeatureArchive.class ? Arrays.asList(MobileFeatureArchive.FeatureArchiveType.values()) :
            baseType == IMobileExternalPlugin.class ? Arrays.asList(MobilePluginType.EXTERNAL_CORDOVA_PLUGIN) :
                Collections.<ITypedDescribable>emptyList();
  }

  /**
   * Child types come from MobileUtil only for parents that belong to the mobile application; other
   * parents get an empty list.
   */
  public List<? extends ITypedDescribable> getCreatableTypes(IObject parent)
  {
    return DTRTObjectUtil.isMobileApplicationObject(parent) ?
        MobileUtil.getCreatableChildTypes((IMobileObject)parent) :
        Collections.<ITypedDescribable>emptyList();
  }

  /**
   * Picks the id helper by the kind of creatable type; a type that is neither a feature archive
   * type nor a plugin type gets null.
   */
  @Override
  public String computeUniqueId(final ITypedDescribable creatableType, final String baseId)
  {
    return
        creatableType instanceof MobileFeatureArchive.FeatureArchiveType ?
            MobileFeatureArchiveUtil.computeUniqueId(this, creatableType, baseId) :
            creatableType instanceof MobilePluginType ?
                MobilePluginUtil.computeUniqueId(this, creatableType, baseId) : null;
  }

  /**
   * Ids for a parent go through the common-object helper only for mobile application parents;
   * other parents get null.
   */
  @Override
  public String computeUniqueId(IObject parent, final ITypedDescribable creatableType, final String baseId)
  {
    return DTRTObjectUtil.isMobileApplicationObject(parent) ?
        MobileUtil.computeUniqueIdForCommonObjects(this, (IMobileObject)parent, creatableType, baseId) : null;
  }

  /**
   * Ids of every creatable type may be edited.
   */
  public boolean canModifyId(ITypedDescribable type)
  {
    return true;
  }

  /**
   * Matches the requested class by identity, and the first match wins; each call builds a fresh
   * command bound to this context. Several entries, such as the import, ignore, don't-ignore and
   * plugin-info commands, are keyed by a concrete class rather than an interface, so they must be
   * requested by that class.
   */
  protected <T extends ICommand> T doCreateCommand(final Class<T> commandType)
  {
    Object command = commandType == ISetCommand.class ? new SetCommand(this)
        : commandType == ICreateObjectCommand.class ? new CreateObjectCommand(this)
            : commandType == IDeleteObjectCommand.class ? new DeleteObjectCommand(this)
                : commandType == IAddCommand.class ? new AddCommand(this)
                    : commandType == IRemoveCommand.class ? new RemoveCommand(this)
                        : commandType == IReorderCommand.class ? new ReorderCommand(this)
                            : commandType == IURIToFeatureArchiveCommand.class ? new URIToFeatureArchiveCommand(this)
                                : commandType == ImportExternalConnectionCommand.class
                                    ? new ImportExternalConnectionCommand(this)
                                    : commandType == IgnoreConnectionCommand.class ? new IgnoreConnectionCommand(this)
                                        : commandType == DontIgnoreConnectionCommand.class
                                            ? new DontIgnoreConnectionCommand(this)
                                            : commandType == LoadMobilePluginInfoCommand.class
                                                ? new LoadMobilePluginInfoCommand(this)
                                                : commandType == IURIToMobilePluginCommand.class
                                                    ? new URIToMobilePluginCommand(this)
                                                    : commandType == ImportExternalServerGroupCommand.class
                                                        ? new ImportExternalServerGroupCommand(this)
                                                        : commandType == IgnoreServerGroupCommand.class
                                                            ? new IgnoreServerGroupCommand(this)
                                                            : commandType == DontIgnoreServerGroupCommand.class
                                                                ? new DontIgnoreServerGroupCommand(this)
                                                                : commandType == ICreateRESTConnectionCommand.class
                                                                    ? new CreateRESTConnectionCommand(this)
                                                                    : commandType == IModifyRESTConnectionCommand.class
                                                                        ? new ModifyRESTConnectionCommand(this)
                                                                        : commandType ==
                                                                          IAddPluginReferenceCommand.class
                                                                            ? new AddPluginReferenceCommand(this)
                                                                            : commandType ==
                                                                              IRemovePluginReferenceCommand.class
                                                                                ? new RemovePluginReferenceCommand(
                                                                                    this)
                                                                                : commandType ==
                                                                                  ImportExternalPluginCommand.class
                                                                                    ? new ImportExternalPluginCommand(
                                                                                        this)
                                                                                    : commandType ==
                                                                                      IgnorePluginCommand.class
                                                                                        ? new IgnorePluginCommand(this)
                                                                                        : commandType ==
                                                                                          DontIgnorePluginCommand.class
                                                                                            ? new DontIgnorePluginCommand(
                                                                                                this)
                                                                                            : null;

    // A type with no entry goes to UICommandCreator, and its result is returned as is.
    return command != null ? commandType.cast(command) : UICommandCreator.createUICommand(this, commandType);
  }

  @Override
  public Collection<? extends IMobileObject> getRootObjects()
  {
    // The root objects are collected by DTRTObjectUtil from this context.
    return DTRTObjectUtil.getRootObjects(this);
  }

  /**
   * Mounts every archive that has a URI and gathers the features elements found in the mount
   * folders passed to the participant; with true it also reports them as added. Returns an
   * unmodifiable set, or an empty set when there are no sources or nothing was found.
   */
  private Set<? extends FeaturesElement> mountFeatureArchives(final boolean handleFeatureElements) throws Exception
  {
    Collection<MountSource> mountSources = getMountSources();

    if (!mountSources.isEmpty())
    {
      final Set<FeaturesElement> featuresElements = new LinkedHashSet<FeaturesElement>();

      // The participant fills featuresElements only when the mount manager calls run, so the
      // result holds only what the callback found.
      IMountParticipant participant = new IMountParticipant()
      {
        public void run(Set<IFolder> mountTargets, boolean mount, boolean workspaceRunnableOperation,
            IProgressMonitor monitor) throws Exception
        {
          IDTRTManager manager = getManager();

          for (IFolder mountTarget : mountTargets)
          {
            loadArchivedFeatureElement(featuresElements, manager, mountTarget);
          }

          if (handleFeatureElements)
          {
            doHandleFeaturesElementChange(featuresElements, true);
          }
        }
      };

      getZipMountManager().mount(mountSources, participant, null);

      if (!featuresElements.isEmpty())
      {
        return Collections.unmodifiableSet(featuresElements);
      }
    }

    return Collections.emptySet();
  }

  /**
   * Unmounts every archive that has a URI and returns the already known features elements whose
   * files lie under the unmounted folders, optionally reporting them as removed; nothing is read
   * from the archives.
   */
  private Set<? extends FeaturesElement> unmountFeatureArchives(final boolean handleFeatureElements) throws Exception
  {
    Collection<MountSource> mountSources = getMountSources();

    if (!mountSources.isEmpty())
    {
      final Set<FeaturesElement> featuresElements = new LinkedHashSet<FeaturesElement>();

      IMountParticipant participant = new IMountParticipant()
      {
        public void run(Set<IFolder> mountTargets, boolean mount, boolean workspaceRunnableOperation,
            IProgressMonitor monitor) throws Exception
        {
          for (IFolder mountTarget : mountTargets)
          {
            // Matching is by location: an element is taken when a mount target is an ancestor of
            // its file. For example, an element whose file lies inside folder A is collected when
            // A is being unmounted.
            for (FeaturesElement featuresElement : getFeaturesElements())
            {
              if (DTRTUtil.isAncestor(mountTarget, featuresElement.getFile()))
              {
                featuresElements.add(featuresElement);
              }
            }
          }

          if (handleFeatureElements)
          {
            doHandleFeaturesElementChange(featuresElements, false);
          }
        }
      };

      getZipMountManager().unmount(mountSources, participant, null);

      if (!featuresElements.isEmpty())
      {
        return Collections.unmodifiableSet(featuresElements);
      }
    }

    return Collections.emptySet();
  }

  /**
   * Mounts one archive with an entry filter; a null URI does nothing. When hasFeatures is false no
   * participant is passed, so nothing is loaded or reported; otherwise the features files of the
   * new mount are loaded and reported as added.
   */
  void mountArchive(URI archiveURI, IPredicate<ZipEntry> filter, boolean hasFeatures) throws Exception
  {
    if (archiveURI != null)
    {
      IMountParticipant participant = !hasFeatures ? null : new IMountParticipant()
      {
        public void run(Set<IFolder> mountTargets, boolean mount, boolean workspaceRunnableOperation,
            IProgressMonitor monitor) throws Exception
        {
          Set<FeaturesElement> featuresElements = new LinkedHashSet<FeaturesElement>();

          loadArchivedFeatureElement(featuresElements, getManager(),
              DTRTUtil.getFirstElement(mountTargets)/* only one archive */);

          doHandleFeaturesElementChange(featuresElements, true);
        }
      };

      getZipMountManager().mount(archiveURI, filter, participant, null);
    }
  }

  /**
   * Mirror of mountArchive: for an archive with features, the known elements under its mount
   * folder are collected and reported as removed, and a null URI does nothing.
   */
  void unmountArchive(URI archiveURI, IPredicate<ZipEntry> filter, boolean hasFeatures) throws Exception
  {
    if (archiveURI != null)
    {
      IMountParticipant participant = !hasFeatures ? null : new IMountParticipant()
      {
        public void run(Set<IFolder> mountTargets, boolean mount, boolean workspaceRunnableOperation,
            IProgressMonitor monitor) throws Exception
        {
          Set<FeaturesElement> featuresElements = new LinkedHashSet<FeaturesElement>();
          IFolder mountTarget = DTRTUtil.getFirstElement(mountTargets)/* only one archive */;

          for (FeaturesElement featuresElement : getFeaturesElements())
          {
            if (DTRTUtil.isAncestor(mountTarget, featuresElement.getFile()))
            {
              featuresElements.add(featuresElement);
            }
          }

          doHandleFeaturesElementChange(featuresElements, false);
        }
      };

      getZipMountManager().unmount(archiveURI, filter, participant, null);
    }
  }

  /**
   * The value returned by getMobileFeatures is discarded; the lookup needs only the mounting that
   * the call triggers.
   */
  IFolder getMountTarget(URI archiveURI, IPredicate<ZipEntry> filter)
  {
    // the archives are mounted as the features are loaded
    getMobileFeatures();
    return getZipMountManager().getMountTarget(archiveURI, filter);
  }

  /**
   * Needs a non-null assembly project, so it only works after initialize has set up the manager.
   * Each call asks DTRTvBundle for the manager of the ".mountedArchives" folder and passes true to
   * create it.
   */
  private ZipMountManager getZipMountManager()
  {
    IProject assemblyProject = getAssemblyProject();

    return DTRTvBundle.getZipMountManager(assemblyProject.getFolder(".mountedArchives"), true /*create*/);
  }

  /**
   * Builds one mount source per archive, in list order; reading the archives may build the cache
   * first.
   */
  private List<MountSource> getMountSources()
  {
    List<MountSource> list = new LinkedList<MountSource>();

    for (IMobileFeatureArchive mobileFeatureArchive : getMobileFeatureArchives())
    {
      URI archiveURI = mobileFeatureArchive.getArchiveURI();

      // An archive without a URI cannot be mounted and is skipped.
      if (archiveURI != null)
      {
        list.add(new MountSource(archiveURI));
      }
    }

    return list;
  }

  /**
   * Searches the mount folder for files of the mobile features content type and adds each one that
   * the manager loads; a null folder, or an element that loads as null, adds nothing.
   */
  private void loadArchivedFeatureElement(Set<FeaturesElement> set, IDTRTManager manager, IFolder mountTarget)
      throws CoreException
  {
    if (mountTarget != null)
    {
      Map<String, List<IFile>> map =
          DTRTUtil.findFiles(mountTarget, false, new String[] { DTRTContentType.MOBILE_FEATURES.getId() });

      // The map is keyed by content type id, so a non-empty map from this single-id search holds
      // the features file list.
      if (!map.isEmpty())
      {
        for (IFile file : map.get(DTRTContentType.MOBILE_FEATURES.getId()))
        {
          FeaturesElement featuresElement = manager.loadFeaturesElement(file);

          if (featuresElement != null)
          {
            set.add(featuresElement);
          }
        }
      }
    }
  }

  /**
   * Passes the change to the inherited handler; only when that handler returns true is the
   * registered-features child of the application reset.
   */
  private void doHandleFeaturesElementChange(Set<FeaturesElement> featuresElements, boolean added) throws Exception
  {
    if (handleFeaturesElementChange(featuresElements, added))
    {
      for (IMobileChild child : getMobileApplication().getChildren())
      {
        if (child instanceof MobileApplicationRegisteredFeatures)
        {
          ((MobileApplicationRegisteredFeatures)child).resetRegistryFeatureValues();

          // Only the first such child is reset.
          break;
        }
      }
    }
  }
}
