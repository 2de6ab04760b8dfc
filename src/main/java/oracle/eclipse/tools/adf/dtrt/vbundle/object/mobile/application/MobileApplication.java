/*
 * Decorates the MAF application metadata object as a design-time object with editable properties
 * and a tree of children. Static property descriptors map attributes of the underlying EMF object
 * to properties, and getObjectProperties filters them by the MAF runtime version of the assembly
 * project. Instances come only from create, which requires a context and an element holding an
 * application. The URI prefix, the controller web content container and the label are computed
 * lazily and cached, and doDispose clears state. Children are built in a fixed order, and Cordova
 * plugin metadata can be read or created on demand.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ApplicationElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileApplicationMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.LifeCycleListenerClassProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileApplicationPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectTranslatableProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileRootObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TranslatableValue;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Version;

/**
 * The DO for MAF's application type
 * 
 *
 */
public final class MobileApplication extends MobileRootObject<MApplicationType> implements IMobileApplication {

    /**
     * base EAttribute property for the mobile application's underlying EObject
     * 
     */
    private static abstract class MobileApplicationEAttributeProperty extends EAttributeProperty<MobileApplication> {

        /**
         * constructor
         * 
         * @param name name of the property
         */
        public MobileApplicationEAttributeProperty(String name) {
            // The name is passed to the base EAttributeProperty. Subclasses only supply the
            // EAttribute and widget details.
            super(name);
        }

        /**
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty#getObjectType()
         */
        @Override
        public final Class<MobileApplication> getObjectType() {
            return MobileApplication.class;
        }

        @Override
        protected final EObject toEObject(MobileApplication source, boolean result) {
            // The result flag is ignored. Every attribute property built on this class reads and
            // writes the decorated EMF application object of the source.
            return (EObject) source.getDecoratedObject();
        }

    }

    /**
     * Returns null instead of failing when any input is missing. This lets the private constructor
     * rely on getApplication() being non-null.
     */
    public static MobileApplication create(IMobileObjectContext context, ApplicationElement applicationElement) {
        return ((context != null) && (applicationElement != null) && (applicationElement.getApplication() != null)) ? new MobileApplication(context,
                applicationElement) : null;
    }

    /**
     * Folder name used inside the application controller project when ProjectUtils finds no web
     * content container for it.
     */
    private final static String DEFAULT_APPLICATION_CONTROLLER_WEB_CONTENT_FOLDER = "ViewContent";

    /**
     * type descriptor
     */
    private final static BasicDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(MobileMessages.application, MobileMessages.applicationToolTipText,
            DTRTBundleIcon.MOBILE_APPLICATION);

    /**
     * ID property
     */
    public final static IObjectProperty PROPERTY_ID = new MobileApplicationEAttributeProperty(MobileMessages.id) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.idLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__ID;
        }

        @Override
        public boolean isRequired(IOEPEContext context, IObject source) {
            // The ID is required for every context and source.
            return true;
        }

    };

    /**
     * Name property
     */
    public final static IObjectProperty PROPERTY_NAME = new MobileObjectTranslatableProperty<MobileApplication>(MobileMessages.name) {

        @Override
        protected ProjectType getProjectType() {
            return ProjectType.ASSEMBLY;
        }

        @Override
        public String getLabelforWidget() {
            return MobileMessages.nameLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__NAME;
        }

        @Override
        public boolean isRequired(IOEPEContext context, IObject source) {
            return true;
        }

        @Override
        public Class<MobileApplication> getObjectType() {
            return MobileApplication.class;
        }

        @Override
        protected EObject toEObject(MobileApplication source, boolean result) {
            return (EObject) source.getDecoratedObject();
        }

        /**
         * handles unset of the cached value
         * 
         * @param source source object
         */
        protected void handleUnsetCachedValue(IObject source) {
            // Clearing the cached label makes the next doGetLabel call recompute it from the name
            // value instead of returning a stale one.
            if (source instanceof MobileApplication) {
                ((MobileApplication) source).labelFromTranslatableValue = null;
            }
        }

    };

    /**
     * Description property
     */
    public final static IObjectProperty PROPERTY_DESCRIPTION = new MobileApplicationEAttributeProperty(MobileMessages.description) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.descriptionLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__DESCRIPTION;
        }

        @Override
        public boolean isMultilineWidget() {
            // Descriptions may span several lines, so a multiline widget is requested.
            return true;
        }

    };

    /**
     * Vendor property
     */
    public final static IObjectProperty PROPERTY_VENDOR = new MobileApplicationEAttributeProperty(MobileMessages.vendor) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.vendorLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__VENDOR;
        }

    };

    /**
     * Version property
     */
    public final static IObjectProperty PROPERTY_VERSION = new MobileApplicationEAttributeProperty(MobileMessages.version) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.versionLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__VERSION;
        }

    };

    /**
     * Life cycle listener property
     */
    public final static IObjectProperty PROPERTY_LIFE_CYCLE_LISTENER = new LifeCycleListenerClassProperty<MobileApplication>() {

        /**
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty#getObjectType()
         */
        @Override
        public Class<MobileApplication> getObjectType() {
            return MobileApplication.class;
        }

        @Override
        protected String getSuperTypeName(IOEPEContext context, MobileApplication object) {
            // The listener class must extend or implement this type name, whatever the context or
            // object.
            return "oracle.adfmf.application.LifeCycleListener";
        }

        @Override
        protected IJavaProject getJavaProject(final IOEPEContext context, final MobileApplication object) {
            // Class lookup happens in the application controller project. If that project cannot
            // be found, null is returned and no Java project is available.
            IProject controllerProject = MobileUtil.getApplicationControllerProject(object);
            return (controllerProject != null) ? JavaCore.create(controllerProject) : null;
        }

        @Override
        protected EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__LISTENER_CLASS;
        }

        @Override
        protected String getToolTipText() {
            return MobileMessages.applicationLifeCycleListenerDescription;
        }

    };

    /**
     * URL scheme property
     */
    public final static IObjectProperty PROPERTY_URL_SCHEME = new MobileApplicationEAttributeProperty(MobileMessages.urlScheme) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.urlSchemeLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__URL_SCHEME;
        }

        @Override
        protected void validateValue(MultiStatus result, IOEPEContext context, IObject source, Object value) throws Exception {
            // Base validation runs first. The scheme check can only add a warning, never an error.
            super.validateValue(result, context, source, value);
            if (value instanceof String) {
                String urlScheme = (String) value;
                // the scheme must form a valid absolute URI
                if (!urlScheme.isEmpty()) {
                    String dummy = urlScheme + "://foo.bar";
                    IStatus status = DTRTUtil.isValidAbsoluteURI(dummy);
                    if (!status.isOK()) {
                        result.add(DTRTUtil.createStatus(IStatus.WARNING, NLS.bind(MobileMessages.invalidURLScheme, (String) value)));
                    }
                }
            }
        }

    };

    /**
     * Client SSL Certificate Extension property
     */
    public final static IObjectProperty PROPERTY_SSL_CERTIFICATE = new MobileApplicationEAttributeProperty(MobileMessages.clientSSLCertificateExtension) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.clientSSLCertificateExtensionLabel;
        }

        @Override
        protected String getToolTipText() {
            return MobileMessages.clientSSLCertificateExtensionDescription;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__CLIENT_SSL_CERTIFICATE_EXTENSION;
        }

    };

    /**
     * Server SSL Certificate Extension property
     */
    public final static IObjectProperty PROPERTY_SERVER_SSL_CERTIFICATE = new MobileApplicationEAttributeProperty(
            MobileMessages.serverSSLCertificateExtension) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.serverSSLCertificateExtensionLabel;
        }

        @Override
        protected String getToolTipText() {
            return MobileMessages.serverSSLCertificateExtensionDescription;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.APPLICATION_TYPE__SERVER_SSL_CERTIFICATE_EXTENSION;
        }

    };

    /**
     * The list of properties for mobile applications
     */
    public final static List<? extends IObjectProperty> OBJECT_PROPERTIES = Collections.unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_NAME,
            PROPERTY_DESCRIPTION, PROPERTY_VENDOR, PROPERTY_VERSION, PROPERTY_LIFE_CYCLE_LISTENER, PROPERTY_URL_SCHEME, PROPERTY_SSL_CERTIFICATE,
            PROPERTY_SERVER_SSL_CERTIFICATE));

    /**
     * the context of the object
     */
    private IMobileObjectContext context;

    /**
     * the metadata element the DO is based on
     */
    private ApplicationElement applicationElement;

    /**
     * the URI prefix for the application
     */
    private String uriPrefix;

    /**
     * cached URL connections, released on reset
     */
    private ObjectList<IURLConnection> urlConnections;

    /**
     * Container holding the application controller's web content
     */
    private IContainer applicationControllerWebContentContainer;

    /**
     * cached label computed from the translatable name value
     */
    private String labelFromTranslatableValue;

    /**
     * constructor
     */
    private MobileApplication(IMobileObjectContext context, ApplicationElement applicationElement) {
        // The application object held by the element becomes the decorated object. create has
        // already ensured it is non-null.
        super(applicationElement.getApplication());
        this.applicationElement = applicationElement;
        this.context = context;
        // Sets the clear-on-save flag on the shared metadata element, so resource errors recorded
        // for the file are cleared when it is saved.
        this.applicationElement.setClearResourceErrorOnFileSave(true);
    }

    @Override
    protected void doDispose() {
        // Children are disposed first, while the context and element are still set. reset and the
        // base disposal run after the fields are cleared.
        disposeChildren();
        context = null;
        applicationElement = null;
        applicationControllerWebContentContainer = null;
        reset();
        super.doDispose();
    }

    /**
     * resets the DO
     */
    public void reset() {
        if (urlConnections != null) {
            DTRTUtil.dispose(urlConnections);
            urlConnections.clear();
            urlConnections = null;
        }
    }

    /**
     * the server SSL certificate property is only offered for MAF runtime 2.3.2 or higher
     */
    @Override
    public List<? extends IObjectProperty> getObjectProperties() {
        // Without a context the runtime is assumed to be 2.3.2 or higher, and all nine properties
        // are offered. For example, a 2.3.1 runtime compares below 2.3.2, so the server SSL
        // property is dropped and eight properties remain.
        boolean is232OrHigher = (context != null) ? ((DTRTUtil.getMAFRuntimeSupport(context.getAssemblyProject()).getVersion()).compareTo(new Version("2.3.2")) >= 0)
                : true;
        // A new list is built on every call, so callers may modify it without affecting
        // OBJECT_PROPERTIES.
        List<IObjectProperty> objectProperties = new ArrayList<IObjectProperty>();
        for (IObjectProperty objectProperty : OBJECT_PROPERTIES) {
            if (objectProperty == PROPERTY_SERVER_SSL_CERTIFICATE && !is232OrHigher) {
                continue;
            }
            objectProperties.add(objectProperty);
        }
        return objectProperties;
    }

    @Override
    public IDTRTManager getManager() {
        // Returns null once the element has been cleared, for example after dispose.
        return (getApplicationElement() != null) ? getApplicationElement().getManager() : null;
    }

    /**
     * providing access to the underlying metadata element
     * 
     * @return the metadata element
     */
    public ApplicationElement getApplicationElement() {
        return this.applicationElement;
    }

    /**
     * providing access to the context of the object
     * 
     * @return the context
     */
    public IMobileObjectContext getContext() {
        return this.context;
    }

    /**
     * provide access to the web content container of the application controller project, falling back to the default folder if the project has no
     * web content container
     */
    public IContainer getApplicationControllerWebContentContainer() {
        // The cache is resolved again when it is null or no longer accessible, for example after
        // the folder is removed. If no controller project is found, the cached value, possibly
        // null, is returned unchanged.
        if ((applicationControllerWebContentContainer == null) || !applicationControllerWebContentContainer.isAccessible()) {

            IProject project = MobileUtil.getApplicationControllerProject(this);
            if (project != null) {
                IContainer webContainer = ProjectUtils.getWebContentContainer(project);
                if (webContainer == null) {
                    // getFolder only builds a handle, so this default folder may not exist yet.
                    webContainer = project.getFolder(DEFAULT_APPLICATION_CONTROLLER_WEB_CONTENT_FOLDER);
                }
                applicationControllerWebContentContainer = webContainer;
            }
        }
        return applicationControllerWebContentContainer;
    }

    @Override
    protected final String getURIPrefix() {
        // Computed once from the element's file and then kept for the life of the object.
        if (uriPrefix == null) {
            IResource resource = getApplicationElement().getFile();
            this.uriPrefix = computeURIPrefix("oepe-mobileapplication", resource);
        }
        return this.uriPrefix;
    }

    @Override
    public String getId() {
        return getDecoratedObject().getId();
    }

    @Override
    protected String doGetLabel() {
        // This cache is filled below and cleared by PROPERTY_NAME's handleUnsetCachedValue.
        if (labelFromTranslatableValue != null) {
            return labelFromTranslatableValue;
        } else {
            try {
                TranslatableValue translationInfo = (TranslatableValue) PROPERTY_NAME.getValue(getContext(), this);
                if (translationInfo != null) {
                    // Translated text wins. If there is none, DTRTUtil derives a label from the
                    // value. Either result is cached.
                    String translatedText = translationInfo.getProperty();
                    if (translatedText != null) {
                        labelFromTranslatableValue = translatedText;
                    } else {
                        labelFromTranslatableValue = DTRTUtil.getLabel(translationInfo);
                    }
                    return labelFromTranslatableValue;
                }
            } catch (Exception e) {
                DTRTvBundle.log(e);
            }
            // Reached when the name value is null or reading it throws. The raw name is returned
            // without caching, so the next call tries the translatable value again.
            return getDecoratedObject().getName();
        }
    }

    @Override
    protected String getToolTipText() {
        // The tooltip is the application description and may be null.
        return getDecoratedObject().getDescription();
    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }

    /**
     * gets the consolidated metadata element for connections (if accessible)
     * 
     * @return the element for connections
     */
    public ConnectionsElement getConnectionsElement() {
        // Connections are looked up only when the element has both a manager and a file. Otherwise
        // null is returned.
        return ((getApplicationElement().getManager() != null) && (getApplicationElement().getFile() != null)) ? getApplicationElement().getManager().getConnectionsElement(
                false)
                : null;
    }

    @Override
    public Collection<? extends IURLConnection> getURLConnections() {
        // A new list is built on each call from the connections element.
        List<IURLConnection> result = new LinkedList<IURLConnection>();
        ConnectionsElement connectionsElement = getConnectionsElement();
        if (connectionsElement != null) {
            // Null entries are dropped. Duplicates are skipped by equals through contains, so the
            // first occurrence keeps its position.
            for (IURLConnection connection : connectionsElement.getConnections(URLConnection.class)) {
                if ((connection != null) && !result.contains(connection)) {
                    result.add(connection);
                }
            }
        }
        // The result is wrapped in a new ObjectList and is not stored in the urlConnections field.
        return new ObjectList<IURLConnection>(result);
    }

    @Override
    public Collection<? extends ELRoot> getELRoots() {
        return MobileUtil.getELRoots(getContext(), MobileUtil.ELRootType.MOBILE_OBJECTS);
    }

    /**
     * allows initializing child nodes
     * 
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileRootObject#initializeChildren(java.util.List)
     */
    @Override
    protected void initializeChildren(List<IMobileChild> targetList) {
        // Children are added in a fixed order, with the preferences folder last. The folder is
        // added before it is filled.
        targetList.add(new MobileApplicationRegisteredFeatures(this));
        targetList.add(new MobileApplicationNavigation(this));
        targetList.add(new MobileApplicationPluginReferences(this));
        targetList.add(new MobileApplicationSecurity(this));
        MobileObjectFolder folder = new MobileObjectFolder(this, MobileObjectFolder.FolderType.PREFERENCES);
        targetList.add(folder);

        // The preferences folder is present even when the application has no preferences. It
        // simply stays empty.
        if (getDecoratedObject().getPreferences() != null) {
            folder.getModifiableChildList().addAll(
                    MobilePreferenceObject.getMobilePreferences(folder, getDecoratedObject().getPreferences().getPreferenceGroup()));
        }

    }

    /**
     * Gets the underlying metadata
     */
    public MobileApplicationMetadataElement getMetadata(boolean create) {
        // The create flag is passed straight to the manager, so with false the element may be null
        // if it does not exist.
        return getManager().getMobileApplicationMetadataElement(create);
    }

    /**
     * Gets the Cordova plugin registration meta data object
     * 
     * @param create controls whether the object is created if it does not yet exist
     * @return the plugin object, if it exists, may be <code>null</code> if it does not and create is <code>false</code>
     */
    public ICordovaPlugins getCordovaPluginsObject(boolean create) {
        // With create false, this only reads existing metadata and returns null if any level is
        // missing.
        MobileApplicationMetadataElement md = getManager().getMobileApplicationMetadataElement(create);
        ICordovaPlugins plugins = ((md != null) && (md.getApplication() != null) && (md.getApplication().getPlugins() != null)) ? md.getApplication()
                .getPlugins().getCordovaPlugins() : null;
        // need to create?
        if ((plugins == null) && (md != null) && create) {
            // With create true, missing levels are built top-down: the application metadata
            // object, using the manager's runtime version, then the Plugins container, then the
            // Cordova plugins. If the metadata element itself is null, nothing is created and null
            // is returned.
            if (md.getApplication() == null) {
                md.createMobileApplicationMetadataObject(getManager().getRuntimeVersion());
            }
            IPlugins mdPlugins = md.getApplication().getPlugins();
            if (mdPlugins == null) {
                mdPlugins = IOEPEMafApplicationFactory.eINSTANCE.createPlugins();
                md.getApplication().setPlugins(mdPlugins);
            }

            // Reached only when no Cordova plugins object was found. A fresh one is attached to
            // the existing or newly created Plugins container.
            plugins = IOEPEMafApplicationFactory.eINSTANCE.createCordovaPlugins();
            mdPlugins.setCordovaPlugins(plugins);
        }
        return plugins;
    }

    @Override
    public List<? extends ICordovaPlugin> getExternalCordovaPlugins() {
        ICordovaPlugins pluginReferences = getCordovaPluginsObject(false);
        // Never creates metadata. It returns a read-only view of the registered plugins, or an
        // empty list when there is no registration.
        return (pluginReferences != null) ? Collections.unmodifiableList(pluginReferences.getCordovaPlugin()) : Collections.emptyList();
    }
}
