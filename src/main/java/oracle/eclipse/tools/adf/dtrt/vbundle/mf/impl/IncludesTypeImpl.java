/*
 * Implements a model object that owns a single list of include children by containment, using the
 * EMF runtime. The list is created lazily on first access through getInclude. The reflective
 * methods switch on the one feature ID and use that getter, leaving any other ID to the
 * superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>IncludesType</b></em>'.
 */
public class IncludesTypeImpl extends MinimalEObjectImpl.Container implements MIncludesType {
	protected EList<MIncludeType1> include;

	protected IncludesTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.INCLUDES_TYPE;
	}

	/**
	 * Lazily creates the containment list; each element added gets this object as its container.
	 */
	public EList<MIncludeType1> getInclude() {
		if (include == null) {
			include = new EObjectContainmentEList<MIncludeType1>(MIncludeType1.class, this, MADFmfPackage.INCLUDES_TYPE__INCLUDE);
		}
		return include;
	}

	/**
	 * Runs when an included child moves to another container, removing it from the list without
	 * calling back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.INCLUDES_TYPE__INCLUDE:
			return ((InternalEList<?>) getInclude()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.INCLUDES_TYPE__INCLUDE:
			return getInclude();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.INCLUDES_TYPE__INCLUDE:
			// The old contents are cleared before the cast and add, so a failed cast leaves the
			// list empty.
			getInclude().clear();
			getInclude().addAll((Collection<? extends MIncludeType1>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.INCLUDES_TYPE__INCLUDE:
			getInclude().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.INCLUDES_TYPE__INCLUDE:
			// Reads the field directly so that a query never allocates the list; an empty list
			// reports unset.
			return include != null && !include.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // IncludesTypeImpl
