/*
 * Holds one list preference: string default, id and label attributes plus an owned, ordered list
 * of value children. The child list is created on demand as a containment list, so adding a value
 * makes this object its container. Reflective access switches on MADFmfPackage feature IDs,
 * delegates to the typed accessors, and passes unknown IDs to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>PreferenceListType</b></em>'.
 */
public class PreferenceListTypeImpl extends MinimalEObjectImpl.Container implements MPreferenceListType {
	/**
	 * Null until getPreferenceValue() first runs; eIsSet reads the field directly so the check
	 * does not allocate the list.
	 */
	protected EList<MPreferenceValueType> preferenceValue;

	protected static final String DEFAULT_EDEFAULT = null;

	/**
	 * Stored as plain text; nothing in this class checks it against the child values.
	 */
	protected String default_ = DEFAULT_EDEFAULT;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String LABEL_EDEFAULT = null;

	protected String label = LABEL_EDEFAULT;

	protected PreferenceListTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.PREFERENCE_LIST_TYPE;
	}

	public EList<MPreferenceValueType> getPreferenceValue() {
		if (preferenceValue == null) {
			// Containment list tied to the value feature ID, which is the ID that eInverseRemove
			// receives when a child leaves this container.
			preferenceValue = new EObjectContainmentEList<MPreferenceValueType>(MPreferenceValueType.class, this, MADFmfPackage.PREFERENCE_LIST_TYPE__PREFERENCE_VALUE);
		}
		return preferenceValue;
	}

	public String getDefault() {
		return default_;
	}

	public void setDefault(String newDefault) {
		String oldDefault = default_;
		default_ = newDefault;
		// The old value is captured before the write so the SET event carries both the old and the
		// new default; no event is built when no adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_LIST_TYPE__DEFAULT, oldDefault, default_));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_LIST_TYPE__ID, oldId, id));
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_LIST_TYPE__LABEL, oldLabel, label));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_LIST_TYPE__PREFERENCE_VALUE:
			// Reached when a value child is moved to another container; basicRemove drops it from
			// this list and adds its notification to msgs without calling back into the child.
			return ((InternalEList<?>) getPreferenceValue()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_LIST_TYPE__PREFERENCE_VALUE:
			return getPreferenceValue();
		case MADFmfPackage.PREFERENCE_LIST_TYPE__DEFAULT:
			return getDefault();
		case MADFmfPackage.PREFERENCE_LIST_TYPE__ID:
			return getId();
		case MADFmfPackage.PREFERENCE_LIST_TYPE__LABEL:
			return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_LIST_TYPE__PREFERENCE_VALUE:
			// The list is emptied before newValue is cast, so non-Collection input leaves it empty
			// and then throws ClassCastException.
			getPreferenceValue().clear();
			getPreferenceValue().addAll((Collection<? extends MPreferenceValueType>) newValue);
			return;
		case MADFmfPackage.PREFERENCE_LIST_TYPE__DEFAULT:
			setDefault((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_LIST_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_LIST_TYPE__LABEL:
			setLabel((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_LIST_TYPE__PREFERENCE_VALUE:
			// Unset empties the list rather than nulling the field, so a later
			// getPreferenceValue() returns the same list object.
			getPreferenceValue().clear();
			return;
		case MADFmfPackage.PREFERENCE_LIST_TYPE__DEFAULT:
			setDefault(DEFAULT_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_LIST_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_LIST_TYPE__LABEL:
			setLabel(LABEL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_LIST_TYPE__PREFERENCE_VALUE:
			// True only when the list exists and holds at least one value; a list that was created
			// and later cleared reports false.
			return preferenceValue != null && !preferenceValue.isEmpty();
		case MADFmfPackage.PREFERENCE_LIST_TYPE__DEFAULT:
			// With the null default this is default_ != null, e.g. "x" gives true and null gives
			// false.
			return DEFAULT_EDEFAULT == null ? default_ != null : !DEFAULT_EDEFAULT.equals(default_);
		case MADFmfPackage.PREFERENCE_LIST_TYPE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.PREFERENCE_LIST_TYPE__LABEL:
			return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		// Only the three attributes are printed; the value children do not appear.
		result.append(" (default_: ");
		result.append(default_);
		result.append(", id: ");
		result.append(id);
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} // PreferenceListTypeImpl
