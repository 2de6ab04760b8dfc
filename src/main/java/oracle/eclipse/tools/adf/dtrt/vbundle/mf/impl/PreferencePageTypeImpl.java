/*
 * Holds one preference page: an id, a label, and an owned ordered list of preference groups.
 * Groups added to the list become contained by this page, and the group type in this package lists
 * pages among its own entries, so pages and groups can nest. Reflective access switches on
 * MADFmfPackage feature IDs and delegates to the typed accessors, passing unknown IDs upward.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType;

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
 * An implementation of the model object '<em><b>PreferencePageType</b></em>'.
 */
public class PreferencePageTypeImpl extends MinimalEObjectImpl.Container implements MPreferencePageType {
	/**
	 * Null until getPreferenceGroup() first runs; eIsSet reads the field directly to avoid
	 * creating the list.
	 */
	protected EList<MPreferenceGroupType> preferenceGroup;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String LABEL_EDEFAULT = null;

	protected String label = LABEL_EDEFAULT;

	protected PreferencePageTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.PREFERENCE_PAGE_TYPE;
	}

	public EList<MPreferenceGroupType> getPreferenceGroup() {
		if (preferenceGroup == null) {
			// Containment list tagged with the group feature ID; adding a group makes this page
			// its container, and that ID is what eInverseRemove receives when the group leaves.
			preferenceGroup = new EObjectContainmentEList<MPreferenceGroupType>(MPreferenceGroupType.class, this, MADFmfPackage.PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP);
		}
		return preferenceGroup;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// No event is built when no adapter listens; otherwise the event carries the id captured
		// before the write and the new id.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_PAGE_TYPE__ID, oldId, id));
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_PAGE_TYPE__LABEL, oldLabel, label));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP:
			// Called when a group is moved to another container; basicRemove takes it out of this
			// list and chains its notification onto msgs without calling back into the group.
			return ((InternalEList<?>) getPreferenceGroup()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP:
			return getPreferenceGroup();
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__ID:
			return getId();
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__LABEL:
			return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP:
			// Clearing happens before the cast, so input that is not a Collection leaves the page
			// with no groups and then throws ClassCastException.
			getPreferenceGroup().clear();
			getPreferenceGroup().addAll((Collection<? extends MPreferenceGroupType>) newValue);
			return;
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__LABEL:
			setLabel((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP:
			// Empties the list but keeps the list object, so references already handed out stay
			// valid.
			getPreferenceGroup().clear();
			return;
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__LABEL:
			setLabel(LABEL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP:
			// A page whose group list was created but is empty reports false, the same as one that
			// never had groups.
			return preferenceGroup != null && !preferenceGroup.isEmpty();
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__ID:
			// With the null default this is id != null.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.PREFERENCE_PAGE_TYPE__LABEL:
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
		// Only id and label are printed; the contained groups are left out.
		result.append(" (id: ");
		result.append(id);
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} // PreferencePageTypeImpl
