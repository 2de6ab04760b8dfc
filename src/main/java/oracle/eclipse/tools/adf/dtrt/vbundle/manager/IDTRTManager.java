package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ADFConfigElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ApplicationElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.CredentialHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.FeaturesElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileApplicationMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileFeaturesMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.SyncConfigElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.OWSMPolicyElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.XLIFFElement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.w3c.dom.Document;

/**
 * Manages the ADF design-time elements and their files for one project. It is disposable, and its
 * listeners are notified through IManagerListener.
 */
public interface IDTRTManager extends IDisposable {

    /**
     * Categories used as keys in the map returned by getFiles.
     */
    public enum FileType {
        /** The collection of all managed files. */
        MANAGED,

        /** The collection of all removed files. */
        DELETED,

        /** The collection of all monitored files. */
        MONITORED,

        /** The collection of all files remaining to be managed. */
        TO_BE_MANAGED
    }

    boolean isDisposed();

    /**
     * Returns the manager to its initial state. Callers should not assume cached elements survive
     * a reset.
     */
    void reset();

    /**
     * Returns the ADFm binding assembly project.
     */
    IProject getAssemblyProject();

    IProject getProject();

    DTRTApplicationProjectType getProjectType();

    WebApplication getWebApplication();

    void setViewPageDocument(Document document);

    Document getViewPageDocument();

    void setBoundSource(IPageDefinition.IBoundSource boundSource);

    IPageDefinition.IBoundSource getBoundSource();

    /**
     * Indicates whether the given element is managed by this manager.
     * @param element
     *            The element.
     * @return {@code true} if the element instance is that of a type managed
     *         by the manager.
     */
    boolean isManagedElement(Object element);

    /**
     * Returns the type ID of the given element type.
     * @param elementType
     *            The element type.
     * @return The element type ID.
     */
    int getElementTypeId(Class<?> elementType);

    /**
     * Returns the element type of the given type ID.
     * @param elementTypeId
     *            The element type ID.
     * @return The element type.
     */
    Class<?> getElementType(int elementTypeId);

    /**
     * Returns the file associated with the given instance of a manager element,
     * as maintained by its manager.
     * @param element
     *            An instance managed by a manager.
     * @return The file associated with the given instance of a manager element.
     */
    IFile getElementFile(Object element);

    /**
     * Creates an input stream to be streamed and saved into a file.
     * @param element
     *            An instance of a manager element.
     * @param monitor
     *            The progress monitor.
     * @return The input stream to read from.
     * @throws InterruptedException
     *             Thrown if the operation is canceled.
     * @throws Exception
     *             This may be caused by the failure to transform the in-memory
     *             model representing the element in the file.
     */
    InputStream createElementInputStream(Object element, IProgressMonitor monitor) throws InterruptedException,
            Exception;

    /**
     * Indicates whether the given file can be accessed.
     */
    boolean isAccessible(IFile file);

    /**
     * Returns the accessible declarations made by the given source to the given
     * file.
     * <p>
     * The given source can be one of the following:
     * <ul>
     * <li>A {@link Definition}: The definition must have been declared from a
     * file.</li>
     * <li>A {@link Definition} {@link URI}</li>
     * </ul>
     * @param source
     *            The declaration source: a {@link Definition} or a
     *            {@link Definition} {@link URI} which must have been declared
     *            from a file.
     * @return An array of no more than one element declaring the given source,
     *         or {@code Collections.emptyList()} if no declaration exists.
     */
    List<? extends IFileMarker> getAccessibleDeclarations(Object source);

    /**
     * Returns the managed element provided by the given change, particularly
     * the structure provided by a data control.
     * @param change
     *            A data change.
     * @return The managed element.
     */
    Object getElement(IElementChange change);

    boolean isRecording();

    /**
     * Throws IllegalStateException when recording cannot start, for example while already
     * recording. Each begin should be paired with endRecording or abortRecording.
     */
    void beginRecording() throws IllegalStateException;

    /**
     * Ends the current recording and returns a summary of the changes. That summary can later be
     * checked with canApply and passed to apply.
     */
    IChangeSummary endRecording(IProgressMonitor monitor) throws InterruptedException, CoreException;

    /**
     * Discards the current recording without producing a change summary.
     */
    void abortRecording();

    boolean canApply(IChangeSummary changeSummary);

    /**
     * Check canApply first. An unsuitable summary leads to IllegalArgumentException, and the wrong
     * manager state leads to IllegalStateException. The returned summary is the one produced by
     * applying the changes.
     */
    IChangeSummary apply(IChangeSummary changeSummary) throws IllegalArgumentException, IllegalStateException;

    void addListener(IManagerListener listener);

    void removeListener(IManagerListener listener);

    /**
     * Saves the managed elements through the given context, together with the participants. It may
     * be cancelled through the monitor, in which case InterruptedException is thrown.
     */
    IOEPEExecutableContext.ISaveSummary save(IOEPEExecutableContext context,
            List<? extends IOEPEExecutableContext.IContextSaveParticipant> participants,
            IProgressMonitor monitor) throws CoreException, InterruptedException;

    /**
     * Indicates whether there are unsaved changes that save would write.
     */
    boolean needsSaving();

    /**
     * Lists all the file of the different types managed by this manager.
     * @return A map containing all of the files associated with the different
     *         types into which they are categorized.
     */
    Map<FileType, Set<IFile>> getFiles();

    /**
     * Returns all the files affected by this manager.
     * <p>
     * This includes all the files managed by the manager, but also any other
     * files affected by any change, e.g. removed files, service components,
     * etc.
     * @return The list of files affected by the changed made to the managed
     *         elements.
     */
    Set<IFile> computeAffectedFiles(IProgressMonitor progressMonitor) throws InterruptedException, CoreException;

    /**
     * Returns the URI identifying the given element.
     * @param element
     *            The element: an instance whose class is equal to that
     *            supported by this manager.
     * @return The element's identifying URI.
     */
    URI getElementURI(Object element);

    /**
     * Returns a non-empty list of the bound sources registered with the given
     * page definition, based on the {@link Application applications} registered
     * for the manager project.
     * @param pageDefinition
     *            The page definition registered in the application files.
     * @return The registered bound sources.
     */
    List<? extends IPageDefinition.IBoundSource> computeRegisteredBoundSources(PageDefinition pageDefinition);

    /**
     * Returns a map of the different ADFm project's {@link Application}
     * instances as the keys and collections of bound sources as their values.
     * <p>
     * Note: The bound sources' features element is not necessarily the same as
     * that of the {@link Application application} whose value holds them.
     * @param pageDefinition
     *            The page definition registered in the application files as in
     *            {@code applicationsRegister}.
     * @return The map
     */
    Map<Application, List<IPageDefinition.IBoundSource>> getApplications(PageDefinition pageDefinition);

    /**
     * Returns a Page definition managed by the manager.
     * @param create
     *            Indicates how to handle the cases were no managed page
     *            definition exists. When {@code true}, then a new one is created
     *            and managed by the manager. Otherwise, {@code null} is
     *            returned.
     * @return The managed page definition, if exits, or a newly created and
     *         registered one. Otherwise, {@code null} is returned.
     */
    PageDefinition getPageDefinition(boolean create);

    /**
     * Loads a registered page definition from the given file, and manages it.
     * @param file
     *            File providing the definition.
     * @return The loaded Page definition.
     * @throws Exception
     *             If a failure in loading the file occurs.
     */
    PageDefinition loadRegisteredPageDefinition(IFile file) throws Exception;

    /**
     * Loads a registered page definition from the given file, and manages it.
     * @param fileURI
     *            The URI of the file {@code platform:/resource/...}.
     * @return The loaded Page definition.
     * @throws Exception
     *             If a failure in loading the file occurs.
     */
    PageDefinition loadRegisteredPageDefinition(URI fileURI) throws Exception;

    /**
     * Loads and returns an application from the given file defining it.
     * @param file
     *            An application definition file.
     * @return The loaded application, or {@code null} on failure.
     * @throws Exception
     *             If a failure in loading the file occurs.
     */
    Application loadRegisteredApplication(IFile file) throws Exception;

    /**
     * Returns a data control managed by the manager, based on the given
     * {@code dataControlPath}.
     */
    DataControl getDataControlByPath(String dataControlPath);

    /**
     * Returns the list of the data controls managed by the manager.
     * @return The list of the data controls managed by the manager.
     */
    List<? extends DataControl> getDataControls();

    /**
     * Returns the list of the page definitions managed by the manager.
     * @return The list of the page definitions managed by the manager.
     */
    List<? extends PageDefinition> getPageDefinitions();

    /**
     * Returns the list of the applications associated with the page
     * definitions: one for each existing resource.
     */
    List<? extends Application> getApplications();

    /**
     * Returns a list of the page definitions associated with the given
     * application.
     */
    List<? extends PageDefinition> getPageDefinitions(Application application);

    /**
     * Registers with the given page definition (an instance provided by the
     * manager for this project) a specific layer of unknown element object
     * factories, for the supported bound element objects, aiming at accepting
     * bound objects that are not defined by the page definition, but defined in
     * components and that are registered to it.
     * @param pageDefinition
     *            The page definition to register the bound object factories
     *            with.
     */
    void registerUnknownElementObjectFactories(PageDefinition pageDefinition);

    /**
     * Deletes the given managed element. Any failure in the deletion is thrown to the caller.
     */
    boolean delete(Object element) throws Exception;

    /**
     * Stops managing the element without deleting it.
     */
    void unmanage(Object element);

    /**
     * When create is false, the result may be null if no local configuration exists.
     */
    Configuration getLocalConfiguration(boolean create);

    /**
     * Gets the bean structure representing the given view object class's
     * structure.
     * @param viewObjectClassName
     *            The view object class booked for the data control/OEPE bean.
     */
    BeanStructure getBeanStructure(String viewObjectClassName, boolean create);

    /**
     * Returns or creates, in its creation case, the parent context of the given
     * manager.
     * @return The parent context
     */
    ADFDesignTimeContext getADFDesignTimeContext();

    /**
     * Adds a monitored file from the given element that was declared in the
     * given definition.
     * @param declarationURI
     *            The identifying URI of the definition that declares the
     *            managed element.
     * @param element
     *            The managed element whose file to be monitored.
     * @param file
     *            The file to be monitored.
     * @param isManaged
     *            {@code true} if the file is managed as well.
     * @return {@code true} if the file has been added; otherwise, it exists
     *         already, and it has been updated.
     */
    boolean addMonitoredFile(URI declarationURI, Object element, IFile file, boolean isManaged);

    /**
     * Removes a monitored file from the given element that was declared in the
     * given definition.
     * @param declarationURI
     *            The identifying URI of the definition that declares the
     *            managed element.
     * @param element
     *            The managed element whose file to be monitored.
     * @param file
     *            The file to be monitored.
     * @return {@code true} if the file has been removed from the monitored
     *         files.
     */
    boolean removeMonitoredFile(URI declarationURI, Object element, IFile file);

    /**
     * Removes all monitored files from the given element that was declared in
     * the given definition.
     * <p>
     * In the case where the last monitored file is removed for the given
     * definition, then the whole definition's URI entry is removed as well.
     * @param declarationURI
     *            The identifying URI of the definition that declares the
     *            managed element.
     * @return {@code true} if all the monitored files for the associated
     *         definition were removed.
     */
    boolean removeAllMonitoredFiles(URI declarationURI);

    /**
     * Adds a monitored structure file from the given path's structure file.
     * <p>
     * The data control classes declared in the given path are to be monitored.
     * @param declarationPath
     *            The file path of data control file containing the data control
     *            structure.
     * @param file
     *            The file to be monitored.
     * @return {@code true} if the file has been added; otherwise, it exists
     *         already, and it has been updated.
     */
    boolean addMonitoredStructureFile(String declarationPath, IFile file);

    /**
     * Removes a monitored file from the given definitions that were declared in
     * the given path.
     * @param declarationPath
     *            The file path of data control file containing the data control
     *            structure.
     * @param file
     *            The file to be removed.
     * @return {@code true} if the file has been removed from the monitored
     *         files.
     */
    boolean removeMonitoredStructureFile(String declarationPath, IFile file);

    /**
     * Returns the type helper for this application project.
     * @return The type helper.
     */
    ITypeHelper getTypeHelper();

    /**
     * Returns whether two representational instances are considered equal
     * based on the equivalence of the elements they represent.
     * @param method1
     *            The first instance.
     * @param method2
     *            The second instance.
     * @return {@code true} if the two instances represent the same element.
     */
    boolean areEqualElements(Object method1, Object method2);

    /**
     * Caches a value associated with the JDT's java type to avoid processing
     * the type access on persistent store when necessary.
     * @param type
     *            The type providing the value.
     * @param key
     *            The key associating to the value. {@code null} values are not
     *            allowed, and must be substituted with {@code ""}.
     * @param value
     *            The value to be cached.
     * @return The cached value of the given {@code key}, which may be the same
     *         as the given {@code value} or not, depending on the tagging of
     *         the key as having invalid values. If a given key is removed from
     *         the computation, then it will be removed from the cache as well.
     */
    @SuppressWarnings("rawtypes")
	<T> T cacheValue(IType type, Object key, T value);

    /**
     * Returns the cached value under the given {@code key}
     * @param type
     *            The type providing the value.
     * @param key
     *            The key associating to the value. {@code null} values are not
     *            allowed, and must be substituted with {@code ""}.
     * @return The cached value of the given {@code key} if it is cached, or
     *         {@code null}, even if it is internally substituted by the
     *         proprietary {@code null} value.
     */
    Object getCachedValue(IType type, Object key);

    /**
     * Returns the JDT representation of a class or an interface name
     * @param name
     *            The fully qualified java name of a class or an interface.
     * @return The JDT representation of the {@code name}.
     * @throws CoreException
     *             if the method encounters difficulties in getting type
     */
    IType findType(String name) throws CoreException;

    /**
     * Gets the data control's structures.
     * <p>
     * The interface of the structure provider can be implemented in different
     * ways.
     * @return The data control structures' provider
     */
    StructureProvider getStructureProvider();

    /**
     * Triggers structure loading. Listeners are told through
     * IManagerListener.handleStructureLoading.
     */
    void handleStructureLoading();

    /**
     * Indicates if the given element is stale based on the given element's
     * change summary record by the trigger (when applicable) and the persistent
     * content of the files declaring the element.
     * @param element
     *            The manager element to check for staleness.
     * @return {@code true} if the element is stale.
     */
    boolean isStale(Object element);

    /**
     * Cleans all the structures and structure-based values of the manager.
     * <p>
     * This includes the {@link BeanStructure}s and the
     * {@link PDefViewObject}s.
     */
    void resetStructures();

    /**
     * Returns the computed view object based on some of the methods of
     * {@link StructureProvider}.
     * @param viewObjectName
     *            An OEPE bean's booked view object name.
     * @return The computed full qualified name of the view object.
     */
    String computeViewObjectFullName(String viewObjectName);

    /**
     * Returns a view object based on the view object's name.
     * @param viewObjectName
     *            The fully qualified view object name.
     * @param create
     *            Set to {@code true} when a new instance of the view object
     *            must be created on access, otherwise {@code null} is returned.
     * @return A managed view object.
     */
    PDefViewObject getViewObject(String viewObjectName, boolean create);

    /**
     * The flags state whether the properties file must exist and whether to create it when it is
     * absent.
     */
    IPropertiesElement getPropertiesElement(String fileName, boolean isRequired, boolean createIfNotExist);

    FeaturesElement getFeaturesElement(boolean createIfNotExist);

    ApplicationElement getApplicationElement(boolean createIfNotExist);

    boolean isFeaturesFileProjectPath(String projectPath);

    FeaturesElement loadFeaturesElement(IProject project);

    FeaturesElement loadFeaturesElement(IFile file);

    ConnectionsElement getConnectionsElement(boolean create);

    List<? extends IFile> getConnectionFiles(IContainer container);

    ConnectionsElement loadConnectionElement(IFile file);

    ADFConfigElement getADFConfigElement(boolean create);

    /**
     * When asRequired is set, the credential helper is obtained only if it is needed. Errors while
     * obtaining it are thrown to the caller.
     */
    CredentialHelper getCredentialHelper(boolean asRequired) throws Exception;

    OWSMPolicyElement getOWSMPolicyElement(boolean create);

    MobileAssemblyElement getMobileAssemblyElement();

    MobileApplicationMetadataElement getMobileApplicationMetadataElement(boolean createIfNotExist);

    List<? extends IFile> getMobileApplicationMetadataFiles(IContainer srcApp);

    MobileApplicationMetadataElement loadMobileApplicationMetadataElement(IFile file);

    /**
     * The features metadata is looked up for the given web application project.
     */
    MobileFeaturesMetadataElement getMobileFeaturesMetadataElement(boolean createIfNotExist, IProject webApplication);

    SyncConfigElement getSyncConfigElement(boolean createIfNotExist);

    List<? extends IFile> getSyncConfigFiles(IContainer srcApp);

    SyncConfigElement loadSyncConfigElement(IFile file);

    /**
     * True while the local register file is being created or deleted. Callers can use it to ignore
     * resource events caused by the manager itself.
     */
    boolean isCreatingOrDeletingLocalRegister();

    XLIFFElement getXLIFFElement(IProject project, boolean create);

    XLIFFElement getFeatureArchiveXLIFFElement(FeaturesElement fe);

    String getRuntimeVersion();

}
