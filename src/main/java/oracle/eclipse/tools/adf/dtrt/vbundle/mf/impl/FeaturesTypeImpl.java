/*
 * Implements a model object that owns two lists of child objects, load bundles and features, using
 * the EMF runtime. Both lists are created lazily on first access and hold their elements by
 * containment, so each child has this object as its container. The reflective methods (eGet, eSet,
 * eUnset, eIsSet, eInverseRemove) switch on the feature IDs from MADFmfPackage and route to the
 * typed getters, falling back to the superclass for any other ID.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>FeaturesType</b></em>'.
 */
public class FeaturesTypeImpl extends MinimalEObjectImpl.Container implements MFeaturesType {
	/**
	 * Stays null until getLoadBundle is first called; eIsSet reads the field directly so that
	 * checking a feature never allocates a list.
	 */
	protected EList<MLoadBundleType> loadBundle;

	protected EList<MFeatureType> feature;

	protected FeaturesTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.FEATURES_TYPE;
	}

	/**
	 * Creates the containment list on first call and returns the same instance after that, so
	 * callers may keep the reference and edit it in place.
	 */
	public EList<MLoadBundleType> getLoadBundle() {
		if (loadBundle == null) {
			loadBundle = new EObjectContainmentEList<MLoadBundleType>(MLoadBundleType.class, this, MADFmfPackage.FEATURES_TYPE__LOAD_BUNDLE);
		}
		return loadBundle;
	}

	public EList<MFeatureType> getFeature() {
		if (feature == null) {
			feature = new EObjectContainmentEList<MFeatureType>(MFeatureType.class, this, MADFmfPackage.FEATURES_TYPE__FEATURE);
		}
		return feature;
	}

	/**
	 * Called when a child held in one of the lists is taken over by another container; basicRemove
	 * drops it from the list without sending a further inverse call back to the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.FEATURES_TYPE__LOAD_BUNDLE:
			return ((InternalEList<?>) getLoadBundle()).basicRemove(otherEnd, msgs);
		case MADFmfPackage.FEATURES_TYPE__FEATURE:
			return ((InternalEList<?>) getFeature()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.FEATURES_TYPE__LOAD_BUNDLE:
			return getLoadBundle();
		case MADFmfPackage.FEATURES_TYPE__FEATURE:
			return getFeature();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.FEATURES_TYPE__LOAD_BUNDLE:
			// Replaces the whole list; clear runs before the cast, so a value that is not a
			// Collection leaves the list empty and then throws ClassCastException.
			getLoadBundle().clear();
			getLoadBundle().addAll((Collection<? extends MLoadBundleType>) newValue);
			return;
		case MADFmfPackage.FEATURES_TYPE__FEATURE:
			getFeature().clear();
			getFeature().addAll((Collection<? extends MFeatureType>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.FEATURES_TYPE__LOAD_BUNDLE:
			getLoadBundle().clear();
			return;
		case MADFmfPackage.FEATURES_TYPE__FEATURE:
			getFeature().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.FEATURES_TYPE__LOAD_BUNDLE:
			// An empty list counts as unset, the same as a list that was never created, so eUnset
			// (which only clears) brings this back to false.
			return loadBundle != null && !loadBundle.isEmpty();
		case MADFmfPackage.FEATURES_TYPE__FEATURE:
			return feature != null && !feature.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // FeaturesTypeImpl
