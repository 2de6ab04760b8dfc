/*
 * Holds a list of server-group children and one default-policy child, both as containment, so each
 * child has this object as its container. The list is created on first access by getServerGroup.
 * setDefaultPolicy swaps the single child by detaching the old one, attaching the new one,
 * updating the field, and then sending all resulting notifications together. eInverseRemove is the
 * path by which a child leaving this container clears the matching field or list entry, and the
 * reflective methods route feature IDs to the typed accessors.
 */
package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType;
import com.oracle.xmlns.sync.syncconfig.MPoliciesType;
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
 * An implementation of the model object '<em><b>Policies Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PoliciesTypeImpl#getServerGroup <em>Server Group</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.PoliciesTypeImpl#getDefaultPolicy <em>Default Policy</em>}</li>
 * </ul>
 */
public class PoliciesTypeImpl extends MinimalEObjectImpl.Container implements MPoliciesType {

    /**
     * The cached value of the '{@link #getServerGroup() <em>Server Group</em>}' containment reference list.
     *
     * @see #getServerGroup()
     */
    protected EList<MServerGroupType> serverGroup;

    /**
     * The cached value of the '{@link #getDefaultPolicy() <em>Default Policy</em>}' containment reference.
     *
     * @see #getDefaultPolicy()
     */
    protected MDefaultPolicyType defaultPolicy;

    /**
     * Protected, so only subclasses and code in this package can create instances; both fields
     * start null.
     */
    protected PoliciesTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MSyncConfigPackage.Literals.POLICIES_TYPE;
    }

    public EList<MServerGroupType> getServerGroup() {
        if (serverGroup == null) {
            // Adding a group to this list makes this object its container; the feature ID ties
            // list changes to the Server Group feature.
            serverGroup = new EObjectContainmentEList<MServerGroupType>(MServerGroupType.class, this, MSyncConfigPackage.POLICIES_TYPE__SERVER_GROUP);
        }
        return serverGroup;
    }

    public MDefaultPolicyType getDefaultPolicy() {
        return defaultPolicy;
    }

    public NotificationChain basicSetDefaultPolicy(MDefaultPolicyType newDefaultPolicy, NotificationChain msgs) {
        // Only swaps the field and records a SET notification; it does no containment work, so it
        // is meant for callers that have already handled the child's side, such as
        // setDefaultPolicy and eInverseRemove.
        MDefaultPolicyType oldDefaultPolicy = defaultPolicy;
        defaultPolicy = newDefaultPolicy;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY, oldDefaultPolicy, newDefaultPolicy);
            // A null chain is replaced by this single notification, so the returned chain is
            // non-null whenever notification is required.
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setDefaultPolicy(MDefaultPolicyType newDefaultPolicy) {
        // Identity comparison: passing the current child again skips all containment work and only
        // sends a notification whose old and new values are the same object.
        if (newDefaultPolicy != defaultPolicy) {
            NotificationChain msgs = null;
            // The old child is detached before the new one is attached, and the field is updated
            // last. All notifications are gathered in one chain and dispatched once.
            // EOPPOSITE_FEATURE_BASE minus the feature ID marks the containment as held through that feature.
            if (defaultPolicy != null)
                msgs = ((InternalEObject)defaultPolicy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY, null, msgs);
            if (newDefaultPolicy != null)
                msgs = ((InternalEObject)newDefaultPolicy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY, null, msgs);
            msgs = basicSetDefaultPolicy(newDefaultPolicy, msgs);
            // Dispatching after the field is updated means listeners already see the new child
            // when any of the collected notifications arrives.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY, newDefaultPolicy, newDefaultPolicy));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case MSyncConfigPackage.POLICIES_TYPE__SERVER_GROUP:
                // A server group leaving this container is removed from the list without calling
                // back into the group.
                return ((InternalEList<?>)getServerGroup()).basicRemove(otherEnd, msgs);
            case MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY:
                // The default policy leaving this container nulls the field and appends the SET
                // notification to msgs instead of sending it.
                return basicSetDefaultPolicy(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MSyncConfigPackage.POLICIES_TYPE__SERVER_GROUP:
                return getServerGroup();
            case MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY:
                return getDefaultPolicy();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case MSyncConfigPackage.POLICIES_TYPE__SERVER_GROUP:
                // Replaces rather than appends: the list is cleared first, releasing the old
                // groups from this container, and then the given collection is added in its order.
                getServerGroup().clear();
                getServerGroup().addAll((Collection<? extends MServerGroupType>)newValue);
                return;
            case MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY:
                setDefaultPolicy((MDefaultPolicyType)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MSyncConfigPackage.POLICIES_TYPE__SERVER_GROUP:
                getServerGroup().clear();
                return;
            case MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY:
                // Unsetting goes through the normal setter, so the current child is detached and
                // notifications are sent as for any other change.
                setDefaultPolicy((MDefaultPolicyType)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MSyncConfigPackage.POLICIES_TYPE__SERVER_GROUP:
                // A list that was never accessed or is empty counts as unset, and the check does
                // not create it.
                return serverGroup != null && !serverGroup.isEmpty();
            case MSyncConfigPackage.POLICIES_TYPE__DEFAULT_POLICY:
                return defaultPolicy != null;
        }
        return super.eIsSet(featureID);
    }

} //PoliciesTypeImpl
