/*
 * Holds five policy settings for one configuration object and reports every change to listeners
 * through the framework's notification mechanism. The four enum attributes each keep a value plus
 * a separate flag that records whether the value was explicitly set, so a stored value equal to
 * the default can still be told apart from an untouched one. The numeric Expire After value has no
 * flag and counts as set whenever it is non-null. Typed setters and unsetters update the field,
 * then the flag, then notify if anyone listens. The reflective eGet, eSet, eUnset and eIsSet
 * methods route feature IDs to those typed methods and pass unknown IDs to the superclass.
 */
package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.EVICTIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.EXPIRATIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.FETCHPOLICY;
import com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;
import com.oracle.xmlns.sync.syncconfig.UPDATEPOLICY;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Default Policy Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DefaultPolicyTypeImpl#getFetchPolicy <em>Fetch Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DefaultPolicyTypeImpl#getUpdatePolicy <em>Update Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DefaultPolicyTypeImpl#getExpirationPolicy <em>Expiration Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DefaultPolicyTypeImpl#getExpireAfter <em>Expire After</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.DefaultPolicyTypeImpl#getEvictionPolicy <em>Eviction Policy</em>}</li>
 * </ul>
 */
public class DefaultPolicyTypeImpl extends MinimalEObjectImpl.Container
        implements MDefaultPolicyType {

    /**
     * The default value of the '{@link #getFetchPolicy() <em>Fetch Policy</em>}' attribute.
     *
     * @see #getFetchPolicy()
     */
    protected static final FETCHPOLICY FETCH_POLICY_EDEFAULT = FETCHPOLICY.FETCHFROMCACHE;

    /**
     * The cached value of the '{@link #getFetchPolicy() <em>Fetch Policy</em>}' attribute.
     *
     * @see #getFetchPolicy()
     */
    protected FETCHPOLICY fetchPolicy = FETCH_POLICY_EDEFAULT;

    /**
     * This is true if the Fetch Policy attribute has been set.
     */
    protected boolean fetchPolicyESet;

    /**
     * The default value of the '{@link #getUpdatePolicy() <em>Update Policy</em>}' attribute.
     *
     * @see #getUpdatePolicy()
     */
    protected static final UPDATEPOLICY UPDATE_POLICY_EDEFAULT = UPDATEPOLICY.UPDATEIFONLINE;

    /**
     * The cached value of the '{@link #getUpdatePolicy() <em>Update Policy</em>}' attribute.
     *
     * @see #getUpdatePolicy()
     */
    protected UPDATEPOLICY updatePolicy = UPDATE_POLICY_EDEFAULT;

    /**
     * This is true if the Update Policy attribute has been set.
     */
    protected boolean updatePolicyESet;

    /**
     * The default value of the '{@link #getExpirationPolicy() <em>Expiration Policy</em>}' attribute.
     *
     * @see #getExpirationPolicy()
     */
    protected static final EXPIRATIONPOLICY EXPIRATION_POLICY_EDEFAULT = EXPIRATIONPOLICY.EXPIREONRESTART;

    /**
     * The cached value of the '{@link #getExpirationPolicy() <em>Expiration Policy</em>}' attribute.
     *
     * @see #getExpirationPolicy()
     */
    protected EXPIRATIONPOLICY expirationPolicy = EXPIRATION_POLICY_EDEFAULT;

    /**
     * This is true if the Expiration Policy attribute has been set.
     */
    protected boolean expirationPolicyESet;

    /**
     * The default value of the '{@link #getExpireAfter() <em>Expire After</em>}' attribute.
     *
     * @see #getExpireAfter()
     */
    protected static final BigInteger EXPIRE_AFTER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExpireAfter() <em>Expire After</em>}' attribute.
     *
     * @see #getExpireAfter()
     */
    protected BigInteger expireAfter = EXPIRE_AFTER_EDEFAULT;

    /**
     * The default value of the '{@link #getEvictionPolicy() <em>Eviction Policy</em>}' attribute.
     *
     * @see #getEvictionPolicy()
     */
    protected static final EVICTIONPOLICY EVICTION_POLICY_EDEFAULT = EVICTIONPOLICY.EVICTONEXPIRYATSTARTUP;

    /**
     * The cached value of the '{@link #getEvictionPolicy() <em>Eviction Policy</em>}' attribute.
     *
     * @see #getEvictionPolicy()
     */
    protected EVICTIONPOLICY evictionPolicy = EVICTION_POLICY_EDEFAULT;

    /**
     * This is true if the Eviction Policy attribute has been set.
     */
    protected boolean evictionPolicyESet;

    /**
     * Protected, so only subclasses and code in this package can create instances; every attribute
     * starts at its declared default with its set flag false.
     */
    protected DefaultPolicyTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The feature IDs used in the switch statements below must agree with the features of the
        // metaclass returned here, because the inherited reflective code resolves features through
        // it.
        return MSyncConfigPackage.Literals.DEFAULT_POLICY_TYPE;
    }

    public FETCHPOLICY getFetchPolicy() {
        return fetchPolicy;
    }

    public void setFetchPolicy(FETCHPOLICY newFetchPolicy) {
        FETCHPOLICY oldFetchPolicy = fetchPolicy;
        // A null argument does not clear the attribute: it stores the default FETCHFROMCACHE and
        // still marks the attribute set, so isSetFetchPolicy returns true afterward; only
        // unsetFetchPolicy clears the flag.
        fetchPolicy = newFetchPolicy == null ? FETCH_POLICY_EDEFAULT : newFetchPolicy;
        // The previous flag is captured before it is overwritten so the notification can report
        // whether this call moved the attribute from unset to set.
        boolean oldFetchPolicyESet = fetchPolicyESet;
        fetchPolicyESet = true;
        // The final argument is true when the attribute was unset before, so listeners see setting
        // FETCHFROMCACHE over the unset default FETCHFROMCACHE as a real transition even though
        // the value is the same.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__FETCH_POLICY, oldFetchPolicy, fetchPolicy, !oldFetchPolicyESet));
    }

    /**
     * Restores the default and clears the flag; the UNSET notification carries the old flag so
     * listeners can tell whether anything had been set before this call.
     */
    public void unsetFetchPolicy() {
        FETCHPOLICY oldFetchPolicy = fetchPolicy;
        boolean oldFetchPolicyESet = fetchPolicyESet;
        fetchPolicy = FETCH_POLICY_EDEFAULT;
        fetchPolicyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__FETCH_POLICY, oldFetchPolicy, FETCH_POLICY_EDEFAULT, oldFetchPolicyESet));
    }

    /**
     * Reports the explicit-set flag, not whether the value differs from the default: after
     * setFetchPolicy(FETCHFROMCACHE) this is true although the value never changed.
     */
    public boolean isSetFetchPolicy() {
        return fetchPolicyESet;
    }

    public UPDATEPOLICY getUpdatePolicy() {
        return updatePolicy;
    }

    public void setUpdatePolicy(UPDATEPOLICY newUpdatePolicy) {
        UPDATEPOLICY oldUpdatePolicy = updatePolicy;
        // Same null rule as the fetch policy: null stores UPDATEIFONLINE and still marks the
        // attribute set.
        updatePolicy = newUpdatePolicy == null ? UPDATE_POLICY_EDEFAULT : newUpdatePolicy;
        boolean oldUpdatePolicyESet = updatePolicyESet;
        updatePolicyESet = true;
        // Old value, new value and the was-unset flag are sent together so one event describes
        // both the value change and the flag change.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__UPDATE_POLICY, oldUpdatePolicy, updatePolicy, !oldUpdatePolicyESet));
    }

    /**
     * After this call getUpdatePolicy returns UPDATEIFONLINE and isSetUpdatePolicy returns false,
     * matching a freshly constructed object.
     */
    public void unsetUpdatePolicy() {
        UPDATEPOLICY oldUpdatePolicy = updatePolicy;
        boolean oldUpdatePolicyESet = updatePolicyESet;
        updatePolicy = UPDATE_POLICY_EDEFAULT;
        updatePolicyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__UPDATE_POLICY, oldUpdatePolicy, UPDATE_POLICY_EDEFAULT, oldUpdatePolicyESet));
    }

    public boolean isSetUpdatePolicy() {
        return updatePolicyESet;
    }

    public EXPIRATIONPOLICY getExpirationPolicy() {
        return expirationPolicy;
    }

    public void setExpirationPolicy(EXPIRATIONPOLICY newExpirationPolicy) {
        EXPIRATIONPOLICY oldExpirationPolicy = expirationPolicy;
        // Null is mapped to EXPIREONRESTART rather than stored, so getExpirationPolicy never
        // returns null.
        expirationPolicy = newExpirationPolicy == null ? EXPIRATION_POLICY_EDEFAULT : newExpirationPolicy;
        boolean oldExpirationPolicyESet = expirationPolicyESet;
        expirationPolicyESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRATION_POLICY, oldExpirationPolicy, expirationPolicy, !oldExpirationPolicyESet));
    }

    /**
     * The captured flag is sent with the UNSET event, so unsetting an attribute that was never set
     * still notifies but reports that nothing was set before.
     */
    public void unsetExpirationPolicy() {
        EXPIRATIONPOLICY oldExpirationPolicy = expirationPolicy;
        boolean oldExpirationPolicyESet = expirationPolicyESet;
        expirationPolicy = EXPIRATION_POLICY_EDEFAULT;
        expirationPolicyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRATION_POLICY, oldExpirationPolicy, EXPIRATION_POLICY_EDEFAULT, oldExpirationPolicyESet));
    }

    /**
     * Tells an explicit EXPIRATIONPOLICY.EXPIREONRESTART apart from the untouched default, which
     * getExpirationPolicy alone cannot do.
     */
    public boolean isSetExpirationPolicy() {
        return expirationPolicyESet;
    }

    /**
     * Returns null until a value is set, since the default is null.
     */
    public BigInteger getExpireAfter() {
        return expireAfter;
    }

    /**
     * Unlike the enum attributes, null is stored as given and no set flag is kept; the
     * notification uses the form without a was-unset argument.
     */
    public void setExpireAfter(BigInteger newExpireAfter) {
        BigInteger oldExpireAfter = expireAfter;
        expireAfter = newExpireAfter;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRE_AFTER, oldExpireAfter, expireAfter));
    }

    public EVICTIONPOLICY getEvictionPolicy() {
        return evictionPolicy;
    }

    public void setEvictionPolicy(EVICTIONPOLICY newEvictionPolicy) {
        EVICTIONPOLICY oldEvictionPolicy = evictionPolicy;
        // Null stores EVICTONEXPIRYATSTARTUP and marks the attribute set, as with the other enum
        // attributes.
        evictionPolicy = newEvictionPolicy == null ? EVICTION_POLICY_EDEFAULT : newEvictionPolicy;
        boolean oldEvictionPolicyESet = evictionPolicyESet;
        evictionPolicyESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__EVICTION_POLICY, oldEvictionPolicy, evictionPolicy, !oldEvictionPolicyESet));
    }

    /**
     * Order matters only for the captured locals: the old value and old flag are read before both
     * are reset, so the event reports the state before the call.
     */
    public void unsetEvictionPolicy() {
        EVICTIONPOLICY oldEvictionPolicy = evictionPolicy;
        boolean oldEvictionPolicyESet = evictionPolicyESet;
        evictionPolicy = EVICTION_POLICY_EDEFAULT;
        evictionPolicyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.DEFAULT_POLICY_TYPE__EVICTION_POLICY, oldEvictionPolicy, EVICTION_POLICY_EDEFAULT, oldEvictionPolicyESet));
    }

    /**
     * True from the first setEvictionPolicy call, including one passing null, until
     * unsetEvictionPolicy runs.
     */
    public boolean isSetEvictionPolicy() {
        return evictionPolicyESet;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // resolve and coreType are ignored for these five attributes, which are enum and number
        // values rather than references or collections.
        switch (featureID) {
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__FETCH_POLICY:
                return getFetchPolicy();
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__UPDATE_POLICY:
                return getUpdatePolicy();
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRATION_POLICY:
                return getExpirationPolicy();
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRE_AFTER:
                return getExpireAfter();
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EVICTION_POLICY:
                return getEvictionPolicy();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // newValue is cast to the attribute's type before delegating, so a value of the wrong type
        // throws ClassCastException; null passes the cast and reaches the setter's null-to-default
        // rule.
        switch (featureID) {
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__FETCH_POLICY:
                setFetchPolicy((FETCHPOLICY) newValue);
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__UPDATE_POLICY:
                setUpdatePolicy((UPDATEPOLICY) newValue);
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRATION_POLICY:
                setExpirationPolicy((EXPIRATIONPOLICY) newValue);
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRE_AFTER:
                setExpireAfter((BigInteger) newValue);
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EVICTION_POLICY:
                setEvictionPolicy((EVICTIONPOLICY) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__FETCH_POLICY:
                unsetFetchPolicy();
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__UPDATE_POLICY:
                unsetUpdatePolicy();
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRATION_POLICY:
                unsetExpirationPolicy();
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRE_AFTER:
                // Expire After has no unset method, so unsetting it stores its null default
                // through the setter, which sends a SET notification rather than an UNSET one.
                setExpireAfter(EXPIRE_AFTER_EDEFAULT);
                return;
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EVICTION_POLICY:
                unsetEvictionPolicy();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__FETCH_POLICY:
                return isSetFetchPolicy();
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__UPDATE_POLICY:
                return isSetUpdatePolicy();
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRATION_POLICY:
                return isSetExpirationPolicy();
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EXPIRE_AFTER:
                // With no flag, Expire After counts as set when it differs from its default; since
                // that default is null this reduces to expireAfter != null, so a stored value of
                // zero still counts as set.
                return EXPIRE_AFTER_EDEFAULT == null ? expireAfter != null : !EXPIRE_AFTER_EDEFAULT.equals(expireAfter);
            case MSyncConfigPackage.DEFAULT_POLICY_TYPE__EVICTION_POLICY:
                return isSetEvictionPolicy();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the inherited form, without the attribute list.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (fetchPolicy: ");
        // Each enum attribute prints <unset> while its flag is false even though the field then
        // holds the default; expireAfter has no flag and prints null when empty.
        if (fetchPolicyESet) result.append(fetchPolicy); else result.append("<unset>");
        result.append(", updatePolicy: ");
        if (updatePolicyESet) result.append(updatePolicy); else result.append("<unset>");
        result.append(", expirationPolicy: ");
        if (expirationPolicyESet) result.append(expirationPolicy); else result.append("<unset>");
        result.append(", expireAfter: ");
        result.append(expireAfter);
        result.append(", evictionPolicy: ");
        if (evictionPolicyESet) result.append(evictionPolicy); else result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //DefaultPolicyTypeImpl
