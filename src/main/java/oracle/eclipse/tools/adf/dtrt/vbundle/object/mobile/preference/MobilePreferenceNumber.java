/*
 * Wraps a numeric preference model element as an editor object with id, label and default-value
 * descriptors. getObjectProperties chooses between two descriptor lists that differ only in the
 * label, depending on whether the root object is a mobile application.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public final class MobilePreferenceNumber extends MobilePreferenceObject<MPreferenceNumberType> {

	/**
	 * Binds the shared id behaviour to the number element's ID attribute.
	 */
	public static final IObjectProperty PROPERTY_ID = new PreferenceIdProperty<MobilePreferenceNumber>() {

		@Override
		public Class<MobilePreferenceNumber> getObjectType() {
			return MobilePreferenceNumber.class;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_NUMBER_TYPE__ID;
		}
	};
	/**
	 * The assembly and view-controller label descriptors both edit the same LABEL attribute and
	 * differ only in base class.
	 */
	public static final IObjectProperty PROPERTY_LABEL_ASSEMBLY = new AssemblyPreferenceLabelProperty<MobilePreferenceNumber>() {

		@Override
		public Class<MobilePreferenceNumber> getObjectType() {
			return MobilePreferenceNumber.class;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_NUMBER_TYPE__LABEL;
		}
	};
	public static final IObjectProperty PROPERTY_LABEL_VIEW_CONTROLLER = new ViewControllerPreferenceLabelProperty<MobilePreferenceNumber>() {

		@Override
		public Class<MobilePreferenceNumber> getObjectType() {
			return MobilePreferenceNumber.class;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_NUMBER_TYPE__LABEL;
		}
	};
	/**
	 * Unlike the list's default, this descriptor does not override getPossibleValues.
	 */
	public static final IObjectProperty PROPERTY_DEFAULT = new EAttributeProperty<MobilePreferenceNumber>(
			Messages.defaultName) {

		@Override
		public Class<MobilePreferenceNumber> getObjectType() {
			return MobilePreferenceNumber.class;
		}

		@Override
		public String getLabelforWidget() {
			return Messages.defaultLabel;
		}

		@Override
		protected String getToolTipText() {
			return Messages.defaultValueDescription;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_NUMBER_TYPE__DEFAULT;
		}

		// The attribute is read and written directly on the wrapped model element, whatever the
		// saving flag.
		@Override
		protected EObject toEObject(final MobilePreferenceNumber object,
				final boolean saving) {
			return (EObject) object.getDecoratedObject();
		}

		// The default cannot be edited once MobileFeature.isArchivedFeatureObject reports the
		// number as part of an archived feature.
		@Override
		public boolean isReadOnly(final IOEPEContext context,
				final IObject object) {
			return MobileFeature.isArchivedFeatureObject(object);
		}

	};

	/**
	 * Both lists keep the order id, label, default, so each context shows the fields in the same
	 * order.
	 */
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_ASSEMBLY = Collections
			.unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_LABEL_ASSEMBLY,
					PROPERTY_DEFAULT));
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_VIEW_CONTROLLER = Collections
			.unmodifiableList(Arrays.asList(PROPERTY_ID,
					PROPERTY_LABEL_VIEW_CONTROLLER, PROPERTY_DEFAULT));

	public MobilePreferenceNumber(IMobileObject parent,
			MPreferenceNumberType decoratedObject) {
		super(parent, decoratedObject);
	}

	@Override
	public List<? extends IObjectProperty> getObjectProperties() {
		// Only a root that is an IMobileApplication selects the assembly list; any other root
		// selects the view-controller list.
		return (DTRTObjectUtil.getRootObject(this) instanceof IMobileApplication) ? OBJECT_PROPERTIES_ASSEMBLY
				: OBJECT_PROPERTIES_VIEW_CONTROLLER;
	}

	@Override
	public String getId() {
		return getDecoratedObject().getId();
	}

	@Override
	public PreferenceType getType() {
		// The NUMBER type tells callers which kind of preference this object wraps.
		return PreferenceType.NUMBER;
	}


}
