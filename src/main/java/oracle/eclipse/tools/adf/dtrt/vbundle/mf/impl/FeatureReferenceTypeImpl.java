package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Feature Reference Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.FeatureReferenceTypeImpl#isAllowNativeAccess <em>Allow Native Access</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.FeatureReferenceTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.FeatureReferenceTypeImpl#getLoginConnRefId <em>Login Conn Ref Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.FeatureReferenceTypeImpl#getRefId <em>Ref Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.FeatureReferenceTypeImpl#isShowOnNavigationBar <em>Show On Navigation Bar</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.FeatureReferenceTypeImpl#isShowOnSpringboard <em>Show On Springboard</em>}</li>
 * </ul>
 *
 * @generated
 */
public class FeatureReferenceTypeImpl extends MinimalEObjectImpl.Container implements MFeatureReferenceType {
    /**
     * The default value of the '{@link #isAllowNativeAccess() <em>Allow Native Access</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isAllowNativeAccess()
     * @generated
     * @ordered
     */
    protected static final boolean ALLOW_NATIVE_ACCESS_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isAllowNativeAccess() <em>Allow Native Access</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isAllowNativeAccess()
     * @generated
     * @ordered
     */
    protected boolean allowNativeAccess = ALLOW_NATIVE_ACCESS_EDEFAULT;

    /**
     * This is true if the Allow Native Access attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean allowNativeAccessESet;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getId()
     * @generated
     * @ordered
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getId()
     * @generated
     * @ordered
     */
    protected String id = ID_EDEFAULT;

    /**
     * The default value of the '{@link #getLoginConnRefId() <em>Login Conn Ref Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLoginConnRefId()
     * @generated
     * @ordered
     */
    protected static final String LOGIN_CONN_REF_ID_EDEFAULT = "application login server";

    /**
     * The cached value of the '{@link #getLoginConnRefId() <em>Login Conn Ref Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLoginConnRefId()
     * @generated
     * @ordered
     */
    protected String loginConnRefId = LOGIN_CONN_REF_ID_EDEFAULT;

    /**
     * This is true if the Login Conn Ref Id attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean loginConnRefIdESet;

    /**
     * The default value of the '{@link #getRefId() <em>Ref Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRefId()
     * @generated
     * @ordered
     */
    protected static final String REF_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRefId() <em>Ref Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getRefId()
     * @generated
     * @ordered
     */
    protected String refId = REF_ID_EDEFAULT;

    /**
     * The default value of the '{@link #isShowOnNavigationBar() <em>Show On Navigation Bar</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isShowOnNavigationBar()
     * @generated
     * @ordered
     */
    protected static final boolean SHOW_ON_NAVIGATION_BAR_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isShowOnNavigationBar() <em>Show On Navigation Bar</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isShowOnNavigationBar()
     * @generated
     * @ordered
     */
    protected boolean showOnNavigationBar = SHOW_ON_NAVIGATION_BAR_EDEFAULT;

    /**
     * This is true if the Show On Navigation Bar attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean showOnNavigationBarESet;

    /**
     * The default value of the '{@link #isShowOnSpringboard() <em>Show On Springboard</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isShowOnSpringboard()
     * @generated
     * @ordered
     */
    protected static final boolean SHOW_ON_SPRINGBOARD_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isShowOnSpringboard() <em>Show On Springboard</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isShowOnSpringboard()
     * @generated
     * @ordered
     */
    protected boolean showOnSpringboard = SHOW_ON_SPRINGBOARD_EDEFAULT;

    /**
     * This is true if the Show On Springboard attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean showOnSpringboardESet;

    protected FeatureReferenceTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MADFmfPackage.Literals.FEATURE_REFERENCE_TYPE;
    }

    @Override
    public boolean isAllowNativeAccess() {
        return allowNativeAccess;
    }

    @Override
    public void setAllowNativeAccess(boolean newAllowNativeAccess) {
        boolean oldAllowNativeAccess = allowNativeAccess;
        allowNativeAccess = newAllowNativeAccess;
        boolean oldAllowNativeAccessESet = allowNativeAccessESet;
        allowNativeAccessESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS, oldAllowNativeAccess, allowNativeAccess, !oldAllowNativeAccessESet));
    }

    @Override
    public void unsetAllowNativeAccess() {
        boolean oldAllowNativeAccess = allowNativeAccess;
        boolean oldAllowNativeAccessESet = allowNativeAccessESet;
        allowNativeAccess = ALLOW_NATIVE_ACCESS_EDEFAULT;
        allowNativeAccessESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS, oldAllowNativeAccess, ALLOW_NATIVE_ACCESS_EDEFAULT, oldAllowNativeAccessESet));
    }

    @Override
    public boolean isSetAllowNativeAccess() {
        return allowNativeAccessESet;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_REFERENCE_TYPE__ID, oldId, id));
    }

    @Override
    public String getLoginConnRefId() {
        return loginConnRefId;
    }

    @Override
    public void setLoginConnRefId(String newLoginConnRefId) {
        String oldLoginConnRefId = loginConnRefId;
        loginConnRefId = newLoginConnRefId;
        boolean oldLoginConnRefIdESet = loginConnRefIdESet;
        loginConnRefIdESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID, oldLoginConnRefId, loginConnRefId, !oldLoginConnRefIdESet));
    }

    @Override
    public void unsetLoginConnRefId() {
        String oldLoginConnRefId = loginConnRefId;
        boolean oldLoginConnRefIdESet = loginConnRefIdESet;
        loginConnRefId = LOGIN_CONN_REF_ID_EDEFAULT;
        loginConnRefIdESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID, oldLoginConnRefId, LOGIN_CONN_REF_ID_EDEFAULT, oldLoginConnRefIdESet));
    }

    @Override
    public boolean isSetLoginConnRefId() {
        return loginConnRefIdESet;
    }

    @Override
    public String getRefId() {
        return refId;
    }

    @Override
    public void setRefId(String newRefId) {
        String oldRefId = refId;
        refId = newRefId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_REFERENCE_TYPE__REF_ID, oldRefId, refId));
    }

    @Override
    public boolean isShowOnNavigationBar() {
        return showOnNavigationBar;
    }

    @Override
    public void setShowOnNavigationBar(boolean newShowOnNavigationBar) {
        boolean oldShowOnNavigationBar = showOnNavigationBar;
        showOnNavigationBar = newShowOnNavigationBar;
        boolean oldShowOnNavigationBarESet = showOnNavigationBarESet;
        showOnNavigationBarESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR, oldShowOnNavigationBar, showOnNavigationBar, !oldShowOnNavigationBarESet));
    }

    @Override
    public void unsetShowOnNavigationBar() {
        boolean oldShowOnNavigationBar = showOnNavigationBar;
        boolean oldShowOnNavigationBarESet = showOnNavigationBarESet;
        showOnNavigationBar = SHOW_ON_NAVIGATION_BAR_EDEFAULT;
        showOnNavigationBarESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR, oldShowOnNavigationBar, SHOW_ON_NAVIGATION_BAR_EDEFAULT, oldShowOnNavigationBarESet));
    }

    @Override
    public boolean isSetShowOnNavigationBar() {
        return showOnNavigationBarESet;
    }

    @Override
    public boolean isShowOnSpringboard() {
        return showOnSpringboard;
    }

    @Override
    public void setShowOnSpringboard(boolean newShowOnSpringboard) {
        boolean oldShowOnSpringboard = showOnSpringboard;
        showOnSpringboard = newShowOnSpringboard;
        boolean oldShowOnSpringboardESet = showOnSpringboardESet;
        showOnSpringboardESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD, oldShowOnSpringboard, showOnSpringboard, !oldShowOnSpringboardESet));
    }

    @Override
    public void unsetShowOnSpringboard() {
        boolean oldShowOnSpringboard = showOnSpringboard;
        boolean oldShowOnSpringboardESet = showOnSpringboardESet;
        showOnSpringboard = SHOW_ON_SPRINGBOARD_EDEFAULT;
        showOnSpringboardESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD, oldShowOnSpringboard, SHOW_ON_SPRINGBOARD_EDEFAULT, oldShowOnSpringboardESet));
    }

    @Override
    public boolean isSetShowOnSpringboard() {
        return showOnSpringboardESet;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS:
            return isAllowNativeAccess();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ID:
            return getId();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID:
            return getLoginConnRefId();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__REF_ID:
            return getRefId();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR:
            return isShowOnNavigationBar();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD:
            return isShowOnSpringboard();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS:
            setAllowNativeAccess((Boolean)newValue);
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ID:
            setId((String)newValue);
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID:
            setLoginConnRefId((String)newValue);
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__REF_ID:
            setRefId((String)newValue);
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR:
            setShowOnNavigationBar((Boolean)newValue);
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD:
            setShowOnSpringboard((Boolean)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS:
            unsetAllowNativeAccess();
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ID:
            setId(ID_EDEFAULT);
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID:
            unsetLoginConnRefId();
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__REF_ID:
            setRefId(REF_ID_EDEFAULT);
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR:
            unsetShowOnNavigationBar();
            return;
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD:
            unsetShowOnSpringboard();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS:
            return isSetAllowNativeAccess();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__ID:
            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID:
            return isSetLoginConnRefId();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__REF_ID:
            return REF_ID_EDEFAULT == null ? refId != null : !REF_ID_EDEFAULT.equals(refId);
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR:
            return isSetShowOnNavigationBar();
        case MADFmfPackage.FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD:
            return isSetShowOnSpringboard();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (allowNativeAccess: ");
        if (allowNativeAccessESet)
            result.append(allowNativeAccess);
        else
            result.append("<unset>");
        result.append(", id: ");
        result.append(id);
        result.append(", loginConnRefId: ");
        if (loginConnRefIdESet)
            result.append(loginConnRefId);
        else
            result.append("<unset>");
        result.append(", refId: ");
        result.append(refId);
        result.append(", showOnNavigationBar: ");
        if (showOnNavigationBarESet)
            result.append(showOnNavigationBar);
        else
            result.append("<unset>");
        result.append(", showOnSpringboard: ");
        if (showOnSpringboardESet)
            result.append(showOnSpringboard);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //FeatureReferenceTypeImpl
