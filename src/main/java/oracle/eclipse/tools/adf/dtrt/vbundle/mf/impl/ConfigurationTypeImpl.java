package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConfigurationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLaunchScreenType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Configuration Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ConfigurationTypeImpl#getLaunchScreen <em>Launch Screen</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ConfigurationTypeImpl#getAllowedSchemeList <em>Allowed Scheme List</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConfigurationTypeImpl extends MinimalEObjectImpl.Container implements MConfigurationType {
	/**
	 * The cached value of the '{@link #getLaunchScreen() <em>Launch Screen</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLaunchScreen()
	 * @generated
	 * @ordered
	 */
	protected MLaunchScreenType launchScreen;

	/**
	 * The cached value of the '{@link #getAllowedSchemeList() <em>Allowed Scheme List</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowedSchemeList()
	 * @generated
	 * @ordered
	 */
	protected MAllowedSchemeListType allowedSchemeList;

	protected ConfigurationTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.CONFIGURATION_TYPE;
	}

	public MLaunchScreenType getLaunchScreen() {
		return launchScreen;
	}

	public NotificationChain basicSetLaunchScreen(MLaunchScreenType newLaunchScreen, NotificationChain msgs) {
		MLaunchScreenType oldLaunchScreen = launchScreen;
		launchScreen = newLaunchScreen;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN, oldLaunchScreen, newLaunchScreen);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLaunchScreen(MLaunchScreenType newLaunchScreen) {
		if (newLaunchScreen != launchScreen) {
			NotificationChain msgs = null;
			if (launchScreen != null)
				msgs = ((InternalEObject)launchScreen).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN, null, msgs);
			if (newLaunchScreen != null)
				msgs = ((InternalEObject)newLaunchScreen).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN, null, msgs);
			msgs = basicSetLaunchScreen(newLaunchScreen, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN, newLaunchScreen, newLaunchScreen));
	}

	public MAllowedSchemeListType getAllowedSchemeList() {
		return allowedSchemeList;
	}

	public NotificationChain basicSetAllowedSchemeList(MAllowedSchemeListType newAllowedSchemeList, NotificationChain msgs) {
		MAllowedSchemeListType oldAllowedSchemeList = allowedSchemeList;
		allowedSchemeList = newAllowedSchemeList;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST, oldAllowedSchemeList, newAllowedSchemeList);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setAllowedSchemeList(MAllowedSchemeListType newAllowedSchemeList) {
		if (newAllowedSchemeList != allowedSchemeList) {
			NotificationChain msgs = null;
			if (allowedSchemeList != null)
				msgs = ((InternalEObject)allowedSchemeList).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST, null, msgs);
			if (newAllowedSchemeList != null)
				msgs = ((InternalEObject)newAllowedSchemeList).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST, null, msgs);
			msgs = basicSetAllowedSchemeList(newAllowedSchemeList, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST, newAllowedSchemeList, newAllowedSchemeList));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN:
				return basicSetLaunchScreen(null, msgs);
			case MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST:
				return basicSetAllowedSchemeList(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN:
				return getLaunchScreen();
			case MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST:
				return getAllowedSchemeList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN:
				setLaunchScreen((MLaunchScreenType)newValue);
				return;
			case MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST:
				setAllowedSchemeList((MAllowedSchemeListType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN:
				setLaunchScreen((MLaunchScreenType)null);
				return;
			case MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST:
				setAllowedSchemeList((MAllowedSchemeListType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MADFmfPackage.CONFIGURATION_TYPE__LAUNCH_SCREEN:
				return launchScreen != null;
			case MADFmfPackage.CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST:
				return allowedSchemeList != null;
		}
		return super.eIsSet(featureID);
	}

} //ConfigurationTypeImpl
