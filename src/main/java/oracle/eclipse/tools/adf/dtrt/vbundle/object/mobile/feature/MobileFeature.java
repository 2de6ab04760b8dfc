/*
 * Wraps one feature entry of a features file as a root object in the mobile object tree and
 * exposes its attributes through a fixed list of property descriptors. The static create methods
 * build wrappers from a FeaturesElement. They choose a type descriptor once per file, depending on
 * whether that file is a mounted archive resource, and later checks compare that descriptor by
 * identity to treat archived features as read-only. Most properties read and write the wrapped
 * MFeatureType directly. The native-access property instead reads and writes a matching IFeature
 * entry in the project's features metadata, reached through the manager. The display label is
 * cached in an instance field that the name property clears.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableString;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.FeaturesElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileFeaturesMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.LifeCycleListenerClassProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeaturePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectTranslatableProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileRootObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.RegisteredFeatureValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeDecoratingProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TranslatableValue;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public final class MobileFeature extends MobileRootObject<MFeatureType> implements IMobileFeature {
    /**
     * Only one constant exists. Each constant builds its own descriptor from a label, a tooltip
     * and an icon, while the shared static type descriptor carries only the feature label.
     */
    public enum FeatureType implements ITypedDescribable {
        FEATURE(MobileMessages.feature, MobileMessages.featureToolTipText, DTRTBundleIcon.MOBILE_FEATURE);

        private static BaseDescriptor typeDescriptor = new StringDescriptor(MobileMessages.feature);

        private FeatureType(String label, String toolTipText, ImageManager.IImageData imageData) {
            this.descriptor = new BasicDescriptor(label, toolTipText, imageData);
        }

        private BaseDescriptor descriptor;

        @Override
        public BaseDescriptor getDescriptor() {
            return this.descriptor;
        }

        /**
         * Returns the same static descriptor for every constant, unlike getDescriptor, which is
         * per constant.
         */
        public IDescriptor getTypeDescriptor() {
            return FeatureType.typeDescriptor;

        }

    }

    /**
     * Base for properties whose attribute lives on an IFeature entry in the project's features
     * metadata element rather than on the wrapped MFeatureType; the entry is matched to this
     * feature by its id.
     */
    private abstract static class MobileFeatureDecoratingEAttributeProperty extends
            EAttributeDecoratingProperty<MobileFeature, IFeature> {

        public MobileFeatureDecoratingEAttributeProperty(String labelKey) {
            super(labelKey);
        }

        @Override
        public final Class<MobileFeature> getObjectType() {
            return MobileFeature.class;
        }

        /**
         * Asks for the metadata element, which is created only when allowCreate is true, and
         * returns the existing entry for this feature's id if there is one.
         */
        @Override
        protected IFeature toEObject(MobileFeature object, boolean allowCreate) {
            IFeature featureEntry = null;
            MobileFeaturesMetadataElement metadataElement = object.getMetadata(allowCreate);
            if (metadataElement != null) {
                featureEntry = metadataElement.getFeature(object.getId());
                if (featureEntry != null) {
                    return featureEntry;
                }
            }
            // Reached when there is no metadata element or no entry for the id; the new entry
            // carries only the feature reference, so its other attributes start unset.
            featureEntry = IOEPEMafFeaturesFactory.eINSTANCE.createFeature();
            featureEntry.setFeatureReference(object.getId());
            // The new entry is attached only when creation is allowed, so a plain read hands back
            // a detached entry and leaves the metadata unchanged.
            if (metadataElement != null && allowCreate) {
                metadataElement.getFeatures().getFeature().add(featureEntry);
            }

            return featureEntry;
        }
    }

    /**
     * Base for attributes stored directly on the wrapped MFeatureType; every such property becomes
     * read-only when the root object is an archived feature.
     */
    private abstract static class MobileFeatureEAttributeProperty extends EAttributeProperty<MobileFeature> {
        public MobileFeatureEAttributeProperty(String labelKey) {
            super(labelKey);
        }

        @Override
        public final Class<MobileFeature> getObjectType() {
            return MobileFeature.class;
        }

        @Override
        protected final EObject toEObject(MobileFeature object, boolean allowCreate) {
            return object.getDecoratedObject();
        }

        @Override
        public final boolean isReadOnly(IOEPEContext context, IObject object) {
            return MobileFeature.isArchivedFeatureObject(object);
        }
    }

    /**
     * Builds one wrapper per feature element, all sharing a single type descriptor computed once
     * from the file. It returns an empty list for a disposed context, a null element, or missing
     * or empty features, and otherwise returns the list produced by
     * DTRTUtil.toUnmodifiablePrunedList.
     */
    public static List<? extends MobileFeature> create(IMobileObjectContext context, FeaturesElement featuresElement) {
        if (DTRTUtil.isNotDisposed(context) && featuresElement != null) {
            MFeaturesType featuresType = featuresElement.getFeaturesObject();
            if (featuresType != null && !featuresType.getFeature().isEmpty()) {
                BaseDescriptor typeDescriptor = getTypeDescriptor(featuresElement.getFile());
                List<MobileFeature> result = new ArrayList<MobileFeature>(featuresType.getFeature().size());
                for (MFeatureType featureType : featuresType.getFeature()) {
                    result.add(new MobileFeature(context, featuresElement, featureType, typeDescriptor));
                }
                return DTRTUtil.toUnmodifiablePrunedList(result);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Returns the {@code MobileFeature} at the specified index, or the feature at end of the list if {@code index} is
     * {@code -1}. The index is the position of the {@code feature} element in the features list. Returns
     * {@code null} if no feature is found at the specified index.
     *
     * @param context context inside which the mobile feature object is being created
     * @param featuresElement feature element from which to create the mobile feature object
     * @param index index of the {@code feature} element whose feature object will be returned or the feature element
     * at the end of the list if {@code index} is {@code -1}
     * @return the created mobile feature object (if found)
     */
    public static MobileFeature create(IMobileObjectContext context, FeaturesElement featuresElement, int index) {
        // Accepts index -1 as "last" and rejects anything below it up front. With three features,
        // -1 picks the element at index 2, 0 to 2 pick directly, and 3 or more falls through to
        // null.
        if (DTRTUtil.isNotDisposed(context) && featuresElement != null && index >= -1) {
            MFeaturesType featuresType = featuresElement.getFeaturesObject();
            if (featuresType != null && !featuresType.getFeature().isEmpty()) {
                MFeatureType featureType = null;
                if (index == -1) {
                    featureType = featuresType.getFeature().get(featuresType.getFeature().size() - 1);
                }
                else if (index < featuresType.getFeature().size()) {
                    featureType = featuresType.getFeature().get(index);
                }
                if (featureType != null) {
                    return new MobileFeature(context, featuresElement, featureType, getTypeDescriptor(featuresElement
                        .getFile()));
                }
            }
        }
        return null;
    }

    /**
     * Returns the type descriptor for mobile feature using the location of the features.xml file. If the file is inside
     * a zipmount, it returns <code>ARCHIVED_FEATURE</code> type descriptor; otherwise it returns the <code>FEATURE</code>
     * type descriptor.
     *
     * @param file {@code IFile} representing features.xml instance (features.xml)
     * @return type descriptor for mobile feature object for the given features.xml file instance (features.xml)
     */
    private static BaseDescriptor getTypeDescriptor(IFile file) {
        // Returns the single static ARCHIVED_FEATURE instance for mounted files, which lets
        // isArchivedFeatureObject compare descriptors by identity.
        return ZipMountUtil.isMountedResource(file) ? MobileFeature.ARCHIVED_FEATURE : FeatureType.FEATURE
            .getDescriptor();
    }

    public static boolean isArchivedFeatureObject(IObject object) {
        // The test is made on the object returned by DTRTObjectUtil.getRootObject rather than on
        // the argument itself.
        object = DTRTObjectUtil.getRootObject(object);
        // True only for a MobileFeature whose descriptor is the very ARCHIVED_FEATURE instance; an
        // equal but distinct descriptor would not match.
        if (object instanceof MobileFeature && ARCHIVED_FEATURE == object.getTypeDescriptor()) {
            return true;
        }
        return false;
    }

    /**
     * Descriptor for an archived feature object (i.e., a mobile feature object in an archive such as a jar or zip).
     */
    private static final BaseDescriptor ARCHIVED_FEATURE = new BasicDescriptor(MobileMessages.archivedFeature,
        MobileMessages.archivedFeatureToolTipText, DTRTBundleIcon.MOBILE_ARCHIVED_FEATURE);

    /**
     * Always read-only, and setting it throws. The value is a DescribableString holding the id and
     * the feature's image, or null when the id is empty.
     */
    public static final IObjectProperty PROPERTY_ID = new BaseObjectProperty<MobileFeature>(MobileMessages.id) {
        @Override
        public Class<IDescribable> getType() {
            return IDescribable.class;
        }

        @Override
        public String getLabelforWidget() {
            return MobileMessages.idLabel;
        }

        @Override
        public boolean isReadOnly(IOEPEContext context, IObject object) {
            return true;
        }

        @Override
        public Class<MobileFeature> getObjectType() {
            return MobileFeature.class;
        }

        @Override
        protected void validateValue(MultiStatus status, IOEPEContext context, IObject object, Object value)
                throws Exception {
            // Base validation runs first, and the two checks below run only if it passes.
            super.validateValue(status, context, object, value);

            if (status.isOK()) {
                if (value instanceof IDescribable) {
                    String id = DTRTUtil.getLabel((IDescribable)value);
                    // The id is first checked against the constraints of the FEATURE_TYPE__ID
                    // attribute; the EL check runs only when that passes, so at most one of the
                    // two failures is added.
                    IStatus s = DTRTUtil.validate(MADFmfPackage.Literals.FEATURE_TYPE__ID, id);
                    if (!s.isOK()) {
                        status.add(s);

                    }
                    else {
                        IStatus s1 = MobileUtil.validateIdForEL(id);
                        if (!s1.isOK()) {
                            status.add(s1);
                        }
                    }
                }
            }
        }

        @Override
        protected Object doGetValue(IOEPEContext context, MobileFeature object) {
            String id = object.getDecoratedObject().getId();
            return DTRTUtil.isEmpty(id) ? null : new DescribableString(id, null, object.getImageData());
        }

        @Override
        protected void doSetValue(IContextCommand command, MobileFeature object, Object value) throws Exception {
            throw new UnsupportedOperationException();
        }

        @Override
        protected Object toValue(Object externalValue) {
            // Plain strings are wrapped as DescribableString so validateValue sees an
            // IDescribable; other values go to the superclass conversion.
            return externalValue instanceof String ? new DescribableString((String)externalValue) : super
                .toValue(externalValue);
        }
    };

    /**
     * Translatable, required name stored in FEATURE_TYPE__NAME of the wrapped MFeatureType, with
     * the ViewController project type.
     */
    public static final IObjectProperty PROPERTY_NAME = new MobileObjectTranslatableProperty<MobileFeature>(
            MobileMessages.name) {

        @Override
        protected ProjectType getProjectType() {
            return ProjectType.VIEW_CONTROLLER;
        }

        @Override
        public String getLabelforWidget() {
            return MobileMessages.nameLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.FEATURE_TYPE__NAME;
        }

        @Override
        public final boolean isRequired(IOEPEContext context, IObject object) {
            return true;
        }

        @Override
        public Class<MobileFeature> getObjectType() {
            return MobileFeature.class;
        }

        @Override
        protected EObject toEObject(MobileFeature object, boolean allowCreate) {
            return object.getDecoratedObject();
        }

        @Override
        protected void handleUnsetCachedValue(IObject object) {
            // Dropping the cached label makes the next doGetLabel call read the name property
            // again, so the label follows name changes.
            if (object instanceof MobileFeature) {
                ((MobileFeature)object).labelFromTranslatableValue = null;
            }

        }
    };

    /**
     * Multiline description stored on the wrapped MFeatureType; like the other direct attributes,
     * it is read-only for archived features.
     */
    public static final IObjectProperty PROPERTY_DESCRIPTION = new MobileFeatureEAttributeProperty(
            MobileMessages.description) {
        @Override
        public String getLabelforWidget() {
            return MobileMessages.descriptionLabel;
        }

        @Override
        public boolean isMultilineWidget() {
            return true;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.FEATURE_TYPE__DESCRIPTION;
        }
    };

    public static final IObjectProperty PROPERTY_VENDOR = new MobileFeatureEAttributeProperty(MobileMessages.vendor) {
        @Override
        public String getLabelforWidget() {
            return MobileMessages.vendorLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.FEATURE_TYPE__VENDOR;
        }


    };

    public static final IObjectProperty PROPERTY_VERSION = new MobileFeatureEAttributeProperty(MobileMessages.version) {
        @Override
        public String getLabelforWidget() {
            return MobileMessages.versionLabel;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.FEATURE_TYPE__VERSION;
        }
    };

    /**
     * Holds the feature's life cycle listener class name, which is checked against the given
     * supertype. For archived features the value is read-only and the type check is skipped.
     */
    public static final IObjectProperty PROPERTY_LIFE_CYCLE_LISTENER = new LifeCycleListenerClassProperty<MobileFeature>() {

        @Override
        public Class<MobileFeature> getObjectType() {
            return MobileFeature.class;
        }

        @Override
        protected String getSuperTypeName(IOEPEContext context, MobileFeature object) {
            return "oracle.adfmf.feature.LifeCycleListener";
        }

        @Override
        protected EAttribute getEAttribute() {
            return MADFmfPackage.Literals.FEATURE_TYPE__LISTENER_CLASS;
        }

        @Override
        protected String getToolTipText() {
            return MobileMessages.featureLifeCycleListenerDescription;

        }

        @Override
        public boolean isReadOnly(IOEPEContext context, IObject object) {
            return MobileFeature.isArchivedFeatureObject(object);
        }

        @Override
        protected boolean shouldValidateType(IOEPEContext context, IObject object) {
            return !MobileFeature.isArchivedFeatureObject(object);
        }

    };

    public static final IObjectProperty PROPERTY_SECURITY_ENABLED = new MobileFeatureEAttributeProperty(
            MobileMessages.securityEnabled) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.securityEnabledLabel;
        }

        @Override
        protected String getToolTipText() {
            return MobileMessages.securityEnabledToolTipText;
        }

        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.FEATURE_TYPE__SECURITY_ENABLED;
        }

    };

    /**
     * Unlike the neighbouring properties, this value is stored on the project's features metadata
     * entry for the feature, not in the features file.
     */
    public static final IObjectProperty PROPERTY_NATIVE_ACCESS_REQUESTED = new MobileFeatureDecoratingEAttributeProperty(
            MobileMessages.requestsNativeAccess) {

        @Override
        public String getLabelforWidget() {
            return MobileMessages.requestsNativeAccessLabel;
        }

        @Override
        protected String getToolTipText() {
            return MobileMessages.requestsNativeAccessTooltip;
        }

        @Override
        public EAttribute getEAttribute() {
            return IOEPEMafFeaturesPackage.Literals.FEATURE__REQUESTS_NATIVE_ACCESS;
        }

        @Override
        protected void validateValue(MultiStatus status, IOEPEContext context, IObject object, Object value)
                throws Exception {

            // A non-Boolean value such as null is replaced by the property's default before
            // validation.
            boolean requestsNativeAccess =
                    value instanceof Boolean ? (Boolean)value : (Boolean)getDefaultValue(context, object);
            // Checks run only in a feature context; any other context, including the application
            // context, adds nothing to the status.
            if (context instanceof IMobileFeatureContext) {
                status.add(MobileFeatureUtil.validateRequestsNativeAccess((IMobileFeatureContext)context,
                    (MobileFeature)object, requestsNativeAccess));
            }
            else if (context instanceof IMobileApplicationContext) {
                // no validation in the application context
            }

        }

    };

    /**
     * Navigation bar image stored in the FEATURE_TYPE__ICON feature of the wrapped MFeatureType.
     */
    public static final IObjectProperty PROPERTY_NAVIGATION_BAR_IMAGE = new MobileFeatureObjectImageFileValueProperty.NavigationBarImageFileValueProperty<MobileFeature>() {

        @Override
        public Class<MobileFeature> getObjectType() {
            return MobileFeature.class;
        }

        @Override
        protected EObject toEObject(MobileFeature object) {
            return object.getDecoratedObject();
        }

        @Override
        protected EStructuralFeature getEStructuralFeature() {
            return MADFmfPackage.Literals.FEATURE_TYPE__ICON;
        }

    };

    /**
     * Springboard image stored in the FEATURE_TYPE__IMAGE feature of the wrapped MFeatureType.
     */
    public static final IObjectProperty PROPERTY_SPRINGBOARD_IMAGE = new MobileFeatureObjectImageFileValueProperty.SpringboardImageFileValueProperty<MobileFeature>() {

        @Override
        public Class<MobileFeature> getObjectType() {
            return MobileFeature.class;
        }

        @Override
        protected EObject toEObject(MobileFeature object) {
            return object.getDecoratedObject();
        }

        @Override
        protected EStructuralFeature getEStructuralFeature() {
            return MADFmfPackage.Literals.FEATURE_TYPE__IMAGE;
        }

    };

    /**
     * Shared by every instance through getObjectProperties.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES;

    static {
        // Static initializers run in text order, so this block must stay below the ten property
        // constants; placed above them, the list would hold nulls.
        OBJECT_PROPERTIES =
                Collections.unmodifiableList(Arrays.asList(MobileFeature.PROPERTY_ID,
                    MobileFeature.PROPERTY_NAME, MobileFeature.PROPERTY_DESCRIPTION,
                    MobileFeature.PROPERTY_VENDOR, MobileFeature.PROPERTY_VERSION,
                    MobileFeature.PROPERTY_LIFE_CYCLE_LISTENER, MobileFeature.PROPERTY_SECURITY_ENABLED,
                    MobileFeature.PROPERTY_NATIVE_ACCESS_REQUESTED, MobileFeature.PROPERTY_NAVIGATION_BAR_IMAGE,
                    MobileFeature.PROPERTY_SPRINGBOARD_IMAGE));
    }

    /**
     * Context used for child plugin references and login connection lookups; it is cleared on
     * dispose.
     */
    private IMobileObjectContext context;
    private FeaturesElement featuresElement;

    /**
     * Lazily resolved by getWebContentContainer and recomputed when it is no longer accessible.
     */
    private IContainer webContentContainer;

    private BaseDescriptor typeDescriptor;

    /**
     * Computed once on first use and then reused.
     */
    private String uriPrefix;

    /**
     * Cached display label, filled by doGetLabel and cleared by the name property and on dispose.
     */
    private String labelFromTranslatableValue;

    /**
     * Private constructor, so instances come only from the static create methods. Each
     * construction also marks the shared features element to clear resource errors when the file
     * is saved.
     */
    private MobileFeature(IMobileObjectContext context, FeaturesElement featuresElement,
            MFeatureType featureType, BaseDescriptor typeDescriptor) {
        super(featureType);
        this.typeDescriptor = typeDescriptor;
        this.featuresElement = featuresElement;
        this.context = context;
        featuresElement.setClearResourceErrorOnFileSave(true);
    }

    @Override
    protected void doDispose() {
        // Children are disposed while this object's references are still set, and only then are
        // the fields cleared and the superclass disposal runs.
        disposeChildren();
        context = null;
        featuresElement = null;
        webContentContainer = null;
        typeDescriptor = null;
        labelFromTranslatableValue = null;
        super.doDispose();
    }

    @Override
    public List<? extends IObjectProperty> getObjectProperties() {
        return MobileFeature.OBJECT_PROPERTIES;
    }

    /**
     * Get the MobileFeatures WebContentContainer. For an archived feature this is the first accessible
     * {@code public_html} folder among the mounted parents of the features file; otherwise it is the project's web
     * content container. Falls back to the project.
     *
     * @return the IContainer for the WebContent element
     */
    IContainer getWebContentContainer() {
        // Resolution runs when nothing is cached or the cached container is gone. For an archived
        // feature, it walks up from the features file's parent while the folders are still mounted
        // and takes the first accessible public_html folder. For example, with parent P inside
        // mounted Q, it tries P/public_html and then Q/public_html, and stops at the first
        // unmounted parent.
        if (webContentContainer == null || !webContentContainer.isAccessible()) {
            IFile file = getFile();
            if (MobileFeature.isArchivedFeatureObject(this)) {
                IPath webContent = new Path("public_html"); //$NON-NLS-1$

                IContainer rootContainer = file.getParent();
                while (ZipMountUtil.isMountedResource(rootContainer)) {
                    IFolder webContentFolder = rootContainer.getFolder(webContent);
                    if (webContentFolder.isAccessible()) {
                        webContentContainer = webContentFolder;
                        break;
                    }
                    rootContainer = rootContainer.getParent();
                }
            }
            else {
                webContentContainer = ProjectUtils.getWebContentContainer(file.getProject());
            }
            // Falls back to the project when neither branch found a container.
            if (webContentContainer == null) {
                webContentContainer = file.getProject();
            }
        }
        return webContentContainer;
    }

    private IMobileObjectContext getContext() {
        return this.context;
    }

    /**
     * Sets both id and name to the given id, but only once: it does nothing after disposal or when
     * an id already exists. It returns whether the values were applied, and the non-empty
     * precondition is checked only when assertions are enabled.
     */
    boolean initialize(String id) {
        if (!isDisposed() && getId() == null) {
            assert !DTRTUtil.isEmpty(id);
            MFeatureType type = getDecoratedObject();
            type.setId(id);
            type.setName(id);
            return true;
        }
        return false;
    }

    @Override
    protected final String getURIPrefix() {
        // Derived from the features file with the oepe-mobilefeature scheme on first call and
        // cached afterwards.
        if (this.uriPrefix == null) {
            IResource file = getFile();
            this.uriPrefix = computeURIPrefix("oepe-mobilefeature", file); //$NON-NLS-1$
        }
        return this.uriPrefix;
    }

    @Override
    public IDTRTManager getManager() {
        // Yields null once the features element is gone, for example after dispose.
        return (getFeaturesElement() != null) ? getFeaturesElement().getManager() : null;
    }

    public FeaturesElement getFeaturesElement() {
        return this.featuresElement;
    }

    public IFile getFile() {
        return getFeaturesElement().getFile();
    }

    @Override
    public String getId() {
        return getDecoratedObject().getId();
    }

    @Override
    protected String doGetLabel() {
        // Returns the cached label when present. Otherwise it reads the name property and caches
        // either the TranslatableValue's getProperty() result or, when that is null, its DTRTUtil
        // label.
        if (labelFromTranslatableValue != null) {
            return labelFromTranslatableValue;
        }
        try {
            TranslatableValue translatableValue = (TranslatableValue)PROPERTY_NAME.getValue(getContext(), this);
            if (translatableValue != null) {
                String value = translatableValue.getProperty();
                if (value != null) {
                    labelFromTranslatableValue = value;
                }
                else {
                    labelFromTranslatableValue = DTRTUtil.getLabel(translatableValue);
                }
                return labelFromTranslatableValue;
            }
        }
        catch (Exception ex) {
            DTRTvBundle.log(ex);
        }
        return getDecoratedObject().getName();
    }

    @Override
    protected String getToolTipText() {
        return getDecoratedObject().getDescription();

    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return this.typeDescriptor;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initializeChildren(List<IMobileChild> newChildren) {

        MobileObjectFolder contentFolder = new MobileObjectFolder(this, MobileObjectFolder.FolderType.CONTENTS);
        newChildren.add(contentFolder);
        contentFolder.getModifiableChildList().addAll(
            MobileFeatureContent.getMobileFeatureContents(contentFolder, this.getDecoratedObject().getContent()));

        MobileObjectFolder constraintFolder = new MobileObjectFolder(this, MobileObjectFolder.FolderType.CONSTRAINTS);
        newChildren.add(constraintFolder);
        constraintFolder.getModifiableChildList().addAll(
            MobileConstraintObject.getMobileFeatureConstraints(constraintFolder, this.getDecoratedObject()
                .getConstraints()));

        MobileObjectFolder prefFolder = new MobileObjectFolder(this, MobileObjectFolder.FolderType.PREFERENCES);
        newChildren.add(prefFolder);
        if (getDecoratedObject().getPreferences() != null) {
            prefFolder.getModifiableChildList().addAll(
                MobilePreferenceObject.getMobilePreferences(prefFolder, this.getDecoratedObject().getPreferences()
                    .getPreferenceGroup()));
        }

        // Plugin references are added only for features outside archives.
        if (!MobileFeature.isArchivedFeatureObject(this)) {
            newChildren.add(new MobileFeaturePluginReferences(this.context, this));
        }
    }

    /**
     * Applies only when security is enabled on the feature. It fails when no login connections
     * exist at all, and an empty connection reference passes.
     */
    public IStatus validateLoginServerConnection(RegisteredFeatureValue registeredFeatureValue) {
        if (getDecoratedObject().isSecurityEnabled()) {

            Collection<? extends MobileLoginConnection> defaultConnections = ConnectionsUtil.getMobileLoginConnections(getContext());
            if (defaultConnections.isEmpty()) {
                return DTRTUtil.createErrorStatus(NLS.bind(
                    MobileMessages.registeredFeatureRequiresSecurityNoDefaultLoginServer, registeredFeatureValue
                        .getMobileFeature().getDescriptor().getLabel()));
            }
            String loginServerConnRef = registeredFeatureValue.getRegisteredFeature().getLoginConnRefId();
            if (!DTRTUtil.isEmpty(loginServerConnRef)) {
                // A reference that cannot be resolved fails: the literal "application login
                // server" gives the no-default-server message, and any other name gives the
                // missing-server message naming that reference.
                if (ConnectionsUtil.getMobileLoginConnection(context, loginServerConnRef) == null) {
                    if (loginServerConnRef.equals("application login server")) { //$NON-NLS-1$
                        return DTRTUtil.createErrorStatus(NLS.bind(
                            MobileMessages.registeredFeatureRequiresSecurityNoDefaultLoginServer, registeredFeatureValue
                                .getMobileFeature().getDescriptor().getLabel()));
                    }
                    else {
                        return DTRTUtil.createErrorStatus(NLS.bind(
                            MobileMessages.registeredFeatureRequiresSecurityMissingLoginServer,
                            registeredFeatureValue.getMobileFeature().getDescriptor().getLabel(), loginServerConnRef));
                    }
                }
            }
        }
        return Status.OK_STATUS;
    }

    @Override
    public MobileFeaturesMetadataElement getMetadata(boolean create) {
        // Looks up the features metadata for the project that holds the features file, creating it
        // only when create is true.
        return getManager().getMobileFeaturesMetadataElement(create, getFile().getProject());
    }

}
