/*
 * Holds a model object with two optional string attributes, id and value, both defaulting to null.
 * Each typed setter stores the new string and, when an adapter is listening, sends a SET
 * notification carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet
 * methods route the two MADFmfPackage feature IDs to those accessors and pass any other ID to the
 * superclass. Unsetting writes the null default back through the setter, so it notifies like an
 * ordinary set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>AllowedSchemeType</b></em>'.
 */
public class AllowedSchemeTypeImpl extends MinimalEObjectImpl.Container implements MAllowedSchemeType {
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	/**
	 * Protected, so only the package and subclasses can call it directly.
	 */
	protected AllowedSchemeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.ALLOWED_SCHEME_TYPE;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		// The old value is captured before the write so the notification can report both sides;
		// there is no equality check, so assigning the same string again still notifies.
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.ALLOWED_SCHEME_TYPE__ID, oldId, id));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.ALLOWED_SCHEME_TYPE__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__ID:
			return getId();
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__VALUE:
			return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__VALUE:
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__ID:
			// With a null default this reduces to a non-null test: id "a" counts as set, null does
			// not, and an empty string counts as set.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.ALLOWED_SCHEME_TYPE__VALUE:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy())
			return super.toString();

		// For id "a" and value never assigned, the appended suffix reads " (id: a, value: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} // AllowedSchemeTypeImpl
