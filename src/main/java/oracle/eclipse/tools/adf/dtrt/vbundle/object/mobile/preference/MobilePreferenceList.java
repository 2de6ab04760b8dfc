/*
 * Wraps a preference-list model element as an editor object whose children are preference values,
 * keeping the model's value list and the child wrapper list in the same order. Static descriptors
 * expose the id, the label and the default value, which is chosen from the values the children
 * hold. getObjectProperties picks the label descriptor by the kind of root object. createChild,
 * addChild and moveChild change the model list and the wrapper list together, so an index in one
 * names the same entry in the other.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public final class MobilePreferenceList extends MobilePreferenceParentObject<MPreferenceListType> {

	/**
	 * Binds the shared id behaviour to the list element's own ID attribute.
	 */
	public static final IObjectProperty PROPERTY_ID = new PreferenceIdProperty<MobilePreferenceList>() {

		@Override
		public Class<MobilePreferenceList> getObjectType() {
			return MobilePreferenceList.class;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_LIST_TYPE__ID;
		}
	};
	/**
	 * The two label descriptors point at the same LABEL attribute and differ only in base class;
	 * getObjectProperties chooses between them.
	 */
	public static final IObjectProperty PROPERTY_LABEL_ASSEMBLY = new AssemblyPreferenceLabelProperty<MobilePreferenceList>() {

		@Override
		public Class<MobilePreferenceList> getObjectType() {
			return MobilePreferenceList.class;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_LIST_TYPE__LABEL;
		}
	};
	public static final IObjectProperty PROPERTY_LABEL_VIEW_CONTROLLER = new ViewControllerPreferenceLabelProperty<MobilePreferenceList>() {

		@Override
		public Class<MobilePreferenceList> getObjectType() {
			return MobilePreferenceList.class;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_LIST_TYPE__LABEL;
		}
	};
	public static final IObjectProperty PROPERTY_DEFAULT_VALUE = new EAttributeProperty<MobilePreferenceList>(
			Messages.defaultValue) {

		@Override
		public Class<MobilePreferenceList> getObjectType() {
			return MobilePreferenceList.class;
		}

		@Override
		public String getLabelforWidget() {
			return Messages.defaultValueLabel;
		}

		@Override
		protected String getToolTipText() {
			return Messages.defaultValueDescription;
		}

		// The default becomes read-only when MobileFeature.isArchivedFeatureObject reports the
		// list as part of an archived feature.
		@Override
		public boolean isReadOnly(final IOEPEContext context,
				final IObject object) {
			return MobileFeature.isArchivedFeatureObject(object);
		}

		// The choices start with an empty string, which lets the user pick no default, followed by
		// each child's non-empty string value in child order, with duplicates kept; children with
		// values "a", "" and "b" give ["", "a", "b"]. Any object that is not a list gets an empty
		// list.
		@Override
		public List<?> getPossibleValues(final IOEPEContext context,
				final IObject object) {
			List<?> values = Collections.emptyList();
			if (object instanceof MobilePreferenceList) {
				MobilePreferenceList mobilePreferenceList = ((MobilePreferenceList) object);
				values = new ArrayList<String>(
						1 + mobilePreferenceList.getChildren().size());
				((List<String>) values).add("");
				for (IMobileChild child : mobilePreferenceList.getChildren()) {
					// The assertion is checked only when assertions are enabled; otherwise every
					// child is passed to PROPERTY_VALUE.
					assert child instanceof MobilePreferenceValue;
					Object value = MobilePreferenceValue.PROPERTY_VALUE
							.getValue(context, child);
					if (value instanceof String) {
						String string = (String) value;
						if (!string.isEmpty()) {
							((List<String>) values).add(string);
						}
					}
				}
				values = Collections.unmodifiableList(values);
			}
			return values;
		}

		@Override
		public EAttribute getEAttribute() {
			return MADFmfPackage.Literals.PREFERENCE_LIST_TYPE__DEFAULT;
		}

		// Reads and writes go straight to the wrapped model element, whatever the saving flag.
		@Override
		protected EObject toEObject(final MobilePreferenceList object,
				final boolean saving) {
			return (EObject) object.getDecoratedObject();
		}
	};

	/**
	 * Both lists hold id, label and default in that order and differ only in the label descriptor.
	 */
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_ASSEMBLY;
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_VIEW_CONTROLLER;

	static {
		OBJECT_PROPERTIES_ASSEMBLY = Collections.unmodifiableList(Arrays
				.asList(PROPERTY_ID, PROPERTY_LABEL_ASSEMBLY,
						PROPERTY_DEFAULT_VALUE));
		OBJECT_PROPERTIES_VIEW_CONTROLLER = Collections.unmodifiableList(Arrays
				.asList(PROPERTY_ID, PROPERTY_LABEL_VIEW_CONTROLLER,
						PROPERTY_DEFAULT_VALUE));
	}

	public MobilePreferenceList(IMobileObject parent,
			MPreferenceListType decoratedObject) {
		super(parent, decoratedObject);
	}

	@Override
	public List<? extends IObjectProperty> getObjectProperties() {
		// Only a root that is an IMobileApplication gets the assembly list; any other root gets
		// the view-controller list.
		return (DTRTObjectUtil.getRootObject(this) instanceof IMobileApplication) ? OBJECT_PROPERTIES_ASSEMBLY
				: OBJECT_PROPERTIES_VIEW_CONTROLLER;
	}

	@Override
	public String getId() {
		return getDecoratedObject().getId();
	}

	@Override
	public PreferenceType getType() {
		return PreferenceType.LIST;
	}

	@Override
	protected void initializeChildren(List<MobilePreferenceObject<?>> list) {
		// Model values for which toMobilePreferenceObject returns null get no wrapper, so the
		// child list can be shorter than the model list.
		for (MPreferenceValueType child : getDecoratedObject()
				.getPreferenceValue()) {
			MobilePreferenceObject<?> mobilePreferenceObject = MobilePreferenceObject
					.toMobilePreferenceObject(this, child);
			if (mobilePreferenceObject != null) {
				list.add(mobilePreferenceObject);
			}
		}
	}

	@Override
	public MobilePreferenceObject<?> createChild(PreferenceType type, String id)
			throws Exception {
		// Only VALUE children with a non-empty id are created; any other request returns null.
		if (type == PreferenceType.VALUE && !DTRTUtil.isEmpty(id)) {
			// The result is discarded, so the call runs only so that the child list is set up
			// before it is appended to.
			getChildren();
			MPreferenceValueType decoratedObject = MADFmfFactory.eINSTANCE
					.createPreferenceValueType();
			MobilePreferenceObject<?> mobilePreferenceObject = MobilePreferenceObject
					.createMobilePreferenceObject(this, decoratedObject, id);
			if (mobilePreferenceObject != null) {
				// The model value is added only after its wrapper exists, so a failed creation
				// leaves the model unchanged.
				getDecoratedObject().getPreferenceValue().add(decoratedObject);
				getModifiableChildList().add(mobilePreferenceObject);
				return mobilePreferenceObject;
			}
		}
		return null;
	}

	@Override
	public boolean addChild(int index, MobilePreferenceObject<?> child) {
		if (child != null
				&& child.getType() == PreferenceType.VALUE
				&& (child.getDecoratedObject() instanceof MPreferenceValueType)) {
			getChildren();
			// A negative index appends to both lists; otherwise both lists insert at the same
			// position.
			if (index >= 0) {
				getDecoratedObject().getPreferenceValue()
						.add(index,
								(MPreferenceValueType) child.getDecoratedObject());
				getModifiableChildList().add(index, child);
			} else {
				getDecoratedObject().getPreferenceValue()
						.add((MPreferenceValueType) child.getDecoratedObject());
				getModifiableChildList().add(child);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean moveChild(int oldIndex, int newIndex) {
		// ECollections.move takes the target index before the source index and returns the element
		// it moved.
		Object decoratedObject = ECollections.move(getDecoratedObject()
				.getPreferenceValue(), newIndex, oldIndex);
		MobilePreferenceObject<?> child = ECollections.move(
				getModifiableChildList(), newIndex, oldIndex);
		// Success needs the moved wrapper to wrap the moved model value, which shows the two lists
		// were in step; on false, both moves have still taken place.
		if ((child != null) && (child.getDecoratedObject() == decoratedObject)) {
			return true;
		}
		return false;
	}

}
