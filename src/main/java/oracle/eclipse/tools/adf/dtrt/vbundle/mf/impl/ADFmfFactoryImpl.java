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
    return new ADFmfFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public ADFmfFactoryImpl()
  {
    super();
  }

  public EObject create(EClass eClass)
  {
    // The case numbers are classifier IDs assigned by the package; they must stay in step with the
    // package's ordering, and any class added there needs a case here or creation fails with the
    // exception below.
    switch (eClass.getClassifierID())
    {
      case 0: return createAllowedSchemeListType();
      case 1: return createAllowedSchemeType();
      case 2: return createAmxType();
      case 3: return createAmxType1();
      case 4: return createApplicationType();
      case 5: return createConfigurationType();
      case 6: return createConstraintExpressionType();
      case 7: return createConstraintsType();
      case 8: return createConstraintType();
      case 9: return createContentType();
      case 10: return createDocumentRoot();
      case 11: return createEmmAppConfigProperty();
      case 12: return createEmmAppConfigType();
      case 13: return createErrorType();
      case 14: return createFeatureReferenceType();
      case 15: return createFeaturesType();
      case 16: return createFeatureType();
      case 17: return createIncludesType();
      case 18: return createIncludeType1();
      case 19: return createKbaType();
      case 20: return createLaunchScreenType();
      case 21: return createLoadBundleType();
      case 22: return createLoadBundleType1();
      case 23: return createLocalHTMLType();
      case 24: return createLocalHTMLType1();
      case 25: return createLoginType();
      case 26: return createNativeviewType();
      case 27: return createNavigationBarType();
      case 28: return createNavigationType();
      case 29: return createParameterType();
      case 30: return createPreferenceBooleanType();
      case 31: return createPreferenceGroupType();
      case 32: return createPreferenceListType();
      case 33: return createPreferenceNumberType();
      case 34: return createPreferencePageType();
      case 35: return createPreferencesType();
      case 36: return createPreferenceTextType();
      case 37: return createPreferenceValueType();
      case 38: return createPropertiesType();
      case 39: return createPropertyType();
      case 40: return createRemoteURLType();
      case 41: return createSpringboardFeatureReferenceType();
      case 42: return createSpringboardType();
      default:
        // Abstract classes, interfaces and data types have no case, so asking this factory to
        // instantiate them always fails here.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public Object createFromString(EDataType eDataType, String initialValue)
  {
    // Data type IDs continue after the class IDs, starting at 43, because classes and data types
    // share one numbering in the package.
    switch (eDataType.getClassifierID())
    {
      // Enum data types are parsed by literal and reject unknown text; string-based types delegate
      // to the XML type factory.
      case 43:
        return createAnimationTypeFromString(eDataType, initialValue);
      case 44:
        return createIncludeTypeFromString(eDataType, initialValue);
      case 45:
        return createOperatorTypeFromString(eDataType, initialValue);
      case 46:
        return createPropertyType1FromString(eDataType, initialValue);
      case 47:
        return createAdfmfComponentIdFromString(eDataType, initialValue);
      case 48:
        return createAdfmfPreferenceIdFromString(eDataType, initialValue);
      case 49:
        return createAnimationTypeObjectFromString(eDataType, initialValue);
      case 50:
        return createComponentIdFromString(eDataType, initialValue);
      case 51:
        return createElExpressionFromString(eDataType, initialValue);
      case 52:
        return createIncludeTypeObjectFromString(eDataType, initialValue);
      case 53:
        return createNonEmptyStringFromString(eDataType, initialValue);
      case 54:
        return createOperatorTypeObjectFromString(eDataType, initialValue);
      case 55:
        return createPropertyTypeObjectFromString(eDataType, initialValue);
      case 56:
        return createStringElTypeFromString(eDataType, initialValue);
      case 57:
        return createUrlSchemeTypeFromString(eDataType, initialValue);
      case 58:
        return createWidthTypeFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Each case must mirror createFromString so that a value written out can be read back with the
   * same data type.
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 43:
        return convertAnimationTypeToString(eDataType, instanceValue);
      case 44:
        return convertIncludeTypeToString(eDataType, instanceValue);
      case 45:
        return convertOperatorTypeToString(eDataType, instanceValue);
      case 46:
        return convertPropertyType1ToString(eDataType, instanceValue);
      case 47:
        return convertAdfmfComponentIdToString(eDataType, instanceValue);
      case 48:
        return convertAdfmfPreferenceIdToString(eDataType, instanceValue);
      case 49:
        return convertAnimationTypeObjectToString(eDataType, instanceValue);
      case 50:
        return convertComponentIdToString(eDataType, instanceValue);
      case 51:
        return convertElExpressionToString(eDataType, instanceValue);
      case 52:
        return convertIncludeTypeObjectToString(eDataType, instanceValue);
      case 53:
        return convertNonEmptyStringToString(eDataType, instanceValue);
      case 54:
        return convertOperatorTypeObjectToString(eDataType, instanceValue);
      case 55:
        return convertPropertyTypeObjectToString(eDataType, instanceValue);
      case 56:
        return convertStringElTypeToString(eDataType, instanceValue);
      case 57:
        return convertUrlSchemeTypeToString(eDataType, instanceValue);
      case 58:
        return convertWidthTypeToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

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

  public MSpringboardType createSpringboardType()
  {
    SpringboardTypeImpl springboardType = new SpringboardTypeImpl();
    return springboardType;
  }

  public AnimationType createAnimationTypeFromString(EDataType eDataType, String initialValue)
  {
    AnimationType result = AnimationType.get(initialValue);
    // An unknown literal is an error rather than a null, so a bad value in a document fails loudly
    // on load.
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertAnimationTypeToString(EDataType eDataType, Object instanceValue)
  {
    // Uses the enumerator's toString, which for these generated enums is expected to be the
    // literal accepted by get.
    return instanceValue == null ? null : instanceValue.toString();
  }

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

  public String createAdfmfComponentIdFromString(EDataType eDataType, String initialValue)
  {
    // Component IDs are plain XML strings, so no ID-specific checks are applied on parse.
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertAdfmfComponentIdToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public String createAdfmfPreferenceIdFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertAdfmfPreferenceIdToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public AnimationType createAnimationTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    // The object wrapper reuses the enum parser but passes the enum data type, so error messages
    // name that type rather than the wrapper.
    return createAnimationTypeFromString(MADFmfPackage.Literals.ANIMATION_TYPE, initialValue);
  }

  public String convertAnimationTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertAnimationTypeToString(MADFmfPackage.Literals.ANIMATION_TYPE, instanceValue);
  }

  public String createComponentIdFromString(EDataType eDataType, String initialValue)
  {
    // Unlike the ADF component ID, this one parses as an XML ID, so XML ID lexical rules apply.
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ID, initialValue);
  }

  public String convertComponentIdToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ID, instanceValue);
  }

  public String createElExpressionFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertElExpressionToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public IncludeType createIncludeTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createIncludeTypeFromString(MADFmfPackage.Literals.INCLUDE_TYPE, initialValue);
  }

  public String convertIncludeTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertIncludeTypeToString(MADFmfPackage.Literals.INCLUDE_TYPE, instanceValue);
  }

  public String createNonEmptyStringFromString(EDataType eDataType, String initialValue)
  {
    // Despite the name, parsing does not reject an empty string here; any non-empty restriction
    // comes from validation, not from this conversion.
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertNonEmptyStringToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public OperatorType createOperatorTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createOperatorTypeFromString(MADFmfPackage.Literals.OPERATOR_TYPE, initialValue);
  }

  public String convertOperatorTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertOperatorTypeToString(MADFmfPackage.Literals.OPERATOR_TYPE, instanceValue);
  }

  public PropertyType1 createPropertyTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    // The wrapper maps to PropertyType1, the enum, not to the PropertyType class.
    return createPropertyType1FromString(MADFmfPackage.Literals.PROPERTY_TYPE1, initialValue);
  }

  public String convertPropertyTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertPropertyType1ToString(MADFmfPackage.Literals.PROPERTY_TYPE1, instanceValue);
  }

  /**
   * Tries each member type of the union in turn and returns the first value that validates.
   */
  public String createStringElTypeFromString(EDataType eDataType, String initialValue)
  {
    // A null input yields null without trying any member type, so an absent value never raises an
    // exception here.
    if (initialValue == null)
      return null;
    // Holds the last value produced by a member type even if it failed validation, so a parsed but
    // invalid value can still be returned at the end.
    String result = null;
    // Keeps only the most recent failure; an exception from the first member type is overwritten
    // if the second also throws.
    RuntimeException exception = null;
    try
    {
      result =
          (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
      // A value is returned only once it validates against the union datatype itself, not just its
      // member type, so facets declared on the union apply to each attempt.
      if ((result != null) && Diagnostician.INSTANCE.validate(eDataType, (result), null, null))
        return result;
    }
    catch (RuntimeException e)
    {
      exception = e;
    }
    // The second attempt always runs when the first did not return, whether the first threw or
    // simply failed validation.
    try
    {
      // Parses through the EL expression datatype so that any conversion it adds applies; both
      // member types currently end in the XML string type.
      result =
          (String)createElExpressionFromString(MADFmfPackage.Literals.EL_EXPRESSION, initialValue);
      if ((result != null) && Diagnostician.INSTANCE.validate(eDataType, (result), null, null))
        return result;
    }
    catch (RuntimeException e)
    {
      exception = e;
    }

    // An exception is rethrown only when no member type produced any value; if some attempt parsed
    // a value that did not validate, that value is returned instead of failing.
    if (result == null && exception != null)
    {
      throw exception;
    }
    // May return a value that failed validation, which callers must not treat as checked.
    return result;
  }

  public String convertStringElTypeToString(EDataType eDataType, Object instanceValue)
  {
    // Null converts to null, mirroring createStringElTypeFromString, so absent values round-trip.
    if (instanceValue == null)
      return null;
    // Member types are tried in the same order as in parsing, so a plain string is written as the
    // string member type first.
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
    // Reached only if the string member type did not match or did not produce a value.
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
    // Reached only when neither member type accepts the value or both conversions fail; a non-null
    // value never silently converts to null.
    throw new IllegalArgumentException("Invalid value: '" + instanceValue + "' for datatype :" +
      eDataType.getName());
  }

  public String createUrlSchemeTypeFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertUrlSchemeTypeToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public String createWidthTypeFromString(EDataType eDataType, String initialValue)
  {
    // Width is kept as a string, so units or percentages are not parsed here.
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertWidthTypeToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public MADFmfPackage getADFmfPackage()
  {
    // The cast holds because this factory is registered with the ADFmf package; using it with
    // another package would fail with a ClassCastException.
    return (MADFmfPackage)getEPackage();
  }

  @Deprecated
  public static MADFmfPackage getPackage()
  {
    return MADFmfPackage.eINSTANCE;
  }

} //ADFmfFactoryImpl
