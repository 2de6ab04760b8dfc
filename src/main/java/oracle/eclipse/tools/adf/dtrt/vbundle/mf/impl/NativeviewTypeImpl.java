/*
 * Holds an ordered list of MParameterType children owned by this object. getParameter creates the
 * list lazily as an EObjectContainmentEList, so adding a parameter makes this object its
 * container. All the reflective switches route through that getter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNativeviewType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MParameterType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>NativeviewType</b></em>'.
 */
public class NativeviewTypeImpl extends MinimalEObjectImpl.Container implements MNativeviewType {
	protected EList<MParameterType> parameter;

	protected NativeviewTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.NATIVEVIEW_TYPE;
	}

	public EList<MParameterType> getParameter() {
		// The field stays null until the list is first read. eIsSet relies on this so that
		// answering a query does not allocate a list.
		if (parameter == null) {
			parameter = new EObjectContainmentEList<MParameterType>(MParameterType.class, this, MADFmfPackage.NATIVEVIEW_TYPE__PARAMETER);
		}
		return parameter;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.NATIVEVIEW_TYPE__PARAMETER:
			// basicRemove takes the child out of the list without calling back into it, because
			// this method is itself the callback from the child's side.
			return ((InternalEList<?>) getParameter()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.NATIVEVIEW_TYPE__PARAMETER:
			return getParameter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.NATIVEVIEW_TYPE__PARAMETER:
			// eSet replaces the whole contents: clearing first detaches every old child, then
			// addAll adds the given collection in its order.
			getParameter().clear();
			getParameter().addAll((Collection<? extends MParameterType>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.NATIVEVIEW_TYPE__PARAMETER:
			getParameter().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.NATIVEVIEW_TYPE__PARAMETER:
			// An empty list and a never-created list both count as unset.
			return parameter != null && !parameter.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // NativeviewTypeImpl
