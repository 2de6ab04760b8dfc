/*
 * Describes a boolean preference with a default flag, an id and a label. The boolean default uses
 * a value-plus-ESet pattern so that an explicit false can be told from a never-set false, while
 * the two strings use null as their unset state. The typed accessors hold the logic, and the
 * reflective switches dispatch to them by feature ID. toString prints <unset> for the boolean when
 * its flag is down.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>PreferenceBooleanType</b></em>'.
 */
public class PreferenceBooleanTypeImpl extends MinimalEObjectImpl.Container implements MPreferenceBooleanType {
	protected static final boolean DEFAULT_EDEFAULT = false;

	/**
	 * The trailing underscore is needed because default is a Java keyword.
	 */
	protected boolean default_ = DEFAULT_EDEFAULT;

	/**
	 * Needed because DEFAULT_EDEFAULT is false: after setDefault(false) the value alone looks
	 * unchanged, but this flag becomes true.
	 */
	protected boolean default_ESet;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String LABEL_EDEFAULT = null;

	protected String label = LABEL_EDEFAULT;

	protected PreferenceBooleanTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.PREFERENCE_BOOLEAN_TYPE;
	}

	public boolean isDefault() {
		return default_;
	}

	public void setDefault(boolean newDefault) {
		boolean oldDefault = default_;
		default_ = newDefault;
		boolean oldDefaultESet = default_ESet;
		// The flag is raised on every call; the last notification argument is true only on the
		// first transition from unset to set.
		default_ESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__DEFAULT, oldDefault, default_, !oldDefaultESet));
	}

	public void unsetDefault() {
		boolean oldDefault = default_;
		boolean oldDefaultESet = default_ESet;
		// Resets to false and lowers the flag. The UNSET notification reports a set-state change
		// only if the feature had been set.
		default_ = DEFAULT_EDEFAULT;
		default_ESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__DEFAULT, oldDefault, DEFAULT_EDEFAULT, oldDefaultESet));
	}

	public boolean isSetDefault() {
		return default_ESet;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__ID, oldId, id));
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__LABEL, oldLabel, label));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__DEFAULT:
			return isDefault();
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__ID:
			return getId();
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__LABEL:
			return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__DEFAULT:
			// The cast is unboxed, so a null newValue throws instead of resetting; eUnset is the
			// path that clears it.
			setDefault((Boolean) newValue);
			return;
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__LABEL:
			setLabel((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__DEFAULT:
			unsetDefault();
			return;
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__ID:
			// The strings are cleared by setting null, which listeners receive as SET, while the
			// boolean goes through unsetDefault and an UNSET event.
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__LABEL:
			setLabel(LABEL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__DEFAULT:
			// Each feature has its own notion of set: the flag for the boolean, and non-null for
			// the strings.
			return isSetDefault();
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE__LABEL:
			return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (default_: ");
		// Example: a fresh object prints (default_: <unset>, id: null, label: null).
		if (default_ESet)
			result.append(default_);
		else
			result.append("<unset>");
		result.append(", id: ");
		result.append(id);
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} // PreferenceBooleanTypeImpl
