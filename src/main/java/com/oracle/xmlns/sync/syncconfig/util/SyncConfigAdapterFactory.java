package com.oracle.xmlns.sync.syncconfig.util;

import com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType;
import com.oracle.xmlns.sync.syncconfig.MDocumentRoot;
import com.oracle.xmlns.sync.syncconfig.MPoliciesType;
import com.oracle.xmlns.sync.syncconfig.MPolicyType;
import com.oracle.xmlns.sync.syncconfig.MServerGroupType;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage
 * @generated
 */
public class SyncConfigAdapterFactory extends AdapterFactoryImpl {
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static MSyncConfigPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SyncConfigAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = MSyncConfigPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
              return false;
            }
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SyncConfigSwitch<Adapter> modelSwitch = new SyncConfigSwitch<Adapter>() {
        @Override
        public Adapter caseDefaultPolicyType(MDefaultPolicyType object) {
            return createDefaultPolicyTypeAdapter();
        }

        @Override
        public Adapter caseDocumentRoot(MDocumentRoot object) {
            return createDocumentRootAdapter();
        }

        @Override
        public Adapter casePoliciesType(MPoliciesType object) {
            return createPoliciesTypeAdapter();
        }

        @Override
        public Adapter casePolicyType(MPolicyType object) {
            return createPolicyTypeAdapter();
        }

        @Override
        public Adapter caseServerGroupType(MServerGroupType object) {
            return createServerGroupTypeAdapter();
        }

        @Override
        public Adapter caseSettingsType(MSettingsType object) {
            return createSettingsTypeAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType <em>Default Policy Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType
     * @generated
     */
    public Adapter createDefaultPolicyTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.oracle.xmlns.sync.syncconfig.MDocumentRoot <em>Document Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.oracle.xmlns.sync.syncconfig.MDocumentRoot
     * @generated
     */
    public Adapter createDocumentRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.oracle.xmlns.sync.syncconfig.MPoliciesType <em>Policies Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.oracle.xmlns.sync.syncconfig.MPoliciesType
     * @generated
     */
    public Adapter createPoliciesTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.oracle.xmlns.sync.syncconfig.MPolicyType <em>Policy Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.oracle.xmlns.sync.syncconfig.MPolicyType
     * @generated
     */
    public Adapter createPolicyTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.oracle.xmlns.sync.syncconfig.MServerGroupType <em>Server Group Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.oracle.xmlns.sync.syncconfig.MServerGroupType
     * @generated
     */
    public Adapter createServerGroupTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.oracle.xmlns.sync.syncconfig.MSettingsType <em>Settings Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.oracle.xmlns.sync.syncconfig.MSettingsType
     * @generated
     */
    public Adapter createSettingsTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //SyncConfigAdapterFactory
