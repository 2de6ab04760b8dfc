package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Allowed Scheme List Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.AllowedSchemeListTypeImpl#getAllowedScheme <em>Allowed Scheme</em>}</li>
 * </ul>
 *
 * @generated
 */
public class AllowedSchemeListTypeImpl extends MinimalEObjectImpl.Container implements MAllowedSchemeListType {
	/**
	 * The cached value of the '{@link #getAllowedScheme() <em>Allowed Scheme</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowedScheme()
	 * @generated
	 * @ordered
	 */
	protected EList<MAllowedSchemeType> allowedScheme;

	protected AllowedSchemeListTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.ALLOWED_SCHEME_LIST_TYPE;
	}

	public EList<MAllowedSchemeType> getAllowedScheme() {
		if (allowedScheme == null) {
			allowedScheme = new EObjectContainmentEList<MAllowedSchemeType>(MAllowedSchemeType.class, this, MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME);
		}
		return allowedScheme;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME:
				return ((InternalEList<?>)getAllowedScheme()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME:
				return getAllowedScheme();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME:
				getAllowedScheme().clear();
				getAllowedScheme().addAll((Collection<? extends MAllowedSchemeType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME:
				getAllowedScheme().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME:
				return allowedScheme != null && !allowedScheme.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //AllowedSchemeListTypeImpl
