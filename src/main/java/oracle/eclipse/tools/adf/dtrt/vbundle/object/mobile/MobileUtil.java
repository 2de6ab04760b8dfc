/*
 * Static helpers for the mobile application and feature object model. They build EL roots that
 * list mobile-object scopes and managed beans, find child folders and the projects an
 * application's assembly references, and validate ids. They also create, re-add and delete
 * preference objects. getELRoots chooses the requested root types, one of the two getELMetadatas
 * overloads builds the metadata for each type, and ELRootType.create wraps the result in an
 * ELRoot. Each preference edit updates two lists together: the MobileObjectFolder child list and
 * the preference-group list of the EMF MPreferencesType. getPreferenceRootContainer finds both
 * before any change is made.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext.ITaskFlowProvider;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELFieldImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELMetadataImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELMethodImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELPropertyProviderImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELTypeImpl;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELMetadataElement;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBeanObject;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanObjectImpl;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanObjectImpl.IComputeChildrenDelegator;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanObjectImpl.TypeComputeChildrenDelegator;
import oracle.eclipse.tools.adf.dtrt.util.StructuredTypeChildIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil.StructuredTypeObjectUniqueIdChecker;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ApplicationElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder.FolderType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationSecurity;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContentIncludes;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceGroup;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject.PreferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceParentObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELType;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Version;

public final class MobileUtil
{
    /**
     * Used for two things: the EL prefix that SecurityContext reports and the name of the single
     * top-level field it holds.
     */
    private final static String SECURITY_CONTEXT_EL_PREFIX = "securityContext";

    /**
     * Each constant maps to a fixed label, tooltip and icon. The label and tooltip together are
     * also how an existing ELRoot is recognized, so getType and create must keep using the same
     * getters.
     */
    public enum ELRootType
    {
        MOBILE_OBJECTS, MANAGED_BEANS;

        /**
         * Checks the constants in declaration order and returns the first whose label and tooltip
         * both match. A null root, or a root that no constant matches, yields null.
         */
        public static ELRootType getType( final ELRoot elRoot )
        {
            if( elRoot != null )
            {
                for( ELRootType type : values() )
                {
                    if( type.appliesTo( elRoot ) )
                        return type;
                }
            }
            return null;
        }

        /**
         * Both the label and the tooltip must be equal; a root with the right label but a
         * different tooltip is not recognized. create sets both values from the same getters, so
         * every root that create builds passes this check.
         */
        public boolean appliesTo( final ELRoot elRoot )
        {
            if( elRoot != null && Objects.equals( getLabel(), DTRTUtil.getLabel( elRoot ) )
                && Objects.equals( getToolTipText(), DTRTUtil.getToolTipText( elRoot ) ) )
            {
                return true;
            }
            return false;
        }

        /**
         * Package-private because create and appliesTo are its only callers here. The default
         * branch returns null and is not reached with the current two constants.
         */
        String getLabel()
        {
            switch( this )
            {
                case MOBILE_OBJECTS:
                    return MobileMessages.adfMobileObjectsRoot;
                case MANAGED_BEANS:
                    return MobileMessages.managedBeansRoot;
                default:
                    return null;
            }
        }

        String getToolTipText()
        {
            switch( this )
            {
                case MOBILE_OBJECTS:
                    return MobileMessages.adfMobileObjectsRootDescription;
                case MANAGED_BEANS:
                    return MobileMessages.managedBeansRootDescription;
                default:
                    return null;
            }
        }

        /**
         * The icon that create puts on the root for this constant.
         */
        IImageData getImageData()
        {
            switch( this )
            {
                case MOBILE_OBJECTS:
                    return DTRTBundleIcon.MOBILE_CLIENT_PAGE;
                case MANAGED_BEANS:
                    return DTRTBundleIcon.BEANS_FOLDER;
                default:
                    return null;
            }
        }

        /**
         * Returns null on null or empty input, so callers can skip adding an empty root. Each
         * metadata is wrapped in an ELMetadataElement owned by MobileUtil.class, and the root gets
         * this constant's label, tooltip and icon.
         */
        ELRoot create( final List<? extends IELMetadata> elMetadatas )
        {
            if( elMetadatas != null && !elMetadatas.isEmpty() )
            {
                final List<ELMetadataElement> elMetadataElements = new ArrayList<ELMetadataElement>( elMetadatas.size() );
                for( IELMetadata elMetadata : elMetadatas )
                    elMetadataElements.add( new ELMetadataElement( MobileUtil.class, elMetadata ) );
                final ELRoot elRoot = new ELRoot( getLabel(), elMetadataElements );
                elRoot.setToolTipText( getToolTipText() );
                elRoot.setImage( getImageData() );
                return elRoot;
            }
            return null;
        }
    }

    /**
     * Not instantiable; every member is static.
     */
    private MobileUtil()
    {}

    /**
     * Returns the number of features that are registered with the given mobile application and that have the given
     * featureId.
     * 
     * @param mobileApplication
     * @param featureId
     * @return The number of features that are registered with the given mobile application and have the given
     *         featureId, or -1 if the argument is not valid
     */
    public static int getRegisteredFeatureCount( final IMobileApplication mobileApplication, final String featureId )
    {
        // A null or disposed application, an application that is not the MobileApplication
        // implementation, and an empty featureId all fall through to -1.
        if( DTRTObjectUtil.isNotDisposed( mobileApplication ) )
        {
            if( mobileApplication instanceof MobileApplication && !DTRTUtil.isEmpty( featureId ) )
            {
                final MobileApplication mobApplication = (MobileApplication) mobileApplication;
                final ApplicationElement applicationElement = mobApplication.getApplicationElement();
                final MApplicationType application = applicationElement.getApplication();

                // The feature references act only as a gate. Once a reference with the id is
                // found, the count comes from every mobile feature in the context that findAll
                // matches with that id. For example, one reference "f1" and two features with id
                // "f1" returns 2.
                for( final MFeatureReferenceType featureReference : application.getFeatureReference() )
                {
                    if( featureId.equals( featureReference.getRefId() ) )
                    {
                        return DTRTObjectUtil.findAll( mobApplication.getContext().getMobileFeatures(), featureId )
                            .size();
                    }
                }
                // The application holds no reference with this id, so no feature is registered
                // under it.
                return 0;
            }
        }
        return -1;
    }

    /**
     * Returns true if the mobileFeature is a feature that is registered with the mobileApplication, false otherwise.
     *
     * @param mobileApplication
     * @param mobileFeature
     * @return true or false
     */
    public static boolean isRegisteredFeature(
        final IMobileApplication mobileApplication,
        final IMobileFeature mobileFeature )
    {
        // A null or disposed feature is never registered.
        if( DTRTObjectUtil.isNotDisposed( mobileFeature ) )
        {
            // Exactly one match is required. A duplicated id (count 2), an unreferenced id (0) and
            // invalid input (-1) all give false.
            if( getRegisteredFeatureCount( mobileApplication, mobileFeature.getId() ) == 1 )
                return true;
        }
        return false;
    }

    public static Collection<? extends ELRoot> getELRoots(
        final IOEPEContext context,
        ELRootType... includedTypes )
    {
        // A null or empty varargs array means every root type is included.
        if( includedTypes == null || includedTypes.length == 0 )
        {
            includedTypes = ELRootType.values();
        }
        // Capacity 2 because at most one root of each type is added.
        final List<ELRoot> list = new ArrayList<ELRoot>( 2 );

        // mobile objects:
        if( DTRTUtil.indexOf( includedTypes, ELRootType.MOBILE_OBJECTS ) >= 0 )
        {
            // create returns null when the metadata list is empty, which happens when the context
            // is not an IMobileObjectContext, so no empty mobile-objects root is added.
            final ELRoot elRoot = ELRootType.MOBILE_OBJECTS.create( getELMetadatas( context ) );
            if( elRoot != null )
                list.add( elRoot );
        }

        // managed beans:
        if( DTRTUtil.indexOf( includedTypes, ELRootType.MANAGED_BEANS ) >= 0
            && context instanceof IMobileFeatureContext )
        {
            final IMobileFeatureContext mobileFeatureContext = (IMobileFeatureContext) context;
            // Managed beans are offered only while the feature context has no features file. Once
            // a features file is set, this branch adds nothing.
            if( mobileFeatureContext.getFeaturesFile() == null )
            {
                // we are not inside of a mobile features file yet, so we should compute managed beans from task flow
                // accessors:
                final ITaskFlowProvider taskFlowProvider = mobileFeatureContext.getTaskFlowProvider();
                if( taskFlowProvider != null )
                {
                    // The beans come from the unbounded task flows that the provider resolves for
                    // the context's project.
                    final List<? extends IManagedBean> managedBeans =
                        taskFlowProvider.getMobileUnboundedTaskFlowManagedBeans( mobileFeatureContext.getProject() );
                    if( managedBeans != null && !managedBeans.isEmpty() )
                    {
                        final ELRoot elRoot = ELRootType.MANAGED_BEANS.create( getELMetadatas( context, managedBeans ) );
                        if( elRoot != null )
                            list.add( elRoot );
                    }
                }
            }
        }

        // The list holds zero, one or two roots. Sorting with DTRTUtil.COMPARATOR only matters
        // when both are present, and the caller always receives an unmodifiable list.
        if( !list.isEmpty() )
        {
            if( list.size() > 1 )
                Collections.sort( list, DTRTUtil.COMPARATOR );
            return Collections.unmodifiableList( list );
        }
        return Collections.emptyList();
    }

    /**
     * Groups beans into at most three scope metadata objects: "applicationScope", "viewScope" and
     * "pageFlowScope". Beans with a null scope or another scope are skipped. For example, bean A
     * in VIEW_SCOPE, B in ADF_VIEW_SCOPE and C in APPLICATION_SCOPE give two entries: viewScope
     * holding A and B, and applicationScope holding C. The list is then sorted by EL prefix.
     */
    private static List<? extends IELMetadata> getELMetadatas(
        final IOEPEContext context,
        final List<? extends IManagedBean> managedBeans )
    {
        if( managedBeans != null && !managedBeans.isEmpty() )
        {
            final List<IELMetadata> list = new LinkedList<IELMetadata>();
            boolean computedMasterDelegator = false;
            TypeComputeChildrenDelegator masterDelegator = null;
            // Entries are keyed by the scope actually stored. The view and page scopes are always
            // stored under their ADF keys, so the plain and ADF variants share one entry.
            final Map<SCOPE, ELMetadataImpl> scopeMap = new EnumMap<SCOPE, ELMetadataImpl>( SCOPE.class );
            for( final IManagedBean managedBean : managedBeans )
            {
                SCOPE scope = managedBean.getScope();
                if( scope != null )
                {
                    // For VIEW_SCOPE and PAGE_SCOPE this lookup always misses, because nothing is
                    // stored under those keys. The branch below repeats the lookup with the ADF
                    // key.
                    ELMetadataImpl metadata = scopeMap.get( scope );
                    if( metadata == null )
                    {
                        switch( scope )
                        {
                            case APPLICATION_SCOPE:
                            {
                                metadata = new ELMetadataImpl( "applicationScope" );
                                list.add( metadata );
                                scopeMap.put( scope, metadata );
                                break;
                            }
                            // Deliberate fall-through. Reassigning scope makes the next case look
                            // up and store under ADF_VIEW_SCOPE, so no second "viewScope" entry is
                            // created.
                            case VIEW_SCOPE:
                                // shares the entry of the ADF view scope
                                scope = SCOPE.ADF_VIEW_SCOPE;
                            case ADF_VIEW_SCOPE:
                            {
                                metadata = scopeMap.get( scope );
                                if( metadata == null )
                                {
                                    metadata = new ELMetadataImpl( "viewScope" );
                                    list.add( metadata );
                                    scopeMap.put( scope, metadata );
                                }
                                break;
                            }
                            // Same fall-through pattern as the view scope, mapping page scope onto
                            // the ADF page scope entry named "pageFlowScope".
                            case PAGE_SCOPE:
                                // shares the entry of the ADF page scope
                                scope = SCOPE.ADF_PAGE_SCOPE;
                            case ADF_PAGE_SCOPE:
                            {
                                metadata = scopeMap.get( scope );
                                if( metadata == null )
                                {
                                    metadata = new ELMetadataImpl( "pageFlowScope" );
                                    list.add( metadata );
                                    scopeMap.put( scope, metadata );
                                }
                                break;
                            }
                            // Any other scope leaves metadata null, and the bean contributes
                            // nothing.
                            default:
                                break;
                        }
                    }
                    // metadata is non-null only for the three handled scope families.
                    if( metadata != null )
                    {
                        // The master delegator is built at most once, and only after the first
                        // bean that lands in a scope. It stays null when the context has no
                        // manager or the manager has no type helper, and null is then passed to
                        // ManagedBeanELField.create.
                        if( !computedMasterDelegator )
                        {
                            computedMasterDelegator = true;
                            final IDTRTManager manager = DTRTvContextUtil.getManager( context );
                            if( manager != null )
                            {
                                final ITypeHelper typeHelper = manager.getTypeHelper();
                                if( typeHelper != null )
                                {
                                    // The override asks the manager for its type helper on every
                                    // call instead of keeping the instance checked just above.
                                    masterDelegator = new TypeComputeChildrenDelegator()
                                        {
                                            @Override
                                            protected ITypeHelper getTypeHelper()
                                            {
                                                return manager.getTypeHelper();
                                            }
                                        };
                                }
                            }
                        }
                        // Each bean is converted on its own. A bean whose label is empty makes
                        // create return an empty list, so it adds no property.
                        metadata.getModifiablePropertyList().addAll(
                            ManagedBeanELField.create( masterDelegator, Collections.singletonList( managedBean ) ) );
                    }
                }
            }
            if( !list.isEmpty() )
            {
                // Entries are ordered by their EL prefix, asked for with a null owner, using
                // DTRTUtil.COMPARATOR.
                Collections.sort( list, new Comparator<IELMetadata>()
                    {
                        @Override
                        public int compare( final IELMetadata o1, final IELMetadata o2 )
                        {
                            return DTRTUtil.COMPARATOR.compare( o1.getELPrefix( null ), o2.getELPrefix( null ) );
                        }
                    } );
                return Collections.unmodifiableList( list );
            }
        }
        return Collections.emptyList();
    }

    /**
     * An EL field backed by a managed bean object. Its own properties are filled from the object's
     * children through the same create method, one level at a time, so nested bean properties
     * become nested fields.
     */
    private static class ManagedBeanELField
        extends ELFieldImpl
    {
        /**
         * Never null once constructed; the constructor enforces this.
         */
        private IManagedBeanObject managedBeanObject;

        public static List<? extends ManagedBeanELField> create(
            final TypeComputeChildrenDelegator masterDelegator,
            final List<? extends IManagedBeanObject> managedBeanObjects )
        {
            // Empty or null input gives the shared empty list.
            if( managedBeanObjects != null && !managedBeanObjects.isEmpty() )
            {
                final List<ManagedBeanELField> list = new ArrayList<ManagedBeanELField>( managedBeanObjects.size() );
                for( IManagedBeanObject managedBeanObject : managedBeanObjects )
                {
                    // The master delegator is attached to each object before its label and
                    // children are read below.
                    TypeComputeChildrenDelegator.setChildrenDelegator( masterDelegator, managedBeanObject );
                    final String id = DTRTUtil.getLabel( managedBeanObject );
                    // Objects with an empty label are dropped, together with their whole subtree.
                    if( !DTRTUtil.isEmpty( id ) )
                    {
                        // The description starts as the tooltip. It is replaced by the type name
                        // whenever a ManagedBeanObjectImpl has one.
                        String description = DTRTUtil.getToolTipText( managedBeanObject );
                        IELType elType = null;
                        if( managedBeanObject instanceof ManagedBeanObjectImpl )
                        {
                            final String typeName = ( (ManagedBeanObjectImpl) managedBeanObject ).getTypeName();
                            if( !DTRTUtil.isEmpty( typeName ) )
                            {
                                description = typeName;
                                // The type is resolved by loading the class through this class's
                                // loader. A type name that cannot be loaded is ignored here and
                                // falls back to an ELTypeImpl built from the name alone, so the
                                // field still shows the type.
                                try
                                {
                                    elType = ELTypeImpl.getELType( Class.forName( typeName ), false );
                                }
                                catch( ClassNotFoundException e )
                                {}
                                if( elType == null )
                                    elType = new ELTypeImpl( typeName );
                            }
                        }
                        // Objects without a usable type name get the default EL type.
                        if( elType == null )
                            elType = ELTypeImpl.ELTYPE_DEFAULT;
                        final ManagedBeanELField elField =
                            new ManagedBeanELField( managedBeanObject, elType, id );
                        list.add( elField );

                        elField.setDescription( description );

                        // The object's own image wins. Otherwise beans, and properties that have
                        // children, get the bean-folder icon, and leaf properties get no image.
                        final IImageData imageData = DTRTUtil.getImageData( managedBeanObject );
                        if( imageData != null )
                        {
                            elField.setImageData( imageData );
                        }
                        else if( managedBeanObject instanceof IManagedBean
                            || !managedBeanObject.getChildren().isEmpty() )
                        {
                            elField.setImageData( DTRTBundleIcon.BEAN_FOLDER );
                        }
                    }
                }
                return DTRTUtil.toUnmodifiablePrunedList( list );
            }
            return Collections.emptyList();
        }

        private ManagedBeanELField(
            final IManagedBeanObject managedBeanObject,
            final IELType elType,
            final String id )
        {
            super( elType, id );
            // A null bean object throws NullPointerException here, so the field can never exist
            // without a backing object.
            this.managedBeanObject = Objects.requireNonNull( managedBeanObject );
        }

        /**
         * Fills this field's properties from the bean object's children by recursing into create.
         * It reuses the delegator the object currently carries, but only when that delegator is a
         * TypeComputeChildrenDelegator; otherwise it passes null.
         */
        @Override
        protected void initializePropertyList( final List<IELProperty> list )
        {
            final IComputeChildrenDelegator delegator =
                managedBeanObject instanceof ManagedBeanObjectImpl
                    ? ( (ManagedBeanObjectImpl) managedBeanObject ).getComputeChildrenDelegator() : null;
            list.addAll( create(
                delegator instanceof TypeComputeChildrenDelegator ? (TypeComputeChildrenDelegator) delegator : null,
                managedBeanObject.getChildren() ) );
        }
    }

    /**
     * Builds the metadata for the mobile-objects root, and only for an IMobileObjectContext. The
     * order is: the applicationScope field, the security context, the constraint metadata, then
     * the preferenceScope tree.
     */
    private static List<? extends IELMetadata> getELMetadatas( final IOEPEContext context )
    {
        if( context instanceof IMobileObjectContext )
        {
            final List<IELMetadata> list = new LinkedList<IELMetadata>();

            // applicationScope
            final ELMetadataImpl metadata1 = new ELMetadataImpl();
            list.add( metadata1 );
            // applicationScope is offered as a single string field with a description and no
            // children.
            final ELFieldImpl field1 = new ELFieldImpl( ELTypeImpl.ELTYPE_String, "applicationScope" );
            metadata1.getModifiablePropertyList().add( field1 );
            field1.setDescription( MobileMessages.applicationScopeDescription );

            // securityContext
            final ELMetadataImpl metadata = new SecurityContext();
            list.add( metadata );

            // constraints:
            list.addAll( MobileConstraintManager.INSTANCE.getELMetadatas() );

            final IMobileObjectContext mobileObjectContext = (IMobileObjectContext) context;
            // This metadata holds only the preferenceScope field. Its "application" and "feature"
            // children are added below depending on what the context contains.
            final ELMetadataImpl metadata2 = new ELMetadataImpl();
            list.add( metadata2 );

            final ELFieldImpl preferenceScope = new ELFieldImpl( ELTypeImpl.ELTYPE_String, "preferenceScope" );
            metadata2.getModifiablePropertyList().add( preferenceScope );
            preferenceScope.setDescription( MobileMessages.preferenceScopeDescription );
            preferenceScope.setImageData( ImageManager.FOLDER_IMAGE_DATA );

            final IMobileApplication mobileApplication = mobileObjectContext.getMobileApplication();
            // The "application" folder appears whenever an application exists, even when it has no
            // preferences. Preference fields are added under it only when its preferences folder
            // has children.
            if( mobileApplication != null )
            {
                final ELFieldImpl applicationField = new ELFieldImpl( ELTypeImpl.ELTYPE_String, "application" );
                preferenceScope.getModifiablePropertyList().add( applicationField );
                applicationField.setImageData( ImageManager.FOLDER_IMAGE_DATA );
                final MobileObjectFolder preferenceFolder =
                    getChildFolder( mobileApplication, MobileObjectFolder.FolderType.PREFERENCES );
                if( preferenceFolder != null && !preferenceFolder.getChildren().isEmpty() )
                {
                    computeELProperties( applicationField, preferenceFolder.getChildren() );
                }
            }
            // This gate checks all mobile features, but the loop uses only the registered ones
            // unless the context is a feature context. In an application context with features but
            // none registered, "feature" is added with no children.
            if( !mobileObjectContext.getMobileFeatures().isEmpty() )
            {
                final ELFieldImpl featureField = new ELFieldImpl( ELTypeImpl.ELTYPE_String, "feature" );
                preferenceScope.getModifiablePropertyList().add( featureField );
                featureField.setImageData( ImageManager.FOLDER_IMAGE_DATA );
                final Collection<? extends IMobileFeature> mobileFeatures =
                    context instanceof IMobileFeatureContext
                        ? mobileObjectContext.getMobileFeatures() : mobileObjectContext.getRegisteredFeatures();
                for( final IMobileFeature mobileFeature : mobileFeatures )
                {
                    final MobileObjectFolder preferenceFolder =
                        getChildFolder( mobileFeature, MobileObjectFolder.FolderType.PREFERENCES );
                    // Features without preference children get no field, so only features with
                    // preferences appear under "feature".
                    if( preferenceFolder != null && !preferenceFolder.getChildren().isEmpty() )
                    {
                        // setImage is false here because the folder icon is set just below instead
                        // of the feature's descriptor image. A null field means the feature has no
                        // id and was not added.
                        final ELFieldImpl field =
                            createELField( featureField, mobileFeature, false );
                        if( field != null )
                        {
                            field.setImageData( ImageManager.FOLDER_IMAGE_DATA );
                            computeELProperties( field, preferenceFolder.getChildren() );
                        }
                    }
                }
                // Feature entries are sorted once after all have been added. The entries under
                // each feature were already sorted by computeELProperties.
                if( !featureField.getModifiablePropertyList().isEmpty() )
                {
                    Collections.sort( featureField.getModifiablePropertyList(), DTRTUtil.COMPARATOR );
                }
            }

            return Collections.unmodifiableList( list );
        }
        return Collections.emptyList();
    }

    /**
     * Adds the new field to elParent before returning it. An object with a null or empty id gets
     * no field, nothing is added and null is returned. With setImage, the image comes from the
     * object's descriptor when it has one.
     */
    private static ELFieldImpl createELField(
        final ELPropertyProviderImpl elParent,
        final IObject object,
        final boolean setImage )
    {
        if( object != null && !DTRTUtil.isEmpty( object.getId() ) )
        {
            final ELFieldImpl field =
                new ELFieldImpl( ELTypeImpl.ELTYPE_String, object.getId() );
            elParent.getModifiablePropertyList().add( field );
            if( setImage )
            {
                final IDescriptor descriptor = object.getDescriptor();
                if( descriptor != null )
                {
                    final IImageData imageData =
                        DTRTUtil.getImageData( descriptor );
                    field.setImageData( imageData );
                }
            }
            return field;
        }
        return null;
    }

    /**
     * Recursively mirrors a mobile object tree as EL fields. Each child with an id becomes a
     * field, and that child's children go beneath it. For example, group "g1" holding preferences
     * "p1" and "p2" becomes g1 with p1 and p2 under it. A child without an id is dropped together
     * with all its descendants.
     */
    public static void computeELProperties(
        final ELPropertyProviderImpl elParent,
        final Collection<? extends IMobileChild> children )
    {

        for( final IMobileChild child : children )
        {
            final ELFieldImpl field = createELField( elParent, child, true );
            if( field != null )
            {
                // a field counts only if the object has an id:
                computeELProperties( field, child.getChildren() );
            }
        }
        // Each level is sorted after its children are added, so every level of the tree ends up
        // ordered by DTRTUtil.COMPARATOR.
        if( !elParent.getModifiablePropertyList().isEmpty() )
        {
            Collections.sort( elParent.getModifiablePropertyList(), DTRTUtil.COMPARATOR );
        }
    }

    /**
     * Looks through the projects referenced by the assembly of the project that holds the
     * application file, and returns the first with the application-controller type. Returns null
     * when there is none or when the application element or file is missing.
     */
    public static IProject getApplicationControllerProject( final IMobileApplication mobileApplication )
    {
        if( mobileApplication instanceof MobileApplication )
        {
            final ApplicationElement applicationElement = ( (MobileApplication) mobileApplication ).getApplicationElement();
            if( applicationElement != null )
            {
                final IFile file = applicationElement.getFile();
                if( file != null )
                {
                    for( final IProject referencedProject : DTRTApplicationUtil.getAssemblyReferencedProjects( file
                        .getProject() ) )
                    {
                        if( DTRTApplicationProjectType.getApplicationProjectType( referencedProject ) == DTRTApplicationProjectType.MOBILE_APPLICATION_CONTROLLER )
                            return referencedProject;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Like getApplicationControllerProject, but collects every referenced project of the
     * view-controller type. Returns an empty list when nothing qualifies or the application cannot
     * be resolved.
     */
    public static Collection<? extends IProject> getViewControllerProjects( final IMobileApplication mobileApplication )
    {
        if( mobileApplication instanceof MobileApplication )
        {
            final ApplicationElement applicationElement = ( (MobileApplication) mobileApplication ).getApplicationElement();
            if( applicationElement != null )
            {
                final IFile file = applicationElement.getFile();
                if( file != null )
                {
                    final List<IProject> list = new LinkedList<IProject>();
                    for( final IProject referencedProject : DTRTApplicationUtil.getAssemblyReferencedProjects( file
                        .getProject() ) )
                    {
                        if( DTRTApplicationProjectType.getApplicationProjectType( referencedProject ) == DTRTApplicationProjectType.MOBILE_VIEW_CONTROLLER )
                            list.add( referencedProject );
                    }
                    return DTRTUtil.toUnmodifiablePrunedList( list );
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Returns the types of the children objects that can be created at the given mobile object.
     * 
     * @param parent
     * @return a non-null list of non-null values
     * @see IMobileObject
     */
    public static List<? extends ITypedDescribable> getCreatableChildTypes( final IMobileObject parent )
    {
        // getChildFolder also matches the object itself, so the same call works whether parent is
        // a feature, an application or one of its folders. For example, a feature with contents
        // and constraints folders offers every content type and every constraint type.
        final List<ITypedDescribable> typedDescribables = new ArrayList<ITypedDescribable>();
        if( getChildFolder( parent, MobileObjectFolder.FolderType.CONTENTS ) != null )
        {
            typedDescribables.addAll( Arrays.asList( MobileFeatureContent.ContentType.values() ) );
        }
        if( getChildFolder( parent, MobileObjectFolder.FolderType.CONSTRAINTS ) != null )
        {
            typedDescribables.addAll( Arrays.asList( MobileConstraintObject.ConstraintType.values() ) );
        }
        if( getChildFolder( parent, MobileObjectFolder.FolderType.PREFERENCES ) != null )
        {
            // Under a preferences folder only groups can be created directly.
            typedDescribables.addAll( Arrays.asList( MobilePreferenceObject.PreferenceType.GROUP ) );
        }
        // Preference objects add the child types that PreferenceType allows for their own type.
        // These add to any types the folder checks above have already collected.
        if( parent instanceof MobilePreferenceObject )
        {
            final PreferenceType type = ( (MobilePreferenceObject<?>) parent ).getType();
            typedDescribables.addAll( PreferenceType.getCreatableTypes( type ) );
        }
        return DTRTUtil.toUnmodifiablePrunedList( typedDescribables );
    }

    public static String computeUniqueIdForCommonObjects(
        final IMobileObjectContext context,
        final IMobileObject parent,
        final IDescribable creatableType,
        final String baseId )
    {
        // A null or disposed context, or a null parent, yields null.
        if( context != null && !context.isDisposed() && parent != null )
        {
            boolean supportsDot = true;
            String id;
            // Only preference types get a generated id. Every other creatable type leaves id null
            // and the method returns null.
            if( creatableType instanceof PreferenceType )
            {
                final PreferenceType preferenceType = (PreferenceType) creatableType;
                // The base id is "pref" followed by the type's abbreviation. The uniqueness
                // checker then compares candidates against every root object of the context, not
                // only parent.
                id = new StringBuilder( "pref" ).append( preferenceType.getAbbreviation() ).toString();
                // Some preference types forbid a dot in their ids, and this flag is passed on to
                // the id computation.
                supportsDot = preferenceType.isDotAllowedOnId();
            }
            else
            {
                id = null;
            }
            if( id != null )
                return DTRTvContextUtil.computeUniqueId(
                    baseId,
                    false,
                    supportsDot,
                    id,
                    new StructuredTypeObjectUniqueIdChecker( context.getRootObjects() ) );
        }
        return null;
    }

    /**
     * Returns object itself when it is the requested folder, otherwise the first direct child of
     * that folder type. Deeper descendants are not searched. Both casts assume that anything
     * FolderType.getFolderType matches is a MobileObjectFolder. A null object or a null folderType
     * gives null.
     */
    public static MobileObjectFolder getChildFolder( final IMobileObject object, final FolderType folderType )
    {
        if( folderType != null && object != null )
        {
            if( FolderType.getFolderType( object ) == folderType )
                return (MobileObjectFolder) object;
            for( final IMobileChild child : object.getChildren() )
            {
                if( folderType == FolderType.getFolderType( child ) )
                {
                    return (MobileObjectFolder) child;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for any parent other than a feature, an application or a folder; callers then
     * use the MobilePreferenceParentObject path. For an accepted parent it returns the preferences
     * folder, which may be null, and the EMF preferences element of the folder's owner. With
     * create set, a missing preferences element is created and attached first.
     */
    private static Pair<MobileObjectFolder, MPreferencesType> getPreferenceRootContainer(
        final IMobileObject parent,
        final boolean create )
    {
        if( parent instanceof MobileFeature || parent instanceof MobileApplication
            || parent instanceof MobileObjectFolder )
        {
            final MobileObjectFolder folder = MobileUtil.getChildFolder( parent, FolderType.PREFERENCES );
            if( folder != null )
            {
                MPreferencesType preferencesObject;
                // The owner is taken from the folder, not from parent. Passing the preferences
                // folder itself therefore resolves to the feature or application that holds it.
                final IMobileObject mobileObjectParent = folder.getParent();
                if( mobileObjectParent instanceof MobileFeature )
                {
                    final MFeatureType feature = ( (MobileFeature) mobileObjectParent ).getDecoratedObject();
                    preferencesObject = feature.getPreferences();
                    if( preferencesObject == null && create )
                    {
                        preferencesObject = MADFmfFactory.eINSTANCE.createPreferencesType();
                        feature.setPreferences( preferencesObject );
                    }
                }
                else if( mobileObjectParent instanceof MobileApplication )
                {
                    final MApplicationType application = ( (MobileApplication) mobileObjectParent ).getDecoratedObject();
                    preferencesObject = application.getPreferences();
                    if( preferencesObject == null && create )
                    {
                        preferencesObject = MADFmfFactory.eINSTANCE.createPreferencesType();
                        application.setPreferences( preferencesObject );
                    }
                }
                else
                    preferencesObject = null;
                // A non-null preferences element is returned with its folder. All other cases fall
                // through to a pair whose second value is null.
                if( preferencesObject != null )
                    return new Pair<MobileObjectFolder, MPreferencesType>( folder, preferencesObject );
            }
            // Reached when the folder is missing, the folder's owner is neither a feature nor an
            // application, or no preferences element exists and create is false. The folder value
            // may itself be null here.
            return new Pair<MobileObjectFolder, MPreferencesType>( folder, null );
        }
        return null;
    }

    /**
     * 
     * @param context
     * @param parentURI parent's URI in the instances EMF model.
     * @param mobilePreferenceObject
     * @param index if < 0 then the mobilePreferenceObject is added at the end of the parent. Otherwise the
     *            mobilePreferenceObject is added at the current index.
     * @param monitor
     */
    public static void addMobilePreferenceObject(
        final IOEPEContext context,
        final URI parentURI,
        final MobilePreferenceObject<?> mobilePreferenceObject,
        final int index,
        final IProgressMonitor monitor )
    {
        // The URI is resolved through the context. The asserts only run when Java assertions are
        // enabled; otherwise a missing parent fails later with a NullPointerException.
        final IMobileObject parent = (IMobileObject) context.find( parentURI );
        assert ( parent != null ) : parentURI;
        assert ( !parent.isDisposed() ) : parentURI;
        assert ( mobilePreferenceObject != null );

        final Pair<MobileObjectFolder, MPreferencesType> pair = getPreferenceRootContainer( parent, true );
        if( pair != null )
        {
            // Root-level insertion casts the object to MobilePreferenceGroup, matching the fact
            // that only groups are creatable directly under the preferences folder. A non-group
            // here throws ClassCastException.
            if( pair.getSecond() != null )
            {
                // The same index is used for the EMF group list and the folder's child list, so
                // both must already hold the same groups in the same order. An index larger than
                // either list throws IndexOutOfBoundsException.
                if( index >= 0 )
                {
                    pair.getSecond()
                        .getPreferenceGroup()
                        .add(
                            index,
                            ( (MobilePreferenceGroup) mobilePreferenceObject )
                                .getDecoratedObject() );
                    // The folder child list is updated after the EMF list, so the decorator tree
                    // reflects the model change.
                    pair.getFirst().getModifiableChildList().add( index, mobilePreferenceObject );
                }
                else
                {
                    pair.getSecond()
                        .getPreferenceGroup()
                        .add(
                            ( (MobilePreferenceGroup) mobilePreferenceObject )
                                .getDecoratedObject() );
                    pair.getFirst().getModifiableChildList().add( mobilePreferenceObject );
                }
            }
        }
        else if( parent instanceof MobilePreferenceParentObject )
        {
            final MobilePreferenceParentObject<?> mobilePreferenceParentObject =
                (MobilePreferenceParentObject<?>) parent;
            final boolean ret = mobilePreferenceParentObject.addChild( index, mobilePreferenceObject );
            assert ret : mobilePreferenceParentObject + "\n" + mobilePreferenceObject + "\n" + index;
        }
        // Clears the deleted flag that deleteMobilePreferenceObject sets. This runs on every path,
        // including when pair.getSecond() is null and nothing was inserted.
        mobilePreferenceObject.setDeleted( false );
    }

    public static MobilePreferenceObject<?> createMobilePreferenceObject(
        final IMobileObjectContext context,
        final URI parentURI,
        final PreferenceType preferenceType,
        String id,
        final IProgressMonitor monitor ) throws Exception
    {
        // Same resolution and assertion rules as addMobilePreferenceObject.
        final IMobileObject parent = (IMobileObject) context.find( parentURI );
        assert ( parent != null ) : parentURI;
        assert ( !parent.isDisposed() ) : parentURI;
        assert ( preferenceType != null );

        // When no id is given, the context computes one for this type under parent. For preference
        // types this leads to computeUniqueIdForCommonObjects, which builds ids such as "pref"
        // plus the type's abbreviation.
        if( DTRTUtil.isEmpty( id ) )
            id = context.computeUniqueId( parent, preferenceType, null );
        final Pair<MobileObjectFolder, MPreferencesType> pair = getPreferenceRootContainer( parent, true );
        if( pair != null )
        {
            // At the root level a preference group is always created, whatever preferenceType
            // says. It is appended at the end of both the EMF list and the folder child list.
            if( pair.getSecond() != null )
            {
                final MPreferenceGroupType preferenceGroup = MADFmfFactory.eINSTANCE.createPreferenceGroupType();
                // The group is attached to the EMF preferences list before the decorator is
                // created from it and added to the folder.
                pair.getSecond().getPreferenceGroup().add( preferenceGroup );
                final MobilePreferenceObject<?> mobilePreferenceObject =
                    MobilePreferenceObject.createMobilePreferenceObject( pair.getFirst(), preferenceGroup, id );
                pair.getFirst().getModifiableChildList().add( mobilePreferenceObject );
                return mobilePreferenceObject;
            }
        }
        else if( parent instanceof MobilePreferenceParentObject )
        {
            // Below the root, the parent object builds the child of the requested type itself.
            final MobilePreferenceParentObject<?> mobilePreferenceParentObject =
                (MobilePreferenceParentObject<?>) parent;
            final MobilePreferenceObject<?> mobilePreferenceObject =
                mobilePreferenceParentObject.createChild( preferenceType, id );
            assert mobilePreferenceObject != null : mobilePreferenceParentObject + "\n" + preferenceType + "\n" + id;
            return mobilePreferenceObject;
        }
        // Returns null when the root container has no preferences element, for example because the
        // parent has no preferences folder.
        return null;
    }

    /**
     * Deletes the specified MobilePreferenceObject.
     * 
     * @param context
     * @param objectURI
     * @param monitor
     * @return the deleted object
     */
    public static IMobileChild deleteMobilePreferenceObject(
        final IOEPEContext context,
        final URI objectURI,
        final IProgressMonitor monitor )
    {
        // The object is resolved from its URI and cast without a check, so the URI must point at a
        // preference object.
        final MobilePreferenceObject<?> mobilePreferenceObject =
            (MobilePreferenceObject<?>) context.find( objectURI );
        IMobileObject parent = mobilePreferenceObject.getParent();
        // A direct child of the preferences folder is removed from the folder and its EMF object
        // is deleted. EcoreUtil.delete removes it from its container and clears references to it
        // within its resource set. parent then moves up to the folder's owner, so the cleanup
        // below can run.
        if( parent instanceof MobileObjectFolder )
        {
            boolean ret = ( (MobileObjectFolder) parent ).getModifiableChildList().remove( mobilePreferenceObject );
            assert ret : parent + " - " + mobilePreferenceObject;
            EcoreUtil.delete( (EObject) mobilePreferenceObject.getDecoratedObject() );
            parent = parent.getParent();
        }
        else
        {
            // Nested preferences are removed by their parent object. parent stays that object, so
            // the empty-preferences cleanup below never applies on this path.
            final boolean ret = ( (MobilePreferenceParentObject<?>) parent ).removeChild( mobilePreferenceObject );
            assert ret : parent + " - " + mobilePreferenceObject;
        }
        // Only a feature or an application owner has an EMF preferences element to inspect; any
        // other owner leaves this null.
        final MPreferencesType preferences =
            parent instanceof MobileFeature
                ? ( (MobileFeature) parent ).getDecoratedObject().getPreferences()
                : parent instanceof MobileApplication ? ( (MobileApplication) parent ).getDecoratedObject()
                    .getPreferences() : null;
        // Deleting the last group also deletes the now empty preferences element from its feature
        // or application. A later add or create with create set recreates it through
        // getPreferenceRootContainer.
        if( preferences != null && preferences.getPreferenceGroup().isEmpty() )
        {
            EcoreUtil.delete( preferences );
        }
        // The flag is set after removal, and addMobilePreferenceObject clears it again when the
        // same object is re-added.
        mobilePreferenceObject.setDeleted( true );
        return mobilePreferenceObject;
    }

    /**
     * A plain cast that throws ClassCastException if the context does not also implement
     * IMobileObjectContext.
     */
    public static IMobileObjectContext toMobileObjectContext( final IMobileFeatureContext context )
    {
        return (IMobileObjectContext) context;
    }

    /**
     * Same cast as the feature-context overload, for application contexts.
     */
    public static IMobileObjectContext toMobileObjectContext( final IMobileApplicationContext context )
    {
        return (IMobileObjectContext) context;
    }

    /**
     * Checks every root object of the context through hasId and returns an error status naming the
     * id at the first match. A null context or id returns OK. ignored is passed as a one-element
     * varargs array, so a null ignored never equals any object.
     */
    public static IStatus validateIdUniqueness(
        final IMobileObjectContext context,
        final String id,
        final IObject ignored )
    {
        if( context != null && id != null )
        {
            // Each root is cast to IStructuredTypeObject, so every root of a mobile object context
            // must implement it.
            for( final IMobileObject root : context.getRootObjects() )
            {
                if( hasId( (IStructuredTypeObject<?>) root, id, ignored ) )
                    return DTRTUtil.createErrorStatus( NLS.bind( MobileMessages.nonUniqueId, id ) );
            }
        }
        return Status.OK_STATUS;
    }

    /**
     * Requires a letter or underscore first, then letters, digits, underscores or hyphens.
     * matches() tests the whole string, so "my-pref" passes while "1abc" and "a.b" fail.
     */
    private static Pattern componentIdPattern = Pattern.compile( "[a-zA-Z_][a-zA-Z0-9_-]*" );

    /**
     * id must not be null, because Pattern.matcher rejects null. A mismatch is reported as a
     * warning, not an error.
     */
    public static IStatus validateIdForEL( final String id )
    {
        final Matcher matcher = componentIdPattern.matcher( id );
        return matcher.matches() ? Status.OK_STATUS : DTRTUtil.createStatus(
            IStatus.WARNING,
            MobileMessages.mafIllegalIdForEL );
    }

    /**
     * Allows letters, digits and underscores after a first letter or underscore, in dot-separated
     * segments; hyphens, which componentIdPattern accepts, are not allowed. For example "my-pref"
     * passes only the older check.
     */
    private static Pattern preferenceIdPattern = Pattern.compile( "[a-zA-Z_][a-zA-Z0-9_]*(\\.[a-zA-Z0-9][a-zA-Z0-9_]*)*" );

    /**
     * Chooses the rule by version. Below 2.1.2 the component pattern applies and a mismatch is a
     * warning; from 2.1.2 on the preference pattern applies and a mismatch is an error whose
     * message includes the pattern text. For example, "a.b" warns at 2.1.1 and passes at 2.1.2,
     * while "my-pref" passes at 2.1.1 and fails at 2.1.2.
     */
    public static IStatus validatePreferenceIdForEL(
        final Version mafVersion,
        final String id )
    {
        // OSGi Version.compareTo compares major, minor, micro, then qualifier. 2.1.1 compares
        // lower and counts as pre-2.1.2; 2.1.2 and 2.1.2 with any qualifier do not.
        final boolean isPre212 = mafVersion.compareTo( new Version( 2, 1, 2 ) ) < 0;
        final Matcher matcher = isPre212 ? componentIdPattern.matcher( id ) : preferenceIdPattern.matcher( id );
        return matcher.matches() ? Status.OK_STATUS : isPre212 ? DTRTUtil.createStatus(
            IStatus.WARNING,
            MobileMessages.mafIllegalIdForEL ) : DTRTUtil.createErrorStatus( NLS.bind(
            MobileMessages.illegalValue,
            preferenceIdPattern.toString() ) );

    };

    /**
     * Returns true if the structuredTypeObject or one of its structured type children that is not ignored has the
     * given id, if one of the includes of its children has the given id, or if it is an application security object
     * with an allowed URL scheme that has the given id.
     * 
     * @param structuredTypeObject
     * @param id
     * @param ignored
     * @return true if the given id is used, false otherwise
     */
    public static boolean hasId(
        final IStructuredTypeObject<?> structuredTypeObject,
        final String id,
        final IObject... ignored )
    {
        if( structuredTypeObject != null && id != null )
        {
            // The object itself counts unless it appears in ignored; DTRTUtil.indexOf finds it
            // there.
            if( id.equals( structuredTypeObject.getId() ) && DTRTUtil.indexOf( ignored, structuredTypeObject ) < 0 )
                return true;

            // Checks each structured child the iterator returns for this object.
            for( Iterator<IStructuredTypeChild<?>> i =
                StructuredTypeChildIterator.createIterator( structuredTypeObject ); i.hasNext(); )
            {
                final IStructuredTypeChild<?> child = i.next();
                // For an includes container, its own id is not compared; only the ids of its
                // include entries are. The ignored objects do not apply to those entries.
                if( child instanceof MobileFeatureContentIncludes
                    && ( (MobileFeatureContentIncludes) child ).getIncludesObject() != null )
                {
                    for( MIncludeType1 include : ( (MobileFeatureContentIncludes) child ).getIncludesObject()
                        .getInclude() )
                    {
                        if( id.equals( include.getId() ) )
                            return true;
                    }
                }
                else if( id.equals( child.getId() ) && DTRTUtil.indexOf( ignored, child ) < 0 )
                {
                    return true;
                }
            }
        }
        // This check runs even when the child loop found nothing. Allowed URL scheme ids count as
        // used, and the ignored objects do not apply to them.
        if( structuredTypeObject instanceof MobileApplicationSecurity )
        {
            final MobileApplicationSecurity mobileApplicationSecurity =
                (MobileApplicationSecurity) structuredTypeObject;
            if( mobileApplicationSecurity.getAllowedSchemesList() != null )
            {
                if( !mobileApplicationSecurity.getAllowedSchemesList().getAllowedScheme().isEmpty() )
                {
                    for( MAllowedSchemeType urlScheme : mobileApplicationSecurity.getAllowedSchemesList()
                        .getAllowedScheme() )
                    {
                        if( id.equals( urlScheme.getId() ) )
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Metadata whose prefix is always "securityContext". It holds one field of that name, and that
     * field's members are added the first time its properties are requested.
     */
    static class SecurityContext
        extends ELMetadataImpl
    {
        public SecurityContext()
        {
            final ELFieldImpl securityContextField =
                new ELFieldImpl( ELTypeImpl.ELTYPE_String, SECURITY_CONTEXT_EL_PREFIX )
                    {
                        @Override
                        public List<? extends IELProperty> getProperties()
                        {
                            // The members are added when the property list is found empty, so they
                            // are created once, on first access. They are: the authenticated flag,
                            // userGrantedPrivilege taking one String, userInRole and userName.
                            if( super.getProperties().isEmpty() )
                            {
                                final ELFieldImpl authenticatedField =
                                    new ELFieldImpl( ELType.BOOLEAN, "authenticated" );
                                authenticatedField.setDescription( MobileMessages.authenticatedDescription );
                                getModifiablePropertyList().add( authenticatedField );

                                final ELMethodImpl userGrantedPrivilegeMethod =
                                    new ELMethodImpl( ELType.BOOLEAN, "userGrantedPrivilege" )
                                        {
                                            @Override
                                            protected void initializeParameterELTypeList( final List<IELType> list )
                                            {
                                                list.add( ELType.STRING );
                                            }
                                        };
                                userGrantedPrivilegeMethod.setDescription( MobileMessages.userGrantedPrivilegeDescription );
                                getModifiablePropertyList().add( userGrantedPrivilegeMethod );

                                // userInRole is declared as a boolean field, not as a method with
                                // a role parameter.
                                final ELFieldImpl userInRoleField = new ELFieldImpl( ELType.BOOLEAN, "userInRole" );
                                userInRoleField.setDescription( MobileMessages.userInRoleDescription );
                                getModifiablePropertyList().add( userInRoleField );

                                final ELFieldImpl userNameField = new ELFieldImpl( ELType.STRING, "userName" );
                                userNameField.setDescription( MobileMessages.userNameDescription );
                                getModifiablePropertyList().add( userNameField );
                            }
                            return super.getProperties();
                        }
                    };
            securityContextField.setDescription( MobileMessages.securityContextDescription );
            getModifiablePropertyList().add( securityContextField );
        }

        /**
         * The prefix is fixed, whatever owner is passed.
         */
        @Override
        public String getELPrefix( Object owner )
        {
            return SECURITY_CONTEXT_EL_PREFIX;
        }
    }

    /**
     * Goes up to the root of the given object and returns the first direct child of that root that
     * is a device-access object. Returns null for a null object, a root that is not an
     * IMobileObject, or a root without such a child.
     */
    public static MobileObjectDeviceAccess getMobileObjectDeviceAccess( final IMobileObject mobileObject )
    {
        if( mobileObject != null )
        {
            final IObject root = DTRTObjectUtil.getRootObject( mobileObject );
            if( root instanceof IMobileObject )
            {
                for( IMobileChild child : ( (IMobileObject) root ).getChildren() )
                {
                    if( child instanceof MobileObjectDeviceAccess )
                        return (MobileObjectDeviceAccess) child;
                }
            }
        }
        return null;
    }

    /**
     * 
     * @param context
     * @param deviceAccessProperty one of {@link MobileObjectDeviceAccess#OBJECT_PROPERTIES}; any other property yields
     *            false.
     * @return true if the device access of the mobile application has the given property set to true
     */
    public static boolean isMobileApplicationDeviceAccessPropertySelected(
        final IMobileObjectContext context,
        final IObjectProperty deviceAccessProperty )
    {
        // The property must be one of the device-access object properties. Only a value equal to
        // Boolean.TRUE counts; null or any other value gives false.
        if( context != null && MobileObjectDeviceAccess.OBJECT_PROPERTIES.contains( deviceAccessProperty ) )
        {
            final MobileObjectDeviceAccess mobileObjectDeviceAccess =
                getMobileObjectDeviceAccess( context.getMobileApplication() );
            if( mobileObjectDeviceAccess != null )
                return Boolean.TRUE.equals( deviceAccessProperty.getValue( context, mobileObjectDeviceAccess ) );
        }
        return false;
    }

    /**
     * @param context
     * @param deviceAccessProperty
     * @return The read only collection of selected registered features that require the given mobile device access
     *         property. If no such feature exists then Collections.emptyList() is returned.
     */
    public static List<? extends IMobileFeature> getRegisteredMobileFeaturesWithSelectedDeviceAccessProperty(
        final IMobileObjectContext context,
        final IObjectProperty deviceAccessProperty )
    {
        // A null context, no registered features, or a property outside the device-access set all
        // return the empty list.
        if( context != null && !context.getRegisteredFeatures().isEmpty()
            && MobileObjectDeviceAccess.OBJECT_PROPERTIES.contains( deviceAccessProperty ) )
        {
            final List<IMobileFeature> list = new LinkedList<IMobileFeature>();
            for( final IMobileFeature mobileFeature : context.getRegisteredFeatures() )
            {
                // Features already collected are skipped, so a feature listed twice among the
                // registered features appears once in the result.
                if( !list.contains( mobileFeature ) )
                {
                    // Only the feature's direct children are checked. The first device-access
                    // child holding TRUE adds the feature and ends the inner loop.
                    for( final IMobileChild mobileChild : mobileFeature.getChildren() )
                    {
                        if( mobileChild instanceof MobileObjectDeviceAccess
                            && Boolean.TRUE.equals( deviceAccessProperty.getValue( context, mobileChild ) ) )
                        {
                            list.add( mobileFeature );
                            break;
                        }
                    }
                }
            }
            if( !list.isEmpty() )
                return Collections.unmodifiableList( list );
        }
        return Collections.emptyList();
    }

    /**
     * Core plugins come first, then external ones. Both collections are cast unchecked to
     * MobilePlugin<IPlugin>, and context must not be null. The result is an unmodifiable snapshot
     * sized for both lists.
     */
    @SuppressWarnings("unchecked")
    public static Collection<? extends MobilePlugin<IPlugin>> getAllPlugins( final IMobileObjectContext context )
    {
        final Collection<MobilePlugin<IPlugin>> allPlugins =
            new ArrayList<MobilePlugin<IPlugin>>( context.getMobileExternalPlugins().size()
                + context.getMobileCorePlugins().size() );
        allPlugins.addAll( (Collection<? extends MobilePlugin<IPlugin>>) context.getMobileCorePlugins() );
        allPlugins.addAll( (Collection<? extends MobilePlugin<IPlugin>>) context.getMobileExternalPlugins() );
        return Collections.unmodifiableCollection( allPlugins );
    }

    /**
     * Any null link in the chain gives the immutable empty list. Otherwise the list from
     * getPluginReference is returned as is, without an unmodifiable wrapper.
     */
    public static List<ICordovaPluginReference> getCordovaPluginReferences( final MobileObjectPluginReferences pluginReferences )
    {
        return pluginReferences != null && pluginReferences.getPluginReferences() != null
            && pluginReferences.getPluginReferences().getCordovaPluginReferences() != null ? pluginReferences.getPluginReferences()
            .getCordovaPluginReferences()
            .getPluginReference()
            : Collections.<ICordovaPluginReference> emptyList();
    }

    /**
     * Same null-safe chain as getCordovaPluginReferences, following the core plugin references
     * instead.
     */
    public static List<ICoreCordovaPluginReference> getCoreCordovaPluginReferences( final MobileObjectPluginReferences pluginReferences )
    {
        return pluginReferences != null && pluginReferences.getPluginReferences() != null
            && pluginReferences.getPluginReferences().getCoreCordovaPluginReferences() != null ? pluginReferences.getPluginReferences()
            .getCoreCordovaPluginReferences()
            .getPluginReference()
            : Collections.<ICoreCordovaPluginReference> emptyList();
    }
}
