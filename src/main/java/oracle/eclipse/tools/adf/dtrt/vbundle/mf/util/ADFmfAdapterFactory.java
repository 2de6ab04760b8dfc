package oracle.eclipse.tools.adf.dtrt.vbundle.mf.util;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConfigurationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintExpressionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MErrorType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MKbaType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLaunchScreenType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoginType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNativeviewType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationBarType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MParameterType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceTextType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertiesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MRemoteURLType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage
 * @generated
 */
public class ADFmfAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static MADFmfPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public ADFmfAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = MADFmfPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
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
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected ADFmfSwitch<Adapter> modelSwitch =
            new ADFmfSwitch<Adapter>() {
                @Override
                public Adapter caseAllowedSchemeListType(MAllowedSchemeListType object) {
                    return createAllowedSchemeListTypeAdapter();
                }
                @Override
                public Adapter caseAllowedSchemeType(MAllowedSchemeType object) {
                    return createAllowedSchemeTypeAdapter();
                }
                @Override
                public Adapter caseAmxType(MAmxType object) {
                    return createAmxTypeAdapter();
                }
                @Override
                public Adapter caseAmxType1(MAmxType1 object) {
                    return createAmxType1Adapter();
                }
                @Override
                public Adapter caseApplicationType(MApplicationType object) {
                    return createApplicationTypeAdapter();
                }
                @Override
                public Adapter caseConfigurationType(MConfigurationType object) {
                    return createConfigurationTypeAdapter();
                }
                @Override
                public Adapter caseConstraintExpressionType(MConstraintExpressionType object) {
                    return createConstraintExpressionTypeAdapter();
                }
                @Override
                public Adapter caseConstraintsType(MConstraintsType object) {
                    return createConstraintsTypeAdapter();
                }
                @Override
                public Adapter caseConstraintType(MConstraintType object) {
                    return createConstraintTypeAdapter();
                }
                @Override
                public Adapter caseContentType(MContentType object) {
                    return createContentTypeAdapter();
                }
                @Override
                public Adapter caseDocumentRoot(MDocumentRoot object) {
                    return createDocumentRootAdapter();
                }
                @Override
                public Adapter caseEmmAppConfigProperty(MEmmAppConfigProperty object) {
                    return createEmmAppConfigPropertyAdapter();
                }
                @Override
                public Adapter caseEmmAppConfigType(MEmmAppConfigType object) {
                    return createEmmAppConfigTypeAdapter();
                }
                @Override
                public Adapter caseErrorType(MErrorType object) {
                    return createErrorTypeAdapter();
                }
                @Override
                public Adapter caseFeatureReferenceType(MFeatureReferenceType object) {
                    return createFeatureReferenceTypeAdapter();
                }
                @Override
                public Adapter caseFeaturesType(MFeaturesType object) {
                    return createFeaturesTypeAdapter();
                }
                @Override
                public Adapter caseFeatureType(MFeatureType object) {
                    return createFeatureTypeAdapter();
                }
                @Override
                public Adapter caseIncludesType(MIncludesType object) {
                    return createIncludesTypeAdapter();
                }
                @Override
                public Adapter caseIncludeType1(MIncludeType1 object) {
                    return createIncludeType1Adapter();
                }
                @Override
                public Adapter caseKbaType(MKbaType object) {
                    return createKbaTypeAdapter();
                }
                @Override
                public Adapter caseLaunchScreenType(MLaunchScreenType object) {
                    return createLaunchScreenTypeAdapter();
                }
                @Override
                public Adapter caseLoadBundleType(MLoadBundleType object) {
                    return createLoadBundleTypeAdapter();
                }
                @Override
                public Adapter caseLoadBundleType1(MLoadBundleType1 object) {
                    return createLoadBundleType1Adapter();
                }
                @Override
                public Adapter caseLocalHTMLType(MLocalHTMLType object) {
                    return createLocalHTMLTypeAdapter();
                }
                @Override
                public Adapter caseLocalHTMLType1(MLocalHTMLType1 object) {
                    return createLocalHTMLType1Adapter();
                }
                @Override
                public Adapter caseLoginType(MLoginType object) {
                    return createLoginTypeAdapter();
                }
                @Override
                public Adapter caseNativeviewType(MNativeviewType object) {
                    return createNativeviewTypeAdapter();
                }
                @Override
                public Adapter caseNavigationBarType(MNavigationBarType object) {
                    return createNavigationBarTypeAdapter();
                }
                @Override
                public Adapter caseNavigationType(MNavigationType object) {
                    return createNavigationTypeAdapter();
                }
                @Override
                public Adapter caseParameterType(MParameterType object) {
                    return createParameterTypeAdapter();
                }
                @Override
                public Adapter casePreferenceBooleanType(MPreferenceBooleanType object) {
                    return createPreferenceBooleanTypeAdapter();
                }
                @Override
                public Adapter casePreferenceGroupType(MPreferenceGroupType object) {
                    return createPreferenceGroupTypeAdapter();
                }
                @Override
                public Adapter casePreferenceListType(MPreferenceListType object) {
                    return createPreferenceListTypeAdapter();
                }
                @Override
                public Adapter casePreferenceNumberType(MPreferenceNumberType object) {
                    return createPreferenceNumberTypeAdapter();
                }
                @Override
                public Adapter casePreferencePageType(MPreferencePageType object) {
                    return createPreferencePageTypeAdapter();
                }
                @Override
                public Adapter casePreferencesType(MPreferencesType object) {
                    return createPreferencesTypeAdapter();
                }
                @Override
                public Adapter casePreferenceTextType(MPreferenceTextType object) {
                    return createPreferenceTextTypeAdapter();
                }
                @Override
                public Adapter casePreferenceValueType(MPreferenceValueType object) {
                    return createPreferenceValueTypeAdapter();
                }
                @Override
                public Adapter casePropertiesType(MPropertiesType object) {
                    return createPropertiesTypeAdapter();
                }
                @Override
                public Adapter casePropertyType(MPropertyType object) {
                    return createPropertyTypeAdapter();
                }
                @Override
                public Adapter caseRemoteURLType(MRemoteURLType object) {
                    return createRemoteURLTypeAdapter();
                }
                @Override
                public Adapter caseSpringboardFeatureReferenceType(MSpringboardFeatureReferenceType object) {
                    return createSpringboardFeatureReferenceTypeAdapter();
                }
                @Override
                public Adapter caseSpringboardType(MSpringboardType object) {
                    return createSpringboardTypeAdapter();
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
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeListType <em>MAllowed Scheme List Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeListType
     * @generated
     */
    public Adapter createAllowedSchemeListTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType <em>MAllowed Scheme Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType
     * @generated
     */
    public Adapter createAllowedSchemeTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType <em>MAmx Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType
     * @generated
     */
    public Adapter createAmxTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType1 <em>MAmx Type1</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType1
     * @generated
     */
    public Adapter createAmxType1Adapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType <em>MApplication Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType
     * @generated
     */
    public Adapter createApplicationTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConfigurationType <em>MConfiguration Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConfigurationType
     * @generated
     */
    public Adapter createConfigurationTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintExpressionType <em>MConstraint Expression Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintExpressionType
     * @generated
     */
    public Adapter createConstraintExpressionTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType <em>MConstraints Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType
     * @generated
     */
    public Adapter createConstraintsTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType <em>MConstraint Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType
     * @generated
     */
    public Adapter createConstraintTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType <em>MContent Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType
     * @generated
     */
    public Adapter createContentTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MDocumentRoot <em>MDocument Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MDocumentRoot
     * @generated
     */
    public Adapter createDocumentRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigProperty <em>MEmm App Config Property</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigProperty
     * @generated
     */
    public Adapter createEmmAppConfigPropertyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigType <em>MEmm App Config Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigType
     * @generated
     */
    public Adapter createEmmAppConfigTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MErrorType <em>MError Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MErrorType
     * @generated
     */
    public Adapter createErrorTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType <em>MFeature Reference Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType
     * @generated
     */
    public Adapter createFeatureReferenceTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType <em>MFeatures Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType
     * @generated
     */
    public Adapter createFeaturesTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType <em>MFeature Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType
     * @generated
     */
    public Adapter createFeatureTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType <em>MIncludes Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType
     * @generated
     */
    public Adapter createIncludesTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1 <em>MInclude Type1</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1
     * @generated
     */
    public Adapter createIncludeType1Adapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MKbaType <em>MKba Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MKbaType
     * @generated
     */
    public Adapter createKbaTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLaunchScreenType <em>MLaunch Screen Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLaunchScreenType
     * @generated
     */
    public Adapter createLaunchScreenTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType <em>MLoad Bundle Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType
     * @generated
     */
    public Adapter createLoadBundleTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType1 <em>MLoad Bundle Type1</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType1
     * @generated
     */
    public Adapter createLoadBundleType1Adapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType <em>MLocal HTML Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType
     * @generated
     */
    public Adapter createLocalHTMLTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1 <em>MLocal HTML Type1</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1
     * @generated
     */
    public Adapter createLocalHTMLType1Adapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoginType <em>MLogin Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoginType
     * @generated
     */
    public Adapter createLoginTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNativeviewType <em>MNativeview Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNativeviewType
     * @generated
     */
    public Adapter createNativeviewTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationBarType <em>MNavigation Bar Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationBarType
     * @generated
     */
    public Adapter createNavigationBarTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationType <em>MNavigation Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationType
     * @generated
     */
    public Adapter createNavigationTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MParameterType <em>MParameter Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MParameterType
     * @generated
     */
    public Adapter createParameterTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType <em>MPreference Boolean Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType
     * @generated
     */
    public Adapter createPreferenceBooleanTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType <em>MPreference Group Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType
     * @generated
     */
    public Adapter createPreferenceGroupTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType <em>MPreference List Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType
     * @generated
     */
    public Adapter createPreferenceListTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType <em>MPreference Number Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType
     * @generated
     */
    public Adapter createPreferenceNumberTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType <em>MPreference Page Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType
     * @generated
     */
    public Adapter createPreferencePageTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencesType <em>MPreferences Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencesType
     * @generated
     */
    public Adapter createPreferencesTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceTextType <em>MPreference Text Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceTextType
     * @generated
     */
    public Adapter createPreferenceTextTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType <em>MPreference Value Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType
     * @generated
     */
    public Adapter createPreferenceValueTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertiesType <em>MProperties Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertiesType
     * @generated
     */
    public Adapter createPropertiesTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType <em>MProperty Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType
     * @generated
     */
    public Adapter createPropertyTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MRemoteURLType <em>MRemote URL Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MRemoteURLType
     * @generated
     */
    public Adapter createRemoteURLTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType <em>MSpringboard Feature Reference Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType
     * @generated
     */
    public Adapter createSpringboardFeatureReferenceTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardType <em>MSpringboard Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardType
     * @generated
     */
    public Adapter createSpringboardTypeAdapter() {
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

} //ADFmfAdapterFactory
