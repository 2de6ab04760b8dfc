/*
 * Holds one numeric preference with a BigDecimal default, an id and a label, and no child objects.
 * Each setter stores the value and, when listeners are attached, sends a SET notification with the
 * old and new values. The reflective methods map MADFmfPackage feature IDs onto these accessors
 * and pass unknown IDs to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.math.BigDecimal;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>PreferenceNumberType</b></em>'.
 */
public class PreferenceNumberTypeImpl extends MinimalEObjectImpl.Container implements MPreferenceNumberType {
	/**
	 * BigDecimal keeps the default as an exact decimal, so 0.1 stays 0.1 instead of becoming a
	 * binary approximation.
	 */
	protected static final BigDecimal DEFAULT_EDEFAULT = null;

	protected BigDecimal default_ = DEFAULT_EDEFAULT;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String LABEL_EDEFAULT = null;

	protected String label = LABEL_EDEFAULT;

	protected PreferenceNumberTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.PREFERENCE_NUMBER_TYPE;
	}

	public BigDecimal getDefault() {
		return default_;
	}

	/**
	 * Accepts null, which returns the feature to its unset state as eIsSet sees it.
	 */
	public void setDefault(BigDecimal newDefault) {
		BigDecimal oldDefault = default_;
		default_ = newDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_NUMBER_TYPE__DEFAULT, oldDefault, default_));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_NUMBER_TYPE__ID, oldId, id));
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_NUMBER_TYPE__LABEL, oldLabel, label));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__DEFAULT:
			return getDefault();
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__ID:
			return getId();
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__LABEL:
			return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__DEFAULT:
			// A value of another type throws ClassCastException before any field changes; a null
			// value clears the default.
			setDefault((BigDecimal) newValue);
			return;
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__LABEL:
			setLabel((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__DEFAULT:
			// Unsetting is done by setting the null default through the setter, so listeners
			// receive an ordinary SET notification rather than UNSET.
			setDefault(DEFAULT_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__LABEL:
			setLabel(LABEL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__DEFAULT:
			// With the null default this is default_ != null; any number, zero included, counts as
			// set.
			return DEFAULT_EDEFAULT == null ? default_ != null : !DEFAULT_EDEFAULT.equals(default_);
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.PREFERENCE_NUMBER_TYPE__LABEL:
			return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is printed, and the attribute list is skipped.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (default_: ");
		// BigDecimal's own toString is used, which can print some values in exponent notation.
		result.append(default_);
		result.append(", id: ");
		result.append(id);
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} // PreferenceNumberTypeImpl
