/*
 * Implements a model object with basename and var string attributes and a mixed feature map, built
 * on the EMF runtime. Typed getters and setters handle the strings, notifying adapters after each
 * store, and getMixed supplies the lazily created map. eGet, eSet, eUnset, eIsSet and
 * eInverseRemove dispatch on the IDs from MADFmfPackage to these accessors, and the superclass
 * handles any ID not listed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>LoadBundleType</b></em>'.
 */
public class LoadBundleTypeImpl extends MinimalEObjectImpl.Container implements MLoadBundleType {
	/**
	 * Null until the first getMixed call; eIsSet and toString read the field itself so that
	 * neither one forces the map to be created.
	 */
	protected FeatureMap mixed;

	protected static final String BASENAME_EDEFAULT = null;

	protected String basename = BASENAME_EDEFAULT;

	protected static final String VAR_EDEFAULT = null;

	protected String var = VAR_EDEFAULT;

	protected LoadBundleTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.LOAD_BUNDLE_TYPE;
	}

	/**
	 * Creates the map on first access, tied to this object and the LOAD_BUNDLE_TYPE__MIXED ID, and
	 * reuses it for every later call.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, MADFmfPackage.LOAD_BUNDLE_TYPE__MIXED);
		}
		return mixed;
	}

	public String getBasename() {
		return basename;
	}

	public void setBasename(String newBasename) {
		String oldBasename = basename;
		basename = newBasename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.LOAD_BUNDLE_TYPE__BASENAME, oldBasename, basename));
	}

	public String getVar() {
		return var;
	}

	public void setVar(String newVar) {
		String oldVar = var;
		var = newVar;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.LOAD_BUNDLE_TYPE__VAR, oldVar, var));
	}

	/**
	 * Invoked when an object contained in the mixed map is taken by another container; basicRemove
	 * drops the entry without notifying that object again.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.LOAD_BUNDLE_TYPE__MIXED:
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.LOAD_BUNDLE_TYPE__MIXED:
			// The coreType flag picks the raw FeatureMap when true and its wrapper view when
			// false.
			if (coreType)
				return getMixed();
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case MADFmfPackage.LOAD_BUNDLE_TYPE__BASENAME:
			return getBasename();
		case MADFmfPackage.LOAD_BUNDLE_TYPE__VAR:
			return getVar();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		// FeatureMap.Internal.set replaces the entire contents of the map with the supplied value.
		case MADFmfPackage.LOAD_BUNDLE_TYPE__MIXED:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case MADFmfPackage.LOAD_BUNDLE_TYPE__BASENAME:
			setBasename((String) newValue);
			return;
		case MADFmfPackage.LOAD_BUNDLE_TYPE__VAR:
			setVar((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.LOAD_BUNDLE_TYPE__MIXED:
			// Empties the existing map instead of discarding it, so later getMixed calls return
			// the same instance.
			getMixed().clear();
			return;
		case MADFmfPackage.LOAD_BUNDLE_TYPE__BASENAME:
			setBasename(BASENAME_EDEFAULT);
			return;
		case MADFmfPackage.LOAD_BUNDLE_TYPE__VAR:
			setVar(VAR_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.LOAD_BUNDLE_TYPE__MIXED:
			// Both a null field and an empty map report unset; for basename and var, whose
			// defaults are null, any non-null value reports set.
			return mixed != null && !mixed.isEmpty();
		case MADFmfPackage.LOAD_BUNDLE_TYPE__BASENAME:
			return BASENAME_EDEFAULT == null ? basename != null : !BASENAME_EDEFAULT.equals(basename);
		case MADFmfPackage.LOAD_BUNDLE_TYPE__VAR:
			return VAR_EDEFAULT == null ? var != null : !VAR_EDEFAULT.equals(var);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (mixed: ");
		// Prints the field directly, giving null when the map has never been created.
		result.append(mixed);
		result.append(", basename: ");
		result.append(basename);
		result.append(", var: ");
		result.append(var);
		result.append(')');
		return result.toString();
	}

} // LoadBundleTypeImpl
