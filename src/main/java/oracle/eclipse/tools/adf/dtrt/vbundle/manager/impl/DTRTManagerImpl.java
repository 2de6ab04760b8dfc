/*
 * Maps the ADF model and mobile descriptor elements of one project, and of its mobile assembly
 * project, to fixed file locations, and hands them out through the inherited store of managed
 * elements. Nearly every accessor resolves a file and funnels into the private getElement. That
 * method returns the element already managed for the file's URI; otherwise it loads the file or,
 * when asked to create, builds and initializes a new element, then manages it. The local adfm.xml
 * registry ties the model together: configurations (dcx) and applications (cpx) are found through
 * its entries and added to it when obtained, and page definitions are found through the usages of
 * those applications. The bound source set by callers steers which page definition is picked or
 * how a new one is named. The creatingOrDeletingLocalRegister flag marks the manager's own
 * registry creation or deletion so the resource-delta hook does not report that change as a new
 * registry.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdt.model.objects.PageMap;
import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.OWSMPolicyElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.NotRegisteredADFElementException;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.PropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.XLIFFElement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The manager of the ADF design-time elements of a mobile project: the view or application
 * controller project given as project, and the mobile assembly project holding the application
 * wide descriptors (adf-config, connections, the application and its metadata). Elements are
 * loaded on request from their files and kept managed until saved, deleted or reset.
 */
public final class DTRTManagerImpl extends PersistenceManager {

    /** The folder of the ADF model sources (registry, bindings, page definitions). */
    static final String ADFMSRC_FOLDER = "adfmsrc"; //$NON-NLS-1$
    /** The folder of the application wide descriptors in the assembly project. */
    static final String ADF_META_INF_FOLDER = "adf/META-INF"; //$NON-NLS-1$
    /** The META-INF folder of a project's sources. */
    static final String SRC_META_INF_FOLDER = "src/META-INF"; //$NON-NLS-1$

    /**
     * Project-relative location of the local registry; it always lies in the project, never in the
     * assembly project.
     */
    private static final String REGISTRY_PATH = ADFMSRC_FOLDER + "/META-INF/adfm.xml"; //$NON-NLS-1$
    private static final String ADF_CONFIG_FILE = "adf-config.xml"; //$NON-NLS-1$
    private static final String CONNECTIONS_FILE = "connections.xml"; //$NON-NLS-1$
    private static final String JPS_CONFIG_FILE = "jps-config.xml"; //$NON-NLS-1$
    private static final String WALLET_FILE = "cwallet.sso"; //$NON-NLS-1$
    private static final String OWSM_POLICY_FILE = "wsm-assembly.xml"; //$NON-NLS-1$
    private static final String APPLICATION_FILE = "maf-application.xml"; //$NON-NLS-1$
    private static final String FEATURES_FILE = "maf-features.xml"; //$NON-NLS-1$
    private static final String SYNC_CONFIG_FILE = "sync-config.xml"; //$NON-NLS-1$
    private static final String APPLICATION_METADATA_FILE = "oepe-maf-application.xml"; //$NON-NLS-1$
    private static final String FEATURES_METADATA_FILE = "oepe-maf-features.xml"; //$NON-NLS-1$
    /**
     * Lies at the root of the assembly project, not under adf/META-INF, and is only ever loaded,
     * never created.
     */
    private static final String MOBILE_ASSEMBLY_FILE = ".oepe"; //$NON-NLS-1$
    /**
     * Relative to the project's web resource folder, as resolved in getWebApplication.
     */
    private static final String WEB_APPLICATION_FILE = "WEB-INF/web.xml"; //$NON-NLS-1$
    private static final String XLIFF_FILE = "mafapplication.xlf"; //$NON-NLS-1$
    /**
     * Joined to the default package, giving "<package>.DataBindings" as the full name of an
     * application created when none is registered.
     */
    private static final String DEFAULT_APPLICATION_NAME = "DataBindings"; //$NON-NLS-1$
    private static final String DEFAULT_CONFIGURATION_NAME = "DataControls"; //$NON-NLS-1$
    private static final String PAGE_DEFINITION_SUFFIX = "PageDef"; //$NON-NLS-1$
    /**
     * The only value getRuntimeVersion returns; it does not depend on the projects.
     */
    private static final String RUNTIME_VERSION = "2.3.0"; //$NON-NLS-1$

    /**
     * Never null: the constructor falls back to the project when no assembly project is given.
     */
    private final IProject assemblyProject;
    private final IProject project;
    /**
     * Set only at the end of doDispose; once true, getElement returns null for every request.
     */
    private boolean disposed;
    private Document viewPageDocument;
    /**
     * Drives both the page definition lookup in getPageDefinition(Application, boolean) and the
     * base name of new page definitions in computeUniquePageDefinitionFullName.
     */
    private IPageDefinition.IBoundSource boundSource;
    /**
     * Built lazily by getCredentialHelper, kept until dispose, and disposed there.
     */
    private CredentialHelper credentialHelper;
    /**
     * True while this manager itself creates the local registry, and after it announces the
     * registry's deletion; manageNewADFmRegistries reads it and clears it.
     */
    private boolean creatingOrDeletingLocalRegister;

    /**
     * Package-private, so instances come from DTRTManagerFactory; a null assembly project makes
     * the project act as its own assembly.
     */
    DTRTManagerImpl(IProject assemblyProject, IProject project) {
        if (project == null) {
            throw new IllegalArgumentException("The project cannot be null"); //$NON-NLS-1$
        }
        this.project = project;
        this.assemblyProject = (assemblyProject != null) ? assemblyProject : project;
    }

    @Override
    protected void doDispose() {
        // The helper is released and cleared here. After dispose, getCredentialHelper would call
        // getADFConfigElement, which gets null because the manager is disposed, so
        // getCredentialHelper returns null instead of building a new helper.
        if (credentialHelper != null) {
            credentialHelper.dispose();
            credentialHelper = null;
        }
        super.doDispose();
        // The local state is dropped after the inherited dispose, and disposed is set last, so
        // isDisposed stays false while the superclass tears down.
        viewPageDocument = null;
        boundSource = null;
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public IProject getAssemblyProject() {
        return assemblyProject;
    }

    @Override
    public IProject getProject() {
        return project;
    }

    @Override
    public DTRTApplicationProjectType getProjectType() {
        // Computed from the project on each call, not cached, so it follows changes to the
        // project's type.
        return DTRTApplicationProjectType.getApplicationProjectType(project);
    }

    @Override
    public void setViewPageDocument(Document document) {
        viewPageDocument = document;
    }

    @Override
    public Document getViewPageDocument() {
        return viewPageDocument;
    }

    @Override
    public void setBoundSource(IPageDefinition.IBoundSource boundSource) {
        this.boundSource = boundSource;
    }

    @Override
    public IPageDefinition.IBoundSource getBoundSource() {
        // Goes through the protected hook, so the public getter and the superclass both see the
        // same field value.
        return doGetBoundSource();
    }

    @Override
    protected IPageDefinition.IBoundSource doGetBoundSource() {
        return boundSource;
    }

    /**
     * Returns the version of the mobile runtime the projects of this manager are built for: the
     * runtime served by this bundle.
     */
    @Override
    public String getRuntimeVersion() {
        return RUNTIME_VERSION;
    }

    // ------------------------------------------------------------------
    // Element access
    // ------------------------------------------------------------------

    /**
     * Returns the managed element of the given type held by the given file, loading it, or creating
     * it when asked, the first time.
     */
    private <E> E getElement(ElementType<E> type, IFile file, boolean create) {
        // Passes no full name, so an element created here takes its full name from its file path
        // through computeFullName.
        return getElement(type, file, create, null);
    }

    private <E> E getElement(ElementType<E> type, IFile file, boolean create, String fullName) {
        // A null file comes from callers such as findSourceFile or getWalletElement when no
        // location can be resolved.
        if (file == null || isDisposed()) {
            return null;
        }
        // The lookup is keyed by the file's URI, so two different files always yield two distinct
        // managed elements.
        E element = getElement(type, ElementData.computeElementURI(file));
        if (element == null) {
            boolean exists = isAccessible(file);
            // A missing file without create gives null, and nothing is managed, so a later call
            // with create can still build the element.
            if (!exists && !create) {
                return null;
            }
            // The element is loaded, or built when create is set; a null result leaves nothing
            // managed, and null is returned.
            element = initializeElement(type, file, create);
            if (element != null) {
                // Only an element whose file did not exist gets its initial content and full name;
                // an element loaded from disk keeps what the file holds.
                if (!exists) {
                    ElementType.initializeCreatedElement(element, fullName != null ? fullName : computeFullName(file));
                }
                // Once managed, the next request for the same file is answered by the URI lookup
                // above, without touching the disk.
                manage(element);
            }
        }
        return element;
    }

    private static String computeFullName(IFile file) {
        // The path is project-relative and has no extension, e.g.
        // adfmsrc/view/pageDefs/mainPageDef.xml becomes adfmsrc/view/pageDefs/mainPageDef.
        IPath path = file.getProjectRelativePath().removeFileExtension();
        // The leading adfmsrc segment is dropped only when more segments follow; a path like
        // src/META-INF/x.xml keeps all its segments.
        if (path.segmentCount() > 1 && ADFMSRC_FOLDER.equals(path.segment(0))) {
            path = path.removeFirstSegments(1);
        }
        // Slashes become dots and spaces are removed: view/pageDefs/mainPageDef gives
        // view.pageDefs.mainPageDef, and "my pages/a b" gives "mypages.ab".
        return path.toString().replace('/', '.').replace(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Returns the file of the ADF model element with the given full name, e.g. "view.DataBindings"
     * gives adfmsrc/view/DataBindings.cpx.
     */
    private IFile getADFmFile(String fullName, String extension) {
        // Each dot becomes a folder, so "model.Dept" with extension "xml" gives
        // adfmsrc/model/Dept.xml in the project, never in the assembly project.
        return project.getFile(new Path(ADFMSRC_FOLDER).append(fullName.replace('.', '/')).addFileExtension(extension));
    }

    private IFile getAssemblyFile(String name) {
        // For example, connections.xml resolves to adf/META-INF/connections.xml in the assembly
        // project.
        return assemblyProject.getFile(new Path(ADF_META_INF_FOLDER).append(name));
    }

    private String getDefaultPackage() {
        // The base package of every default full name built here: the default application, the
        // default configuration and the page definition names.
        return JavaUtil.toJavaIdentifier(project.getName()).toLowerCase();
    }

    @Override
    public boolean isCreatingOrDeletingLocalRegister() {
        return creatingOrDeletingLocalRegister;
    }

    ADFmRegistry getLocalRegistry(boolean create) {
        IFile file = project.getFile(REGISTRY_PATH);
        // The flag is set only when this manager is about to create the registry file, so the
        // ADDED delta caused by that creation is not handled as a new registry.
        if (create && !isAccessible(file)) {
            creatingOrDeletingLocalRegister = true;
            try {
                return getElement(ElementType.REGISTRY, file, true);
            } finally {
                creatingOrDeletingLocalRegister = false;
            }
        }
        // Reached when no creation is wanted or the file already exists, and never sets the flag.
        return getElement(ElementType.REGISTRY, file, false);
    }

    List<? extends BaseElementObject> getRegistries() {
        ADFmRegistry registry = getLocalRegistry(false);
        // There is at most one registry: the project's local one.
        return registry != null ? Collections.singletonList(registry) : Collections.<ADFmRegistry> emptyList();
    }

    Configuration getConfiguration(String fullName, boolean create) {
        // An empty name asks for the local configuration, the first registered one, instead of a
        // specific file.
        if (DTRTUtil.isEmpty(fullName)) {
            return getLocalConfiguration(create);
        }
        // The registry is obtained first, and created when create is set, so that a new
        // configuration can be entered into it below.
        ADFmRegistry registry = getLocalRegistry(create);
        Configuration configuration = getElement(ElementType.CONFIGURATION, getADFmFile(fullName, "dcx"), create, fullName); //$NON-NLS-1$
        if (configuration != null && registry != null) {
            // Registers the dcx under its full name whenever both the configuration and the
            // registry are available, including for a configuration that already existed.
            registry.addRegistryPath(ADFmRegistry.DATA_CONTROL_REGISTRY, fullName, "dcx"); //$NON-NLS-1$
        }
        return configuration;
    }

    @Override
    public Configuration getLocalConfiguration(boolean create) {
        ADFmRegistry registry = getLocalRegistry(create);
        if (registry != null) {
            // Tries the registered data control entries in registry order and returns the first
            // one whose dcx loads; entries whose file is missing are skipped.
            for (String fullName : registry.getRegistryFullNames(ADFmRegistry.DATA_CONTROL_REGISTRY)) {
                Configuration configuration = getElement(ElementType.CONFIGURATION, getADFmFile(fullName, "dcx"), false); //$NON-NLS-1$
                if (configuration != null) {
                    return configuration;
                }
            }
        }
        // With nothing registered and create set, builds "<package>.DataControls"; going through
        // getConfiguration also registers it in the registry.
        return create ? getConfiguration(getDefaultPackage() + '.' + DEFAULT_CONFIGURATION_NAME, true) : null;
    }

    Application getApplication(boolean create) {
        List<Application> applications = getApplications();
        // The first application, in registry order, whose cpx file exists or is already managed.
        if (!applications.isEmpty()) {
            return applications.get(0);
        }
        // The created default application is registered through getApplication(String, boolean).
        return create ? getApplication(getDefaultPackage() + '.' + DEFAULT_APPLICATION_NAME, true) : null;
    }

    Application getApplication(String fullName, boolean create) {
        ADFmRegistry registry = getLocalRegistry(create);
        // Follows getConfiguration, but with the cpx extension and the data binding registry.
        Application application = getElement(ElementType.APPLICATION, getADFmFile(fullName, "cpx"), create, fullName); //$NON-NLS-1$
        if (application != null && registry != null) {
            registry.addRegistryPath(ADFmRegistry.DATA_BINDING_REGISTRY, fullName, "cpx"); //$NON-NLS-1$
        }
        return application;
    }

    @Override
    public List<Application> getApplications() {
        ADFmRegistry registry = getLocalRegistry(false);
        if (registry == null) {
            return Collections.emptyList();
        }
        List<Application> applications = new ArrayList<Application>();
        // Only the applications listed in the registry are returned, and none are created; a
        // listed cpx that is missing and unmanaged is skipped.
        for (String fullName : registry.getRegistryFullNames(ADFmRegistry.DATA_BINDING_REGISTRY)) {
            Application application = getElement(ElementType.APPLICATION, getADFmFile(fullName, "cpx"), false); //$NON-NLS-1$
            if (application != null) {
                applications.add(application);
            }
        }
        return applications;
    }

    @Override
    public Application loadRegisteredApplication(IFile file) throws Exception {
        return getElement(ElementType.APPLICATION, file, false);
    }

    <T> T loadRegisteredElement(ElementType<T> type, URI uri) throws Exception {
        // An element already managed for the URI is returned first; otherwise the file computed
        // from the type and the URI is loaded without creating it.
        T element = getElement(type, uri);
        return element != null ? element : getElement(type, ElementData.computeElementFile(type, uri), false);
    }

    /**
     * Loads a registered element whose type is only known at run time, for example from its
     * element data.
     */
    @SuppressWarnings("unchecked")
    <T> T loadRegisteredElementOfType(ElementType<?> type, URI uri) throws Exception {
        // The cast is unchecked: the caller must ask for a T that matches the runtime type.
        return (T)loadRegisteredElement(type, uri);
    }

    PageDefinition getPageDefinition(String fullName, boolean create) {
        // An empty name yields null rather than a file under adfmsrc.
        return DTRTUtil.isEmpty(fullName) ? null
                : getElement(ElementType.PAGE_DEFINITION, getADFmFile(fullName, "xml"), create, fullName); //$NON-NLS-1$
    }

    PageDefinition getPageDefinition(Application application, boolean create) {
        if (application == null) {
            return null;
        }
        IPageDefinition.IBoundSource source = getBoundSource();
        // Without a bound source, the lookup is skipped; only a create then builds a page
        // definition under a new unique name.
        if (source != null) {
            // the page map of the application names the usage of the bound page; a create adds both
            ADFDesignTimeContextImpl dtContext = (ADFDesignTimeContextImpl) getADFDesignTimeContext();
            String viewPath = dtContext.getNormalizedPagePath();
            // The page map maps the normalized page path to a usage id; with no page path there is
            // no usage id.
            String usageId = viewPath != null ? application.findPageMapEntry(viewPath) : null;
            // An existing usage id selects its usage. Without one, a usage is found or created
            // through the design-time context, but only when creating and a page path is known.
            PageDefinitionUsage usage = usageId != null ? application.findPageDefinitionUsage(usageId)
                    : viewPath != null && create ? dtContext.findOrCreatePageDefinitionUsage(application) : null;
            if (usage != null) {
                // The usage's path is the page definition's full name, so it resolves through
                // getADFmFile to adfmsrc/<path>.xml.
                return getPageDefinition(usage.getPath(), create);
            }
            // With no usage, falls back to a page definition of the application whose file equals
            // the bound source's file.
            for (PageDefinition pageDefinition : getPageDefinitions(application)) {
                if (DTRTUtil.equals(getElementFile(pageDefinition), source.getFile())) {
                    return pageDefinition;
                }
            }
        }
        // Nothing matched: with create, a page definition is built under a fresh name from
        // computeUniquePageDefinitionFullName.
        return create ? getPageDefinition(computeUniquePageDefinitionFullName(), true) : null;
    }

    @Override
    public PageDefinition getPageDefinition(boolean create) {
        // With create set, a missing application is created first, then the page definition.
        return getPageDefinition(getApplication(create), create);
    }

    String computeUniquePageDefinitionFullName() {
        // The base name is the bound source file's name without extension, e.g. /P/home.amx gives
        // "home"; without a bound source file, the project name is used.
        String baseName = boundSource != null && boundSource.getFile() != null
                ? boundSource.getFile().getFullPath().removeFileExtension().lastSegment() : project.getName();
        // An activity is appended, e.g. "home" and activity "find" give "home_find".
        if (boundSource != null && boundSource.getActivity() != null) {
            // each activity of a task flow has its own page definition
            baseName += "_" + boundSource.getActivity(); //$NON-NLS-1$
        }
        String prefix = getDefaultPackage() + ".pageDefs." + JavaUtil.toJavaIdentifier(baseName) + PAGE_DEFINITION_SUFFIX; //$NON-NLS-1$
        String fullName = prefix;
        // The first candidate carries no number. While that file exists or an element with that
        // full name is managed, the candidates "...PageDef1", "...PageDef2" and so on are tried
        // until one is free on disk and in memory.
        for (int i = 1; isAccessible(getADFmFile(fullName, "xml")) || !getManagedElements(ElementType.PAGE_DEFINITION, fullName).isEmpty(); i++) { //$NON-NLS-1$
            fullName = prefix + i;
        }
        return fullName;
    }

    @Override
    public PageDefinition loadRegisteredPageDefinition(IFile file) throws Exception {
        // a page definition is registered by the usage of an application
        String fullName = computeFullName(file);
        // The full name comes from the file path; the file counts as registered only if some
        // application has a usage with that path, otherwise NotRegisteredADFElementException is
        // thrown.
        for (Application application : getApplications()) {
            if (application.getPageDefinitionUsageWithPath(fullName) != null) {
                return getElement(ElementType.PAGE_DEFINITION, file, false);
            }
        }
        throw new NotRegisteredADFElementException(NLS.bind(MobileMessages.pageDefinitionNotRegistered, DescribableResource.toString(file)));
    }

    @Override
    public PageDefinition loadRegisteredPageDefinition(URI fileURI) throws Exception {
        return loadRegisteredElement(ElementType.PAGE_DEFINITION, fileURI);
    }

    @Override
    public List<? extends PageDefinition> getPageDefinitions() {
        // Page definitions shared by several applications are listed once, in the order in which
        // they are first met.
        List<PageDefinition> pageDefinitions = new ArrayList<PageDefinition>();
        for (Application application : getApplications()) {
            for (PageDefinition pageDefinition : getPageDefinitions(application)) {
                if (!pageDefinitions.contains(pageDefinition)) {
                    pageDefinitions.add(pageDefinition);
                }
            }
        }
        return pageDefinitions;
    }

    @Override
    public List<? extends PageDefinition> getPageDefinitions(Application application) {
        List<PageDefinition> pageDefinitions = new ArrayList<PageDefinition>();
        // A null application, or an application without usages, yields an empty list.
        Map<?, ?> usages = application != null ? application.getPageDefinitionUsages() : null;
        if (usages != null) {
            for (Object usage : usages.values()) {
                // Each usage path is resolved without creating; a usage whose file is missing and
                // unmanaged contributes nothing.
                PageDefinition pageDefinition = getPageDefinition(((PageDefinitionUsage) usage).getPath(), false);
                if (pageDefinition != null) {
                    pageDefinitions.add(pageDefinition);
                }
            }
        }
        return pageDefinitions;
    }

    @Override
    public List<? extends IPageDefinition.IBoundSource> computeRegisteredBoundSources(PageDefinition pageDefinition) {
        List<IPageDefinition.IBoundSource> sources = new ArrayList<IPageDefinition.IBoundSource>();
        // The per-application lists are concatenated in registry order; a source bound in two
        // applications appears twice.
        for (List<IPageDefinition.IBoundSource> list : getApplications(pageDefinition).values()) {
            sources.addAll(list);
        }
        return sources;
    }

    @Override
    public Map<Application, List<IPageDefinition.IBoundSource>> getApplications(PageDefinition pageDefinition) {
        // A LinkedHashMap keeps the registry order; only applications with a usage of the page
        // definition get an entry.
        Map<Application, List<IPageDefinition.IBoundSource>> map = new LinkedHashMap<Application, List<IPageDefinition.IBoundSource>>();
        for (Application application : getApplications()) {
            if (getPageDefinitions(application).contains(pageDefinition)) {
                map.put(application, computeBoundSources(application, pageDefinition));
            }
        }
        return map;
    }

    /**
     * Returns the sources that the page map of the application binds to the page definition: the
     * pages, by their path in the web content folder, and the task flow activities, by the path of
     * their task flow, its id and the activity id (e.g. "/shop-flow.xml#shop-flow@findOrders").
     */
    private List<IPageDefinition.IBoundSource> computeBoundSources(Application application, PageDefinition pageDefinition) {
        List<IPageDefinition.IBoundSource> sources = new ArrayList<IPageDefinition.IBoundSource>();
        PageMap pageMap = application.getPageMap();
        IContainer webContent = ProjectUtils.getWebContentContainer(project);
        // Walks the direct children of the page map element; text and other non-element nodes are
        // skipped because their usage stays null.
        for (Node page = pageMap != null ? pageMap.getElement().getFirstChild() : null; page != null; page = page.getNextSibling()) {
            PageDefinitionUsage usage = page instanceof Element
                    ? application.findPageDefinitionUsage(((Element) page).getAttribute("usageId")) : null; //$NON-NLS-1$
            // The identity check works because getPageDefinition returns the single managed
            // instance for each file.
            if (usage != null && getPageDefinition(usage.getPath(), false) == pageDefinition) {
                String path = ((Element) page).getAttribute("path"); //$NON-NLS-1$
                // For "/shop-flow.xml#shop-flow@findOrders", '#' is at index 14 and '@' is after
                // it, giving the file /shop-flow.xml, the task flow id "shop-flow" and the
                // activity "findOrders".
                int flow = path.indexOf('#');
                int activity = path.indexOf('@', flow);
                IFile file = webContent.getFile(new Path(flow >= 0 ? path.substring(0, flow) : path));
                // A path without '#' always gives a page source, even if it contains '@', since
                // flow is -1 then; a '#' without a following '@' also gives a page source for the
                // part before '#'.
                sources.add(flow >= 0 && activity >= 0
                        ? BoundSourceUtil.createTaskFlowBoundSource(file, path.substring(flow + 1, activity), path.substring(activity + 1))
                        : BoundSourceUtil.createMobilePageBoundSource(file));
            }
        }
        return sources;
    }

    @Override
    public void registerUnknownElementObjectFactories(PageDefinition pageDefinition) {
        // The page definition resolves the bound objects through the design time context of this
        // manager, which is set when the page definition is initialized.
        if (pageDefinition != null && pageDefinition.getDesigntimeContext() == null) {
            // An already assigned context is kept; only a page definition without one gets this
            // manager's model context.
            pageDefinition.setDesigntimeContext(getModelDesignTimeContext());
        }
    }

    DataControl getDataControl(Application application, String name) {
        // The application is only checked for null; the name is looked up in the local
        // configuration, not in the application.
        return application != null ? getDataControl(name) : null;
    }

    DataControl getDataControl(String name) {
        Configuration configuration = getLocalConfiguration(false);
        // Returns null when no configuration exists or when the name is null.
        return configuration != null && name != null ? configuration.findDataControl(name) : null;
    }

    @Override
    public DataControl getDataControlByPath(String dataControlPath) {
        if (DTRTUtil.isEmpty(dataControlPath)) {
            return null;
        }
        // Only the last dotted segment names the data control: "model.DeptDC" gives "DeptDC", and
        // a path without dots is used as is.
        int index = dataControlPath.lastIndexOf('.');
        return getDataControl(index >= 0 ? dataControlPath.substring(index + 1) : dataControlPath);
    }

    @Override
    public List<? extends DataControl> getDataControls() {
        // Data controls named by the applications come first, in application order; the unused
        // ones of the configuration follow, and duplicates are skipped by equals.
        List<DataControl> dataControls = new ArrayList<DataControl>();
        for (Application application : getApplications()) {
            for (String name : application.getDataControlNames()) {
                DataControl dataControl = getDataControl(name);
                if (dataControl != null && !dataControls.contains(dataControl)) {
                    dataControls.add(dataControl);
                }
            }
        }
        // the data controls of the registry, used by no application yet
        Configuration configuration = getLocalConfiguration(false);
        for (DataControl dataControl : configuration != null ? configuration.getDataControls() : Collections.<DataControl>emptyList()) {
            if (!dataControls.contains(dataControl)) {
                dataControls.add(dataControl);
            }
        }
        return dataControls;
    }

    @Override
    public BeanStructure getBeanStructure(String viewObjectClassName, boolean create) {
        // The class name maps to a file like any ADF model name, e.g. "model.Dept" gives
        // adfmsrc/model/Dept.xml.
        return DTRTUtil.isEmpty(viewObjectClassName) ? null
                : getElement(ElementType.BEAN_STRUCTURE, getADFmFile(viewObjectClassName, "xml"), create, viewObjectClassName); //$NON-NLS-1$
    }

    @Override
    public String computeViewObjectFullName(String viewObjectName) {
        // Appends "_PDef" to the name, e.g. "Dept" gives "Dept_PDef"; nothing is loaded or
        // checked.
        return DTRTUtil.isEmpty(viewObjectName) ? null : viewObjectName + "_PDef"; //$NON-NLS-1$
    }

    @Override
    public PDefViewObject getViewObject(String viewObjectName, boolean create) {
        // The file is derived from the name as given, through the same adfmsrc mapping as bean
        // structures.
        return DTRTUtil.isEmpty(viewObjectName) ? null
                : getElement(ElementType.PDEF_VIEW_OBJECT, getADFmFile(viewObjectName, "xml"), create, viewObjectName); //$NON-NLS-1$
    }

    @Override
    public IType findType(String name) throws CoreException {
        // A Java project handle is made for the project on each call, and the search is left to
        // the type helper.
        IJavaProject javaProject = JavaCore.create(project);
        return getTypeHelper().findType(javaProject, name);
    }

    @Override
    public List<? extends IFileMarker> getAccessibleDeclarations(Object source) {
        // The list is empty for every source.
        return Collections.emptyList();
    }

    @Override
    public WebApplication getWebApplication() {
        // web.xml is looked up under the project's web resource folder and is never created here.
        IFolder webContent = project.getFolder(DTRTUtil.getWebResourcePath(project));
        return getElement(ElementType.WEB_APPLICATION, webContent.getFile(WEB_APPLICATION_FILE), false);
    }

    // ------------------------------------------------------------------
    // Mobile descriptors
    // ------------------------------------------------------------------

    @Override
    public IPropertiesElement getPropertiesElement(String fileName, boolean isRequired, boolean createIfNotExist) {
        // An empty name yields null, even when isRequired is set.
        if (DTRTUtil.isEmpty(fileName)) {
            return null;
        }
        // A dotted bundle name maps to a path, e.g. "view.Messages" gives
        // view/Messages.properties, searched in the source folders.
        IFile file = findSourceFile(fileName.replace('.', '/') + ".properties"); //$NON-NLS-1$
        PropertiesElement element = getElement(ElementType.PROPERTIES_ELEMENT, file, createIfNotExist);
        // Only a required file that cannot be loaded or created raises an exception; otherwise
        // null is returned.
        if (element == null && isRequired) {
            throw new IllegalStateException("Unable to locate the properties file " + fileName); //$NON-NLS-1$
        }
        return element;
    }

    private IFile findSourceFile(String relativePath) {
        IPath path = new Path(relativePath);
        try {
            IJavaProject javaProject = JavaCore.create(project);
            // Source folders are known only for a Java project; otherwise the project's src folder
            // is used.
            if (javaProject.exists()) {
                IFile first = null;
                for (org.eclipse.jdt.core.IClasspathEntry entry : javaProject.getRawClasspath()) {
                    // Source entries are tried in raw classpath order, and their paths are
                    // workspace-absolute, hence the lookup through the workspace root.
                    if (entry.getEntryKind() == org.eclipse.jdt.core.IClasspathEntry.CPE_SOURCE) {
                        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(entry.getPath().append(path));
                        // The first source folder that already holds the file wins.
                        if (file.exists()) {
                            return file;
                        }
                        // The first candidate is kept, so a file to be created goes into the first
                        // source folder.
                        if (first == null) {
                            first = file;
                        }
                    }
                }
                if (first != null) {
                    return first;
                }
            }
        } catch (CoreException e) {
            // A classpath failure is logged and the search falls back to the src folder instead of
            // failing the call.
            DTRTvBundle.log(e);
        }
        // Also reached when the Java project has no source entries.
        return project.getFile(new Path("src").append(path)); //$NON-NLS-1$
    }

    @Override
    public FeaturesElement getFeaturesElement(boolean createIfNotExist) {
        // The features file sits in the project's src/META-INF, not in the assembly project.
        return getElement(ElementType.MOBILE_FEATURES, project.getFile(new Path(SRC_META_INF_FOLDER).append(FEATURES_FILE)), createIfNotExist);
    }

    @Override
    public boolean isFeaturesFileProjectPath(String projectPath) {
        // A feature archive holds the file at META-INF/, the root of the archive being the src folder
        return projectPath != null && (new Path(SRC_META_INF_FOLDER).append(FEATURES_FILE).equals(new Path(projectPath).makeRelative())
                || new Path(SRC_META_INF_FOLDER).removeFirstSegments(1).append(FEATURES_FILE).equals(new Path(projectPath).makeRelative()));
    }

    @Override
    public FeaturesElement loadFeaturesElement(IProject featuresProject) {
        // A null project yields null; otherwise the features file at the fixed src/META-INF
        // location of that project is loaded, never created.
        return featuresProject != null
                ? loadFeaturesElement(featuresProject.getFile(new Path(SRC_META_INF_FOLDER).append(FEATURES_FILE))) : null;
    }

    @Override
    public FeaturesElement loadFeaturesElement(IFile file) {
        return getElement(ElementType.MOBILE_FEATURES, file, false);
    }

    @Override
    public ApplicationElement getApplicationElement(boolean createIfNotExist) {
        // The application descriptor lies in the assembly project's adf/META-INF.
        return getElement(ElementType.MOBILE_APPLICATION, getAssemblyFile(APPLICATION_FILE), createIfNotExist);
    }

    @Override
    public ConnectionsElement getConnectionsElement(boolean create) {
        return getElement(ElementType.CONNECTIONS, getAssemblyFile(CONNECTIONS_FILE), create);
    }

    @Override
    public List<? extends IFile> getConnectionFiles(IContainer container) {
        // Every connections.xml under the container counts, not only the one at the assembly
        // location.
        return findFiles(container, CONNECTIONS_FILE);
    }

    @Override
    public ConnectionsElement loadConnectionElement(IFile file) {
        return getElement(ElementType.CONNECTIONS, file, false);
    }

    /**
     * Returns the accessible files of the given name found under the given container.
     */
    private static List<? extends IFile> findFiles(IContainer container, final String name) {
        final List<IFile> files = new ArrayList<IFile>();
        // A null or inaccessible container yields an empty list.
        if (container != null && container.isAccessible()) {
            try {
                // The visitor covers the container and every accessible descendant and adds each
                // file whose name matches exactly.
                container.accept(resource -> {
                    if (resource.getType() == IResource.FILE && name.equals(resource.getName())) {
                        files.add((IFile) resource);
                    }
                    // Returning false for a derived resource stops the walk from entering a
                    // derived folder; a derived file itself is still checked before this.
                    return !resource.isDerived();
                });
            } catch (CoreException e) {
                // A failed walk is logged, and the files found so far are still returned.
                DTRTvBundle.log(e);
            }
        }
        return files;
    }

    @Override
    public ADFConfigElement getADFConfigElement(boolean create) {
        // adf-config.xml lies in the assembly project's adf/META-INF.
        return getElement(ElementType.ADFCONFIG, getAssemblyFile(ADF_CONFIG_FILE), create);
    }

    JPSConfigElement getJPSConfigElement(ADFConfigElement adfConfig, boolean create) {
        if (adfConfig == null) {
            return null;
        }
        // The jps-config location is read from adf-config's credential store setting.
        IFile file = adfConfig.getCSFCredentialStoreLocation();
        boolean located = file != null;
        if (!located) {
            if (!create) {
                return null;
            }
            // Without a stored location and with create set, jps-config.xml is placed in
            // adf-config's folder.
            file = adfConfig.getFile().getParent().getFile(new Path(JPS_CONFIG_FILE));
        }
        // a created element gets its credential store elements from ElementType.initializeCreatedElement
        JPSConfigElement jpsConfig = getElement(ElementType.JPSCONFIG, file, create);
        // The location is written back into adf-config only when it was newly chosen here and the
        // element was obtained; an existing setting is left alone.
        if (jpsConfig != null && !located) {
            adfConfig.setCSFCredentialStoreLocation(file);
        }
        return jpsConfig;
    }

    WalletElement getWalletElement(JPSConfigElement jpsConfig, boolean create) throws Exception {
        IFolder folder = jpsConfig != null ? jpsConfig.getWalletFolder() : null;
        // The wallet is cwallet.sso in the folder named by jps-config; a missing jps-config or
        // folder yields null.
        return folder != null ? getElement(ElementType.WALLET, folder.getFile(WALLET_FILE), create) : null;
    }

    @Override
    public CredentialHelper getCredentialHelper(boolean asRequired) throws Exception {
        // Nothing is cached on failure, so a later call, for instance with asRequired set, can
        // still build the helper.
        if (credentialHelper == null) {
            ADFConfigElement adfConfig = getADFConfigElement(asRequired);
            // asRequired is passed on as create, so a required helper may create both
            // adf-config.xml and jps-config.xml.
            if (adfConfig == null || getJPSConfigElement(adfConfig, asRequired) == null) {
                return null;
            }
            credentialHelper = new CredentialHelper(this);
        }
        return credentialHelper;
    }

    @Override
    public OWSMPolicyElement getOWSMPolicyElement(boolean create) {
        // The OWSM policy file lies in the assembly project's src/META-INF, not in adf/META-INF
        // like the other assembly descriptors.
        return getElement(ElementType.OWSMPOLICY, assemblyProject.getFile(new Path(SRC_META_INF_FOLDER).append(OWSM_POLICY_FILE)), create);
    }

    @Override
    public MobileAssemblyElement getMobileAssemblyElement() {
        // The .oepe file at the assembly root is only loaded, never created.
        return getElement(ElementType.MOBILE_ASSEMBLY, assemblyProject.getFile(MOBILE_ASSEMBLY_FILE), false);
    }

    @Override
    public MobileApplicationMetadataElement getMobileApplicationMetadataElement(boolean createIfNotExist) {
        return getElement(ElementType.MOBILE_APPLICATION_METADATA, getAssemblyFile(APPLICATION_METADATA_FILE), createIfNotExist);
    }

    @Override
    public List<? extends IFile> getMobileApplicationMetadataFiles(IContainer srcApp) {
        return findFiles(srcApp, APPLICATION_METADATA_FILE);
    }

    @Override
    public MobileApplicationMetadataElement loadMobileApplicationMetadataElement(IFile file) {
        return getElement(ElementType.MOBILE_APPLICATION_METADATA, file, false);
    }

    @Override
    public MobileFeaturesMetadataElement getMobileFeaturesMetadataElement(boolean createIfNotExist, IProject webApplication) {
        // A null project falls back to this manager's project.
        IProject p = webApplication != null ? webApplication : project;
        return getElement(ElementType.MOBILE_FEATURES_METADATA, p.getFile(new Path(SRC_META_INF_FOLDER).append(FEATURES_METADATA_FILE)), createIfNotExist);
    }

    @Override
    public SyncConfigElement getSyncConfigElement(boolean createIfNotExist) {
        return getElement(ElementType.SYNCCONFIG, getAssemblyFile(SYNC_CONFIG_FILE), createIfNotExist);
    }

    @Override
    public List<? extends IFile> getSyncConfigFiles(IContainer srcApp) {
        return findFiles(srcApp, SYNC_CONFIG_FILE);
    }

    @Override
    public SyncConfigElement loadSyncConfigElement(IFile file) {
        return getElement(ElementType.SYNCCONFIG, file, false);
    }

    @Override
    public XLIFFElement getXLIFFElement(IProject xliffProject, boolean create) {
        IProject p = xliffProject != null ? xliffProject : project;
        // The assembly project uses mafapplication.xlf in adf/META-INF; any other project uses
        // src/META-INF/<project name>Bundle.xlf, e.g. "ViewController" gives
        // ViewControllerBundle.xlf.
        IFile file = p.equals(assemblyProject) ? getAssemblyFile(XLIFF_FILE)
                : p.getFile(new Path(SRC_META_INF_FOLDER).append(p.getName() + "Bundle.xlf")); //$NON-NLS-1$
        return getElement(ElementType.XLIFF, file, create);
    }

    @Override
    public XLIFFElement getFeatureArchiveXLIFFElement(FeaturesElement fe) {
        // A features element without a file yields null.
        if (fe == null || fe.getFile() == null) {
            return null;
        }
        // The search starts two levels up from the features file, e.g. src for
        // src/META-INF/maf-features.xml; only the first match is loaded, and nothing is created.
        List<? extends IFile> files = findFiles(fe.getFile().getParent().getParent(), fe.getFile().getProject().getName() + "Bundle.xlf"); //$NON-NLS-1$
        return files.isEmpty() ? null : getElement(ElementType.XLIFF, files.get(0), false);
    }

    // ------------------------------------------------------------------
    // Persistence hooks
    // ------------------------------------------------------------------

    @Override
    protected void handleAboutToBeDeleted(Object element, IFile file) throws Exception {
        // Before a page definition is deleted, its usage is removed from each registered
        // application that refers to its full name.
        if (element instanceof PageDefinition) {
            // The usages of the deleted page definition are dropped from the applications.
            String fullName = ((PageDefinition) element).getFullName();
            for (Application application : getApplications()) {
                PageDefinitionUsage usage = application.getPageDefinitionUsageWithPath(fullName);
                if (usage != null) {
                    application.removePageDefinitionUsage(usage);
                }
            }
        } else if (element instanceof ADFmRegistry) {
            // Deleting the registry sets the flag, so the next delta pass only clears it and does
            // not report a new registry.
            creatingOrDeletingLocalRegister = true;
        }
    }

    @Override
    protected boolean manageNewADFmRegistries(IResourceDelta rootDelta) {
        // Only the delta of this project's adfm.xml is examined; a null root delta skips the
        // check.
        IResourceDelta delta = rootDelta != null ? rootDelta.findMember(project.getFile(REGISTRY_PATH).getFullPath()) : null;
        // An ADDED registry that this manager did not create is loaded at once, and true is
        // returned when it could be loaded.
        if (delta != null && delta.getKind() == IResourceDelta.ADDED && !creatingOrDeletingLocalRegister) {
            return getLocalRegistry(false) != null;
        }
        // Every other outcome, including one that follows the manager's own creation or deletion,
        // clears the flag, so it applies to one delta pass at most.
        creatingOrDeletingLocalRegister = false;
        return false;
    }
}
