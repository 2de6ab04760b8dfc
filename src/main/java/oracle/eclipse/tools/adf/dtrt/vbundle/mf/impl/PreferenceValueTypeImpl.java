/*
 * Holds one entry of a list preference: an id, a name and a value, all plain strings with null
 * defaults and no children. Each setter records the old value, writes the new one and notifies
 * attached listeners. The reflective methods translate MADFmfPackage feature IDs to these
 * accessors and pass unknown IDs to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>PreferenceValueType</b></em>'.
 */
public class PreferenceValueTypeImpl extends MinimalEObjectImpl.Container implements MPreferenceValueType {
	/**
	 * Null defaults for all three attributes; eUnset restores them, and eIsSet treats any non-null
	 * string as set.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected PreferenceValueTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.PREFERENCE_VALUE_TYPE;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_VALUE_TYPE__ID, oldId, id));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_VALUE_TYPE__NAME, oldName, name));
	}

	public String getValue() {
		return value;
	}

	/**
	 * This parameter holds the value attribute only and is unrelated to the reflective newValue
	 * argument of eSet.
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		// The event carries the value captured before the write and the new value; it is skipped
		// when no adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_VALUE_TYPE__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__ID:
			return getId();
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__NAME:
			return getName();
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__VALUE:
			return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__ID:
			// A non-String argument throws ClassCastException before any field changes; null
			// passes through and clears the field.
			setId((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__NAME:
			setName((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__VALUE:
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__ID:
			// Unset writes the null default through the setter, so listeners receive a SET event
			// carrying the old value and null.
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__NAME:
			setName(NAME_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__ID:
			// With the null default this is id != null, e.g. "v1" gives true and null gives false;
			// the name and value cases follow the same rule.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case MADFmfPackage.PREFERENCE_VALUE_TYPE__VALUE:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is printed, and the attribute list is skipped.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", name: ");
		result.append(name);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} // PreferenceValueTypeImpl
