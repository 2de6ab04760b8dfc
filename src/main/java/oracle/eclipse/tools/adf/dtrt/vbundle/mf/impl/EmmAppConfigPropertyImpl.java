/*
 * Represents a model object with three nullable string attributes: description, name and type.
 * Each setter overwrites its field and, only when listeners require it, sends a SET notification
 * with the old and new values. The reflective methods eGet, eSet, eUnset and eIsSet switch on the
 * three MADFmfPackage feature IDs and hand any other ID to the superclass. eUnset resets through
 * the setters, so it notifies like an ordinary set. eIsSet treats a value as set whenever it is
 * non-null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigProperty;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>EmmAppConfigProperty</b></em>'.
 */
public class EmmAppConfigPropertyImpl extends MinimalEObjectImpl.Container implements MEmmAppConfigProperty {
	/**
	 * Null default read by eUnset and eIsSet for description; the name and type defaults below
	 * play the same role for their attributes.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	/**
	 * Protected, so instances are created within the package or by subclasses.
	 */
	protected EmmAppConfigPropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.EMM_APP_CONFIG_PROPERTY;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		// The old value is saved first so the notification carries both sides; setting an equal
		// string still notifies.
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.EMM_APP_CONFIG_PROPERTY__DESCRIPTION, oldDescription, description));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.EMM_APP_CONFIG_PROPERTY__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.EMM_APP_CONFIG_PROPERTY__TYPE, oldType, type));
	}

	/**
	 * Returns the current field directly; resolve and coreType make no difference for these plain
	 * string attributes.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__DESCRIPTION:
			return getDescription();
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__NAME:
			return getName();
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__TYPE:
			return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__DESCRIPTION:
			// A non-String value fails the cast with ClassCastException before any field changes.
			setDescription((String) newValue);
			return;
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__NAME:
			setName((String) newValue);
			return;
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__TYPE:
			setType((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__DESCRIPTION:
			// Resetting goes through the setter, so listeners receive a SET event with a null new
			// value rather than an UNSET event.
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__NAME:
			setName(NAME_EDEFAULT);
			return;
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__DESCRIPTION:
			// Example: description "" is set and null is not; with a null default the equals
			// branch is never reached.
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case MADFmfPackage.EMM_APP_CONFIG_PROPERTY__TYPE:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Appends a suffix to the superclass text, for example " (description: null, name: n,
		// type: s)" when only name and type are assigned.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} // EmmAppConfigPropertyImpl
