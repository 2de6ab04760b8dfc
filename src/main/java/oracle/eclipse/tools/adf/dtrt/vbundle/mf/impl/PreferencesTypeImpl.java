/*
 * Holds a list of preference groups as a containment feature of an EMF model object. The list is
 * reachable through the typed getter and through EMF's reflective eGet, eSet, eUnset and eIsSet by
 * feature ID. It is created on first access, and every path that reads or changes it goes through
 * getPreferenceGroup except eIsSet, which reads the field directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencesType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>PreferencesType</b></em>'.
 */
public class PreferencesTypeImpl extends MinimalEObjectImpl.Container implements MPreferencesType {
	/**
	 * Stays null until getPreferenceGroup first runs; eIsSet treats null and empty alike as not
	 * set.
	 */
	protected EList<MPreferenceGroupType> preferenceGroup;

	protected PreferencesTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.PREFERENCES_TYPE;
	}

	/**
	 * Creates the containment list lazily. Groups added to it get this object as their EMF
	 * container and leave any container they had before.
	 */
	public EList<MPreferenceGroupType> getPreferenceGroup() {
		if (preferenceGroup == null) {
			preferenceGroup = new EObjectContainmentEList<MPreferenceGroupType>(MPreferenceGroupType.class, this, MADFmfPackage.PREFERENCES_TYPE__PREFERENCE_GROUP);
		}
		return preferenceGroup;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCES_TYPE__PREFERENCE_GROUP:
			// Runs when a contained group is moved elsewhere or deleted; basicRemove drops it from
			// the list without making another inverse call to the group.
			return ((InternalEList<?>) getPreferenceGroup()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCES_TYPE__PREFERENCE_GROUP:
			return getPreferenceGroup();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCES_TYPE__PREFERENCE_GROUP:
			// Replaces the whole content, so passing a collection of two groups leaves exactly
			// those two, not the old ones plus them.
			getPreferenceGroup().clear();
			getPreferenceGroup().addAll((Collection<? extends MPreferenceGroupType>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCES_TYPE__PREFERENCE_GROUP:
			getPreferenceGroup().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.PREFERENCES_TYPE__PREFERENCE_GROUP:
			// Reads the field rather than calling the getter, so asking does not create the list.
			return preferenceGroup != null && !preferenceGroup.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // PreferencesTypeImpl
