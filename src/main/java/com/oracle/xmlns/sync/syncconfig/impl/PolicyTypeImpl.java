/*
 * Holds one policy entry of a sync configuration model as an Eclipse Modeling Framework object: a
 * path and id, four enum policies, an expireAfter number and a noCache flag. The four enum
 * policies and noCache are unsettable, so each keeps its value beside a separate ESet flag.
 * Unsetting restores the default, while isSet still tells an explicit default apart from no value
 * at all. Path, expireAfter and id have no flag and count as set only when non-null. Setters and
 * unset methods send a Notification only when listeners are attached, and the reflective eGet,
 * eSet, eUnset and eIsSet route a package feature ID to the typed accessor, handing unknown IDs to
 * the superclass.
 */
package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.EVICTIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.EXPIRATIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.FETCHPOLICY;
import com.oracle.xmlns.sync.syncconfig.MPolicyType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;
import com.oracle.xmlns.sync.syncconfig.UPDATEPOLICY;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Policy Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#getFetchPolicy <em>Fetch Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#getUpdatePolicy <em>Update Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#getExpirationPolicy <em>Expiration Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#getExpireAfter <em>Expire After</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#getEvictionPolicy <em>Eviction Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#isNoCache <em>No Cache</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PolicyTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 */
public class PolicyTypeImpl extends MinimalEObjectImpl.Container implements MPolicyType {
    /**
     * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
     * @see #getPath()
     */
    protected static final String PATH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
     * @see #getPath()
     */
    protected String path = PATH_EDEFAULT;

    /**
     * The default value of the '{@link #getFetchPolicy() <em>Fetch Policy</em>}' attribute.
     * @see #getFetchPolicy()
     */
    protected static final FETCHPOLICY FETCH_POLICY_EDEFAULT = FETCHPOLICY.FETCHFROMCACHE;

    /**
     * The cached value of the '{@link #getFetchPolicy() <em>Fetch Policy</em>}' attribute.
     * @see #getFetchPolicy()
     */
    protected FETCHPOLICY fetchPolicy = FETCH_POLICY_EDEFAULT;

    /**
     * This is true if the Fetch Policy attribute has been set.
     */
    protected boolean fetchPolicyESet;

    /**
     * The default value of the '{@link #getUpdatePolicy() <em>Update Policy</em>}' attribute.
     * @see #getUpdatePolicy()
     */
    protected static final UPDATEPOLICY UPDATE_POLICY_EDEFAULT = UPDATEPOLICY.UPDATEIFONLINE;

    /**
     * The cached value of the '{@link #getUpdatePolicy() <em>Update Policy</em>}' attribute.
     * @see #getUpdatePolicy()
     */
    protected UPDATEPOLICY updatePolicy = UPDATE_POLICY_EDEFAULT;

    /**
     * This is true if the Update Policy attribute has been set.
     */
    protected boolean updatePolicyESet;

    /**
     * The default value of the '{@link #getExpirationPolicy() <em>Expiration Policy</em>}' attribute.
     * @see #getExpirationPolicy()
     */
    protected static final EXPIRATIONPOLICY EXPIRATION_POLICY_EDEFAULT = EXPIRATIONPOLICY.EXPIREONRESTART;

    /**
     * The cached value of the '{@link #getExpirationPolicy() <em>Expiration Policy</em>}' attribute.
     * @see #getExpirationPolicy()
     */
    protected EXPIRATIONPOLICY expirationPolicy = EXPIRATION_POLICY_EDEFAULT;

    /**
     * This is true if the Expiration Policy attribute has been set.
     */
    protected boolean expirationPolicyESet;

    /**
     * The default value of the '{@link #getExpireAfter() <em>Expire After</em>}' attribute.
     * @see #getExpireAfter()
     */
    protected static final BigInteger EXPIRE_AFTER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExpireAfter() <em>Expire After</em>}' attribute.
     * @see #getExpireAfter()
     */
    protected BigInteger expireAfter = EXPIRE_AFTER_EDEFAULT;

    /**
     * The default value of the '{@link #getEvictionPolicy() <em>Eviction Policy</em>}' attribute.
     * @see #getEvictionPolicy()
     */
    protected static final EVICTIONPOLICY EVICTION_POLICY_EDEFAULT = EVICTIONPOLICY.EVICTONEXPIRYATSTARTUP;

    /**
     * The cached value of the '{@link #getEvictionPolicy() <em>Eviction Policy</em>}' attribute.
     * @see #getEvictionPolicy()
     */
    protected EVICTIONPOLICY evictionPolicy = EVICTION_POLICY_EDEFAULT;

    /**
     * This is true if the Eviction Policy attribute has been set.
     */
    protected boolean evictionPolicyESet;

    /**
     * The default value of the '{@link #isNoCache() <em>No Cache</em>}' attribute.
     * @see #isNoCache()
     */
    protected static final boolean NO_CACHE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNoCache() <em>No Cache</em>}' attribute.
     * @see #isNoCache()
     */
    protected boolean noCache = NO_CACHE_EDEFAULT;

    /**
     * This is true if the No Cache attribute has been set.
     */
    protected boolean noCacheESet;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     */
    protected String id = ID_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can create instances; every attribute starts
     * at its default and every ESet flag starts false.
     */
    protected PolicyTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Returns the metaclass whose feature IDs, such as POLICY_TYPE__PATH, the reflective
        // switch methods below dispatch on.
        return MSyncConfigPackage.Literals.POLICY_TYPE;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String newPath) {
        // The old value is kept before assignment so the notification can carry both old and new;
        // null is accepted and makes the path count as unset in eIsSet.
        String oldPath = path;
        path = newPath;
        // Listeners are checked first, so no notification object is built when nothing is attached
        // to this object.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__PATH, oldPath, path));
    }

    @Override
    public FETCHPOLICY getFetchPolicy() {
        return fetchPolicy;
    }

    @Override
    public void setFetchPolicy(FETCHPOLICY newFetchPolicy) {
        FETCHPOLICY oldFetchPolicy = fetchPolicy;
        // A null argument stores the default instead, yet still marks the feature set:
        // setFetchPolicy(null) leaves getFetchPolicy() at FETCHFROMCACHE and isSetFetchPolicy()
        // true, unlike unsetFetchPolicy().
        fetchPolicy = newFetchPolicy == null ? FETCH_POLICY_EDEFAULT : newFetchPolicy;
        // The previous flag is read before being forced true, so the notification's last argument
        // is true only when this call turns the feature from unset to set.
        boolean oldFetchPolicyESet = fetchPolicyESet;
        fetchPolicyESet = true;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__FETCH_POLICY, oldFetchPolicy, fetchPolicy, !oldFetchPolicyESet));
    }

    @Override
    public void unsetFetchPolicy() {
        FETCHPOLICY oldFetchPolicy = fetchPolicy;
        boolean oldFetchPolicyESet = fetchPolicyESet;
        // Restores the default and clears the flag even if nothing was set; the UNSET
        // notification's last argument is the old flag, so it is true only when the feature really
        // was set before.
        fetchPolicy = FETCH_POLICY_EDEFAULT;
        fetchPolicyESet = false;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.POLICY_TYPE__FETCH_POLICY, oldFetchPolicy, FETCH_POLICY_EDEFAULT,
                                      oldFetchPolicyESet));
    }

    @Override
    public boolean isSetFetchPolicy() {
        // Reports the flag, not a comparison with the default: after
        // setFetchPolicy(FETCHFROMCACHE) this is true although the value equals the default.
        return fetchPolicyESet;
    }

    @Override
    public UPDATEPOLICY getUpdatePolicy() {
        return updatePolicy;
    }

    @Override
    public void setUpdatePolicy(UPDATEPOLICY newUpdatePolicy) {
        UPDATEPOLICY oldUpdatePolicy = updatePolicy;
        // Same rule as fetch policy: null stores UPDATEIFONLINE and still marks the feature set,
        // and the notification flags a change of set state only on the first set after an unset.
        updatePolicy = newUpdatePolicy == null ? UPDATE_POLICY_EDEFAULT : newUpdatePolicy;
        boolean oldUpdatePolicyESet = updatePolicyESet;
        updatePolicyESet = true;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__UPDATE_POLICY, oldUpdatePolicy, updatePolicy,
                                      !oldUpdatePolicyESet));
    }

    @Override
    public void unsetUpdatePolicy() {
        UPDATEPOLICY oldUpdatePolicy = updatePolicy;
        boolean oldUpdatePolicyESet = updatePolicyESet;
        // Back to UPDATEIFONLINE with the flag cleared, so isSetUpdatePolicy() and eIsSet report
        // false until the next set.
        updatePolicy = UPDATE_POLICY_EDEFAULT;
        updatePolicyESet = false;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.POLICY_TYPE__UPDATE_POLICY, oldUpdatePolicy, UPDATE_POLICY_EDEFAULT,
                                      oldUpdatePolicyESet));
    }

    @Override
    public boolean isSetUpdatePolicy() {
        // True after any setUpdatePolicy call, including one with null or the default value, until
        // unsetUpdatePolicy runs.
        return updatePolicyESet;
    }

    @Override
    public EXPIRATIONPOLICY getExpirationPolicy() {
        return expirationPolicy;
    }

    @Override
    public void setExpirationPolicy(EXPIRATIONPOLICY newExpirationPolicy) {
        EXPIRATIONPOLICY oldExpirationPolicy = expirationPolicy;
        // Null maps to EXPIREONRESTART but still counts as set, as with the other enum policies.
        expirationPolicy = newExpirationPolicy == null ? EXPIRATION_POLICY_EDEFAULT : newExpirationPolicy;
        boolean oldExpirationPolicyESet = expirationPolicyESet;
        expirationPolicyESet = true;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__EXPIRATION_POLICY, oldExpirationPolicy, expirationPolicy,
                                      !oldExpirationPolicyESet));
    }

    @Override
    public void unsetExpirationPolicy() {
        EXPIRATIONPOLICY oldExpirationPolicy = expirationPolicy;
        boolean oldExpirationPolicyESet = expirationPolicyESet;
        // Resets to EXPIREONRESTART and clears the flag; toString then prints <unset> for this
        // feature.
        expirationPolicy = EXPIRATION_POLICY_EDEFAULT;
        expirationPolicyESet = false;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.POLICY_TYPE__EXPIRATION_POLICY, oldExpirationPolicy, EXPIRATION_POLICY_EDEFAULT,
                                      oldExpirationPolicyESet));
    }

    @Override
    public boolean isSetExpirationPolicy() {
        return expirationPolicyESet;
    }

    @Override
    public BigInteger getExpireAfter() {
        return expireAfter;
    }

    @Override
    public void setExpireAfter(BigInteger newExpireAfter) {
        BigInteger oldExpireAfter = expireAfter;
        // No null substitution and no flag: any BigInteger, including null, is stored as given,
        // and only a non-null value counts as set in eIsSet.
        expireAfter = newExpireAfter;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__EXPIRE_AFTER, oldExpireAfter, expireAfter));
    }

    @Override
    public EVICTIONPOLICY getEvictionPolicy() {
        return evictionPolicy;
    }

    @Override
    public void setEvictionPolicy(EVICTIONPOLICY newEvictionPolicy) {
        EVICTIONPOLICY oldEvictionPolicy = evictionPolicy;
        // Null maps to EVICTONEXPIRYATSTARTUP while the flag still becomes true.
        evictionPolicy = newEvictionPolicy == null ? EVICTION_POLICY_EDEFAULT : newEvictionPolicy;
        boolean oldEvictionPolicyESet = evictionPolicyESet;
        evictionPolicyESet = true;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__EVICTION_POLICY, oldEvictionPolicy, evictionPolicy,
                                      !oldEvictionPolicyESet));
    }

    @Override
    public void unsetEvictionPolicy() {
        EVICTIONPOLICY oldEvictionPolicy = evictionPolicy;
        boolean oldEvictionPolicyESet = evictionPolicyESet;
        // Resets to EVICTONEXPIRYATSTARTUP and clears the flag.
        evictionPolicy = EVICTION_POLICY_EDEFAULT;
        evictionPolicyESet = false;
        if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.POLICY_TYPE__EVICTION_POLICY, oldEvictionPolicy, EVICTION_POLICY_EDEFAULT,
                                      oldEvictionPolicyESet));
    }

    @Override
    public boolean isSetEvictionPolicy() {
        return evictionPolicyESet;
    }

    @Override
    public boolean isNoCache() {
        return noCache;
    }

    @Override
    public void setNoCache(boolean newNoCache) {
        boolean oldNoCache = noCache;
        // A primitive has no null case, but the flag still separates an explicit false from never
        // set: setNoCache(false) leaves isNoCache() false and isSetNoCache() true.
        noCache = newNoCache;
        boolean oldNoCacheESet = noCacheESet;
        noCacheESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__NO_CACHE, oldNoCache, noCache, !oldNoCacheESet));
    }

    @Override
    public void unsetNoCache() {
        boolean oldNoCache = noCache;
        boolean oldNoCacheESet = noCacheESet;
        // Restores false and clears the flag; the UNSET notification reports the old value and
        // whether it had been set.
        noCache = NO_CACHE_EDEFAULT;
        noCacheESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.POLICY_TYPE__NO_CACHE, oldNoCache, NO_CACHE_EDEFAULT, oldNoCacheESet));
    }

    @Override
    public boolean isSetNoCache() {
        return noCacheESet;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String newId) {
        String oldId = id;
        // Like path, id has no flag, so null is stored as is and means unset.
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICY_TYPE__ID, oldId, id));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Unknown feature IDs fall through to the superclass; resolve and coreType play no part in
        // these attribute cases.
        switch (featureID) {
        case MSyncConfigPackage.POLICY_TYPE__PATH:
            return getPath();
        case MSyncConfigPackage.POLICY_TYPE__FETCH_POLICY:
            return getFetchPolicy();
        case MSyncConfigPackage.POLICY_TYPE__UPDATE_POLICY:
            return getUpdatePolicy();
        case MSyncConfigPackage.POLICY_TYPE__EXPIRATION_POLICY:
            return getExpirationPolicy();
        case MSyncConfigPackage.POLICY_TYPE__EXPIRE_AFTER:
            return getExpireAfter();
        case MSyncConfigPackage.POLICY_TYPE__EVICTION_POLICY:
            return getEvictionPolicy();
        case MSyncConfigPackage.POLICY_TYPE__NO_CACHE:
            // The primitive is boxed to a Boolean for the Object return.
            return isNoCache();
        case MSyncConfigPackage.POLICY_TYPE__ID:
            return getId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Each value is cast to the feature's type, so a value of the wrong type throws
        // ClassCastException; enum casts accept null, which the setters turn into the default.
        switch (featureID) {
        case MSyncConfigPackage.POLICY_TYPE__PATH:
            setPath((String)newValue);
            return;
        case MSyncConfigPackage.POLICY_TYPE__FETCH_POLICY:
            setFetchPolicy((FETCHPOLICY)newValue);
            return;
        case MSyncConfigPackage.POLICY_TYPE__UPDATE_POLICY:
            setUpdatePolicy((UPDATEPOLICY)newValue);
            return;
        case MSyncConfigPackage.POLICY_TYPE__EXPIRATION_POLICY:
            setExpirationPolicy((EXPIRATIONPOLICY)newValue);
            return;
        case MSyncConfigPackage.POLICY_TYPE__EXPIRE_AFTER:
            setExpireAfter((BigInteger)newValue);
            return;
        case MSyncConfigPackage.POLICY_TYPE__EVICTION_POLICY:
            setEvictionPolicy((EVICTIONPOLICY)newValue);
            return;
        case MSyncConfigPackage.POLICY_TYPE__NO_CACHE:
            // The cast and auto-unboxing require a non-null Boolean; a null value throws
            // NullPointerException here.
            setNoCache((Boolean)newValue);
            return;
        case MSyncConfigPackage.POLICY_TYPE__ID:
            setId((String)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Features with ESet flags go through their unset methods so their flags are cleared.
        switch (featureID) {
        case MSyncConfigPackage.POLICY_TYPE__PATH:
            // Path, expireAfter and id have no flag, so unsetting sets them back to null through
            // the setter, which sends a SET notification rather than UNSET.
            setPath(PATH_EDEFAULT);
            return;
        case MSyncConfigPackage.POLICY_TYPE__FETCH_POLICY:
            unsetFetchPolicy();
            return;
        case MSyncConfigPackage.POLICY_TYPE__UPDATE_POLICY:
            unsetUpdatePolicy();
            return;
        case MSyncConfigPackage.POLICY_TYPE__EXPIRATION_POLICY:
            unsetExpirationPolicy();
            return;
        case MSyncConfigPackage.POLICY_TYPE__EXPIRE_AFTER:
            setExpireAfter(EXPIRE_AFTER_EDEFAULT);
            return;
        case MSyncConfigPackage.POLICY_TYPE__EVICTION_POLICY:
            unsetEvictionPolicy();
            return;
        case MSyncConfigPackage.POLICY_TYPE__NO_CACHE:
            unsetNoCache();
            return;
        case MSyncConfigPackage.POLICY_TYPE__ID:
            setId(ID_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case MSyncConfigPackage.POLICY_TYPE__PATH:
            // With a null default the test reduces to path != null; the equals branch would only
            // matter for a non-null default. Expire after and id use the same shape.
            return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
        case MSyncConfigPackage.POLICY_TYPE__FETCH_POLICY:
            // Enum and noCache features answer from their flags, so a value equal to the default
            // still counts as set after an explicit set.
            return isSetFetchPolicy();
        case MSyncConfigPackage.POLICY_TYPE__UPDATE_POLICY:
            return isSetUpdatePolicy();
        case MSyncConfigPackage.POLICY_TYPE__EXPIRATION_POLICY:
            return isSetExpirationPolicy();
        case MSyncConfigPackage.POLICY_TYPE__EXPIRE_AFTER:
            return EXPIRE_AFTER_EDEFAULT == null ? expireAfter != null : !EXPIRE_AFTER_EDEFAULT.equals(expireAfter);
        case MSyncConfigPackage.POLICY_TYPE__EVICTION_POLICY:
            return isSetEvictionPolicy();
        case MSyncConfigPackage.POLICY_TYPE__NO_CACHE:
            return isSetNoCache();
        case MSyncConfigPackage.POLICY_TYPE__ID:
            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy is an unresolved placeholder, so only the superclass form is printed, without
        // attribute values.
        if (eIsProxy())
            return super.toString();

        // Starts from the superclass text and appends each attribute in declaration order inside
        // parentheses.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (path: ");
        result.append(path);
        result.append(", fetchPolicy: ");
        // Flagged features print <unset> when their flag is false, even though the field holds its
        // default: a fresh object prints fetchPolicy: <unset> while getFetchPolicy() returns
        // FETCHFROMCACHE.
        if (fetchPolicyESet)
            result.append(fetchPolicy);
        else
            result.append("<unset>");
        result.append(", updatePolicy: ");
        if (updatePolicyESet)
            result.append(updatePolicy);
        else
            result.append("<unset>");
        result.append(", expirationPolicy: ");
        if (expirationPolicyESet)
            result.append(expirationPolicy);
        else
            result.append("<unset>");
        result.append(", expireAfter: ");
        // Features without a flag print their value directly, so an unset expireAfter shows as
        // null.
        result.append(expireAfter);
        result.append(", evictionPolicy: ");
        if (evictionPolicyESet)
            result.append(evictionPolicy);
        else
            result.append("<unset>");
        result.append(", noCache: ");
        if (noCacheESet)
            result.append(noCache);
        else
            result.append("<unset>");
        result.append(", id: ");
        result.append(id);
        result.append(')');
        return result.toString();
    }

} // PolicyTypeImpl
