/*
 * Holds an ordered list of contained configuration property objects. The list is created on first
 * access and serves both the typed getter and EMF's reflective feature switches. Adding an object
 * to the list makes this object its container, and eInverseRemove, eSet, eUnset and eIsSet all
 * work on that one list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Emm App Config
 * Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.EmmAppConfigTypeImpl#getProperty
 * <em>Property</em>}</li>
 * </ul>
 */
public class EmmAppConfigTypeImpl extends MinimalEObjectImpl.Container implements
    MEmmAppConfigType {
    /**
     * The cached value of the '{@link #getProperty() <em>Property</em>}' containment
     * reference list.
     * @see #getProperty()
     */
    protected EList<MEmmAppConfigProperty> property;

    protected EmmAppConfigTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MADFmfPackage.Literals.EMM_APP_CONFIG_TYPE;
    }

    /**
     * The list is created on the first call and the same instance is returned afterwards. Because
     * the containment list is typed to MEmmAppConfigProperty and tagged with this feature ID, each
     * added element takes this object as its container, and list changes are reported under that
     * feature.
     */
    public EList<MEmmAppConfigProperty> getProperty() {
        if (property == null) {
            property = new EObjectContainmentEList(MEmmAppConfigProperty.class, this, MADFmfPackage.EMM_APP_CONFIG_TYPE__PROPERTY);
        }
        return property;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
                                            NotificationChain msgs) {
        switch (featureID) {
        case MADFmfPackage.EMM_APP_CONFIG_TYPE__PROPERTY:
            // basicRemove drops the element without calling back into it, because the element is
            // already on its way out of this container.
            return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case MADFmfPackage.EMM_APP_CONFIG_TYPE__PROPERTY:
            return getProperty();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case MADFmfPackage.EMM_APP_CONFIG_TYPE__PROPERTY:
            // The list is cleared before addAll, so old elements lose their containment first.
            // newValue must be a collection of properties, or a ClassCastException is raised.
            getProperty().clear();
            getProperty().addAll((Collection<? extends MEmmAppConfigProperty>)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case MADFmfPackage.EMM_APP_CONFIG_TYPE__PROPERTY:
            getProperty().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case MADFmfPackage.EMM_APP_CONFIG_TYPE__PROPERTY:
            // Reads the field rather than calling getProperty(), so checking does not create the
            // list. A list that exists but is empty counts as unset.
            return property != null && !property.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //EmmAppConfigTypeImpl
