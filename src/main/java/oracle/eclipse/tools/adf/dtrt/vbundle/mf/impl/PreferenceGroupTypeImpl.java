/*
 * Holds one preference group: an id, a label, and a single ordered feature map whose entries mix
 * five kinds of child (pages, text, boolean, number and list preferences). Each typed getter
 * returns a filtered view of that one map, so an element added through getPreferenceText() becomes
 * an entry in the shared map, and the map keeps the relative order across kinds. The reflective
 * eGet, eSet, eUnset and eIsSet methods switch on MADFmfPackage feature IDs, route each known ID
 * to the matching getter or setter, and pass any other ID to the superclass. The id and label
 * setters raise EMF change notifications only when listeners are attached.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceTextType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>PreferenceGroupType</b></em>'.
 */
public class PreferenceGroupTypeImpl extends MinimalEObjectImpl.Container implements MPreferenceGroupType {
	/**
	 * Created lazily by getPreferenceTypeGroup() and null until first accessed; eIsSet reads this
	 * field directly, so an untouched group reports the feature as not set without allocating the
	 * map.
	 */
	protected FeatureMap preferenceTypeGroup;

	/**
	 * The null default is what eUnset restores and what eIsSet compares against, so id counts as
	 * set exactly when it is non-null.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final String LABEL_EDEFAULT = null;

	protected String label = LABEL_EDEFAULT;

	protected PreferenceGroupTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds this object to its EClass in MADFmfPackage; the feature IDs used in the switch
		// statements below are defined relative to that class.
		return MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE;
	}

	public FeatureMap getPreferenceTypeGroup() {
		if (preferenceTypeGroup == null) {
			// The map is owned by this object and tagged with the group feature ID, so
			// notifications and inverse removals coming from it report that feature.
			preferenceTypeGroup = new BasicFeatureMap(this, MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP);
		}
		return preferenceTypeGroup;
	}

	public EList<MPreferencePageType> getPreferencePage() {
		// Returns a live view over the shared map that shows only page entries, not a separate
		// list: clearing it removes only page entries and leaves the other kinds in place.
		return getPreferenceTypeGroup().list(MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE);
	}

	public EList<MPreferenceTextType> getPreferenceText() {
		return getPreferenceTypeGroup().list(MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT);
	}

	public EList<MPreferenceBooleanType> getPreferenceBoolean() {
		return getPreferenceTypeGroup().list(MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN);
	}

	public EList<MPreferenceNumberType> getPreferenceNumber() {
		return getPreferenceTypeGroup().list(MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER);
	}

	public EList<MPreferenceListType> getPreferenceList() {
		return getPreferenceTypeGroup().list(MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST);
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// The notification object is built only when adapters are attached, so an unobserved
		// object pays only for the assignment; the old value is captured before the write so the
		// event can carry both values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_GROUP_TYPE__ID, oldId, id));
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.PREFERENCE_GROUP_TYPE__LABEL, oldLabel, label));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a child is detached from this container elsewhere; each case drops it from
		// the matching list via basicRemove, which does not call back into the child. Removing
		// through a typed view also removes the entry from the shared map.
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP:
			return ((InternalEList<?>) getPreferenceTypeGroup()).basicRemove(otherEnd, msgs);
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE:
			return ((InternalEList<?>) getPreferencePage()).basicRemove(otherEnd, msgs);
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT:
			return ((InternalEList<?>) getPreferenceText()).basicRemove(otherEnd, msgs);
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN:
			return ((InternalEList<?>) getPreferenceBoolean()).basicRemove(otherEnd, msgs);
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER:
			return ((InternalEList<?>) getPreferenceNumber()).basicRemove(otherEnd, msgs);
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST:
			return ((InternalEList<?>) getPreferenceList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP:
			// With coreType true the raw feature map is returned; otherwise the map's wrapper is
			// returned, which is the form EMF reflective callers receive for non-core access.
			if (coreType)
				return getPreferenceTypeGroup();
			return ((FeatureMap.Internal) getPreferenceTypeGroup()).getWrapper();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE:
			return getPreferencePage();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT:
			return getPreferenceText();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN:
			return getPreferenceBoolean();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER:
			return getPreferenceNumber();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST:
			return getPreferenceList();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__ID:
			return getId();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__LABEL:
			return getLabel();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP:
			((FeatureMap.Internal) getPreferenceTypeGroup()).set(newValue);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE:
			// The list is cleared before newValue is cast, so a value that is not a Collection
			// leaves the page entries empty and then throws ClassCastException.
			getPreferencePage().clear();
			getPreferencePage().addAll((Collection<? extends MPreferencePageType>) newValue);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT:
			getPreferenceText().clear();
			getPreferenceText().addAll((Collection<? extends MPreferenceTextType>) newValue);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN:
			getPreferenceBoolean().clear();
			getPreferenceBoolean().addAll((Collection<? extends MPreferenceBooleanType>) newValue);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER:
			getPreferenceNumber().clear();
			getPreferenceNumber().addAll((Collection<? extends MPreferenceNumberType>) newValue);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST:
			getPreferenceList().clear();
			getPreferenceList().addAll((Collection<? extends MPreferenceListType>) newValue);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__LABEL:
			setLabel((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP:
			// Clearing the whole map removes entries of every kind, including those seen through
			// the five typed views.
			getPreferenceTypeGroup().clear();
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE:
			getPreferencePage().clear();
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT:
			getPreferenceText().clear();
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN:
			getPreferenceBoolean().clear();
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER:
			getPreferenceNumber().clear();
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST:
			getPreferenceList().clear();
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__LABEL:
			setLabel(LABEL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP:
			// Tests the field rather than calling the getter, so this check does not create the
			// map.
			return preferenceTypeGroup != null && !preferenceTypeGroup.isEmpty();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE:
			// These cases go through the getters, which create the map if it is still null; each
			// returns true only when at least one entry of that kind exists, e.g. a group holding
			// only text entries reports pages as not set.
			return !getPreferencePage().isEmpty();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT:
			return !getPreferenceText().isEmpty();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN:
			return !getPreferenceBoolean().isEmpty();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER:
			return !getPreferenceNumber().isEmpty();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST:
			return !getPreferenceList().isEmpty();
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__ID:
			// With the null default this reduces to id != null: "a" gives true and null gives
			// false.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.PREFERENCE_GROUP_TYPE__LABEL:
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
		result.append(" (preferenceTypeGroup: ");
		// Appends the feature map's own string form; null is printed when the map was never
		// created.
		result.append(preferenceTypeGroup);
		result.append(", id: ");
		result.append(id);
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} // PreferenceGroupTypeImpl
