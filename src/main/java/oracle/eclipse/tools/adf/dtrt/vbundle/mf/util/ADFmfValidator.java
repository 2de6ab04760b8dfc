package oracle.eclipse.tools.adf.dtrt.vbundle.mf.util;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.AnimationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.IncludeType;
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
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.OperatorType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.PropertyType1;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc --> The <b>Validator</b> for the model. <!--
 * end-user-doc -->
 * @generated
 */
public class ADFmfValidator extends EObjectValidator {
    /**
     * The cached validator instance <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public static final ADFmfValidator INSTANCE = new ADFmfValidator();

    /**
     * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source}
     * of diagnostics associated with objects in this package. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see org.eclipse.emf.common.util.Diagnostic#getSource()
     * @generated
     */
    public static final String DIAGNOSTIC_SOURCE = "oracle.eclipse.tools.adf.dtrt.vbundle.mf";//$NON-NLS-1$

    /**
     * A constant with a fixed name that can be used as the base value for additional hand written constants.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

    /**
     * A constant with a fixed name that can be used as the base value for additional hand written constants in a derived class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

    /**
     * Caches a reference to the {@link org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator XMLTypeValidator}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EPackage getEPackage() {
        return MADFmfPackage.eINSTANCE;
    }

    /**
     * Dispatches to the validation method of the classifier with the given ID.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected boolean validate(int classifierID, Object value, 
            DiagnosticChain diagnostics, Map<Object, Object> context) {
        switch (classifierID) {
            case MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE:
                return validateAllowedSchemeListType(
                        (MAllowedSchemeListType) value, diagnostics, context);
            case MADFmfPackage.ALLOWED_SCHEME_TYPE:
                return validateAllowedSchemeType((MAllowedSchemeType) value, diagnostics,
                        context);
            case MADFmfPackage.AMX_TYPE:
                return validateAmxType((MAmxType) value, diagnostics, context);
            case MADFmfPackage.AMX_TYPE1:
                return validateAmxType1((MAmxType1) value, diagnostics, context);
            case MADFmfPackage.APPLICATION_TYPE:
                return validateApplicationType((MApplicationType) value,
                        diagnostics, context);
            case MADFmfPackage.CONFIGURATION_TYPE:
                return validateConfigurationType((MConfigurationType) value,
                        diagnostics, context);
            case MADFmfPackage.CONSTRAINT_EXPRESSION_TYPE:
                return validateConstraintExpressionType((MConstraintExpressionType) value,
                        diagnostics, context);
            case MADFmfPackage.CONSTRAINTS_TYPE:
                return validateConstraintsType((MConstraintsType) value, diagnostics,
                        context);
            case MADFmfPackage.CONSTRAINT_TYPE:
                return validateConstraintType((MConstraintType) value, diagnostics,
                        context);
            case MADFmfPackage.CONTENT_TYPE:
                return validateContentType((MContentType) value, diagnostics,
                        context);
            case MADFmfPackage.DOCUMENT_ROOT:
                return validateDocumentRoot((MDocumentRoot) value, diagnostics,
                        context);
            case MADFmfPackage.EMM_APP_CONFIG_PROPERTY:
                return validateEmmAppConfigProperty((MEmmAppConfigProperty) value,
                        diagnostics, context);
            case MADFmfPackage.EMM_APP_CONFIG_TYPE:
                return validateEmmAppConfigType((MEmmAppConfigType) value,
                        diagnostics, context);
            case MADFmfPackage.ERROR_TYPE:
                return validateErrorType((MErrorType) value, diagnostics, context);
            case MADFmfPackage.FEATURE_REFERENCE_TYPE:
                return validateFeatureReferenceType((MFeatureReferenceType) value,
                        diagnostics, context);
            case MADFmfPackage.FEATURES_TYPE:
                return validateFeaturesType((MFeaturesType) value, diagnostics,
                        context);
            case MADFmfPackage.FEATURE_TYPE:
                return validateFeatureType((MFeatureType) value, diagnostics, context);
            case MADFmfPackage.INCLUDES_TYPE:
                return validateIncludesType((MIncludesType) value, diagnostics,
                        context);
            case MADFmfPackage.INCLUDE_TYPE1:
                return validateIncludeType1((MIncludeType1) value, diagnostics,
                        context);
            case MADFmfPackage.KBA_TYPE:
                return validateKbaType((MKbaType) value, diagnostics, context);
            case MADFmfPackage.LAUNCH_SCREEN_TYPE:
                return validateLaunchScreenType((MLaunchScreenType) value,
                        diagnostics, context);
            case MADFmfPackage.LOAD_BUNDLE_TYPE:
                return validateLoadBundleType((MLoadBundleType) value, diagnostics,
                        context);
            case MADFmfPackage.LOAD_BUNDLE_TYPE1:
                return validateLoadBundleType1((MLoadBundleType1) value,
                        diagnostics, context);
            case MADFmfPackage.LOCAL_HTML_TYPE:
                return validateLocalHTMLType((MLocalHTMLType) value, diagnostics,
                        context);
            case MADFmfPackage.LOCAL_HTML_TYPE1:
                return validateLocalHTMLType1((MLocalHTMLType1) value, diagnostics,
                        context);
            case MADFmfPackage.LOGIN_TYPE:
                return validateLoginType((MLoginType) value, diagnostics, context);
            case MADFmfPackage.NATIVEVIEW_TYPE:
                return validateNativeviewType((MNativeviewType) value,
                        diagnostics, context);
            case MADFmfPackage.NAVIGATION_BAR_TYPE:
                return validateNavigationBarType((MNavigationBarType) value,
                        diagnostics, context);
            case MADFmfPackage.NAVIGATION_TYPE:
                return validateNavigationType((MNavigationType) value, diagnostics,
                        context);
            case MADFmfPackage.PARAMETER_TYPE:
                return validateParameterType((MParameterType) value, diagnostics,
                        context);
            case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE:
                return validatePreferenceBooleanType(
                        (MPreferenceBooleanType) value, diagnostics, context);
            case MADFmfPackage.PREFERENCE_GROUP_TYPE:
                return validatePreferenceGroupType((MPreferenceGroupType) value,
                        diagnostics, context);
            case MADFmfPackage.PREFERENCE_LIST_TYPE:
                return validatePreferenceListType((MPreferenceListType) value,
                        diagnostics, context);
            case MADFmfPackage.PREFERENCE_NUMBER_TYPE:
                return validatePreferenceNumberType(
                        (MPreferenceNumberType) value, diagnostics, context);
            case MADFmfPackage.PREFERENCE_PAGE_TYPE:
                return validatePreferencePageType((MPreferencePageType) value,
                        diagnostics, context);
            case MADFmfPackage.PREFERENCES_TYPE:
                return validatePreferencesType((MPreferencesType) value, diagnostics,
                        context);
            case MADFmfPackage.PREFERENCE_TEXT_TYPE:
                return validatePreferenceTextType((MPreferenceTextType) value,
                        diagnostics, context);
            case MADFmfPackage.PREFERENCE_VALUE_TYPE:
                return validatePreferenceValueType((MPreferenceValueType) value,
                        diagnostics, context);
            case MADFmfPackage.PROPERTIES_TYPE:
                return validatePropertiesType((MPropertiesType) value, diagnostics,
                        context);
            case MADFmfPackage.PROPERTY_TYPE:
                return validatePropertyType((MPropertyType) value, diagnostics,
                        context);
            case MADFmfPackage.REMOTE_URL_TYPE:
                return validateRemoteURLType((MRemoteURLType) value, diagnostics,
                        context);
            case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE:
                return validateSpringboardFeatureReferenceType(
                        (MSpringboardFeatureReferenceType) value, diagnostics, context);
            case MADFmfPackage.SPRINGBOARD_TYPE:
                return validateSpringboardType((MSpringboardType) value, diagnostics,
                        context);
            case MADFmfPackage.ANIMATION_TYPE:
                return validateAnimationType((AnimationType) value, diagnostics, context);
            case MADFmfPackage.INCLUDE_TYPE:
                return validateIncludeType((IncludeType) value, diagnostics, context);
            case MADFmfPackage.OPERATOR_TYPE:
                return validateOperatorType((OperatorType) value, diagnostics, context);
            case MADFmfPackage.PROPERTY_TYPE1:
                return validatePropertyType1((PropertyType1) value, diagnostics,
                        context);
            case MADFmfPackage.ADFMF_COMPONENT_ID:
                return validateAdfmfComponentId((String) value, diagnostics, context);
            case MADFmfPackage.ADFMF_PREFERENCE_ID:
                return validateAdfmfPreferenceId((String) value, diagnostics, context);
            case MADFmfPackage.ANIMATION_TYPE_OBJECT:
                return validateAnimationTypeObject((AnimationType)value, diagnostics, context);
            case MADFmfPackage.COMPONENT_ID:
                return validateComponentId((String) value, diagnostics, context);
            case MADFmfPackage.EL_EXPRESSION:
                return validateElExpression((String) value, diagnostics, context);
            case MADFmfPackage.INCLUDE_TYPE_OBJECT:
                return validateIncludeTypeObject((IncludeType)value, diagnostics, context);
            case MADFmfPackage.NON_EMPTY_STRING:
                return validateNonEmptyString((String) value, diagnostics, context);
            case MADFmfPackage.OPERATOR_TYPE_OBJECT:
                return validateOperatorTypeObject((OperatorType)value, diagnostics, context);
            case MADFmfPackage.PROPERTY_TYPE_OBJECT:
                return validatePropertyTypeObject((PropertyType1)value, diagnostics, context);
            case MADFmfPackage.STRING_EL_TYPE:
                return validateStringElType((String) value, diagnostics, context);
            case MADFmfPackage.URL_SCHEME_TYPE:
                return validateUrlSchemeType((String) value, diagnostics, context);
            case MADFmfPackage.WIDTH_TYPE:
                return validateWidthType((String) value, diagnostics, context);
            default:
                return true;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateAllowedSchemeListType(MAllowedSchemeListType allowedSchemeListType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(allowedSchemeListType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateAllowedSchemeType(MAllowedSchemeType allowedSchemeType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(allowedSchemeType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateAmxType(MAmxType amxType, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(amxType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateAmxType1(MAmxType1 amxType1, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(amxType1, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateApplicationType(MApplicationType applicationType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(applicationType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateConfigurationType(MConfigurationType configurationType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(configurationType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateConstraintExpressionType(MConstraintExpressionType constraintExpressionType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(constraintExpressionType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateConstraintsType(MConstraintsType constraintsType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(constraintsType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateConstraintType(MConstraintType constraintType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(constraintType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateContentType(MContentType contentType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(contentType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateDocumentRoot(MDocumentRoot documentRoot, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateEmmAppConfigProperty(MEmmAppConfigProperty emmAppConfigProperty, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(emmAppConfigProperty, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateEmmAppConfigType(MEmmAppConfigType emmAppConfigType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(emmAppConfigType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateErrorType(MErrorType errorType, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(errorType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateFeatureReferenceType(MFeatureReferenceType featureReferenceType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(featureReferenceType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateFeaturesType(MFeaturesType featuresType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(featuresType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateFeatureType(MFeatureType featureType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(featureType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateIncludesType(MIncludesType includesType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(includesType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateIncludeType1(MIncludeType1 includeType1, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(includeType1, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateKbaType(MKbaType kbaType, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(kbaType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateLaunchScreenType(MLaunchScreenType launchScreenType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(launchScreenType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateLoadBundleType(MLoadBundleType loadBundleType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(loadBundleType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateLoadBundleType1(MLoadBundleType1 loadBundleType1, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(loadBundleType1, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateLocalHTMLType(MLocalHTMLType localHTMLType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(localHTMLType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateLocalHTMLType1(MLocalHTMLType1 localHTMLType1, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(localHTMLType1, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateLoginType(MLoginType loginType, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(loginType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateNativeviewType(MNativeviewType nativeviewType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(nativeviewType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateNavigationBarType(MNavigationBarType navigationBarType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(navigationBarType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateNavigationType(MNavigationType navigationType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(navigationType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateParameterType(MParameterType parameterType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(parameterType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferenceBooleanType(MPreferenceBooleanType preferenceBooleanType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferenceBooleanType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferenceGroupType(MPreferenceGroupType preferenceGroupType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferenceGroupType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferenceListType(MPreferenceListType preferenceListType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferenceListType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferenceNumberType(MPreferenceNumberType preferenceNumberType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferenceNumberType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferencePageType(MPreferencePageType preferencePageType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferencePageType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferencesType(MPreferencesType preferencesType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferencesType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferenceTextType(MPreferenceTextType preferenceTextType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferenceTextType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePreferenceValueType(MPreferenceValueType preferenceValueType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferenceValueType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePropertiesType(MPropertiesType propertiesType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(propertiesType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePropertyType(MPropertyType propertyType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(propertyType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateRemoteURLType(MRemoteURLType remoteURLType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(remoteURLType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateSpringboardFeatureReferenceType(MSpringboardFeatureReferenceType springboardFeatureReferenceType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(springboardFeatureReferenceType, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateSpringboardType(MSpringboardType springboardType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(springboardType, diagnostics, context);
    }

    /**
     * Validates the AnimationType enumerator.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateAnimationType(AnimationType animationType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return true;
    }

    /**
     * Validates the IncludeType enumerator.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateIncludeType(IncludeType includeType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return true;
    }

    /**
     * Validates the OperatorType enumerator; the placeholder literal is rejected.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public boolean validateOperatorType(OperatorType operatorType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	return operatorType != OperatorType.BOGUS_PLACEHOLDER_FOR_EMF_ENUM;
    }

    /**
     * Validates the PropertyType1 enumerator.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePropertyType1(PropertyType1 propertyType1, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return true;
    }

    /**
     * Returns whether a value is a valid <b>Adfmf Component Id</b>.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #validateAdfmfComponentId_Pattern
     * @generated
     */
    public boolean validateAdfmfComponentId(String adfmfComponentId, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	boolean result = validateAdfmfComponentId_Pattern(adfmfComponentId, diagnostics, context);
    	return result;
    }

    /**
     * The cached pattern matchers for the <em>Adfmf Component Id</em> pattern.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final PatternMatcher [][] ADFMF_COMPONENT_ID__PATTERN__VALUES =
        new PatternMatcher [][] {
            new PatternMatcher [] {
                XMLTypeUtil.createPatternMatcher("[a-zA-Z_][a-zA-Z0-9_-]*(\\.[a-zA-Z0-9][a-zA-Z0-9_-]*)*") //$NON-NLS-1$
            }
        };

    /**
     * Returns whether the value is a valid '<em><b>Adfmf Component Id</b></em>', matching the pattern '{@link #ADFMF_COMPONENT_ID__PATTERN__VALUES <em>Pattern</em>}'.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    public boolean validateAdfmfComponentId_Pattern(String adfmfComponentId, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validatePattern(MADFmfPackage.Literals.ADFMF_COMPONENT_ID, adfmfComponentId, ADFMF_COMPONENT_ID__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * Returns whether a value is a valid <b>Adfmf Preference Id</b>.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #validateAdfmfPreferenceId_Pattern
     * @generated
     */
    public boolean validateAdfmfPreferenceId(String adfmfPreferenceId, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	boolean result = validateAdfmfPreferenceId_Pattern(adfmfPreferenceId, diagnostics, context);
    	return result;
    }

    /**
     * The cached pattern matchers for the <em>Adfmf Preference Id</em> pattern.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final PatternMatcher [][] ADFMF_PREFERENCE_ID__PATTERN__VALUES =
        new PatternMatcher [][] {
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher("[a-zA-Z_][a-zA-Z0-9_]*(\\.[a-zA-Z0-9][a-zA-Z0-9_]*)*") //$NON-NLS-1$
            }
        };

    /**
     * Returns whether the value is a valid '<em><b>Adfmf Preference Id</b></em>', matching the pattern '{@link #ADFMF_PREFERENCE_ID__PATTERN__VALUES
     *  <em>Pattern</em>}'.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    public boolean validateAdfmfPreferenceId_Pattern(String adfmfPreferenceId, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validatePattern(MADFmfPackage.Literals.ADFMF_PREFERENCE_ID, adfmfPreferenceId, ADFMF_PREFERENCE_ID__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * Validates the AnimationTypeObject object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateAnimationTypeObject(AnimationType animationTypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return true;
    }

    /**
     * Returns whether a value is a valid <b>Component Id</b>.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #validateComponentId_Pattern
     * @generated
     */
    public boolean validateComponentId(String componentId, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	boolean result = validateComponentId_Pattern(componentId, diagnostics, context);
    	return result;
    }

    /**
     * The cached pattern matchers for the <em>Component Id</em> pattern; each row must match.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final PatternMatcher [][] COMPONENT_ID__PATTERN__VALUES =
        new PatternMatcher [][] {
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher("[a-zA-Z_][a-zA-Z0-9_-]*") //$NON-NLS-1$
            },
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher("[\\i-[:]][\\c-[:]]*") //$NON-NLS-1$
            },
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher("\\i\\c*") //$NON-NLS-1$
            }
        };

    /**
     * Returns whether the value is a valid '<em><b>Component Id</b></em>', matching the pattern '{@link #COMPONENT_ID__PATTERN__VALUES
     *  <em>Pattern</em>}'.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    public boolean validateComponentId_Pattern(String componentId, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validatePattern(MADFmfPackage.Literals.COMPONENT_ID, componentId, COMPONENT_ID__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * Returns whether a value is a valid <b>El Expression</b>.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #validateElExpression_Pattern
     * @generated
     */
    public boolean validateElExpression(String elExpression, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	boolean result = validateElExpression_Pattern(elExpression, diagnostics, context);
    	return result;
    }

    /**
     * The cached pattern matchers for the <em>El Expression</em> pattern.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final PatternMatcher [][] EL_EXPRESSION__PATTERN__VALUES =
        new PatternMatcher [][] {
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher("#\\{.*\\}") //$NON-NLS-1$    	    
            }
        };

    /**
     * Returns whether the value is a valid '<em><b>El Expression</b></em>', matching the pattern '{@link #EL_EXPRESSION__PATTERN__VALUES
     *  <em>Pattern</em>}'.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    public boolean validateElExpression_Pattern(String elExpression, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validatePattern(MADFmfPackage.Literals.EL_EXPRESSION, elExpression, EL_EXPRESSION__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * Validates the IncludeTypeObject object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateIncludeTypeObject(IncludeType includeTypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return true;
    }

    /**
     * Validates the NonEmptyString object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateNonEmptyString(String nonEmptyString, DiagnosticChain diagnostics, Map<Object, Object> context) {
        boolean result = validateNonEmptyString_Pattern(nonEmptyString, diagnostics, context);
        if (result || diagnostics != null) result &= validateNonEmptyString_MinLength(nonEmptyString, diagnostics, context);
        return result;
    }

    /**
     * The cached pattern matchers for the <em>Non Empty String</em> pattern.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final PatternMatcher [][] NON_EMPTY_STRING__PATTERN__VALUES =
        new PatternMatcher [][] {
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher(".*[^\\s].*") //$NON-NLS-1$    	    
            }
        };

    /**
     * Validates the Pattern constraint of '<em>Non Empty String</em>'.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #NON_EMPTY_STRING__PATTERN__VALUES
     * @generated
     */
    public boolean validateNonEmptyString_Pattern(String nonEmptyString, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validatePattern(MADFmfPackage.Literals.NON_EMPTY_STRING, nonEmptyString, NON_EMPTY_STRING__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * Validates the MinLength constraint of '<em>Non Empty String</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateNonEmptyString_MinLength(String nonEmptyString, DiagnosticChain diagnostics, Map<Object, Object> context) {
        int length = nonEmptyString.length();
        boolean result = length >= 1;
        if (!result && diagnostics != null)
            reportMinLengthViolation(MADFmfPackage.Literals.NON_EMPTY_STRING, nonEmptyString, length, 1, diagnostics, context);
        return result;
    }

    /**
     * Validates the OperatorTypeObject object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateOperatorTypeObject(OperatorType operatorTypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return true;
    }

    /**
     * Validates the PropertyTypeObject object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePropertyTypeObject(PropertyType1 propertyTypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return true;
    }

    /**
     * Validates the StringElType object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateStringElType(String stringElType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        boolean result = validateStringElType_MemberTypes(stringElType, diagnostics, context);
        return result;
    }

    /**
     * Validates the memberTypes constraint of '<em>String El Type</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateStringElType_MemberTypes(String stringElType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        if (diagnostics != null) {
            BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
            if (XMLTypePackage.Literals.STRING.isInstance(stringElType) && xmlTypeValidator.validateString(stringElType, tempDiagnostics, context)) return true;
            if (MADFmfPackage.Literals.EL_EXPRESSION.isInstance(stringElType) && validateElExpression(stringElType, tempDiagnostics, context)) return true;
            for (Diagnostic diagnostic : tempDiagnostics.getChildren()) {
                diagnostics.add(diagnostic);
            }
            return false;
        }
        else {
            if (XMLTypePackage.Literals.STRING.isInstance(stringElType) && xmlTypeValidator.validateString(stringElType, null, context)) return true;
            if (MADFmfPackage.Literals.EL_EXPRESSION.isInstance(stringElType) && validateElExpression(stringElType, null, context)) return true;
        }
        return false;
    }

    /**
     * Returns whether a value is a valid <b>Url Scheme Type</b>.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #validateUrlSchemeType_Pattern
     * @generated
     */
    public boolean validateUrlSchemeType(String urlSchemeType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	boolean result = validateUrlSchemeType_Pattern(urlSchemeType, diagnostics, context);
    	return result;
    }

    /**
     * The cached pattern matchers for the <em>Url Scheme Type</em> pattern.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final PatternMatcher [][] URL_SCHEME_TYPE__PATTERN__VALUES =
        new PatternMatcher [][] {
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher("[a-z][a-z0-9+\\-\\.]*") //$NON-NLS-1$    	    
            }
        };

    /**
     * Returns whether the value is a valid '<em><b>Url Scheme Type</b></em>', matching the pattern '{@link #URL_SCHEME_TYPE__PATTERN__VALUES
     *  <em>Pattern</em>}'.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    public boolean validateUrlSchemeType_Pattern(String urlSchemeType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validatePattern(MADFmfPackage.Literals.URL_SCHEME_TYPE, urlSchemeType, URL_SCHEME_TYPE__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * Returns whether a value is a valid <b>Width Type</b>.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @see #validateWidthType_Pattern
     * @generated
     */
    public boolean validateWidthType(String widthType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	boolean result = validateWidthType_Pattern(widthType, diagnostics, context);
    	return result;
    }

    /**
     * The cached pattern matchers for the <em>Width Type</em> pattern.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final PatternMatcher [][] WIDTH_TYPE__PATTERN__VALUES =
        new PatternMatcher [][] {
            new PatternMatcher [] {
            	XMLTypeUtil.createPatternMatcher("([0-9])+(px)?") //$NON-NLS-1$    	    
            }
        };

    /**
     * Returns whether the value is a valid '<em><b>Width Type</b></em>', matching the pattern '{@link #WIDTH_TYPE__PATTERN__VALUES
     *  <em>Pattern</em>}'.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    public boolean validateWidthType_Pattern(String widthType, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return validatePattern(MADFmfPackage.Literals.WIDTH_TYPE, widthType, WIDTH_TYPE__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public ResourceLocator getResourceLocator() {
        return super.getResourceLocator();
    }

} // ADFmfValidator
