/*
 * Models a server group as an Eclipse Modeling Framework object that owns a list of policy entries
 * and carries baseUri, id and redirectUrl strings. The policy list is a containment list created
 * on the first getPolicy call, so each policy added to it takes this group as its container.
 * eInverseRemove lets the framework drop a policy from the list when it is detached. The string
 * attributes are plain: null is their default and counts as unset. Setters notify listeners only
 * when some are attached, and the reflective methods map feature IDs to the typed accessors,
 * passing unknown IDs to the superclass.
 */
package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.MPolicyType;
import com.oracle.xmlns.sync.syncconfig.MServerGroupType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Server Group Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.ServerGroupTypeImpl#getPolicy <em>Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.ServerGroupTypeImpl#getBaseUri <em>Base Uri</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.ServerGroupTypeImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.ServerGroupTypeImpl#getRedirectUrl <em>Redirect Url</em>}</li>
 * </ul>
 */
public class ServerGroupTypeImpl extends MinimalEObjectImpl.Container implements MServerGroupType {
    /**
     * The cached value of the '{@link #getPolicy() <em>Policy</em>}' containment reference list.
     * @see #getPolicy()
     */
    protected EList<MPolicyType> policy;

    /**
     * The default value of the '{@link #getBaseUri() <em>Base Uri</em>}' attribute.
     * @see #getBaseUri()
     */
    protected static final String BASE_URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBaseUri() <em>Base Uri</em>}' attribute.
     * @see #getBaseUri()
     */
    protected String baseUri = BASE_URI_EDEFAULT;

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
     * The default value of the '{@link #getRedirectUrl() <em>Redirect Url</em>}' attribute.
     * @see #getRedirectUrl()
     */
    protected static final String REDIRECT_URL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRedirectUrl() <em>Redirect Url</em>}' attribute.
     * @see #getRedirectUrl()
     */
    protected String redirectUrl = REDIRECT_URL_EDEFAULT;

    /**
     * Protected; a new group has no policy list allocated and all three strings null.
     */
    protected ServerGroupTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Metaclass whose SERVER_GROUP_TYPE__ feature IDs drive the reflective switches below.
        return MSyncConfigPackage.Literals.SERVER_GROUP_TYPE;
    }

    @Override
    public EList<MPolicyType> getPolicy() {
        // Built lazily on first access, so a group whose policies are never touched holds no list;
        // eIsSet reads the field directly to avoid forcing this creation.
        if (policy == null) {
            // The element class checks the type of added objects, and the owner and feature ID
            // make each added policy record this group as its container.
            policy =
                    new EObjectContainmentEList<MPolicyType>(MPolicyType.class, this, MSyncConfigPackage.SERVER_GROUP_TYPE__POLICY);
        }
        return policy;
    }

    @Override
    public String getBaseUri() {
        return baseUri;
    }

    @Override
    public void setBaseUri(String newBaseUri) {
        String oldBaseUri = baseUri;
        // Any string, including null, is stored as given; null returns the attribute to its unset
        // state.
        baseUri = newBaseUri;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SERVER_GROUP_TYPE__BASE_URI,
                                          oldBaseUri, baseUri));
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
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SERVER_GROUP_TYPE__ID, oldId, id));
    }

    @Override
    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Override
    public void setRedirectUrl(String newRedirectUrl) {
        String oldRedirectUrl = redirectUrl;
        redirectUrl = newRedirectUrl;
        // A notification carrying the old and new URL is built only when listeners are attached.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          MSyncConfigPackage.SERVER_GROUP_TYPE__REDIRECT_URL, oldRedirectUrl,
                                          redirectUrl));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case MSyncConfigPackage.SERVER_GROUP_TYPE__POLICY:
            // The framework calls this when a contained policy is being moved out; basicRemove
            // takes it from the list without calling back into the policy, which would otherwise
            // start the inverse update again.
            return ((InternalEList<?>)getPolicy()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case MSyncConfigPackage.SERVER_GROUP_TYPE__POLICY:
            return getPolicy();
        case MSyncConfigPackage.SERVER_GROUP_TYPE__BASE_URI:
            return getBaseUri();
        case MSyncConfigPackage.SERVER_GROUP_TYPE__ID:
            return getId();
        case MSyncConfigPackage.SERVER_GROUP_TYPE__REDIRECT_URL:
            return getRedirectUrl();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case MSyncConfigPackage.SERVER_GROUP_TYPE__POLICY:
            // Replacement covers the whole list: clearing first detaches every current policy,
            // then addAll attaches each new one, so newValue must be a Collection of MPolicyType.
            getPolicy().clear();
            getPolicy().addAll((Collection<? extends MPolicyType>)newValue);
            return;
        case MSyncConfigPackage.SERVER_GROUP_TYPE__BASE_URI:
            setBaseUri((String)newValue);
            return;
        case MSyncConfigPackage.SERVER_GROUP_TYPE__ID:
            setId((String)newValue);
            return;
        case MSyncConfigPackage.SERVER_GROUP_TYPE__REDIRECT_URL:
            setRedirectUrl((String)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case MSyncConfigPackage.SERVER_GROUP_TYPE__POLICY:
            // Clearing leaves an empty list allocated, which eIsSet still reports as unset.
            getPolicy().clear();
            return;
        case MSyncConfigPackage.SERVER_GROUP_TYPE__BASE_URI:
            setBaseUri(BASE_URI_EDEFAULT);
            return;
        case MSyncConfigPackage.SERVER_GROUP_TYPE__ID:
            setId(ID_EDEFAULT);
            return;
        case MSyncConfigPackage.SERVER_GROUP_TYPE__REDIRECT_URL:
            setRedirectUrl(REDIRECT_URL_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case MSyncConfigPackage.SERVER_GROUP_TYPE__POLICY:
            // Set means non-empty; the null check keeps this query from allocating the list.
            return policy != null && !policy.isEmpty();
        case MSyncConfigPackage.SERVER_GROUP_TYPE__BASE_URI:
            return BASE_URI_EDEFAULT == null ? baseUri != null : !BASE_URI_EDEFAULT.equals(baseUri);
        case MSyncConfigPackage.SERVER_GROUP_TYPE__ID:
            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        case MSyncConfigPackage.SERVER_GROUP_TYPE__REDIRECT_URL:
            return REDIRECT_URL_EDEFAULT == null ? redirectUrl != null : !REDIRECT_URL_EDEFAULT.equals(redirectUrl);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        // Only the three strings are printed, with null ones shown as null; the policy list is
        // left out.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (baseUri: ");
        result.append(baseUri);
        result.append(", id: ");
        result.append(id);
        result.append(", redirectUrl: ");
        result.append(redirectUrl);
        result.append(')');
        return result.toString();
    }

} // ServerGroupTypeImpl
