/*
 * A node under a mobile application that exposes the application's feature references as one
 * multi-valued property. Each value is a RegisteredFeatureValue pairing a feature reference with
 * the mobile features whose id matches its refId. The values are built lazily from the decorated
 * application's feature reference list and cached in registeredFeatureValues until
 * resetRegistryFeatureValues or disposal. UsedPluginHandler applies each add, remove and reorder
 * to both that cache and the reference list at the same index, keeping them aligned; after an add
 * or remove it also resets the context's registered features. Replacing the whole value is
 * refused, and validation requires a mobile application context, at least one entry and no
 * repeated refId.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class MobileObjectPluginUsage extends MobileApplicationNode {

    /**
     * Returned by getId for every instance.
     */
    public static final String ID = "MobileObjectPluginUsage";

    /**
     * Element-level editing for PROPERTY_REGISTERED_FEATURES. Each operation casts the context to
     * IMobileApplicationContext, which validateContext has required.
     */
    private static final class UsedPluginHandler extends BaseMultiValueHandler<MobileObjectPluginUsage> {

        public UsedPluginHandler() {
            // The property is cast to the raw BaseObjectProperty type expected by the base
            // handler.
            super((BaseObjectProperty) PROPERTY_REGISTERED_FEATURES);
        }

        @Override
        protected boolean isSetSupported(IOEPEContext context, IObject object) {
            // Replacing the whole list is refused; only adding, removing and reordering single
            // elements is allowed.
            return false;
        }

        @Override
        protected IStatus validateContext(IOEPEContext context) {
            // A context that is not a mobile application context is rejected before the base
            // validation runs.
            return !(context instanceof IMobileApplicationContext) ?
                DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.mustBeMobileApplicationContext, context))
                :
                super.validateContext(context);
        }

        @Override
        protected IStatus validateElementToAdd(IOEPEContext context, MobileObjectPluginUsage object, Object element) {
            // The base checks run first, and the cast to RegisteredFeatureValue happens only after
            // they pass.
            IStatus status = super.validateElementToAdd(context, object, element);
            if (status.isOK()) {
                RegisteredFeatureValue registeredFeatureValue = (RegisteredFeatureValue) element;
                IMobileApplicationContext mobileContext = (IMobileApplicationContext) context;

                // Feature must exist in the context
                if (!mobileContext.getMobileFeatures().contains(registeredFeatureValue.getMobileFeature())) {
                    String name = DTRTUtil.getLabel(registeredFeatureValue.getMobileFeature());
                    return DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.unknownFeature, name));
                }

                // Feature reference must be unique
                String featureId = registeredFeatureValue.getRegisteredFeature().getRefId();
                for (RegisteredFeatureValue registeredFeatureValue2 : object.getRegisteredFeatureValues(mobileContext)) {
                    if (registeredFeatureValue2.getRegisteredFeature() != null &&
                        featureId.equals(registeredFeatureValue2.getRegisteredFeature().getRefId())) {
                        return DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.featureAlreadyReferenced, featureId));
                    }
                }
            }
            return status;
        }

        @Override
        protected int doAdd(IOEPEExecutableContext context,
                            MobileObjectPluginUsage object, Object element, int insertionIndex) throws Exception {
            assert element != null;

            IMobileApplicationContext mobileContext = (IMobileApplicationContext) context;
            List<RegisteredFeatureValue> featureValues = object.getModifiableRegisteredFeatureValueList(mobileContext);
            RegisteredFeatureValue registeredFeatureValue = (RegisteredFeatureValue) element;
            assert registeredFeatureValue.getRegisteredFeature() != null;
            // The index actually used in the cached list is reused for the model's reference list,
            // so position i in one always matches position i in the other.
            insertionIndex = add(featureValues, registeredFeatureValue, insertionIndex);

            MobileApplication mobileApplication = object.getParent();
            List<MFeatureReferenceType> featureReferences =
                mobileApplication.getDecoratedObject().getFeatureReference();

            MFeatureReferenceType featureReference = registeredFeatureValue.getRegisteredFeature();
            add(featureReferences, featureReference, insertionIndex);
            // The context's registered features are reset so they are recomputed from the changed
            // model.
            DTRTvContextUtil.resetRegisteredMobileFeatures(context);
            return insertionIndex;
        }

        @Override
        protected Pair<?, Integer> doRemove(IOEPEExecutableContext context,
                                            MobileObjectPluginUsage object, int index, Object element) throws Exception {
            // At least one of element or index must be given; a negative index means "find the
            // element".
            assert element != null || index >= 0;

            IMobileApplicationContext mobileContext = (IMobileApplicationContext) context;
            List<RegisteredFeatureValue> featureValues = object.getModifiableRegisteredFeatureValueList(mobileContext);
            // Find index of element
            if (index < 0) {
                // The element is located in the cached list, which is aligned with the reference
                // list, so the same index serves both.
                index = featureValues.indexOf(element);
                assert index >= 0 : element;
            }

            // The actual removed value replaces the argument, so the returned pair holds what was
            // taken out.
            element = remove(featureValues, index);

            // Remove corresponding feature reference
            MobileApplication mobileApplication = object.getParent();
            List<MFeatureReferenceType> featureReferences =
                mobileApplication.getDecoratedObject().getFeatureReference();

            // The same index is removed from the reference list; this relies on the two lists
            // being aligned.
            remove(featureReferences, index);
            DTRTvContextUtil.resetRegisteredMobileFeatures(context);
            // The result pairs the removed value with the position it occupied.
            return new Pair<>(element, index);
        }

        @Override
        protected int doReorder(IOEPEExecutableContext context,
                                MobileObjectPluginUsage object, Object element, int index, int newIndex) throws Exception {
            IMobileApplicationContext mobileContext = (IMobileApplicationContext) context;
            List<RegisteredFeatureValue> featureValues = object.getModifiableRegisteredFeatureValueList(mobileContext);
            // Find index of element
            if (index < 0) {
                index = featureValues.indexOf(element);
                assert index >= 0 : element;
            }
            // Both lists are reordered with the same indices. Unlike add and remove, reordering
            // does not reset the context's registered features.
            reorder(featureValues, index, newIndex);

            MobileApplication mobileApplication = object.getParent();
            List<MFeatureReferenceType> featureReferences =
                mobileApplication.getDecoratedObject().getFeatureReference();

            reorder(featureReferences, index, newIndex);
            return index;
        }
    }

    /**
     * Label and icon shared by every instance of this node type.
     */
    private static final BaseDescriptor TYPE_DESCRIPTOR =
        new BasicDescriptor(MobileMessages.usedPlugins,
                            null, DTRTBundleIcon.DEVICE_ACCESS);

    /**
     * The single property of this node. Its value is rebuilt on each read from the node's own
     * cache, and changes go only through the multi-value handler.
     */
    public static final IObjectProperty PROPERTY_REGISTERED_FEATURES = new BaseObjectProperty<MobileObjectPluginUsage>(MobileMessages.registeredFeatures) {

        // Created on first request and then kept. Because the property is static, all nodes share
        // this one handler.
        private IMultiValueHandler multiValueHandler;

        @Override
        public Class<MobileObjectPluginUsage> getObjectType() {
            return MobileObjectPluginUsage.class;
        }

        @Override
        public Class<RegisteredFeatureValue> getType() {
            return RegisteredFeatureValue.class;
        }

        @Override
        public String getLabelforWidget() {
            return MobileMessages.registeredFeaturesLabel;
        }

        @Override
        protected boolean isCacheValues() {
            // Property-level caching is off; the node keeps its own cache in
            // registeredFeatureValues.
            return false;
        }

        @Override
        protected void validateValue(MultiStatus status,
                                     IOEPEContext context, IObject object,
                                     Object value) throws Exception {
            super.validateValue(status, context, object, value);
            // The method returns right after the error, so none of the casts below run for a wrong
            // context.
            if (!(context instanceof IMobileApplicationContext)) {
                status.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.mustBeMobileApplicationContext, context)));
                return;
            }

            // Both a value that is not a collection and an empty collection produce the same "at
            // least one registered feature" error.
            if (value instanceof Collection) {
                Collection<?> registeredFeatures = (Collection<?>) value;
                if (!registeredFeatures.isEmpty()) {
                    // To collect repeated references
                    Set<String> repeatedReferences = null;
                    Set<String> references = new HashSet<>(registeredFeatures.size());
                    for (Object element : registeredFeatures) {
                        // Each element is assumed to be a RegisteredFeatureValue with a non-null
                        // feature reference.
                        String featureId = ((RegisteredFeatureValue) element).getRegisteredFeature().getRefId();
                        // Check for repeated references
                        if (!references.add(featureId)) {
                            // Collect repeated elements
                            if (repeatedReferences == null) {
                                // Created only when a first repeat is found, with about half the
                                // collection size as its initial capacity.
                                repeatedReferences = new HashSet<>(registeredFeatures.size() / 2); // half size
                            }
                            repeatedReferences.add(featureId);
                        }
                    }
                    // If we have repeated references - report about them
                    if (repeatedReferences != null) {
                        // One error is added per distinct repeated refId, not one per occurrence.
                        for (String repeatedFeatureId : repeatedReferences) {
                            status.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.repeatedFeatureReference,
                                                                           repeatedFeatureId)));
                        }
                    }
                } else {
                    status.add(DTRTUtil.createErrorStatus(MobileMessages.applicationMustHaveAtLeastOneRegisteredFeature));
                }
            } else {
                status.add(DTRTUtil.createErrorStatus(MobileMessages.applicationMustHaveAtLeastOneRegisteredFeature));
            }
        }

        @Override
        protected Object doGetValue(IOEPEContext context,
                                    MobileObjectPluginUsage object) {
            // A context that is not a mobile application context reads as an empty list.
            return context instanceof IMobileApplicationContext ?
                object.getRegisteredFeatureValues((IMobileApplicationContext) context) : Collections.emptyList();
        }

        @Override
        protected void doSetValue(IContextCommand command,
                                  MobileObjectPluginUsage object, Object value) throws Exception {
            // Matches the handler's refusal of whole-value replacement.
            throw new UnsupportedOperationException();
        }

        @Override
        public IMultiValueHandler getMultiValueHandler() {
            if (multiValueHandler == null) {
                multiValueHandler = new UsedPluginHandler();
            }
            return multiValueHandler;
        }

        @Override
        protected Object toValue(Object externalValue) {
            // A mobile feature is turned into a new feature reference whose refId is the feature's
            // id, wrapped with that feature as its only match. For example, a feature with id "f1"
            // gives refId "f1" and the match [f1]. Any other input is left to the base conversion.
            if (externalValue instanceof IMobileFeature) {
                IMobileFeature mobileFeature = (IMobileFeature) externalValue;
                MFeatureReferenceType registeredFeature = MADFmfFactory.eINSTANCE.createFeatureReferenceType();
                registeredFeature.setRefId(mobileFeature.getId());
                return new RegisteredFeatureValue(registeredFeature,
                                                  Collections.singleton(mobileFeature));
            } else {
                return super.toValue(externalValue);
            }
        }

    };

    /**
     * A one-element, unmodifiable list holding PROPERTY_REGISTERED_FEATURES.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
        Collections.unmodifiableList(Arrays.asList(PROPERTY_REGISTERED_FEATURES));

    /**
     * null means the cache has not been built since creation or the last reset.
     */
    private ObjectList<RegisteredFeatureValue> registeredFeatureValues;

    protected MobileObjectPluginUsage(MobileApplication parent) {
        super(parent);
    }

    @Override
    protected void doDispose() {
        // The cache is dropped before the parent's disposal.
        resetRegistryFeatureValues();
        super.doDispose();
    }

    @Override
    public List<? extends IObjectProperty> getObjectProperties() {
        return OBJECT_PROPERTIES;
    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }

    @Override
    public String getId() {
        return ID;
    }

    private List<? extends RegisteredFeatureValue> getRegisteredFeatureValues(IMobileApplicationContext mobileContext) {
        // The cache is built first if needed; callers then get a read-only view of it.
        getModifiableRegisteredFeatureValueList(mobileContext);
        return registeredFeatureValues.getUnmodifiableView();
    }

    private List<RegisteredFeatureValue> getModifiableRegisteredFeatureValueList(IMobileApplicationContext mobileContext) {
        if (registeredFeatureValues == null) {
            MobileApplication parent = getParent();
            List<MFeatureReferenceType> featureReferences =
                parent.getDecoratedObject().getFeatureReference();
            // With no references nothing is built here, and the check below falls back to an empty
            // list.
            if (!featureReferences.isEmpty()) {
                List<? extends IMobileFeature> mobileFeatures = mobileContext.getMobileFeatures();
                List<RegisteredFeatureValue> registeredFeatures = new ArrayList<>(featureReferences.size());
                for (MFeatureReferenceType featureReference : featureReferences) {
                    // Features are matched by refId, so a reference may resolve to no feature or
                    // to several.
                    List<? extends IMobileFeature> correspondingFeatures =
                        DTRTObjectUtil.findAll(mobileFeatures, featureReference.getRefId());
                    RegisteredFeatureValue registeredFeature =
                        new RegisteredFeatureValue(featureReference, correspondingFeatures);
                    registeredFeatures.add(registeredFeature);
                }
                registeredFeatureValues = new ObjectList<>(registeredFeatures);
            }
            // The cache is non-null after this, so later calls reuse it until it is reset.
            if (registeredFeatureValues == null) {
                registeredFeatureValues = new ObjectList<>();
            }
        }
        return registeredFeatureValues;
    }

    public void resetRegistryFeatureValues() {
        if (registeredFeatureValues != null) {
            // The list is cleared and the field set to null, so the next access rebuilds the cache
            // from the model's current references.
            registeredFeatureValues.clear();
            registeredFeatureValues = null;
        }
    }

}
