/*
 * Builds the objects and values of one EMF model: create turns an EClass into a new instance of
 * its implementation class, and createFromString and convertToString turn the model's data type
 * values to and from text. Each of the three entry points switches on the classifier ID and hands
 * off to a per-classifier method. Enumerations are read by looking up their literal and written
 * back with toString. String-like types go through the XML Schema type factory, and the union type
 * tries its two member types in turn. The factory keeps no state of its own beyond what it
 * inherits from EFactoryImpl.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.AnimationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.IncludeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ADFmfFactoryImpl extends EFactoryImpl implements MADFmfFactory
{
  /**
   * Creates the default factory implementation.
   */
  public static MADFmfFactory init()
  {
    // Each call builds a separate factory; nothing here registers it or looks up one that already
    // exists, so callers wanting a shared instance must keep it themselves.
    return new ADFmfFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public ADFmfFactoryImpl()
  {
    // The factory adds no fields, so construction is just the inherited setup.
    super();
  }

  /**
   * Only the numeric classifier ID is checked, not which package the EClass belongs to, so the
   * caller must pass a class of this model's package.
   */
  public EObject create(EClass eClass)
  {
    // The cases are the classifier IDs of the package; any class added there needs a case here or
    // creation fails with the exception below.
    switch (eClass.getClassifierID())
    {
      // Example: an EClass whose ID is ALLOWED_SCHEME_LIST_TYPE reaches
      // createAllowedSchemeListType and comes back as a new AllowedSchemeListTypeImpl typed as the
      // model interface.
      case MADFmfPackage.ALLOWED_SCHEME_LIST_TYPE: return createAllowedSchemeListType();
      case MADFmfPackage.ALLOWED_SCHEME_TYPE: return createAllowedSchemeType();
      case MADFmfPackage.AMX_TYPE: return createAmxType();
      // AMX_TYPE and AMX_TYPE1 are separate classifiers with separate implementation classes, so
      // each needs its own case.
      case MADFmfPackage.AMX_TYPE1: return createAmxType1();
      case MADFmfPackage.APPLICATION_TYPE: return createApplicationType();
      case MADFmfPackage.CONFIGURATION_TYPE: return createConfigurationType();
      case MADFmfPackage.CONSTRAINT_EXPRESSION_TYPE: return createConstraintExpressionType();
      case MADFmfPackage.CONSTRAINTS_TYPE: return createConstraintsType();
      case MADFmfPackage.CONSTRAINT_TYPE: return createConstraintType();
      case MADFmfPackage.CONTENT_TYPE: return createContentType();
      // The document root is built like any other class here; nothing in this factory links it to
      // the objects created after it.
      case MADFmfPackage.DOCUMENT_ROOT: return createDocumentRoot();
      case MADFmfPackage.EMM_APP_CONFIG_PROPERTY: return createEmmAppConfigProperty();
      case MADFmfPackage.EMM_APP_CONFIG_TYPE: return createEmmAppConfigType();
      case MADFmfPackage.ERROR_TYPE: return createErrorType();
      case MADFmfPackage.FEATURE_REFERENCE_TYPE: return createFeatureReferenceType();
      case MADFmfPackage.FEATURES_TYPE: return createFeaturesType();
      case MADFmfPackage.FEATURE_TYPE: return createFeatureType();
      case MADFmfPackage.INCLUDES_TYPE: return createIncludesType();
      // INCLUDE_TYPE1 is a class built here, while INCLUDE_TYPE is an enumeration handled by
      // createFromString; the two IDs must not be swapped.
      case MADFmfPackage.INCLUDE_TYPE1: return createIncludeType1();
      case MADFmfPackage.KBA_TYPE: return createKbaType();
      case MADFmfPackage.LAUNCH_SCREEN_TYPE: return createLaunchScreenType();
      case MADFmfPackage.LOAD_BUNDLE_TYPE: return createLoadBundleType();
      case MADFmfPackage.LOAD_BUNDLE_TYPE1: return createLoadBundleType1();
      case MADFmfPackage.LOCAL_HTML_TYPE: return createLocalHTMLType();
      case MADFmfPackage.LOCAL_HTML_TYPE1: return createLocalHTMLType1();
      case MADFmfPackage.LOGIN_TYPE: return createLoginType();
      case MADFmfPackage.NATIVEVIEW_TYPE: return createNativeviewType();
      case MADFmfPackage.NAVIGATION_BAR_TYPE: return createNavigationBarType();
      case MADFmfPackage.NAVIGATION_TYPE: return createNavigationType();
      case MADFmfPackage.PARAMETER_TYPE: return createParameterType();
      case MADFmfPackage.PREFERENCE_BOOLEAN_TYPE: return createPreferenceBooleanType();
      case MADFmfPackage.PREFERENCE_GROUP_TYPE: return createPreferenceGroupType();
      case MADFmfPackage.PREFERENCE_LIST_TYPE: return createPreferenceListType();
      case MADFmfPackage.PREFERENCE_NUMBER_TYPE: return createPreferenceNumberType();
      case MADFmfPackage.PREFERENCE_PAGE_TYPE: return createPreferencePageType();
      case MADFmfPackage.PREFERENCES_TYPE: return createPreferencesType();
      case MADFmfPackage.PREFERENCE_TEXT_TYPE: return createPreferenceTextType();
      case MADFmfPackage.PREFERENCE_VALUE_TYPE: return createPreferenceValueType();
      case MADFmfPackage.PROPERTIES_TYPE: return createPropertiesType();
      // PROPERTY_TYPE is a class, whereas PROPERTY_TYPE1 is the enumeration parsed in
      // createFromString, so similar names here do not mean the same kind of classifier.
      case MADFmfPackage.PROPERTY_TYPE: return createPropertyType();
      case MADFmfPackage.REMOTE_URL_TYPE: return createRemoteURLType();
      case MADFmfPackage.SPRINGBOARD_FEATURE_REFERENCE_TYPE: return createSpringboardFeatureReferenceType();
      case MADFmfPackage.SPRINGBOARD_TYPE: return createSpringboardType();
      default:
        // Reached for any ID with no case above, including data type IDs, which belong in
        // createFromString instead.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * The switch holds one case per data type of the package, and each case must match a case in
   * convertToString so that a value written as text can be read back.
   */
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    switch (eDataType.getClassifierID())
    {
      // The first four cases are enumerations, which reject unknown literals. The cases after them
      // are string-based types or wrapper types that reuse an enumeration's parser.
      case MADFmfPackage.ANIMATION_TYPE:
        return createAnimationTypeFromString(eDataType, initialValue);
      case MADFmfPackage.INCLUDE_TYPE:
        return createIncludeTypeFromString(eDataType, initialValue);
      case MADFmfPackage.OPERATOR_TYPE:
        return createOperatorTypeFromString(eDataType, initialValue);
      // PROPERTY_TYPE1 is the enumeration itself; PROPERTY_TYPE_OBJECT further down parses through
      // the same method.
      case MADFmfPackage.PROPERTY_TYPE1:
        return createPropertyType1FromString(eDataType, initialValue);
      case MADFmfPackage.ADFMF_COMPONENT_ID:
        return createAdfmfComponentIdFromString(eDataType, initialValue);
      case MADFmfPackage.ADFMF_PREFERENCE_ID:
        return createAdfmfPreferenceIdFromString(eDataType, initialValue);
      case MADFmfPackage.ANIMATION_TYPE_OBJECT:
        return createAnimationTypeObjectFromString(eDataType, initialValue);
      case MADFmfPackage.COMPONENT_ID:
        return createComponentIdFromString(eDataType, initialValue);
      case MADFmfPackage.EL_EXPRESSION:
        return createElExpressionFromString(eDataType, initialValue);
      case MADFmfPackage.INCLUDE_TYPE_OBJECT:
        return createIncludeTypeObjectFromString(eDataType, initialValue);
      // The non-empty string type is read the same way as the other string types below, through
      // the XML string conversion.
      case MADFmfPackage.NON_EMPTY_STRING:
        return createNonEmptyStringFromString(eDataType, initialValue);
      case MADFmfPackage.OPERATOR_TYPE_OBJECT:
        return createOperatorTypeObjectFromString(eDataType, initialValue);
      case MADFmfPackage.PROPERTY_TYPE_OBJECT:
        return createPropertyTypeObjectFromString(eDataType, initialValue);
      // The union type is the only case that may try more than one conversion before it returns.
      case MADFmfPackage.STRING_EL_TYPE:
        return createStringElTypeFromString(eDataType, initialValue);
      case MADFmfPackage.URL_SCHEME_TYPE:
        return createUrlSchemeTypeFromString(eDataType, initialValue);
      case MADFmfPackage.WIDTH_TYPE:
        return createWidthTypeFromString(eDataType, initialValue);
      default:
        // The data type must come from this package. Class IDs, or IDs with no case above, end
        // here.
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Mirrors createFromString case for case. Adding a data type means adding it to both switches,
   * or values of that type can be read but not written, or the other way round.
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      // The four enumerations are written with toString, so a null value stays null rather than
      // failing.
      case MADFmfPackage.ANIMATION_TYPE:
        return convertAnimationTypeToString(eDataType, instanceValue);
      case MADFmfPackage.INCLUDE_TYPE:
        return convertIncludeTypeToString(eDataType, instanceValue);
      case MADFmfPackage.OPERATOR_TYPE:
        return convertOperatorTypeToString(eDataType, instanceValue);
      case MADFmfPackage.PROPERTY_TYPE1:
        return convertPropertyType1ToString(eDataType, instanceValue);
      case MADFmfPackage.ADFMF_COMPONENT_ID:
        return convertAdfmfComponentIdToString(eDataType, instanceValue);
      case MADFmfPackage.ADFMF_PREFERENCE_ID:
        return convertAdfmfPreferenceIdToString(eDataType, instanceValue);
      case MADFmfPackage.ANIMATION_TYPE_OBJECT:
        return convertAnimationTypeObjectToString(eDataType, instanceValue);
      case MADFmfPackage.COMPONENT_ID:
        return convertComponentIdToString(eDataType, instanceValue);
      case MADFmfPackage.EL_EXPRESSION:
        return convertElExpressionToString(eDataType, instanceValue);
      case MADFmfPackage.INCLUDE_TYPE_OBJECT:
        return convertIncludeTypeObjectToString(eDataType, instanceValue);
      case MADFmfPackage.NON_EMPTY_STRING:
        return convertNonEmptyStringToString(eDataType, instanceValue);
      case MADFmfPackage.OPERATOR_TYPE_OBJECT:
        return convertOperatorTypeObjectToString(eDataType, instanceValue);
      case MADFmfPackage.PROPERTY_TYPE_OBJECT:
        return convertPropertyTypeObjectToString(eDataType, instanceValue);
      case MADFmfPackage.STRING_EL_TYPE:
        // The union is written by checking which member type the value is an instance of, and it
        // can throw where the plain string types would not.
        return convertStringElTypeToString(eDataType, instanceValue);
      case MADFmfPackage.URL_SCHEME_TYPE:
        return convertUrlSchemeTypeToString(eDataType, instanceValue);
      case MADFmfPackage.WIDTH_TYPE:
        return convertWidthTypeToString(eDataType, instanceValue);
      default:
        // Same failure as in createFromString when the ID has no case.
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Each create method returns a new instance on every call. Nothing here adds it to a parent or a
   * resource, so the caller must place it in the model.
   */
  public MAllowedSchemeListType createAllowedSchemeListType()
  {
    AllowedSchemeListTypeImpl allowedSchemeListType = new AllowedSchemeListTypeImpl();
    return allowedSchemeListType;
  }

  public MAllowedSchemeType createAllowedSchemeType()
  {
    AllowedSchemeTypeImpl allowedSchemeType = new AllowedSchemeTypeImpl();
    return allowedSchemeType;
  }

  public MAmxType createAmxType()
  {
    AmxTypeImpl amxType = new AmxTypeImpl();
    return amxType;
  }

  /**
   * Separate from createAmxType: each returns its own implementation class for its own interface.
   */
  public MAmxType1 createAmxType1()
  {
    AmxType1Impl amxType1 = new AmxType1Impl();
    return amxType1;
  }

  public MApplicationType createApplicationType()
  {
    ApplicationTypeImpl applicationType = new ApplicationTypeImpl();
    return applicationType;
  }

  public MConfigurationType createConfigurationType()
  {
    ConfigurationTypeImpl configurationType = new ConfigurationTypeImpl();
    return configurationType;
  }

  public MConstraintExpressionType createConstraintExpressionType()
  {
    ConstraintExpressionTypeImpl constraintExpressionType = new ConstraintExpressionTypeImpl();
    return constraintExpressionType;
  }

  public MConstraintsType createConstraintsType()
  {
    ConstraintsTypeImpl constraintsType = new ConstraintsTypeImpl();
    return constraintsType;
  }

  public MConstraintType createConstraintType()
  {
    ConstraintTypeImpl constraintType = new ConstraintTypeImpl();
    return constraintType;
  }

  public MContentType createContentType()
  {
    ContentTypeImpl contentType = new ContentTypeImpl();
    return contentType;
  }

  /**
   * Used by the create switch for DOCUMENT_ROOT and callable directly with the same result.
   */
  public MDocumentRoot createDocumentRoot()
  {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  public MEmmAppConfigProperty createEmmAppConfigProperty()
  {
    EmmAppConfigPropertyImpl emmAppConfigProperty = new EmmAppConfigPropertyImpl();
    return emmAppConfigProperty;
  }

  public MEmmAppConfigType createEmmAppConfigType()
  {
    EmmAppConfigTypeImpl emmAppConfigType = new EmmAppConfigTypeImpl();
    return emmAppConfigType;
  }

  public MErrorType createErrorType()
  {
    ErrorTypeImpl errorType = new ErrorTypeImpl();
    return errorType;
  }

  public MFeatureReferenceType createFeatureReferenceType()
  {
    FeatureReferenceTypeImpl featureReferenceType = new FeatureReferenceTypeImpl();
    return featureReferenceType;
  }

  public MFeaturesType createFeaturesType()
  {
    FeaturesTypeImpl featuresType = new FeaturesTypeImpl();
    return featuresType;
  }

  public MFeatureType createFeatureType()
  {
    FeatureTypeImpl featureType = new FeatureTypeImpl();
    return featureType;
  }

  public MIncludesType createIncludesType()
  {
    IncludesTypeImpl includesType = new IncludesTypeImpl();
    return includesType;
  }

  /**
   * The "1" suffix matches the INCLUDE_TYPE1 class ID, not the INCLUDE_TYPE enumeration.
   */
  public MIncludeType1 createIncludeType1()
  {
    IncludeType1Impl includeType1 = new IncludeType1Impl();
    return includeType1;
  }

  public MKbaType createKbaType()
  {
    KbaTypeImpl kbaType = new KbaTypeImpl();
    return kbaType;
  }

  public MLaunchScreenType createLaunchScreenType()
  {
    LaunchScreenTypeImpl launchScreenType = new LaunchScreenTypeImpl();
    return launchScreenType;
  }

  public MLoadBundleType createLoadBundleType()
  {
    LoadBundleTypeImpl loadBundleType = new LoadBundleTypeImpl();
    return loadBundleType;
  }

  public MLoadBundleType1 createLoadBundleType1()
  {
    LoadBundleType1Impl loadBundleType1 = new LoadBundleType1Impl();
    return loadBundleType1;
  }

  public MLocalHTMLType createLocalHTMLType()
  {
    LocalHTMLTypeImpl localHTMLType = new LocalHTMLTypeImpl();
    return localHTMLType;
  }

  public MLocalHTMLType1 createLocalHTMLType1()
  {
    LocalHTMLType1Impl localHTMLType1 = new LocalHTMLType1Impl();
    return localHTMLType1;
  }

  public MLoginType createLoginType()
  {
    LoginTypeImpl loginType = new LoginTypeImpl();
    return loginType;
  }

  public MNativeviewType createNativeviewType()
  {
    NativeviewTypeImpl nativeviewType = new NativeviewTypeImpl();
    return nativeviewType;
  }

  public MNavigationBarType createNavigationBarType()
  {
    NavigationBarTypeImpl navigationBarType = new NavigationBarTypeImpl();
    return navigationBarType;
  }

  public MNavigationType createNavigationType()
  {
    NavigationTypeImpl navigationType = new NavigationTypeImpl();
    return navigationType;
  }

  public MParameterType createParameterType()
  {
    ParameterTypeImpl parameterType = new ParameterTypeImpl();
    return parameterType;
  }

  public MPreferenceBooleanType createPreferenceBooleanType()
  {
    PreferenceBooleanTypeImpl preferenceBooleanType = new PreferenceBooleanTypeImpl();
    return preferenceBooleanType;
  }

  public MPreferenceGroupType createPreferenceGroupType()
  {
    PreferenceGroupTypeImpl preferenceGroupType = new PreferenceGroupTypeImpl();
    return preferenceGroupType;
  }

  public MPreferenceListType createPreferenceListType()
  {
    PreferenceListTypeImpl preferenceListType = new PreferenceListTypeImpl();
    return preferenceListType;
  }

  public MPreferenceNumberType createPreferenceNumberType()
  {
    PreferenceNumberTypeImpl preferenceNumberType = new PreferenceNumberTypeImpl();
    return preferenceNumberType;
  }

  public MPreferencePageType createPreferencePageType()
  {
    PreferencePageTypeImpl preferencePageType = new PreferencePageTypeImpl();
    return preferencePageType;
  }

  public MPreferencesType createPreferencesType()
  {
    PreferencesTypeImpl preferencesType = new PreferencesTypeImpl();
    return preferencesType;
  }

  public MPreferenceTextType createPreferenceTextType()
  {
    PreferenceTextTypeImpl preferenceTextType = new PreferenceTextTypeImpl();
    return preferenceTextType;
  }

  public MPreferenceValueType createPreferenceValueType()
  {
    PreferenceValueTypeImpl preferenceValueType = new PreferenceValueTypeImpl();
    return preferenceValueType;
  }

  public MPropertiesType createPropertiesType()
  {
    PropertiesTypeImpl propertiesType = new PropertiesTypeImpl();
    return propertiesType;
  }

  /**
   * Builds the PROPERTY_TYPE class instance, which is unrelated to the PropertyType1 enumeration
   * values parsed further down.
   */
  public MPropertyType createPropertyType()
  {
    PropertyTypeImpl propertyType = new PropertyTypeImpl();
    return propertyType;
  }

  public MRemoteURLType createRemoteURLType()
  {
    RemoteURLTypeImpl remoteURLType = new RemoteURLTypeImpl();
    return remoteURLType;
  }

  public MSpringboardFeatureReferenceType createSpringboardFeatureReferenceType()
  {
    SpringboardFeatureReferenceTypeImpl springboardFeatureReferenceType = new SpringboardFeatureReferenceTypeImpl();
    return springboardFeatureReferenceType;
  }

  /**
   * The last of the class creators; every case of the create switch has a matching method in this
   * group.
   */
  public MSpringboardType createSpringboardType()
  {
    SpringboardTypeImpl springboardType = new SpringboardTypeImpl();
    return springboardType;
  }

  /**
   * The enumeration's get method maps literal text to an enumerator and yields null when nothing
   * matches, and that null becomes an exception here. Example: a literal that is not one of
   * AnimationType's gives IllegalArgumentException naming the passed data type.
   */
  public AnimationType createAnimationTypeFromString(EDataType eDataType, String initialValue)
  {
    AnimationType result = AnimationType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertAnimationTypeToString(EDataType eDataType, Object instanceValue)
  {
    // Writing relies on the enumerator's toString giving back the same text that get accepts, so a
    // written value can be read again.
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Same lookup and rejection as for AnimationType, using IncludeType's literals.
   */
  public IncludeType createIncludeTypeFromString(EDataType eDataType, String initialValue)
  {
    IncludeType result = IncludeType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertIncludeTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Same lookup and rejection as for AnimationType, using OperatorType's literals.
   */
  public OperatorType createOperatorTypeFromString(EDataType eDataType, String initialValue)
  {
    OperatorType result = OperatorType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertOperatorTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * The enumeration for the PROPERTY_TYPE1 ID; PropertyTypeObject also parses through this method.
   */
  public PropertyType1 createPropertyType1FromString(EDataType eDataType, String initialValue)
  {
    PropertyType1 result = PropertyType1.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertPropertyType1ToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * The eDataType argument is not consulted. The text is converted as the XML Schema string type,
   * and any failure comes from that factory.
   */
  public String createAdfmfComponentIdFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertAdfmfComponentIdToString(EDataType eDataType, Object instanceValue)
  {
    // Writing likewise uses the XML string conversion, so reading and writing stay symmetric for
    // this type.
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Same XML string conversion as the component ID type above.
   */
  public String createAdfmfPreferenceIdFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertAdfmfPreferenceIdToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * The wrapper type passes the base enumeration's literal rather than its own data type. It
   * therefore accepts exactly the same literals, and an error message names the base type.
   */
  public AnimationType createAnimationTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createAnimationTypeFromString(MADFmfPackage.Literals.ANIMATION_TYPE, initialValue);
  }

  /**
   * Writes through the base enumeration, so wrapper and base values produce the same text.
   */
  public String convertAnimationTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertAnimationTypeToString(MADFmfPackage.Literals.ANIMATION_TYPE, instanceValue);
  }

  /**
   * Unlike most string types in this factory, this one converts as the XML Schema ID type rather
   * than plain string, so any rules that factory applies to IDs apply here.
   */
  public String createComponentIdFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ID, initialValue);
  }

  public String convertComponentIdToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ID, instanceValue);
  }

  /**
   * EL expressions are converted as plain XML strings. The union reading below calls this method
   * for its second attempt.
   */
  public String createElExpressionFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertElExpressionToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Wrapper over IncludeType, with the same literals and errors.
   */
  public IncludeType createIncludeTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createIncludeTypeFromString(MADFmfPackage.Literals.INCLUDE_TYPE, initialValue);
  }

  public String convertIncludeTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertIncludeTypeToString(MADFmfPackage.Literals.INCLUDE_TYPE, instanceValue);
  }

  /**
   * Converted as a plain XML string, like the other string types; eDataType is not passed on.
   */
  public String createNonEmptyStringFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertNonEmptyStringToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Wrapper over OperatorType, parsed with the base enumeration's literal.
   */
  public OperatorType createOperatorTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createOperatorTypeFromString(MADFmfPackage.Literals.OPERATOR_TYPE, initialValue);
  }

  public String convertOperatorTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertOperatorTypeToString(MADFmfPackage.Literals.OPERATOR_TYPE, instanceValue);
  }

  /**
   * Method names differ here: the PROPERTY_TYPE_OBJECT wrapper maps to the PropertyType1
   * enumeration.
   */
  public PropertyType1 createPropertyTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createPropertyType1FromString(MADFmfPackage.Literals.PROPERTY_TYPE1, initialValue);
  }

  /**
   * Writes through the PropertyType1 enumeration, keeping wrapper and base text identical.
   */
  public String convertPropertyTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertPropertyType1ToString(MADFmfPackage.Literals.PROPERTY_TYPE1, instanceValue);
  }

  /**
   * Tries each member type of the union in turn and returns the first value that validates.
   */
  public String createStringElTypeFromString(EDataType eDataType, String initialValue)
  {
    // Null text yields a null value before any member type is tried.
    if (initialValue == null)
      return null;
    // These two locals carry the outcome of the latest attempt past both try blocks so the end of
    // the method can pick between returning a value and rethrowing.
    String result = null;
    RuntimeException exception = null;
    try
    {
      // First member: plain XML string. A non-null result is returned only if Diagnostician finds
      // it valid for the union data type passed in, which is checked again for each attempt.
      result =
          (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
      if ((result != null) && Diagnostician.INSTANCE.validate(eDataType, (result), null, null))
        return result;
    }
    catch (RuntimeException e)
    {
      // A failure is recorded rather than thrown so the second member type still gets a try.
      exception = e;
    }
    try
    {
      // Second member: EL expression. It overwrites result, so the value seen at the end comes
      // from this attempt whenever it yields one.
      result =
          createElExpressionFromString(MADFmfPackage.Literals.EL_EXPRESSION, initialValue);
      if ((result != null) && Diagnostician.INSTANCE.validate(eDataType, (result), null, null))
        return result;
    }
    catch (RuntimeException e)
    {
      // If both attempts throw, the exception kept is the one from this second attempt.
      exception = e;
    }

    // An exception is rethrown only when no value was produced. A value that failed validation in
    // both attempts is still returned below rather than rejected.
    if (result == null && exception != null)
    {
      throw exception;
    }
    return result;
  }

  public String convertStringElTypeToString(EDataType eDataType, Object instanceValue)
  {
    // Null writes as null without checking any member type.
    if (instanceValue == null)
      return null;
    // The value is tested against the string member's instance class before conversion, and any
    // exception inside falls through to the next member instead of escaping.
    if (XMLTypePackage.Literals.STRING.isInstance(instanceValue))
    {
      try
      {
        final String value = 
          XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
        if (value != null)
        {
          return value;
        }
      }
      catch (final Exception e)
      {
          //super-type exception
      }
    }
    // Second member, tried only if the string member did not produce text. Its conversion goes
    // through convertElExpressionToString.
    if (MADFmfPackage.Literals.EL_EXPRESSION.isInstance(instanceValue))
    {
      try
      {
        final String value = 
          convertElExpressionToString(MADFmfPackage.Literals.EL_EXPRESSION, instanceValue);
        if (value != null)
        {
            return value;
        }
      }
      catch (final Exception e)
      {
          //super-type exception
      }
    }
    // Reached when neither member type claims the value or both give null or throw. Unlike the
    // other writers in this factory, a non-null value can fail here.
    throw new IllegalArgumentException("Invalid value: '" + instanceValue + "' for datatype :" +
      eDataType.getName());
  }

  /**
   * Converted as a plain XML string; the eDataType argument is not used.
   */
  public String createUrlSchemeTypeFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertUrlSchemeTypeToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * The width type also converts as a plain XML string, so any text the XML string factory accepts
   * is kept as it is.
   */
  public String createWidthTypeFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertWidthTypeToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Casts the package the inherited factory state is bound to into this model's package type. It
   * works only when that package is this model's package.
   */
  public MADFmfPackage getADFmfPackage()
  {
    return (MADFmfPackage)getEPackage();
  }

  /**
   * Reads the package singleton directly, without going through any factory instance.
   */
  @Deprecated
  public static MADFmfPackage getPackage()
  {
    return MADFmfPackage.eINSTANCE;
  }

} //ADFmfFactoryImpl
