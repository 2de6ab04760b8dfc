/*
 * Exposes an application's feature references as one multi-valued property whose values are
 * RegisteredFeatureValue wrappers. The wrappers are built lazily from the model's
 * feature-reference list, matched by ref id against the context's mobile features, and cached
 * until resetRegistryFeatureValues clears them. Edits go through RegisteredFeaturesHandler, which
 * changes the cached wrapper list and the model's reference list at the same index, so the two
 * lists must keep the same length and order. Replacing the whole value is refused, and validation
 * rejects an empty list or repeated ref ids.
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

/**
 * Provides support for a mobile application's registered mobile features
 */
public final class MobileApplicationRegisteredFeatures extends MobileApplicationNode {

	/**
	 * Keeps handling changes on registered mobile features
	 */
	private static final class RegisteredFeaturesHandler
	extends BaseMultiValueHandler<MobileApplicationRegisteredFeatures> {

		/**
		 * Constructor
		 */
		public RegisteredFeaturesHandler() {
			// The handler binds to the outer static property. It is only constructed lazily from
			// that property's getMultiValueHandler, by which time the field is already assigned.
			super((BaseObjectProperty) PROPERTY_REGISTERED_FEATURES);
		}

		/**
		 * Replacing the whole list is not offered. Changes come only through add, remove and
		 * reorder, which matches doSetValue throwing.
		 */
		protected boolean isSetSupported(IOEPEContext context, IObject object) {
			return false;
		}

		@Override
		protected IStatus validateContext(IOEPEContext context) {
			// Non-mobile contexts are rejected here before the superclass checks. The add, remove
			// and reorder methods below cast the context to IMobileApplicationContext.
			if (!(context instanceof IMobileApplicationContext)) {
				return DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.mustBeMobileApplicationContext,
						context));
			}
			return super.validateContext(context);
		}

		@Override
		protected IStatus validateElementToAdd(IOEPEContext context,
				MobileApplicationRegisteredFeatures object, Object element) {
			// The feature checks run only when the superclass accepts the element. The cast that
			// follows expects a RegisteredFeatureValue.
			IStatus status = super.validateElementToAdd(context, object, element);
			// if adding valid object
			if (status.isOK()) {
				RegisteredFeatureValue referenceValue = (RegisteredFeatureValue) element;
				IMobileApplicationContext mobileApplicationContext = (IMobileApplicationContext) context;
				List<? extends IMobileFeature> features = mobileApplicationContext.getMobileFeatures();
				// check if there is a legal feature to reference
				if (!features.contains(referenceValue.getMobileFeature())) {
					return DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.unknownFeature,
							DTRTUtil.getLabel(referenceValue.getMobileFeature())));
				}
				// check if there is an existing feature reference with the same id
				String id = referenceValue.getRegisteredFeature().getRefId();
				// Existing values whose reference is null are skipped. For example, with existing
				// ref ids "a" and "b", adding "b" yields the already-referenced error for "b".
				for (RegisteredFeatureValue registeredFeatureValue : object
						.getRegisteredFeatureValues(mobileApplicationContext)) {
					if (registeredFeatureValue.getRegisteredFeature() != null
							&& id.equals(registeredFeatureValue.getRegisteredFeature().getRefId())) {
						return DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.featureAlreadyReferenced, id));
					}
				}
			}
			return status;
		}

		@Override
		protected int doAdd(IOEPEExecutableContext context, MobileApplicationRegisteredFeatures object,
				Object element, int index) throws Exception {
			assert (element != null);
			IMobileApplicationContext mobileApplicationContext = (IMobileApplicationContext) context;
			List<RegisteredFeatureValue> registeredFeatureValues =
				object.getModifiableRegisteredFeatureValueList(mobileApplicationContext);
			RegisteredFeatureValue referenceValue = (RegisteredFeatureValue) element;
			assert (referenceValue.getRegisteredFeature() != null);
			// The wrapper goes in first, and the index it actually lands at is reused for the
			// model list, which keeps wrapper i paired with model reference i.
			index = add(registeredFeatureValues, referenceValue, index);
			// keep the model's feature references in sync with the values
			List<MFeatureReferenceType> featureReferences =
				object.getParent().getDecoratedObject().getFeatureReference();
			add(featureReferences, referenceValue.getRegisteredFeature(), index);
			// The context's registered features are reset after the model list changes, so they
			// are derived again from the updated references.
			DTRTvContextUtil.resetRegisteredMobileFeatures(context);
			return index;
		}

		@Override
		protected Pair<?, Integer> doRemove(IOEPEExecutableContext context,
				MobileApplicationRegisteredFeatures object, int index, Object element)
		throws Exception {
			assert (element != null || index >= 0);
			IMobileApplicationContext mobileApplicationContext = (IMobileApplicationContext) context;
			List<RegisteredFeatureValue> registeredFeatureValues =
				object.getModifiableRegisteredFeatureValueList(mobileApplicationContext);
			// A negative index means the caller passed only the element, so its position is looked
			// up in the cached wrapper list.
			if (index < 0) {
				index = registeredFeatureValues.indexOf(element);
				assert (index >= 0) : element;
			}
			element = remove(registeredFeatureValues, index);
			// The same index is removed from the model's reference list, which relies on both
			// lists being aligned.
			remove(object.getParent().getDecoratedObject().getFeatureReference(), index);
			DTRTvContextUtil.resetRegisteredMobileFeatures(context);
			// Returns the removed wrapper together with the position it was taken from.
			return new Pair<Object, Integer>(element, index);
		}

		@Override
		protected int doReorder(IOEPEExecutableContext context,
				MobileApplicationRegisteredFeatures object, Object element, int index, int newIndex)
		throws Exception {
			IMobileApplicationContext mobileApplicationContext = (IMobileApplicationContext) context;
			List<RegisteredFeatureValue> registeredFeatureValues =
				object.getModifiableRegisteredFeatureValueList(mobileApplicationContext);
			if (index < 0) {
				index = registeredFeatureValues.indexOf(element);
				assert (index >= 0) : element;
			}
			// Both lists move the same entry from index to newIndex, so their pairing survives the
			// reorder.
			reorder(registeredFeatureValues, index, newIndex);
			reorder(object.getParent().getDecoratedObject().getFeatureReference(),
					index, newIndex);
			return index;
		}

	}

	/**
	 * Object identifier
	 */
	public static final String ID = "MobileApplicationRegisteredFeatures";

	/**
	 * One descriptor is shared by every instance and supplies the node label through doGetLabel.
	 */
	private static final BaseDescriptor TYPE_DESCRIPTOR =
		new BasicDescriptor(MobileMessages.registeredFeatures, null, DTRTBundleIcon.MOBILE_FEATURE);

	/**
	 * {@link MobileApplicationRegisteredFeatures#getRegisteredFeatureValues(IMobileApplicationContext)} property
	 */
	public static final IObjectProperty PROPERTY_REGISTERED_FEATURES =
		new BaseObjectProperty<MobileApplicationRegisteredFeatures>(MobileMessages.registeredFeatures) {

			// Created on first request and then reused. Because the property is static, all nodes
			// share this single handler.
			private IMultiValueHandler multiValueHandler;

			public Class<MobileApplicationRegisteredFeatures> getObjectType() {
				return MobileApplicationRegisteredFeatures.class;
			}

			@Override
			public Class<RegisteredFeatureValue> getType() {
				return RegisteredFeatureValue.class;
			}

			@Override
			public String getLabelforWidget() {
				return MobileMessages.registeredFeaturesLabel;
			}

			protected boolean isCacheValues() {
				return false;
			}

			@Override
			protected void validateValue(MultiStatus status, IOEPEContext context, IObject object,
					Object registeredFeatureValues) throws Exception {
				super.validateValue(status, context, object, registeredFeatureValues);
				// A non-mobile context adds one error and stops, skipping the list checks.
				if (!(context instanceof IMobileApplicationContext)) {
					status.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.mustBeMobileApplicationContext, context)));
					return;
				}
				if (registeredFeatureValues instanceof Collection<?>) {
					Collection<?> values = (Collection<?>) registeredFeatureValues;
					// An empty collection and a value that is not a collection produce the same
					// at-least-one-feature error.
					if (values.isEmpty()) {
						status.add(DTRTUtil.createErrorStatus(MobileMessages.applicationMustHaveAtLeastOneRegisteredFeature));
					}
					else {
						// check repeated ids
						Set<String> featureIds = new HashSet<String>(values.size());
						// A set's add returns false on a repeat, so each duplicated id is recorded
						// once. For example, "a", "b", "a", "a" gives featureIds {a, b} and
						// repeatedIds {a}, which yields one error.
						Set<String> repeatedIds = new HashSet<String>(values.size() / 2);
						for (Object value : values) {
							String id = ((RegisteredFeatureValue) value).getRegisteredFeature().getRefId();
							if (!featureIds.add(id)) {
								repeatedIds.add(id);
							}
						}
						for (String id : repeatedIds) {
							status.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.repeatedFeatureReference,
									id)));
						}
					}
				}
				else {
					status.add(DTRTUtil.createErrorStatus(MobileMessages.applicationMustHaveAtLeastOneRegisteredFeature));
				}
			}

			@Override
			protected Object doGetValue(IOEPEContext context, MobileApplicationRegisteredFeatures object) {
				// Any other kind of context reads as an empty list rather than failing.
				return (context instanceof IMobileApplicationContext) ? object
						.getRegisteredFeatureValues((IMobileApplicationContext) context)
						: Collections.<RegisteredFeatureValue> emptyList();
			}

			@Override
			protected void doSetValue(IContextCommand command,
					MobileApplicationRegisteredFeatures object, Object value) throws Exception {
				// Whole-value replacement is refused; the multi-value handler performs every
				// change.
				throw new UnsupportedOperationException();
			}

			@Override
			public IMultiValueHandler getMultiValueHandler() {
				IMultiValueHandler handler;
				if (this.multiValueHandler == null) {
					this.multiValueHandler = handler = new RegisteredFeaturesHandler();
				}
				else {
					handler = this.multiValueHandler;
				}
				return handler;
			}

			@Override
			protected Object toValue(Object externalValue) {
				// A mobile feature becomes a new model reference whose ref id is the feature's id,
				// wrapped together with just that feature. All other inputs fall through to the
				// superclass conversion.
				if (externalValue instanceof IMobileFeature) {
					IMobileFeature mobileFeature = (IMobileFeature) externalValue;
					MFeatureReferenceType featureReference = MADFmfFactory.eINSTANCE.createFeatureReferenceType();
					featureReference.setRefId(mobileFeature.getId());
					return new RegisteredFeatureValue(featureReference, Collections.singleton(mobileFeature));
				}
				else {
					return super.toValue(externalValue);
				}
			}

		};

	/**
	 * Supported properties
	 */
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
		Collections.unmodifiableList(Arrays.asList(PROPERTY_REGISTERED_FEATURES));

	// Lazily built values, one per feature reference of the application
	private ObjectList<RegisteredFeatureValue> registeredFeatureValues;

	/**
	 * Constructor
	 * 
	 * @param decoratedObject decorated model object
	 */
	protected
	MobileApplicationRegisteredFeatures(MobileApplication decoratedObject) {
		super(decoratedObject);
	}

	@Override
	protected void doDispose() {
		// The cached wrappers are dropped before the superclass disposes the node.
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

	/**
	 * Gets registered features values based on the current context
	 * 
	 * @param context IOEPE context
	 * @return registered features values
	 */
	private List<? extends RegisteredFeatureValue> getRegisteredFeatureValues(
			IMobileApplicationContext context) {
		// Makes sure the cache exists, then hands out a read-only view of it.
		getModifiableRegisteredFeatureValueList(context);
		return registeredFeatureValues.getUnmodifiableView();
	}

	/**
	 * Gets mutable registered features values based on the current context
	 * 
	 * @param context IOEPE context
	 * @return registered features values to manipulate
	 */
	private List<RegisteredFeatureValue> getModifiableRegisteredFeatureValueList(
			IMobileApplicationContext context) {
		// The list is built only once. The context passed on later calls is ignored until a reset
		// clears the cache.
		if (this.registeredFeatureValues == null) {
			MobileApplication mobileApplication = getParent();
			List<MFeatureReferenceType>  references =
				mobileApplication.getDecoratedObject().getFeatureReference();
			if (!references.isEmpty()) {
				List<? extends IMobileFeature> allMobileFeatures = context.getMobileFeatures();
				List<RegisteredFeatureValue> registeredFeatureValues = new ArrayList<RegisteredFeatureValue>(references.size());
				for (MFeatureReferenceType reference : references) {
					// A ref id may match several features or none. The wrapper is added either
					// way, so wrapper positions always mirror the model references. For example,
					// refs "f1" and "f2" give two wrappers in that order.
					List<? extends IMobileFeature> featuresToReference =
						DTRTObjectUtil.findAll(allMobileFeatures, reference.getRefId());
					RegisteredFeatureValue registeredFeatureValue = new RegisteredFeatureValue(reference, featuresToReference);
					registeredFeatureValues.add(registeredFeatureValue);
				}
				this.registeredFeatureValues = new ObjectList<RegisteredFeatureValue>(registeredFeatureValues);
			}
			// An application with no references still gets an empty list, so callers never see
			// null.
			if (this.registeredFeatureValues == null) {
				this.registeredFeatureValues = new ObjectList<RegisteredFeatureValue>();
			}
		}
		return this.registeredFeatureValues;
	}

	public void resetRegistryFeatureValues() {
		if (this.registeredFeatureValues != null) {
			// The list is emptied and then dropped, so the next read rebuilds it from the model's
			// current references.
			this.registeredFeatureValues.clear();
			this.registeredFeatureValues = null;
		}
	}

}
