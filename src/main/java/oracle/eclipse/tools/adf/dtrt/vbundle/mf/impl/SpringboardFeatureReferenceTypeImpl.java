/*
 * Models a springboard feature reference holding two string attributes, id and refId, both null by
 * default. The typed setters notify listening adapters with the old and new values. The reflective
 * eGet, eSet, eUnset and eIsSet methods map feature IDs onto these accessors and pass any other ID
 * to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>SpringboardFeatureReferenceType</b></em>'.
 */
public class SpringboardFeatureReferenceTypeImpl extends MinimalEObjectImpl.Container implements MSpringboardFeatureReferenceType {
	/**
	 * Null defaults mean eUnset stores null, and eIsSet reduces to a non-null test for each
	 * attribute.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String REF_ID_EDEFAULT = null;

	protected String refId = REF_ID_EDEFAULT;

	/**
	 * The constructor is protected, so instances come from subclasses or from code in this
	 * package.
	 */
	protected SpringboardFeatureReferenceTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.SPRINGBOARD_FEATURE_REFERENCE_TYPE;
	}

	public String getId() {
		return id;
	}

	/**
	 * Assigns first, then builds the notification only if eNotificationRequired is true, so with
	 * no adapters no notification object is allocated.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID, oldId, id));
	}

	public String getRefId() {
		return refId;
	}

	/**
	 * Follows the same pattern as setId; refId is stored as given, with no lookup of the id it
	 * names.
	 */
	public void setRefId(String newRefId) {
		String oldRefId = refId;
		refId = newRefId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID, oldRefId, refId));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID:
			return getId();
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID:
			return getRefId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID:
			// Casts to String, so any other type fails with ClassCastException; null clears the
			// id.
			setId((String) newValue);
			return;
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID:
			setRefId((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID:
			setRefId(REF_ID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID:
			// For example, refId holding any string counts as set, and setRefId(null) makes it
			// unset again.
			return REF_ID_EDEFAULT == null ? refId != null : !REF_ID_EDEFAULT.equals(refId);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form; otherwise id and refId are appended in that order.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", refId: ");
		result.append(refId);
		result.append(')');
		return result.toString();
	}

} // SpringboardFeatureReferenceTypeImpl
