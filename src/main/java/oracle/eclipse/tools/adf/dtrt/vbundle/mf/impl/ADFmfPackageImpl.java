/*
 * Builds and registers the Ecore metadata of the mobile descriptor model: its classes, features,
 * enums and data types, each kept in a field and returned by a getter. init creates the single
 * instance and runs createPackageContents, which creates the empty classifiers and their features
 * in a fixed order. It then runs initializePackageContents, which sets names, types, bounds and
 * flags and adds the XML mapping annotations. Finally it registers a validator, freezes the
 * package and registers it. Every feature getter reads its feature by position in its class's
 * feature list, so it depends on the creation order in createPackageContents.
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
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.util.ADFmfValidator;


import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Package implementation of the mobile descriptor model. The extended metadata annotations map
 * every feature to its XML element or attribute, so resources load and save the descriptor XML.
 */
public class ADFmfPackageImpl extends EPackageImpl implements MADFmfPackage {
	/**
	 * Each classifier field stays null until createPackageContents fills it. Before init has run,
	 * the class getters therefore return null, and the feature getters, which index into a class's
	 * feature list, throw NullPointerException.
	 */
	private EClass allowedSchemeListTypeEClass = null;

	private EClass allowedSchemeTypeEClass = null;

	private EClass amxTypeEClass = null;

	private EClass amxType1EClass = null;

	private EClass applicationTypeEClass = null;

	private EClass configurationTypeEClass = null;

	private EClass constraintExpressionTypeEClass = null;

	private EClass constraintsTypeEClass = null;

	private EClass constraintTypeEClass = null;

	private EClass contentTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass emmAppConfigPropertyEClass = null;

	private EClass emmAppConfigTypeEClass = null;

	private EClass errorTypeEClass = null;

	private EClass featureReferenceTypeEClass = null;

	private EClass featuresTypeEClass = null;

	private EClass featureTypeEClass = null;

	private EClass includesTypeEClass = null;

	private EClass includeType1EClass = null;

	private EClass kbaTypeEClass = null;

	private EClass launchScreenTypeEClass = null;

	private EClass loadBundleTypeEClass = null;

	private EClass loadBundleType1EClass = null;

	private EClass localHTMLTypeEClass = null;

	private EClass localHTMLType1EClass = null;

	private EClass loginTypeEClass = null;

	private EClass nativeviewTypeEClass = null;

	private EClass navigationBarTypeEClass = null;

	private EClass navigationTypeEClass = null;

	private EClass parameterTypeEClass = null;

	private EClass preferenceBooleanTypeEClass = null;

	private EClass preferenceGroupTypeEClass = null;

	private EClass preferenceListTypeEClass = null;

	private EClass preferenceNumberTypeEClass = null;

	private EClass preferencePageTypeEClass = null;

	private EClass preferencesTypeEClass = null;

	private EClass preferenceTextTypeEClass = null;

	private EClass preferenceValueTypeEClass = null;

	private EClass propertiesTypeEClass = null;

	private EClass remoteURLTypeEClass = null;

	private EClass springboardFeatureReferenceTypeEClass = null;

	private EClass springboardTypeEClass = null;

	/**
	 * Declared last, yet createPackageContents creates this class between PropertiesType and
	 * RemoteURLType. The index getters depend only on the order of features inside one class, not
	 * on where the class itself is created.
	 */
	private EClass propertyTypeEClass = null;

	/**
	 * Enum classifiers. Their literals come from the Java enums AnimationType, IncludeType,
	 * OperatorType and PropertyType1, added in initializePackageContents.
	 */
	private EEnum animationTypeEEnum = null;

	private EEnum includeTypeEEnum = null;

	private EEnum operatorTypeEEnum = null;

	private EEnum propertyType1EEnum = null;

	/**
	 * Data types for XML simple types. Eight of them wrap String, and the four Object types wrap
	 * the Java enums, as set by initEDataType in initializePackageContents.
	 */
	private EDataType adfmfComponentIdEDataType = null;

	private EDataType adfmfPreferenceIdEDataType = null;

	private EDataType animationTypeObjectEDataType = null;

	private EDataType componentIdEDataType = null;

	private EDataType elExpressionEDataType = null;

	private EDataType includeTypeObjectEDataType = null;

	private EDataType nonEmptyStringEDataType = null;

	private EDataType operatorTypeObjectEDataType = null;

	private EDataType propertyTypeObjectEDataType = null;

	private EDataType stringElTypeEDataType = null;

	private EDataType urlSchemeTypeEDataType = null;

	private EDataType widthTypeEDataType = null;

	/**
	 * Private, so the one instance comes from init. The namespace URI and the factory instance go
	 * to EPackageImpl before any contents exist, and getADFmfFactory later casts that same factory
	 * back.
	 */
	private ADFmfPackageImpl() {
		super(eNS_URI, MADFmfFactory.eINSTANCE);
	}

	/**
	 * Static flag for init, set during the first call and never cleared. From then on init only
	 * looks the package up in the global registry rather than building another.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, initializes and registers the package; later calls return the registered instance.
	 */
	public static MADFmfPackage init() {
		// Later calls go to the registry under MADFmfPackage.eNS_URI, where the first call puts
		// the package once its build is finished.
		if (isInited)
			return (MADFmfPackage) EPackage.Registry.INSTANCE.getEPackage(MADFmfPackage.eNS_URI);

		// The registry may already hold this package or something else under the URI, such as a
		// descriptor. Only an ADFmfPackageImpl found there is reused; any other entry leads to a
		// new instance, which replaces that entry at the end.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		ADFmfPackageImpl theADFmfPackage = (ADFmfPackageImpl) (registered instanceof ADFmfPackageImpl ? registered : new ADFmfPackageImpl());

		// Set before the contents are built, so a call to init made while they are still being
		// built does not start a second build.
		isInited = true;

		// Touching XMLTypePackage makes it initialize and register. initializePackageContents
		// depends on that, because it fetches that package from the registry to type the string,
		// boolean and decimal attributes.
		XMLTypePackage.eINSTANCE.eClass();

		// The order matters: initializePackageContents reaches the classes and features that
		// createPackageContents made through the index getters, and each phase is guarded by its
		// own flag so it runs only once.
		theADFmfPackage.createPackageContents();
		theADFmfPackage.initializePackageContents();

		// The descriptor does not fetch ADFmfValidator.INSTANCE until the validator registry is
		// asked for this package's validator.
		EValidator.Registry.INSTANCE.put(theADFmfPackage, new EValidator.Descriptor() {
			public EValidator getEValidator() {
				return ADFmfValidator.INSTANCE;
			}
		});

		// No metadata may be changed after freeze, so it comes after both build phases and after
		// the validator registration.
		theADFmfPackage.freeze();

		// Registering under the namespace URI lets resources loading descriptor XML, and later
		// calls to init, find this instance.
		EPackage.Registry.INSTANCE.put(MADFmfPackage.eNS_URI, theADFmfPackage);
		return theADFmfPackage;
	}

	public EClass getAllowedSchemeListType() {
		return allowedSchemeListTypeEClass;
	}

	/**
	 * Index 0 is allowedScheme because it is the only feature created for this class.
	 */
	public EReference getAllowedSchemeListType_AllowedScheme() {
		return (EReference) allowedSchemeListTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getAllowedSchemeType() {
		return allowedSchemeTypeEClass;
	}

	/**
	 * The id attribute is at 0 and the value attribute at 1, matching the order of the two
	 * createEAttribute calls for this class.
	 */
	public EAttribute getAllowedSchemeType_Id() {
		return (EAttribute) allowedSchemeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAllowedSchemeType_Value() {
		return (EAttribute) allowedSchemeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getAmxType() {
		return amxTypeEClass;
	}

	/**
	 * includes is created before file, so the reference sits at 0 and the attribute at 1. Each
	 * getter casts to the kind created at its index, so reordering the calls in
	 * createPackageContents would make these casts fail or return the wrong feature.
	 */
	public EReference getAmxType_Includes() {
		return (EReference) amxTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAmxType_File() {
		return (EAttribute) amxTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getAmxType1() {
		return amxType1EClass;
	}

	/**
	 * AmxType1 is a separate class holding only a file attribute. The document root and ErrorType
	 * use it, while ContentType uses AmxType, which also holds includes.
	 */
	public EAttribute getAmxType1_File() {
		return (EAttribute) amxType1EClass.getEStructuralFeatures().get(0);
	}

	public EClass getApplicationType() {
		return applicationTypeEClass;
	}

	/**
	 * ApplicationType's 22 features are numbered 0 to 21 in creation order, with references and
	 * attributes interleaved. loadBundle is 0 and description 1. Eight references follow, from
	 * featureReference at 2 to emmAppConfig at 9. The XML attributes come last, from
	 * appControllerFolder at 10 to versionCompatibilityExpression at 21.
	 */
	public EReference getApplicationType_LoadBundle() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * An EAttribute, yet the annotations map it to a description child element rather than to an
	 * XML attribute.
	 */
	public EAttribute getApplicationType_Description() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getApplicationType_FeatureReference() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getApplicationType_Preferences() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getApplicationType_Error() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getApplicationType_Navigation() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getApplicationType_Login() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getApplicationType_Kba() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getApplicationType_Configuration() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(8);
	}

	public EReference getApplicationType_EmmAppConfig() {
		return (EReference) applicationTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * The first attribute after the ten leading features. It has the default literal
	 * "ApplicationController" and is unsettable, as set in initializePackageContents.
	 */
	public EAttribute getApplicationType_AppControllerFolder() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getApplicationType_ClientSslCertificateExtension() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getApplicationType_CustomizationVersion() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getApplicationType_Id() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getApplicationType_ListenerClass() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getApplicationType_MetadataBaseVersion() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getApplicationType_Name() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getApplicationType_ServerSslCertificateExtension() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getApplicationType_UrlScheme() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getApplicationType_Vendor() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Index 20: the twenty-first feature created for ApplicationType, right after vendor at 19 and
	 * before versionCompatibilityExpression at 21.
	 */
	public EAttribute getApplicationType_Version() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getApplicationType_VersionCompatibilityExpression() {
		return (EAttribute) applicationTypeEClass.getEStructuralFeatures().get(21);
	}

	public EClass getConfigurationType() {
		return configurationTypeEClass;
	}

	public EReference getConfigurationType_LaunchScreen() {
		return (EReference) configurationTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getConfigurationType_AllowedSchemeList() {
		return (EReference) configurationTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getConstraintExpressionType() {
		return constraintExpressionTypeEClass;
	}

	public EAttribute getConstraintExpressionType_Id() {
		return (EAttribute) constraintExpressionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConstraintExpressionType_Value() {
		return (EAttribute) constraintExpressionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getConstraintsType() {
		return constraintsTypeEClass;
	}

	/**
	 * group is the feature map at index 0. constraint at 1 and constraintExpression at 2 are
	 * derived views over it, as set in initializePackageContents.
	 */
	public EAttribute getConstraintsType_Group() {
		return (EAttribute) constraintsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getConstraintsType_Constraint() {
		return (EReference) constraintsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getConstraintsType_ConstraintExpression() {
		return (EReference) constraintsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getConstraintType() {
		return constraintTypeEClass;
	}

	public EAttribute getConstraintType_Id() {
		return (EAttribute) constraintTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Typed by the OperatorType enum, not by a string; its literals are added from
	 * OperatorType.VALUES.
	 */
	public EAttribute getConstraintType_Operator() {
		return (EAttribute) constraintTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConstraintType_Property() {
		return (EAttribute) constraintTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getConstraintType_Value() {
		return (EAttribute) constraintTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getContentType() {
		return contentTypeEClass;
	}

	/**
	 * ContentType holds five references (constraints, localHTML, remoteURL, nativeview, amx) at 0
	 * to 4, followed by the attributes icon, id and image at 5 to 7.
	 */
	public EReference getContentType_Constraints() {
		return (EReference) contentTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getContentType_LocalHTML() {
		return (EReference) contentTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getContentType_RemoteURL() {
		return (EReference) contentTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getContentType_Nativeview() {
		return (EReference) contentTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getContentType_Amx() {
		return (EReference) contentTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getContentType_Icon() {
		return (EAttribute) contentTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getContentType_Id() {
		return (EAttribute) contentTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getContentType_Image() {
		return (EAttribute) contentTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Document root features: the mixed feature map at 0, the namespace prefix map at 1, the
	 * schema location map at 2, then one feature per element that can stand at the top of a
	 * document, from allowedScheme at 3 to remoteURL at 41, 42 in all.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_AllowedScheme() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_AllowedSchemeList() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_Amx() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_Application() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_Configuration() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * The only EAttribute among the document root's element features. It holds a plain string
	 * element rather than a contained object.
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EReference getDocumentRoot_EmmAppConfig() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(9);
	}

	public EReference getDocumentRoot_Error() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDocumentRoot_FeatureReference() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EReference getDocumentRoot_Kba() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_LaunchScreen() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EReference getDocumentRoot_LoadBundle() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EReference getDocumentRoot_LocalHTML() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EReference getDocumentRoot_Login() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(16);
	}

	public EReference getDocumentRoot_Navigation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(17);
	}

	public EReference getDocumentRoot_NavigationBar() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EReference getDocumentRoot_PreferenceBoolean() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EReference getDocumentRoot_PreferenceGroup() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(20);
	}

	public EReference getDocumentRoot_PreferenceList() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EReference getDocumentRoot_PreferenceNumber() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(22);
	}

	public EReference getDocumentRoot_PreferencePage() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(23);
	}

	public EReference getDocumentRoot_Preferences() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(24);
	}

	public EReference getDocumentRoot_PreferenceText() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(25);
	}

	public EReference getDocumentRoot_PreferenceValue() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(26);
	}

	public EReference getDocumentRoot_Springboard() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(27);
	}

	public EReference getDocumentRoot_SpringboardFeatureReference() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * The indexes follow creation order, not the alphabet: constraint comes at 29, after
	 * springboardFeatureReference at 28, and the remaining features run to remoteURL at 41.
	 */
	public EReference getDocumentRoot_Constraint() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(29);
	}

	public EReference getDocumentRoot_ConstraintExpression() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(30);
	}

	public EReference getDocumentRoot_Constraints() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(31);
	}

	public EReference getDocumentRoot_Content() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(32);
	}

	public EReference getDocumentRoot_Feature() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(33);
	}

	public EReference getDocumentRoot_Features() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(34);
	}

	public EReference getDocumentRoot_Include() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(35);
	}

	public EReference getDocumentRoot_Includes() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(36);
	}

	public EReference getDocumentRoot_Nativeview() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(37);
	}

	public EReference getDocumentRoot_Parameter() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(38);
	}

	public EReference getDocumentRoot_Properties() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(39);
	}

	public EReference getDocumentRoot_Property() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(40);
	}

	/**
	 * The last document root feature; index 41 matches the 42nd createEReference or
	 * createEAttribute call for that class.
	 */
	public EReference getDocumentRoot_RemoteURL() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(41);
	}

	public EClass getEmmAppConfigProperty() {
		return emmAppConfigPropertyEClass;
	}

	/**
	 * description is created first and mapped to a child element, while name and type at 1 and 2
	 * map to XML attributes.
	 */
	public EAttribute getEmmAppConfigProperty_Description() {
		return (EAttribute) emmAppConfigPropertyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEmmAppConfigProperty_Name() {
		return (EAttribute) emmAppConfigPropertyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEmmAppConfigProperty_Type() {
		return (EAttribute) emmAppConfigPropertyEClass.getEStructuralFeatures().get(2);
	}

	public EClass getEmmAppConfigType() {
		return emmAppConfigTypeEClass;
	}

	public EReference getEmmAppConfigType_Property() {
		return (EReference) emmAppConfigTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getErrorType() {
		return errorTypeEClass;
	}

	public EReference getErrorType_LocalHTML() {
		return (EReference) errorTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getErrorType_Amx() {
		return (EReference) errorTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFeatureReferenceType() {
		return featureReferenceTypeEClass;
	}

	/**
	 * The booleans allowNativeAccess, showOnNavigationBar and showOnSpringboard sit at 0, 4 and 5
	 * around the id, loginConnRefId and refId strings at 1 to 3.
	 */
	public EAttribute getFeatureReferenceType_AllowNativeAccess() {
		return (EAttribute) featureReferenceTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFeatureReferenceType_Id() {
		return (EAttribute) featureReferenceTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFeatureReferenceType_LoginConnRefId() {
		return (EAttribute) featureReferenceTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFeatureReferenceType_RefId() {
		return (EAttribute) featureReferenceTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFeatureReferenceType_ShowOnNavigationBar() {
		return (EAttribute) featureReferenceTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFeatureReferenceType_ShowOnSpringboard() {
		return (EAttribute) featureReferenceTypeEClass.getEStructuralFeatures().get(5);
	}

	public EClass getFeaturesType() {
		return featuresTypeEClass;
	}

	public EReference getFeaturesType_LoadBundle() {
		return (EReference) featuresTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * FeaturesType lists loadBundle at 0 and feature at 1. Its loadBundle is typed by
	 * LoadBundleType, while ApplicationType's is typed by LoadBundleType1.
	 */
	public EReference getFeaturesType_Feature() {
		return (EReference) featuresTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFeatureType() {
		return featureTypeEClass;
	}

	/**
	 * FeatureType has 13 features, from constraints at 0 to version at 12. The references sit at 0
	 * and 2 to 4, while description at 1 is an attribute mapped to an element.
	 */
	public EReference getFeatureType_Constraints() {
		return (EReference) featureTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFeatureType_Description() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getFeatureType_Content() {
		return (EReference) featureTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getFeatureType_Properties() {
		return (EReference) featureTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getFeatureType_Preferences() {
		return (EReference) featureTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFeatureType_Icon() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFeatureType_Id() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFeatureType_Image() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFeatureType_ListenerClass() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFeatureType_Name() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFeatureType_SecurityEnabled() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFeatureType_Vendor() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFeatureType_Version() {
		return (EAttribute) featureTypeEClass.getEStructuralFeatures().get(12);
	}

	public EClass getIncludesType() {
		return includesTypeEClass;
	}

	public EReference getIncludesType_Include() {
		return (EReference) includesTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIncludeType1() {
		return includeType1EClass;
	}

	public EAttribute getIncludeType1_File() {
		return (EAttribute) includeType1EClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIncludeType1_Id() {
		return (EAttribute) includeType1EClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Typed by the IncludeType enum and unsettable, so an include with no type attribute can be
	 * told apart from one whose type is written out.
	 */
	public EAttribute getIncludeType1_Type() {
		return (EAttribute) includeType1EClass.getEStructuralFeatures().get(2);
	}

	public EClass getKbaType() {
		return kbaTypeEClass;
	}

	public EReference getKbaType_LocalHTML() {
		return (EReference) kbaTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLaunchScreenType() {
		return launchScreenTypeEClass;
	}

	public EAttribute getLaunchScreenType_Url() {
		return (EAttribute) launchScreenTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLoadBundleType() {
		return loadBundleTypeEClass;
	}

	/**
	 * The mixed feature map comes first, at 0, so basename and var are at 1 and 2; LoadBundleType1
	 * below has the same layout.
	 */
	public EAttribute getLoadBundleType_Mixed() {
		return (EAttribute) loadBundleTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLoadBundleType_Basename() {
		return (EAttribute) loadBundleTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLoadBundleType_Var() {
		return (EAttribute) loadBundleTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getLoadBundleType1() {
		return loadBundleType1EClass;
	}

	/**
	 * Same feature layout as LoadBundleType, but a class of its own, used by ApplicationType and
	 * the document root.
	 */
	public EAttribute getLoadBundleType1_Mixed() {
		return (EAttribute) loadBundleType1EClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLoadBundleType1_Basename() {
		return (EAttribute) loadBundleType1EClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLoadBundleType1_Var() {
		return (EAttribute) loadBundleType1EClass.getEStructuralFeatures().get(2);
	}

	public EClass getLocalHTMLType() {
		return localHTMLTypeEClass;
	}

	/**
	 * LocalHTMLType is used by ContentType, while ErrorType, KbaType, LoginType and the document
	 * root use LocalHTMLType1. The two hold the same single url attribute.
	 */
	public EAttribute getLocalHTMLType_Url() {
		return (EAttribute) localHTMLTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLocalHTMLType1() {
		return localHTMLType1EClass;
	}

	public EAttribute getLocalHTMLType1_Url() {
		return (EAttribute) localHTMLType1EClass.getEStructuralFeatures().get(0);
	}

	public EClass getLoginType() {
		return loginTypeEClass;
	}

	public EReference getLoginType_LocalHTML() {
		return (EReference) loginTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The localHTML reference is created first, so defaultConnRefId is at 1.
	 */
	public EAttribute getLoginType_DefaultConnRefId() {
		return (EAttribute) loginTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNativeviewType() {
		return nativeviewTypeEClass;
	}

	public EReference getNativeviewType_Parameter() {
		return (EReference) nativeviewTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getNavigationBarType() {
		return navigationBarTypeEClass;
	}

	/**
	 * Both navigation bar booleans default to "true" and are unsettable.
	 */
	public EAttribute getNavigationBarType_DisplayHideShowNavigationBarControl() {
		return (EAttribute) navigationBarTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNavigationBarType_Enabled() {
		return (EAttribute) navigationBarTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNavigationType() {
		return navigationTypeEClass;
	}

	public EReference getNavigationType_NavigationBar() {
		return (EReference) navigationTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNavigationType_Springboard() {
		return (EReference) navigationTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getParameterType() {
		return parameterTypeEClass;
	}

	public EAttribute getParameterType_Id() {
		return (EAttribute) parameterTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameterType_Name() {
		return (EAttribute) parameterTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParameterType_Value() {
		return (EAttribute) parameterTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPreferenceBooleanType() {
		return preferenceBooleanTypeEClass;
	}

	public EAttribute getPreferenceBooleanType_Default() {
		return (EAttribute) preferenceBooleanTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreferenceBooleanType_Id() {
		return (EAttribute) preferenceBooleanTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreferenceBooleanType_Label() {
		return (EAttribute) preferenceBooleanTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPreferenceGroupType() {
		return preferenceGroupTypeEClass;
	}

	/**
	 * PreferenceGroupType has the feature map at 0, five derived preference references at 1 to 5
	 * (page, text, boolean, number, list), then id at 6 and label at 7.
	 */
	public EAttribute getPreferenceGroupType_PreferenceTypeGroup() {
		return (EAttribute) preferenceGroupTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPreferenceGroupType_PreferencePage() {
		return (EReference) preferenceGroupTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPreferenceGroupType_PreferenceText() {
		return (EReference) preferenceGroupTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getPreferenceGroupType_PreferenceBoolean() {
		return (EReference) preferenceGroupTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getPreferenceGroupType_PreferenceNumber() {
		return (EReference) preferenceGroupTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getPreferenceGroupType_PreferenceList() {
		return (EReference) preferenceGroupTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPreferenceGroupType_Id() {
		return (EAttribute) preferenceGroupTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPreferenceGroupType_Label() {
		return (EAttribute) preferenceGroupTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getPreferenceListType() {
		return preferenceListTypeEClass;
	}

	/**
	 * preferenceValue is created before the default, id and label attributes, so they sit at 1 to
	 * 3.
	 */
	public EReference getPreferenceListType_PreferenceValue() {
		return (EReference) preferenceListTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreferenceListType_Default() {
		return (EAttribute) preferenceListTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreferenceListType_Id() {
		return (EAttribute) preferenceListTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPreferenceListType_Label() {
		return (EAttribute) preferenceListTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getPreferenceNumberType() {
		return preferenceNumberTypeEClass;
	}

	/**
	 * Typed as an XML decimal, unlike the string and boolean defaults of the other preference
	 * kinds.
	 */
	public EAttribute getPreferenceNumberType_Default() {
		return (EAttribute) preferenceNumberTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreferenceNumberType_Id() {
		return (EAttribute) preferenceNumberTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreferenceNumberType_Label() {
		return (EAttribute) preferenceNumberTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPreferencePageType() {
		return preferencePageTypeEClass;
	}

	public EReference getPreferencePageType_PreferenceGroup() {
		return (EReference) preferencePageTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreferencePageType_Id() {
		return (EAttribute) preferencePageTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreferencePageType_Label() {
		return (EAttribute) preferencePageTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPreferencesType() {
		return preferencesTypeEClass;
	}

	public EReference getPreferencesType_PreferenceGroup() {
		return (EReference) preferencesTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPreferenceTextType() {
		return preferenceTextTypeEClass;
	}

	public EAttribute getPreferenceTextType_Default() {
		return (EAttribute) preferenceTextTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreferenceTextType_Id() {
		return (EAttribute) preferenceTextTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreferenceTextType_Label() {
		return (EAttribute) preferenceTextTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The boolean secret is at 3, after the default, id and label strings; it defaults to "false".
	 */
	public EAttribute getPreferenceTextType_Secret() {
		return (EAttribute) preferenceTextTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getPreferenceValueType() {
		return preferenceValueTypeEClass;
	}

	public EAttribute getPreferenceValueType_Id() {
		return (EAttribute) preferenceValueTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreferenceValueType_Name() {
		return (EAttribute) preferenceValueTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreferenceValueType_Value() {
		return (EAttribute) preferenceValueTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPropertiesType() {
		return propertiesTypeEClass;
	}

	public EReference getPropertiesType_Property() {
		return (EReference) propertiesTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropertiesType_Id() {
		return (EAttribute) propertiesTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getRemoteURLType() {
		return remoteURLTypeEClass;
	}

	public EAttribute getRemoteURLType_Connection() {
		return (EAttribute) remoteURLTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRemoteURLType_ShowNavButtons() {
		return (EAttribute) remoteURLTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSpringboardFeatureReferenceType() {
		return springboardFeatureReferenceTypeEClass;
	}

	public EAttribute getSpringboardFeatureReferenceType_Id() {
		return (EAttribute) springboardFeatureReferenceTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSpringboardFeatureReferenceType_RefId() {
		return (EAttribute) springboardFeatureReferenceTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSpringboardType() {
		return springboardTypeEClass;
	}

	public EReference getSpringboardType_SpringboardFeatureReference() {
		return (EReference) springboardTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Typed by the AnimationType enum and unsettable, with no default literal.
	 */
	public EAttribute getSpringboardType_Animation() {
		return (EAttribute) springboardTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSpringboardType_DisplayGotoSpringboardControl() {
		return (EAttribute) springboardTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSpringboardType_Enabled() {
		return (EAttribute) springboardTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSpringboardType_ShowSpringboardAtStartup() {
		return (EAttribute) springboardTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSpringboardType_Width() {
		return (EAttribute) springboardTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * The PropertyType class, holding id, name and value attributes. getPropertyType1 below
	 * returns an unrelated enum.
	 */
	public EClass getPropertyType() {
		return propertyTypeEClass;
	}

	public EAttribute getPropertyType_Id() {
		return (EAttribute) propertyTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropertyType_Name() {
		return (EAttribute) propertyTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPropertyType_Value() {
		return (EAttribute) propertyTypeEClass.getEStructuralFeatures().get(2);
	}

	public EEnum getAnimationType() {
		return animationTypeEEnum;
	}

	public EEnum getIncludeType() {
		return includeTypeEEnum;
	}

	public EEnum getOperatorType() {
		return operatorTypeEEnum;
	}

	/**
	 * The enum that types ConstraintType's property attribute, unrelated to the PropertyType
	 * class.
	 */
	public EEnum getPropertyType1() {
		return propertyType1EEnum;
	}

	public EDataType getAdfmfComponentId() {
		return adfmfComponentIdEDataType;
	}

	public EDataType getAdfmfPreferenceId() {
		return adfmfPreferenceIdEDataType;
	}

	public EDataType getAnimationTypeObject() {
		return animationTypeObjectEDataType;
	}

	public EDataType getComponentId() {
		return componentIdEDataType;
	}

	public EDataType getElExpression() {
		return elExpressionEDataType;
	}

	public EDataType getIncludeTypeObject() {
		return includeTypeObjectEDataType;
	}

	public EDataType getNonEmptyString() {
		return nonEmptyStringEDataType;
	}

	public EDataType getOperatorTypeObject() {
		return operatorTypeObjectEDataType;
	}

	public EDataType getPropertyTypeObject() {
		return propertyTypeObjectEDataType;
	}

	public EDataType getStringElType() {
		return stringElTypeEDataType;
	}

	public EDataType getUrlSchemeType() {
		return urlSchemeTypeEDataType;
	}

	public EDataType getWidthType() {
		return widthTypeEDataType;
	}

	/**
	 * Casts the factory given to the constructor, so it is MADFmfFactory.eINSTANCE unless the base
	 * class's factory was replaced afterwards.
	 */
	public MADFmfFactory getADFmfFactory() {
		return (MADFmfFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents, so a repeated call creates no second set of classifiers and
	 * features.
	 */
	private boolean isCreated = false;

	/**
	 * createEClass, createEEnum and createEDataType take the classifier IDs from MADFmfPackage and
	 * store each new classifier in its field. createEAttribute and createEReference append to
	 * their class's feature list, so the order of those calls fixes the indexes that the feature
	 * getters read.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		allowedSchemeListTypeEClass = createEClass(ALLOWED_SCHEME_LIST_TYPE);
		// One feature per class here, at index 0; every block below follows the same rule, with
		// each call taking the next index of its class.
		createEReference(allowedSchemeListTypeEClass, ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME);

		allowedSchemeTypeEClass = createEClass(ALLOWED_SCHEME_TYPE);
		createEAttribute(allowedSchemeTypeEClass, ALLOWED_SCHEME_TYPE__ID);
		createEAttribute(allowedSchemeTypeEClass, ALLOWED_SCHEME_TYPE__VALUE);

		amxTypeEClass = createEClass(AMX_TYPE);
		createEReference(amxTypeEClass, AMX_TYPE__INCLUDES);
		createEAttribute(amxTypeEClass, AMX_TYPE__FILE);

		amxType1EClass = createEClass(AMX_TYPE1);
		createEAttribute(amxType1EClass, AMX_TYPE1__FILE);

		// The order of these 22 calls, not the kind or name of each feature, gives description
		// index 1 and appControllerFolder index 10.
		applicationTypeEClass = createEClass(APPLICATION_TYPE);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__LOAD_BUNDLE);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__DESCRIPTION);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__FEATURE_REFERENCE);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__PREFERENCES);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__ERROR);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__NAVIGATION);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__LOGIN);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__KBA);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__CONFIGURATION);
		createEReference(applicationTypeEClass, APPLICATION_TYPE__EMM_APP_CONFIG);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__APP_CONTROLLER_FOLDER);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__CLIENT_SSL_CERTIFICATE_EXTENSION);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__CUSTOMIZATION_VERSION);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__ID);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__LISTENER_CLASS);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__METADATA_BASE_VERSION);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__NAME);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__SERVER_SSL_CERTIFICATE_EXTENSION);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__URL_SCHEME);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__VENDOR);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__VERSION);
		createEAttribute(applicationTypeEClass, APPLICATION_TYPE__VERSION_COMPATIBILITY_EXPRESSION);

		configurationTypeEClass = createEClass(CONFIGURATION_TYPE);
		createEReference(configurationTypeEClass, CONFIGURATION_TYPE__LAUNCH_SCREEN);
		createEReference(configurationTypeEClass, CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST);

		constraintExpressionTypeEClass = createEClass(CONSTRAINT_EXPRESSION_TYPE);
		createEAttribute(constraintExpressionTypeEClass, CONSTRAINT_EXPRESSION_TYPE__ID);
		createEAttribute(constraintExpressionTypeEClass, CONSTRAINT_EXPRESSION_TYPE__VALUE);

		// The group feature map is created first, so the constraint and constraintExpression views
		// over it land at 1 and 2.
		constraintsTypeEClass = createEClass(CONSTRAINTS_TYPE);
		createEAttribute(constraintsTypeEClass, CONSTRAINTS_TYPE__GROUP);
		createEReference(constraintsTypeEClass, CONSTRAINTS_TYPE__CONSTRAINT);
		createEReference(constraintsTypeEClass, CONSTRAINTS_TYPE__CONSTRAINT_EXPRESSION);

		constraintTypeEClass = createEClass(CONSTRAINT_TYPE);
		createEAttribute(constraintTypeEClass, CONSTRAINT_TYPE__ID);
		createEAttribute(constraintTypeEClass, CONSTRAINT_TYPE__OPERATOR);
		createEAttribute(constraintTypeEClass, CONSTRAINT_TYPE__PROPERTY);
		createEAttribute(constraintTypeEClass, CONSTRAINT_TYPE__VALUE);

		contentTypeEClass = createEClass(CONTENT_TYPE);
		createEReference(contentTypeEClass, CONTENT_TYPE__CONSTRAINTS);
		createEReference(contentTypeEClass, CONTENT_TYPE__LOCAL_HTML);
		createEReference(contentTypeEClass, CONTENT_TYPE__REMOTE_URL);
		createEReference(contentTypeEClass, CONTENT_TYPE__NATIVEVIEW);
		createEReference(contentTypeEClass, CONTENT_TYPE__AMX);
		createEAttribute(contentTypeEClass, CONTENT_TYPE__ICON);
		createEAttribute(contentTypeEClass, CONTENT_TYPE__ID);
		createEAttribute(contentTypeEClass, CONTENT_TYPE__IMAGE);

		// The mixed map, then the two maps for namespace prefixes and schema locations, then 39
		// top-level element features, which keeps remoteURL at index 41.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ALLOWED_SCHEME);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ALLOWED_SCHEME_LIST);
		createEReference(documentRootEClass, DOCUMENT_ROOT__AMX);
		createEReference(documentRootEClass, DOCUMENT_ROOT__APPLICATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONFIGURATION);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__DESCRIPTION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EMM_APP_CONFIG);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ERROR);
		createEReference(documentRootEClass, DOCUMENT_ROOT__FEATURE_REFERENCE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__KBA);
		createEReference(documentRootEClass, DOCUMENT_ROOT__LAUNCH_SCREEN);
		createEReference(documentRootEClass, DOCUMENT_ROOT__LOAD_BUNDLE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__LOCAL_HTML);
		createEReference(documentRootEClass, DOCUMENT_ROOT__LOGIN);
		createEReference(documentRootEClass, DOCUMENT_ROOT__NAVIGATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__NAVIGATION_BAR);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCE_BOOLEAN);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCE_GROUP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCE_LIST);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCE_NUMBER);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCE_PAGE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCE_TEXT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PREFERENCE_VALUE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__SPRINGBOARD);
		createEReference(documentRootEClass, DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONSTRAINT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONSTRAINT_EXPRESSION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONSTRAINTS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONTENT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__FEATURE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__FEATURES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INCLUDE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INCLUDES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__NATIVEVIEW);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PARAMETER);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PROPERTIES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PROPERTY);
		createEReference(documentRootEClass, DOCUMENT_ROOT__REMOTE_URL);

		emmAppConfigPropertyEClass = createEClass(EMM_APP_CONFIG_PROPERTY);
		createEAttribute(emmAppConfigPropertyEClass, EMM_APP_CONFIG_PROPERTY__DESCRIPTION);
		createEAttribute(emmAppConfigPropertyEClass, EMM_APP_CONFIG_PROPERTY__NAME);
		createEAttribute(emmAppConfigPropertyEClass, EMM_APP_CONFIG_PROPERTY__TYPE);

		emmAppConfigTypeEClass = createEClass(EMM_APP_CONFIG_TYPE);
		createEReference(emmAppConfigTypeEClass, EMM_APP_CONFIG_TYPE__PROPERTY);

		errorTypeEClass = createEClass(ERROR_TYPE);
		createEReference(errorTypeEClass, ERROR_TYPE__LOCAL_HTML);
		createEReference(errorTypeEClass, ERROR_TYPE__AMX);

		featureReferenceTypeEClass = createEClass(FEATURE_REFERENCE_TYPE);
		createEAttribute(featureReferenceTypeEClass, FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS);
		createEAttribute(featureReferenceTypeEClass, FEATURE_REFERENCE_TYPE__ID);
		createEAttribute(featureReferenceTypeEClass, FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID);
		createEAttribute(featureReferenceTypeEClass, FEATURE_REFERENCE_TYPE__REF_ID);
		createEAttribute(featureReferenceTypeEClass, FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR);
		createEAttribute(featureReferenceTypeEClass, FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD);

		featuresTypeEClass = createEClass(FEATURES_TYPE);
		createEReference(featuresTypeEClass, FEATURES_TYPE__LOAD_BUNDLE);
		createEReference(featuresTypeEClass, FEATURES_TYPE__FEATURE);

		featureTypeEClass = createEClass(FEATURE_TYPE);
		createEReference(featureTypeEClass, FEATURE_TYPE__CONSTRAINTS);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__DESCRIPTION);
		createEReference(featureTypeEClass, FEATURE_TYPE__CONTENT);
		createEReference(featureTypeEClass, FEATURE_TYPE__PROPERTIES);
		createEReference(featureTypeEClass, FEATURE_TYPE__PREFERENCES);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__ICON);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__ID);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__IMAGE);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__LISTENER_CLASS);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__NAME);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__SECURITY_ENABLED);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__VENDOR);
		createEAttribute(featureTypeEClass, FEATURE_TYPE__VERSION);

		includesTypeEClass = createEClass(INCLUDES_TYPE);
		createEReference(includesTypeEClass, INCLUDES_TYPE__INCLUDE);

		includeType1EClass = createEClass(INCLUDE_TYPE1);
		createEAttribute(includeType1EClass, INCLUDE_TYPE1__FILE);
		createEAttribute(includeType1EClass, INCLUDE_TYPE1__ID);
		createEAttribute(includeType1EClass, INCLUDE_TYPE1__TYPE);

		kbaTypeEClass = createEClass(KBA_TYPE);
		createEReference(kbaTypeEClass, KBA_TYPE__LOCAL_HTML);

		launchScreenTypeEClass = createEClass(LAUNCH_SCREEN_TYPE);
		createEAttribute(launchScreenTypeEClass, LAUNCH_SCREEN_TYPE__URL);

		// mixed is created first in both load bundle classes, giving the getters index 0 for it
		// and 1 and 2 for basename and var.
		loadBundleTypeEClass = createEClass(LOAD_BUNDLE_TYPE);
		createEAttribute(loadBundleTypeEClass, LOAD_BUNDLE_TYPE__MIXED);
		createEAttribute(loadBundleTypeEClass, LOAD_BUNDLE_TYPE__BASENAME);
		createEAttribute(loadBundleTypeEClass, LOAD_BUNDLE_TYPE__VAR);

		loadBundleType1EClass = createEClass(LOAD_BUNDLE_TYPE1);
		createEAttribute(loadBundleType1EClass, LOAD_BUNDLE_TYPE1__MIXED);
		createEAttribute(loadBundleType1EClass, LOAD_BUNDLE_TYPE1__BASENAME);
		createEAttribute(loadBundleType1EClass, LOAD_BUNDLE_TYPE1__VAR);

		localHTMLTypeEClass = createEClass(LOCAL_HTML_TYPE);
		createEAttribute(localHTMLTypeEClass, LOCAL_HTML_TYPE__URL);

		localHTMLType1EClass = createEClass(LOCAL_HTML_TYPE1);
		createEAttribute(localHTMLType1EClass, LOCAL_HTML_TYPE1__URL);

		loginTypeEClass = createEClass(LOGIN_TYPE);
		createEReference(loginTypeEClass, LOGIN_TYPE__LOCAL_HTML);
		createEAttribute(loginTypeEClass, LOGIN_TYPE__DEFAULT_CONN_REF_ID);

		nativeviewTypeEClass = createEClass(NATIVEVIEW_TYPE);
		createEReference(nativeviewTypeEClass, NATIVEVIEW_TYPE__PARAMETER);

		navigationBarTypeEClass = createEClass(NAVIGATION_BAR_TYPE);
		createEAttribute(navigationBarTypeEClass, NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL);
		createEAttribute(navigationBarTypeEClass, NAVIGATION_BAR_TYPE__ENABLED);

		navigationTypeEClass = createEClass(NAVIGATION_TYPE);
		createEReference(navigationTypeEClass, NAVIGATION_TYPE__NAVIGATION_BAR);
		createEReference(navigationTypeEClass, NAVIGATION_TYPE__SPRINGBOARD);

		parameterTypeEClass = createEClass(PARAMETER_TYPE);
		createEAttribute(parameterTypeEClass, PARAMETER_TYPE__ID);
		createEAttribute(parameterTypeEClass, PARAMETER_TYPE__NAME);
		createEAttribute(parameterTypeEClass, PARAMETER_TYPE__VALUE);

		preferenceBooleanTypeEClass = createEClass(PREFERENCE_BOOLEAN_TYPE);
		createEAttribute(preferenceBooleanTypeEClass, PREFERENCE_BOOLEAN_TYPE__DEFAULT);
		createEAttribute(preferenceBooleanTypeEClass, PREFERENCE_BOOLEAN_TYPE__ID);
		createEAttribute(preferenceBooleanTypeEClass, PREFERENCE_BOOLEAN_TYPE__LABEL);

		// The group feature map first, then the five references it backs, then the id and label
		// attributes.
		preferenceGroupTypeEClass = createEClass(PREFERENCE_GROUP_TYPE);
		createEAttribute(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP);
		createEReference(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE);
		createEReference(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT);
		createEReference(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN);
		createEReference(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER);
		createEReference(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__PREFERENCE_LIST);
		createEAttribute(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__ID);
		createEAttribute(preferenceGroupTypeEClass, PREFERENCE_GROUP_TYPE__LABEL);

		preferenceListTypeEClass = createEClass(PREFERENCE_LIST_TYPE);
		createEReference(preferenceListTypeEClass, PREFERENCE_LIST_TYPE__PREFERENCE_VALUE);
		createEAttribute(preferenceListTypeEClass, PREFERENCE_LIST_TYPE__DEFAULT);
		createEAttribute(preferenceListTypeEClass, PREFERENCE_LIST_TYPE__ID);
		createEAttribute(preferenceListTypeEClass, PREFERENCE_LIST_TYPE__LABEL);

		preferenceNumberTypeEClass = createEClass(PREFERENCE_NUMBER_TYPE);
		createEAttribute(preferenceNumberTypeEClass, PREFERENCE_NUMBER_TYPE__DEFAULT);
		createEAttribute(preferenceNumberTypeEClass, PREFERENCE_NUMBER_TYPE__ID);
		createEAttribute(preferenceNumberTypeEClass, PREFERENCE_NUMBER_TYPE__LABEL);

		preferencePageTypeEClass = createEClass(PREFERENCE_PAGE_TYPE);
		createEReference(preferencePageTypeEClass, PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP);
		createEAttribute(preferencePageTypeEClass, PREFERENCE_PAGE_TYPE__ID);
		createEAttribute(preferencePageTypeEClass, PREFERENCE_PAGE_TYPE__LABEL);

		preferencesTypeEClass = createEClass(PREFERENCES_TYPE);
		createEReference(preferencesTypeEClass, PREFERENCES_TYPE__PREFERENCE_GROUP);

		preferenceTextTypeEClass = createEClass(PREFERENCE_TEXT_TYPE);
		createEAttribute(preferenceTextTypeEClass, PREFERENCE_TEXT_TYPE__DEFAULT);
		createEAttribute(preferenceTextTypeEClass, PREFERENCE_TEXT_TYPE__ID);
		createEAttribute(preferenceTextTypeEClass, PREFERENCE_TEXT_TYPE__LABEL);
		createEAttribute(preferenceTextTypeEClass, PREFERENCE_TEXT_TYPE__SECRET);

		preferenceValueTypeEClass = createEClass(PREFERENCE_VALUE_TYPE);
		createEAttribute(preferenceValueTypeEClass, PREFERENCE_VALUE_TYPE__ID);
		createEAttribute(preferenceValueTypeEClass, PREFERENCE_VALUE_TYPE__NAME);
		createEAttribute(preferenceValueTypeEClass, PREFERENCE_VALUE_TYPE__VALUE);

		propertiesTypeEClass = createEClass(PROPERTIES_TYPE);
		createEReference(propertiesTypeEClass, PROPERTIES_TYPE__PROPERTY);
		createEAttribute(propertiesTypeEClass, PROPERTIES_TYPE__ID);

		// Created here, between PropertiesType and RemoteURLType, although its field and getters
		// come last. Moving this block does not affect the feature indexes.
		propertyTypeEClass = createEClass(PROPERTY_TYPE);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__ID);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__NAME);
		createEAttribute(propertyTypeEClass, PROPERTY_TYPE__VALUE);

		remoteURLTypeEClass = createEClass(REMOTE_URL_TYPE);
		createEAttribute(remoteURLTypeEClass, REMOTE_URL_TYPE__CONNECTION);
		createEAttribute(remoteURLTypeEClass, REMOTE_URL_TYPE__SHOW_NAV_BUTTONS);

		springboardFeatureReferenceTypeEClass = createEClass(SPRINGBOARD_FEATURE_REFERENCE_TYPE);
		createEAttribute(springboardFeatureReferenceTypeEClass, SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID);
		createEAttribute(springboardFeatureReferenceTypeEClass, SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID);

		springboardTypeEClass = createEClass(SPRINGBOARD_TYPE);
		createEReference(springboardTypeEClass, SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE);
		createEAttribute(springboardTypeEClass, SPRINGBOARD_TYPE__ANIMATION);
		createEAttribute(springboardTypeEClass, SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL);
		createEAttribute(springboardTypeEClass, SPRINGBOARD_TYPE__ENABLED);
		createEAttribute(springboardTypeEClass, SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP);
		createEAttribute(springboardTypeEClass, SPRINGBOARD_TYPE__WIDTH);

		// Enums and data types have no features, so they are only created here. Their literals and
		// instance classes are set in initializePackageContents.
		animationTypeEEnum = createEEnum(ANIMATION_TYPE);
		includeTypeEEnum = createEEnum(INCLUDE_TYPE);
		operatorTypeEEnum = createEEnum(OPERATOR_TYPE);
		propertyType1EEnum = createEEnum(PROPERTY_TYPE1);
		adfmfComponentIdEDataType = createEDataType(ADFMF_COMPONENT_ID);
		adfmfPreferenceIdEDataType = createEDataType(ADFMF_PREFERENCE_ID);
		animationTypeObjectEDataType = createEDataType(ANIMATION_TYPE_OBJECT);
		componentIdEDataType = createEDataType(COMPONENT_ID);
		elExpressionEDataType = createEDataType(EL_EXPRESSION);
		includeTypeObjectEDataType = createEDataType(INCLUDE_TYPE_OBJECT);
		nonEmptyStringEDataType = createEDataType(NON_EMPTY_STRING);
		operatorTypeObjectEDataType = createEDataType(OPERATOR_TYPE_OBJECT);
		propertyTypeObjectEDataType = createEDataType(PROPERTY_TYPE_OBJECT);
		stringElTypeEDataType = createEDataType(STRING_EL_TYPE);
		urlSchemeTypeEDataType = createEDataType(URL_SCHEME_TYPE);
		widthTypeEDataType = createEDataType(WIDTH_TYPE);
	}

	/**
	 * Guards initializePackageContents, so initClass calls and annotations are not applied twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents, since it reaches each class and feature through the
	 * getters. It sets their Java interfaces, names, types, bounds and flags, adds the enum
	 * literals, and then places the package in a resource and adds the XML annotations.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Name, namespace prefix and namespace URI come from MADFmfPackage constants; the URI is
		// the key under which init registers the package.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Found in the registry because init touched XMLTypePackage first. Its String, Boolean and
		// Decimal types type the plain attributes below.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Each class gets its Java interface, its name, not abstract, not an interface, and the
		// flag marking its instance class as belonging to this model.
		initEClass(allowedSchemeListTypeEClass, MAllowedSchemeListType.class, "AllowedSchemeListType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The upper bound -1 is EMF's unbounded multiplicity. IS_COMPOSITE sits in the containment
		// slot, so the allowed schemes are owned by the list and saved nested inside it. There is
		// no opposite reference and proxies are not resolved.
		initEReference(getAllowedSchemeListType_AllowedScheme(), this.getAllowedSchemeType(), null, "allowedScheme", null, 0, -1, MAllowedSchemeListType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(allowedSchemeTypeEClass, MAllowedSchemeType.class, "AllowedSchemeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Plain optional string attribute: XMLType string, no default literal, bounds 0 to 1, not
		// unsettable and not an ID.
		initEAttribute(getAllowedSchemeType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MAllowedSchemeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAllowedSchemeType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MAllowedSchemeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(amxTypeEClass, MAmxType.class, "AmxType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAmxType_Includes(), this.getIncludesType(), null, "includes", null, 0, 1, MAmxType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmxType_File(), theXMLTypePackage.getString(), "file", null, 0, 1, MAmxType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(amxType1EClass, MAmxType1.class, "AmxType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAmxType1_File(), theXMLTypePackage.getString(), "file", null, 0, 1, MAmxType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(applicationTypeEClass, MApplicationType.class, "ApplicationType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Many loadBundle children, typed by LoadBundleType1 and contained in the application.
		initEReference(getApplicationType_LoadBundle(), this.getLoadBundleType1(), null, "loadBundle", null, 0, -1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_FeatureReference(), this.getFeatureReferenceType(), null, "featureReference", null, 0, -1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_Preferences(), this.getPreferencesType(), null, "preferences", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_Error(), this.getErrorType(), null, "error", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_Navigation(), this.getNavigationType(), null, "navigation", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_Login(), this.getLoginType(), null, "login", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_Kba(), this.getKbaType(), null, "kba", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_Configuration(), this.getConfigurationType(), null, "configuration", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationType_EmmAppConfig(), this.getEmmAppConfigType(), null, "emmAppConfig", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Attributes with a default literal are also unsettable. appControllerFolder reads as
		// "ApplicationController" when unset, and being unsettable lets the model tell an
		// attribute missing from the XML from one written with that value.
		initEAttribute(getApplicationType_AppControllerFolder(), theXMLTypePackage.getString(), "appControllerFolder", "ApplicationController", 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_ClientSslCertificateExtension(), theXMLTypePackage.getString(), "clientSslCertificateExtension", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Its default "0" is a string literal, since customizationVersion is typed as an XML
		// string.
		initEAttribute(getApplicationType_CustomizationVersion(), theXMLTypePackage.getString(), "customizationVersion", "0", 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_ListenerClass(), theXMLTypePackage.getString(), "listenerClass", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_MetadataBaseVersion(), theXMLTypePackage.getString(), "metadataBaseVersion", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_ServerSslCertificateExtension(), theXMLTypePackage.getString(), "serverSslCertificateExtension", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_UrlScheme(), theXMLTypePackage.getString(), "urlScheme", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_Vendor(), theXMLTypePackage.getString(), "vendor", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_Version(), theXMLTypePackage.getString(), "version", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getApplicationType_VersionCompatibilityExpression(), theXMLTypePackage.getString(), "versionCompatibilityExpression", null, 0, 1, MApplicationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(configurationTypeEClass, MConfigurationType.class, "ConfigurationType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getConfigurationType_LaunchScreen(), this.getLaunchScreenType(), null, "launchScreen", null, 0, 1, MConfigurationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getConfigurationType_AllowedSchemeList(), this.getAllowedSchemeListType(), null, "allowedSchemeList", null, 0, 1, MConfigurationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(constraintExpressionTypeEClass, MConstraintExpressionType.class, "ConstraintExpressionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConstraintExpressionType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MConstraintExpressionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConstraintExpressionType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MConstraintExpressionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(constraintsTypeEClass, MConstraintsType.class, "ConstraintsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Feature map of type EFeatureMapEntry, unbounded and not unique. It keeps the constraint
		// and constraintExpression children in the order they appear in the XML.
		initEAttribute(getConstraintsType_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, MConstraintsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, volatile and derived: the constraints are stored in the group feature map and
		// this reference only reads and writes that map, so interleaved constraint and
		// constraintExpression elements keep their relative order.
		initEReference(getConstraintsType_Constraint(), this.getConstraintType(), null, "constraint", null, 0, -1, MConstraintsType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getConstraintsType_ConstraintExpression(), this.getConstraintExpressionType(), null, "constraintExpression", null, 0, -1, MConstraintsType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(constraintTypeEClass, MConstraintType.class, "ConstraintType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConstraintType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Enum-typed and unsettable with no default literal, so an absent operator attribute stays
		// distinct from any literal that has been set; property below works the same way.
		initEAttribute(getConstraintType_Operator(), this.getOperatorType(), "operator", null, 0, 1, MConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConstraintType_Property(), this.getPropertyType1(), "property", null, 0, 1, MConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getConstraintType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MConstraintType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(contentTypeEClass, MContentType.class, "ContentType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each content part is an optional contained child, bounds 0 to 1.
		initEReference(getContentType_Constraints(), this.getConstraintsType(), null, "constraints", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getContentType_LocalHTML(), this.getLocalHTMLType(), null, "localHTML", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getContentType_RemoteURL(), this.getRemoteURLType(), null, "remoteURL", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getContentType_Nativeview(), this.getNativeviewType(), null, "nativeview", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getContentType_Amx(), this.getAmxType(), null, "amx", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContentType_Icon(), theXMLTypePackage.getString(), "icon", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContentType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContentType_Image(), theXMLTypePackage.getString(), "image", null, 0, 1, MContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, MDocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The document root's mixed feature map holds the top-level content of a loaded document;
		// the derived element features below are views over it.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, MDocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Map entries of EStringToStringMapEntry with no container class. Transient but not
		// volatile: the map keeps the document's namespace prefixes in memory, and it is not saved
		// as model content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is EMF's unspecified multiplicity. With no container class and the
		// transient, volatile and derived flags, each of these features is a view onto the mixed
		// map, naming one element that may appear at the top of a document.
		initEReference(getDocumentRoot_AllowedScheme(), this.getAllowedSchemeType(), null, "allowedScheme", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_AllowedSchemeList(), this.getAllowedSchemeListType(), null, "allowedSchemeList", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Amx(), this.getAmxType1(), null, "amx", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Application(), this.getApplicationType(), null, "application", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Configuration(), this.getConfigurationType(), null, "configuration", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// A document root element feature that holds a plain string rather than a contained
		// object.
		initEAttribute(getDocumentRoot_Description(), theXMLTypePackage.getString(), "description", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_EmmAppConfig(), this.getEmmAppConfigType(), null, "emmAppConfig", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Error(), this.getErrorType(), null, "error", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_FeatureReference(), this.getFeatureReferenceType(), null, "featureReference", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Kba(), this.getKbaType(), null, "kba", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_LaunchScreen(), this.getLaunchScreenType(), null, "launchScreen", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_LoadBundle(), this.getLoadBundleType1(), null, "loadBundle", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_LocalHTML(), this.getLocalHTMLType1(), null, "localHTML", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Login(), this.getLoginType(), null, "login", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Navigation(), this.getNavigationType(), null, "navigation", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_NavigationBar(), this.getNavigationBarType(), null, "navigationBar", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PreferenceBoolean(), this.getPreferenceBooleanType(), null, "preferenceBoolean", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PreferenceGroup(), this.getPreferenceGroupType(), null, "preferenceGroup", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PreferenceList(), this.getPreferenceListType(), null, "preferenceList", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PreferenceNumber(), this.getPreferenceNumberType(), null, "preferenceNumber", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PreferencePage(), this.getPreferencePageType(), null, "preferencePage", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Preferences(), this.getPreferencesType(), null, "preferences", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PreferenceText(), this.getPreferenceTextType(), null, "preferenceText", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PreferenceValue(), this.getPreferenceValueType(), null, "preferenceValue", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Springboard(), this.getSpringboardType(), null, "springboard", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SpringboardFeatureReference(), this.getSpringboardFeatureReferenceType(), null, "springboardFeatureReference", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Constraint(), this.getConstraintType(), null, "constraint", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ConstraintExpression(), this.getConstraintExpressionType(), null, "constraintExpression", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Constraints(), this.getConstraintsType(), null, "constraints", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Content(), this.getContentType(), null, "content", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Feature(), this.getFeatureType(), null, "feature", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Features(), this.getFeaturesType(), null, "features", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Include(), this.getIncludeType1(), null, "include", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Includes(), this.getIncludesType(), null, "includes", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Nativeview(), this.getNativeviewType(), null, "nativeview", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Parameter(), this.getParameterType(), null, "parameter", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Properties(), this.getPropertiesType(), null, "properties", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Property(), this.getPropertyType(), null, "property", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_RemoteURL(), this.getRemoteURLType(), null, "remoteURL", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(emmAppConfigPropertyEClass, MEmmAppConfigProperty.class, "EmmAppConfigProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEmmAppConfigProperty_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, MEmmAppConfigProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEmmAppConfigProperty_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MEmmAppConfigProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEmmAppConfigProperty_Type(), theXMLTypePackage.getString(), "type", null, 0, 1, MEmmAppConfigProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(emmAppConfigTypeEClass, MEmmAppConfigType.class, "EmmAppConfigType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEmmAppConfigType_Property(), this.getEmmAppConfigProperty(), null, "property", null, 0, -1, MEmmAppConfigType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(errorTypeEClass, MErrorType.class, "ErrorType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getErrorType_LocalHTML(), this.getLocalHTMLType1(), null, "localHTML", null, 0, 1, MErrorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getErrorType_Amx(), this.getAmxType1(), null, "amx", null, 0, 1, MErrorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(featureReferenceTypeEClass, MFeatureReferenceType.class, "FeatureReferenceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Boolean typed by XMLType boolean, with default "true" and unsettable;
		// showOnNavigationBar and showOnSpringboard below follow the same pattern.
		initEAttribute(getFeatureReferenceType_AllowNativeAccess(), theXMLTypePackage.getBoolean(), "allowNativeAccess", "true", 0, 1, MFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureReferenceType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default of loginConnRefId is the string "application login server", used when the
		// attribute is unset.
		initEAttribute(getFeatureReferenceType_LoginConnRefId(), theXMLTypePackage.getString(), "loginConnRefId", "application login server", 0, 1, MFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureReferenceType_RefId(), theXMLTypePackage.getString(), "refId", null, 0, 1, MFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureReferenceType_ShowOnNavigationBar(), theXMLTypePackage.getBoolean(), "showOnNavigationBar", "true", 0, 1, MFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureReferenceType_ShowOnSpringboard(), theXMLTypePackage.getBoolean(), "showOnSpringboard", "true", 0, 1, MFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(featuresTypeEClass, MFeaturesType.class, "FeaturesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// FeaturesType's loadBundle is typed by LoadBundleType, where ApplicationType's is typed
		// by LoadBundleType1.
		initEReference(getFeaturesType_LoadBundle(), this.getLoadBundleType(), null, "loadBundle", null, 0, -1, MFeaturesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFeaturesType_Feature(), this.getFeatureType(), null, "feature", null, 0, -1, MFeaturesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(featureTypeEClass, MFeatureType.class, "FeatureType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFeatureType_Constraints(), this.getConstraintsType(), null, "constraints", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A feature may hold many content children (upper bound -1), while constraints, properties
		// and preferences hold at most one each.
		initEReference(getFeatureType_Content(), this.getContentType(), null, "content", null, 0, -1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFeatureType_Properties(), this.getPropertiesType(), null, "properties", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFeatureType_Preferences(), this.getPreferencesType(), null, "preferences", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_Icon(), theXMLTypePackage.getString(), "icon", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_Image(), theXMLTypePackage.getString(), "image", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_ListenerClass(), theXMLTypePackage.getString(), "listenerClass", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// securityEnabled defaults to "false" and is unsettable, unlike the plain string
		// attributes around it.
		initEAttribute(getFeatureType_SecurityEnabled(), theXMLTypePackage.getBoolean(), "securityEnabled", "false", 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_Vendor(), theXMLTypePackage.getString(), "vendor", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureType_Version(), theXMLTypePackage.getString(), "version", null, 0, 1, MFeatureType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(includesTypeEClass, MIncludesType.class, "IncludesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIncludesType_Include(), this.getIncludeType1(), null, "include", null, 0, -1, MIncludesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(includeType1EClass, MIncludeType1.class, "IncludeType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIncludeType1_File(), theXMLTypePackage.getString(), "file", null, 0, 1, MIncludeType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIncludeType1_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MIncludeType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the IncludeType enum and unsettable, with no default literal.
		initEAttribute(getIncludeType1_Type(), this.getIncludeType(), "type", null, 0, 1, MIncludeType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(kbaTypeEClass, MKbaType.class, "KbaType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getKbaType_LocalHTML(), this.getLocalHTMLType1(), null, "localHTML", null, 0, 1, MKbaType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(launchScreenTypeEClass, MLaunchScreenType.class, "LaunchScreenType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLaunchScreenType_Url(), theXMLTypePackage.getString(), "url", null, 0, 1, MLaunchScreenType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(loadBundleTypeEClass, MLoadBundleType.class, "LoadBundleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Feature map of type EFeatureMapEntry, not unique: it keeps the loadBundle element's text
		// and children in document order, as the mixed annotation below declares.
		initEAttribute(getLoadBundleType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, MLoadBundleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLoadBundleType_Basename(), theXMLTypePackage.getString(), "basename", null, 0, 1, MLoadBundleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLoadBundleType_Var(), theXMLTypePackage.getString(), "var", null, 0, 1, MLoadBundleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(loadBundleType1EClass, MLoadBundleType1.class, "LoadBundleType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLoadBundleType1_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, MLoadBundleType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLoadBundleType1_Basename(), theXMLTypePackage.getString(), "basename", null, 0, 1, MLoadBundleType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLoadBundleType1_Var(), theXMLTypePackage.getString(), "var", null, 0, 1, MLoadBundleType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(localHTMLTypeEClass, MLocalHTMLType.class, "LocalHTMLType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLocalHTMLType_Url(), theXMLTypePackage.getString(), "url", null, 0, 1, MLocalHTMLType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(localHTMLType1EClass, MLocalHTMLType1.class, "LocalHTMLType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLocalHTMLType1_Url(), theXMLTypePackage.getString(), "url", null, 0, 1, MLocalHTMLType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(loginTypeEClass, MLoginType.class, "LoginType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLoginType_LocalHTML(), this.getLocalHTMLType1(), null, "localHTML", null, 0, 1, MLoginType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLoginType_DefaultConnRefId(), theXMLTypePackage.getString(), "defaultConnRefId", null, 0, 1, MLoginType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nativeviewTypeEClass, MNativeviewType.class, "NativeviewType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNativeviewType_Parameter(), this.getParameterType(), null, "parameter", null, 0, -1, MNativeviewType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(navigationBarTypeEClass, MNavigationBarType.class, "NavigationBarType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNavigationBarType_DisplayHideShowNavigationBarControl(), theXMLTypePackage.getBoolean(), "displayHideShowNavigationBarControl", "true", 0, 1, MNavigationBarType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The navigation bar's enabled defaults to "true", while SpringboardType's enabled
		// defaults to "false".
		initEAttribute(getNavigationBarType_Enabled(), theXMLTypePackage.getBoolean(), "enabled", "true", 0, 1, MNavigationBarType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(navigationTypeEClass, MNavigationType.class, "NavigationType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNavigationType_NavigationBar(), this.getNavigationBarType(), null, "navigationBar", null, 0, 1, MNavigationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNavigationType_Springboard(), this.getSpringboardType(), null, "springboard", null, 0, 1, MNavigationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterTypeEClass, MParameterType.class, "ParameterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MParameterType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferenceBooleanTypeEClass, MPreferenceBooleanType.class, "PreferenceBooleanType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreferenceBooleanType_Default(), theXMLTypePackage.getBoolean(), "default", "false", 0, 1, MPreferenceBooleanType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceBooleanType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPreferenceBooleanType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceBooleanType_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, MPreferenceBooleanType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferenceGroupTypeEClass, MPreferenceGroupType.class, "PreferenceGroupType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Feature map keeping all preference children of a group in their XML order.
		initEAttribute(getPreferenceGroupType_PreferenceTypeGroup(), ecorePackage.getEFeatureMapEntry(), "preferenceTypeGroup", null, 0, -1, MPreferenceGroupType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Derived, transient and volatile views over preferenceTypeGroup, one per preference kind,
		// each unbounded and containing.
		initEReference(getPreferenceGroupType_PreferencePage(), this.getPreferencePageType(), null, "preferencePage", null, 0, -1, MPreferenceGroupType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getPreferenceGroupType_PreferenceText(), this.getPreferenceTextType(), null, "preferenceText", null, 0, -1, MPreferenceGroupType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getPreferenceGroupType_PreferenceBoolean(), this.getPreferenceBooleanType(), null, "preferenceBoolean", null, 0, -1, MPreferenceGroupType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getPreferenceGroupType_PreferenceNumber(), this.getPreferenceNumberType(), null, "preferenceNumber", null, 0, -1, MPreferenceGroupType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getPreferenceGroupType_PreferenceList(), this.getPreferenceListType(), null, "preferenceList", null, 0, -1, MPreferenceGroupType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceGroupType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPreferenceGroupType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceGroupType_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, MPreferenceGroupType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferenceListTypeEClass, MPreferenceListType.class, "PreferenceListType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPreferenceListType_PreferenceValue(), this.getPreferenceValueType(), null, "preferenceValue", null, 0, -1, MPreferenceListType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceListType_Default(), theXMLTypePackage.getString(), "default", null, 0, 1, MPreferenceListType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceListType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPreferenceListType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceListType_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, MPreferenceListType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferenceNumberTypeEClass, MPreferenceNumberType.class, "PreferenceNumberType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed as an XML decimal, with no default literal and not unsettable.
		initEAttribute(getPreferenceNumberType_Default(), theXMLTypePackage.getDecimal(), "default", null, 0, 1, MPreferenceNumberType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceNumberType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPreferenceNumberType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceNumberType_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, MPreferenceNumberType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferencePageTypeEClass, MPreferencePageType.class, "PreferencePageType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPreferencePageType_PreferenceGroup(), this.getPreferenceGroupType(), null, "preferenceGroup", null, 0, -1, MPreferencePageType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferencePageType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPreferencePageType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferencePageType_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, MPreferencePageType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferencesTypeEClass, MPreferencesType.class, "PreferencesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPreferencesType_PreferenceGroup(), this.getPreferenceGroupType(), null, "preferenceGroup", null, 0, -1, MPreferencesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferenceTextTypeEClass, MPreferenceTextType.class, "PreferenceTextType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreferenceTextType_Default(), theXMLTypePackage.getString(), "default", null, 0, 1, MPreferenceTextType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceTextType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPreferenceTextType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceTextType_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, MPreferenceTextType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean with default "false", unsettable like the other defaulted booleans.
		initEAttribute(getPreferenceTextType_Secret(), theXMLTypePackage.getBoolean(), "secret", "false", 0, 1, MPreferenceTextType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preferenceValueTypeEClass, MPreferenceValueType.class, "PreferenceValueType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreferenceValueType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPreferenceValueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceValueType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MPreferenceValueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceValueType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MPreferenceValueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertiesTypeEClass, MPropertiesType.class, "PropertiesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPropertiesType_Property(), this.getPropertyType(), null, "property", null, 0, -1, MPropertiesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertiesType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPropertiesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyTypeEClass, MPropertyType.class, "PropertyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPropertyType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MPropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MPropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MPropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(remoteURLTypeEClass, MRemoteURLType.class, "RemoteURLType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRemoteURLType_Connection(), theXMLTypePackage.getString(), "connection", null, 0, 1, MRemoteURLType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// showNavButtons defaults to "false" and is unsettable.
		initEAttribute(getRemoteURLType_ShowNavButtons(), theXMLTypePackage.getBoolean(), "showNavButtons", "false", 0, 1, MRemoteURLType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(springboardFeatureReferenceTypeEClass, MSpringboardFeatureReferenceType.class, "SpringboardFeatureReferenceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSpringboardFeatureReferenceType_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MSpringboardFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpringboardFeatureReferenceType_RefId(), theXMLTypePackage.getString(), "refId", null, 0, 1, MSpringboardFeatureReferenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(springboardTypeEClass, MSpringboardType.class, "SpringboardType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSpringboardType_SpringboardFeatureReference(), this.getSpringboardFeatureReferenceType(), null, "springboardFeatureReference", null, 0, 1, MSpringboardType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Enum-typed by AnimationType, unsettable, and given no default literal.
		initEAttribute(getSpringboardType_Animation(), this.getAnimationType(), "animation", null, 0, 1, MSpringboardType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpringboardType_DisplayGotoSpringboardControl(), theXMLTypePackage.getBoolean(), "displayGotoSpringboardControl", "true", 0, 1, MSpringboardType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The springboard's enabled defaults to "false", while displayGotoSpringboardControl and
		// showSpringboardAtStartup default to "true".
		initEAttribute(getSpringboardType_Enabled(), theXMLTypePackage.getBoolean(), "enabled", "false", 0, 1, MSpringboardType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpringboardType_ShowSpringboardAtStartup(), theXMLTypePackage.getBoolean(), "showSpringboardAtStartup", "true", 0, 1, MSpringboardType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSpringboardType_Width(), theXMLTypePackage.getString(), "width", null, 0, 1, MSpringboardType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// AnimationType and IncludeType literals are added one by one, so a constant added to
		// either Java enum must also be added here.
		initEEnum(animationTypeEEnum, AnimationType.class, "AnimationType");
		addEEnumLiteral(animationTypeEEnum, AnimationType.NONE);
		addEEnumLiteral(animationTypeEEnum, AnimationType.SLIDERIGHT);
		initEEnum(includeTypeEEnum, IncludeType.class, "IncludeType");
		addEEnumLiteral(includeTypeEEnum, IncludeType.BOGUS_PLACEHOLDER_FOR_EMF_ENUM);
		addEEnumLiteral(includeTypeEEnum, IncludeType.STYLE_SHEET);
		addEEnumLiteral(includeTypeEEnum, IncludeType.JAVA_SCRIPT);
		initEEnum(operatorTypeEEnum, OperatorType.class, "OperatorType");
		// OperatorType and PropertyType1 literals are added by iterating VALUES, so they follow
		// their Java enums with no change here.
		for (OperatorType literal : OperatorType.VALUES) {
			addEEnumLiteral(operatorTypeEEnum, literal);
		}
		initEEnum(propertyType1EEnum, PropertyType1.class, "PropertyType1");
		for (PropertyType1 literal : PropertyType1.VALUES) {
			addEEnumLiteral(propertyType1EEnum, literal);
		}

		// The String-based data types are flagged as serializable without a model-owned instance
		// class, unlike the enum-based Object types below.
		initEDataType(adfmfComponentIdEDataType, String.class, "AdfmfComponentId", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(adfmfPreferenceIdEDataType, String.class, "AdfmfPreferenceId", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// The Object data types use the Java enum as instance class and are flagged as having an
		// instance class from this model.
		initEDataType(animationTypeObjectEDataType, AnimationType.class, "AnimationTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(componentIdEDataType, String.class, "ComponentId", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(elExpressionEDataType, String.class, "ElExpression", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(includeTypeObjectEDataType, IncludeType.class, "IncludeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(nonEmptyStringEDataType, String.class, "NonEmptyString", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(operatorTypeObjectEDataType, OperatorType.class, "OperatorTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(propertyTypeObjectEDataType, PropertyType1.class, "PropertyTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(stringElTypeEDataType, String.class, "StringElType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(urlSchemeTypeEDataType, String.class, "UrlSchemeType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(widthTypeEDataType, String.class, "WidthType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Places the package in a resource whose URI is its namespace URI, so its classifiers get
		// URIs that other models can reference.
		createResource(eNS_URI);

		// Runs last, because the annotations are attached to classes and features that must
		// already exist and be initialized.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Maps classes and features to the XML schema of the descriptors.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The annotation source EMF's ExtendedMetaData reads. Each String array that follows
		// alternates keys and values.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The String data types get their XML simple type name and the XMLType string as base
		// type, so their values are read and written as plain strings.
		addAnnotation(adfmfComponentIdEDataType, source, new String[] { "name", "adfmfComponentId", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(adfmfPreferenceIdEDataType, source, new String[] { "name", "adfmfPreferenceId", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		// The Object data types are named with ':Object' after the enum's name and give the enum
		// as base type, so their values take that enum's literals.
		addAnnotation(animationTypeObjectEDataType, source, new String[] { "name", "animationType:Object", "baseType", "AnimationType" });
		addAnnotation(componentIdEDataType, source, new String[] { "name", "componentId", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(elExpressionEDataType, source, new String[] { "name", "elExpression", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(includeTypeObjectEDataType, source, new String[] { "name", "includeType:Object", "baseType", "IncludeType" });
		addAnnotation(nonEmptyStringEDataType, source, new String[] { "name", "nonEmptyString", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(operatorTypeObjectEDataType, source, new String[] { "name", "operatorType:Object", "baseType", "OperatorType" });
		// The base type "propertyType" is the XML name given to the PropertyType1 enum below,
		// while its Java-side names carry the 1.
		addAnnotation(propertyTypeObjectEDataType, source, new String[] { "name", "propertyType1:Object", "baseType", "propertyType" });
		addAnnotation(stringElTypeEDataType, source, new String[] { "name", "stringElType", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(urlSchemeTypeEDataType, source, new String[] { "name", "urlSchemeType", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(widthTypeEDataType, source, new String[] { "name", "widthType", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		// XML names of the four enums; the literals in the XML are the enums' literal strings.
		addAnnotation(animationTypeEEnum, source, new String[] { "name", "animationType" });
		addAnnotation(includeTypeEEnum, source, new String[] { "name", "includeType" });
		addAnnotation(operatorTypeEEnum, source, new String[] { "name", "operatorType" });
		addAnnotation(propertyType1EEnum, source, new String[] { "name", "propertyType" });
		// kind tells the XML reader the content form: elementOnly for child elements only, simple
		// for text content, empty for attributes only, and mixed for text and elements.
		addAnnotation(allowedSchemeListTypeEClass, source, new String[] { "name", "allowedSchemeListType", "kind", "elementOnly" });
		// ##targetNamespace puts the allowedScheme child element in this package's own namespace.
		addAnnotation(getAllowedSchemeListType_AllowedScheme(), source, new String[] { "kind", "element", "name", "allowedScheme", "namespace", "##targetNamespace" });
		// Simple content: the element carries text, read by the feature named ":0" below.
		addAnnotation(allowedSchemeTypeEClass, source, new String[] { "name", "allowedSchemeType", "kind", "simple" });
		addAnnotation(getAllowedSchemeType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		// ":0" stands for the element's text. For an allowedScheme element with id attribute "a"
		// and text "b", id gets "a" and value gets "b".
		addAnnotation(getAllowedSchemeType_Value(), source, new String[] { "name", ":0", "kind", "simple" });
		addAnnotation(amxTypeEClass, source, new String[] { "name", "amxType", "kind", "elementOnly" });
		addAnnotation(getAmxType_Includes(), source, new String[] { "kind", "element", "name", "includes", "namespace", "##targetNamespace" });
		addAnnotation(getAmxType_File(), source, new String[] { "kind", "attribute", "name", "file" });
		addAnnotation(amxType1EClass, source, new String[] { "name", "amxType1", "kind", "empty" });
		addAnnotation(getAmxType1_File(), source, new String[] { "kind", "attribute", "name", "file" });
		addAnnotation(applicationTypeEClass, source, new String[] { "name", "applicationType", "kind", "elementOnly" });
		addAnnotation(getApplicationType_LoadBundle(), source, new String[] { "kind", "element", "name", "loadBundle", "namespace", "##targetNamespace" });
		// Mapped as a child element, although the feature is an EAttribute holding a string.
		addAnnotation(getApplicationType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_FeatureReference(), source, new String[] { "kind", "element", "name", "featureReference", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_Preferences(), source, new String[] { "kind", "element", "name", "preferences", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_Error(), source, new String[] { "kind", "element", "name", "error", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_Navigation(), source, new String[] { "kind", "element", "name", "navigation", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_Login(), source, new String[] { "kind", "element", "name", "login", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_Kba(), source, new String[] { "kind", "element", "name", "kba", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_Configuration(), source, new String[] { "kind", "element", "name", "configuration", "namespace", "##targetNamespace" });
		addAnnotation(getApplicationType_EmmAppConfig(), source, new String[] { "kind", "element", "name", "emmAppConfig", "namespace", "##targetNamespace" });
		// Maps to the XML attribute appControllerFolder; when absent, reading gives the default
		// "ApplicationController".
		addAnnotation(getApplicationType_AppControllerFolder(), source, new String[] { "kind", "attribute", "name", "appControllerFolder" });
		addAnnotation(getApplicationType_ClientSslCertificateExtension(), source, new String[] { "kind", "attribute", "name", "clientSslCertificateExtension" });
		addAnnotation(getApplicationType_CustomizationVersion(), source, new String[] { "kind", "attribute", "name", "customizationVersion" });
		addAnnotation(getApplicationType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		// The XML attribute is named listener-class while the feature is listenerClass; the XML
		// name comes only from this annotation.
		addAnnotation(getApplicationType_ListenerClass(), source, new String[] { "kind", "attribute", "name", "listener-class" });
		addAnnotation(getApplicationType_MetadataBaseVersion(), source, new String[] { "kind", "attribute", "name", "metadataBaseVersion" });
		addAnnotation(getApplicationType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getApplicationType_ServerSslCertificateExtension(), source, new String[] { "kind", "attribute", "name", "serverSslCertificateExtension" });
		addAnnotation(getApplicationType_UrlScheme(), source, new String[] { "kind", "attribute", "name", "urlScheme" });
		addAnnotation(getApplicationType_Vendor(), source, new String[] { "kind", "attribute", "name", "vendor" });
		addAnnotation(getApplicationType_Version(), source, new String[] { "kind", "attribute", "name", "version" });
		addAnnotation(getApplicationType_VersionCompatibilityExpression(), source, new String[] { "kind", "attribute", "name", "versionCompatibilityExpression" });
		addAnnotation(configurationTypeEClass, source, new String[] { "name", "configurationType", "kind", "elementOnly" });
		addAnnotation(getConfigurationType_LaunchScreen(), source, new String[] { "kind", "element", "name", "launchScreen", "namespace", "##targetNamespace" });
		addAnnotation(getConfigurationType_AllowedSchemeList(), source, new String[] { "kind", "element", "name", "allowedSchemeList", "namespace", "##targetNamespace" });
		addAnnotation(constraintExpressionTypeEClass, source, new String[] { "name", "constraintExpressionType", "kind", "empty" });
		addAnnotation(getConstraintExpressionType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		// Unlike AllowedSchemeType, whose value is the element text, value here is an XML
		// attribute of an empty element.
		addAnnotation(getConstraintExpressionType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(constraintsTypeEClass, source, new String[] { "name", "constraintsType", "kind", "elementOnly" });
		// group:0 names the feature map, which the two element features below join through
		// "#group:0".
		addAnnotation(getConstraintsType_Group(), source, new String[] { "kind", "group", "name", "group:0" });
		// The group key ties constraint elements to the group feature map, so reading and writing
		// them goes through that map in document order.
		addAnnotation(getConstraintsType_Constraint(), source, new String[] { "kind", "element", "name", "constraint", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(getConstraintsType_ConstraintExpression(), source, new String[] { "kind", "element", "name", "constraintExpression", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(constraintTypeEClass, source, new String[] { "name", "constraintType", "kind", "empty" });
		addAnnotation(getConstraintType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getConstraintType_Operator(), source, new String[] { "kind", "attribute", "name", "operator" });
		addAnnotation(getConstraintType_Property(), source, new String[] { "kind", "attribute", "name", "property" });
		addAnnotation(getConstraintType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(contentTypeEClass, source, new String[] { "name", "contentType", "kind", "elementOnly" });
		addAnnotation(getContentType_Constraints(), source, new String[] { "kind", "element", "name", "constraints", "namespace", "##targetNamespace" });
		addAnnotation(getContentType_LocalHTML(), source, new String[] { "kind", "element", "name", "localHTML", "namespace", "##targetNamespace" });
		addAnnotation(getContentType_RemoteURL(), source, new String[] { "kind", "element", "name", "remoteURL", "namespace", "##targetNamespace" });
		addAnnotation(getContentType_Nativeview(), source, new String[] { "kind", "element", "name", "nativeview", "namespace", "##targetNamespace" });
		addAnnotation(getContentType_Amx(), source, new String[] { "kind", "element", "name", "amx", "namespace", "##targetNamespace" });
		addAnnotation(getContentType_Icon(), source, new String[] { "kind", "attribute", "name", "icon" });
		addAnnotation(getContentType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getContentType_Image(), source, new String[] { "kind", "attribute", "name", "image" });
		// An empty name with kind mixed marks this class as the document root, the holder of the
		// top-level element.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		// elementWildcard with ":mixed" makes this map take any top-level content, including text.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		// Maps the prefix map to the xmlns declarations and, in the next line, the schema location
		// map to xsi:schemaLocation.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_AllowedScheme(), source, new String[] { "kind", "element", "name", "allowedScheme", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_AllowedSchemeList(), source, new String[] { "kind", "element", "name", "allowedSchemeList", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Amx(), source, new String[] { "kind", "element", "name", "amx", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Application(), source, new String[] { "kind", "element", "name", "application", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Configuration(), source, new String[] { "kind", "element", "name", "configuration", "namespace", "##targetNamespace" });
		// The document root description maps to an element in the target namespace, like the other
		// root features.
		addAnnotation(getDocumentRoot_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_EmmAppConfig(), source, new String[] { "kind", "element", "name", "emmAppConfig", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Error(), source, new String[] { "kind", "element", "name", "error", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_FeatureReference(), source, new String[] { "kind", "element", "name", "featureReference", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Kba(), source, new String[] { "kind", "element", "name", "kba", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_LaunchScreen(), source, new String[] { "kind", "element", "name", "launchScreen", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_LoadBundle(), source, new String[] { "kind", "element", "name", "loadBundle", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_LocalHTML(), source, new String[] { "kind", "element", "name", "localHTML", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Login(), source, new String[] { "kind", "element", "name", "login", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Navigation(), source, new String[] { "kind", "element", "name", "navigation", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_NavigationBar(), source, new String[] { "kind", "element", "name", "navigationBar", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreferenceBoolean(), source, new String[] { "kind", "element", "name", "preferenceBoolean", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreferenceGroup(), source, new String[] { "kind", "element", "name", "preferenceGroup", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreferenceList(), source, new String[] { "kind", "element", "name", "preferenceList", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreferenceNumber(), source, new String[] { "kind", "element", "name", "preferenceNumber", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreferencePage(), source, new String[] { "kind", "element", "name", "preferencePage", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Preferences(), source, new String[] { "kind", "element", "name", "preferences", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreferenceText(), source, new String[] { "kind", "element", "name", "preferenceText", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreferenceValue(), source, new String[] { "kind", "element", "name", "preferenceValue", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Springboard(), source, new String[] { "kind", "element", "name", "springboard", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_SpringboardFeatureReference(), source, new String[] { "kind", "element", "name", "springboardFeatureReference", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Constraint(), source, new String[] { "kind", "element", "name", "constraint", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ConstraintExpression(), source, new String[] { "kind", "element", "name", "constraintExpression", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Constraints(), source, new String[] { "kind", "element", "name", "constraints", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Content(), source, new String[] { "kind", "element", "name", "content", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Feature(), source, new String[] { "kind", "element", "name", "feature", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Features(), source, new String[] { "kind", "element", "name", "features", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Include(), source, new String[] { "kind", "element", "name", "include", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Includes(), source, new String[] { "kind", "element", "name", "includes", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Nativeview(), source, new String[] { "kind", "element", "name", "nativeview", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Parameter(), source, new String[] { "kind", "element", "name", "parameter", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Properties(), source, new String[] { "kind", "element", "name", "properties", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_RemoteURL(), source, new String[] { "kind", "element", "name", "remoteURL", "namespace", "##targetNamespace" });
		addAnnotation(emmAppConfigPropertyEClass, source, new String[] { "name", "emmAppConfigProperty", "kind", "elementOnly" });
		// emmAppConfigProperty is elementOnly: description is a child element, while name and type
		// are XML attributes.
		addAnnotation(getEmmAppConfigProperty_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
		addAnnotation(getEmmAppConfigProperty_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getEmmAppConfigProperty_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(emmAppConfigTypeEClass, source, new String[] { "name", "emmAppConfigType", "kind", "elementOnly" });
		addAnnotation(getEmmAppConfigType_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(errorTypeEClass, source, new String[] { "name", "errorType", "kind", "elementOnly" });
		addAnnotation(getErrorType_LocalHTML(), source, new String[] { "kind", "element", "name", "localHTML", "namespace", "##targetNamespace" });
		addAnnotation(getErrorType_Amx(), source, new String[] { "kind", "element", "name", "amx", "namespace", "##targetNamespace" });
		addAnnotation(featureReferenceTypeEClass, source, new String[] { "name", "featureReferenceType", "kind", "empty" });
		addAnnotation(getFeatureReferenceType_AllowNativeAccess(), source, new String[] { "kind", "attribute", "name", "allowNativeAccess" });
		addAnnotation(getFeatureReferenceType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getFeatureReferenceType_LoginConnRefId(), source, new String[] { "kind", "attribute", "name", "loginConnRefId" });
		addAnnotation(getFeatureReferenceType_RefId(), source, new String[] { "kind", "attribute", "name", "refId" });
		addAnnotation(getFeatureReferenceType_ShowOnNavigationBar(), source, new String[] { "kind", "attribute", "name", "showOnNavigationBar" });
		addAnnotation(getFeatureReferenceType_ShowOnSpringboard(), source, new String[] { "kind", "attribute", "name", "showOnSpringboard" });
		addAnnotation(featuresTypeEClass, source, new String[] { "name", "featuresType", "kind", "elementOnly" });
		addAnnotation(getFeaturesType_LoadBundle(), source, new String[] { "kind", "element", "name", "loadBundle", "namespace", "##targetNamespace" });
		addAnnotation(getFeaturesType_Feature(), source, new String[] { "kind", "element", "name", "feature", "namespace", "##targetNamespace" });
		addAnnotation(featureTypeEClass, source, new String[] { "name", "featureType", "kind", "elementOnly" });
		addAnnotation(getFeatureType_Constraints(), source, new String[] { "kind", "element", "name", "constraints", "namespace", "##targetNamespace" });
		addAnnotation(getFeatureType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
		addAnnotation(getFeatureType_Content(), source, new String[] { "kind", "element", "name", "content", "namespace", "##targetNamespace" });
		addAnnotation(getFeatureType_Properties(), source, new String[] { "kind", "element", "name", "properties", "namespace", "##targetNamespace" });
		addAnnotation(getFeatureType_Preferences(), source, new String[] { "kind", "element", "name", "preferences", "namespace", "##targetNamespace" });
		addAnnotation(getFeatureType_Icon(), source, new String[] { "kind", "attribute", "name", "icon" });
		addAnnotation(getFeatureType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getFeatureType_Image(), source, new String[] { "kind", "attribute", "name", "image" });
		// Like ApplicationType's, FeatureType's listenerClass feature maps to the XML attribute
		// listener-class.
		addAnnotation(getFeatureType_ListenerClass(), source, new String[] { "kind", "attribute", "name", "listener-class" });
		addAnnotation(getFeatureType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getFeatureType_SecurityEnabled(), source, new String[] { "kind", "attribute", "name", "securityEnabled" });
		addAnnotation(getFeatureType_Vendor(), source, new String[] { "kind", "attribute", "name", "vendor" });
		addAnnotation(getFeatureType_Version(), source, new String[] { "kind", "attribute", "name", "version" });
		addAnnotation(includesTypeEClass, source, new String[] { "name", "includesType", "kind", "elementOnly" });
		addAnnotation(getIncludesType_Include(), source, new String[] { "kind", "element", "name", "include", "namespace", "##targetNamespace" });
		addAnnotation(includeType1EClass, source, new String[] { "name", "includeType1", "kind", "empty" });
		addAnnotation(getIncludeType1_File(), source, new String[] { "kind", "attribute", "name", "file" });
		addAnnotation(getIncludeType1_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getIncludeType1_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(kbaTypeEClass, source, new String[] { "name", "kbaType", "kind", "elementOnly" });
		addAnnotation(getKbaType_LocalHTML(), source, new String[] { "kind", "element", "name", "localHTML", "namespace", "##targetNamespace" });
		addAnnotation(launchScreenTypeEClass, source, new String[] { "name", "launchScreenType", "kind", "empty" });
		addAnnotation(getLaunchScreenType_Url(), source, new String[] { "kind", "attribute", "name", "url" });
		// kind mixed plus the elementWildcard ":mixed" feature keeps text and child elements of
		// loadBundle in order; loadBundleType1 below is mapped the same way.
		addAnnotation(loadBundleTypeEClass, source, new String[] { "name", "loadBundleType", "kind", "mixed" });
		addAnnotation(getLoadBundleType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getLoadBundleType_Basename(), source, new String[] { "kind", "attribute", "name", "basename" });
		addAnnotation(getLoadBundleType_Var(), source, new String[] { "kind", "attribute", "name", "var" });
		addAnnotation(loadBundleType1EClass, source, new String[] { "name", "loadBundleType1", "kind", "mixed" });
		addAnnotation(getLoadBundleType1_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getLoadBundleType1_Basename(), source, new String[] { "kind", "attribute", "name", "basename" });
		addAnnotation(getLoadBundleType1_Var(), source, new String[] { "kind", "attribute", "name", "var" });
		addAnnotation(localHTMLTypeEClass, source, new String[] { "name", "localHTMLType", "kind", "empty" });
		addAnnotation(getLocalHTMLType_Url(), source, new String[] { "kind", "attribute", "name", "url" });
		addAnnotation(localHTMLType1EClass, source, new String[] { "name", "localHTMLType1", "kind", "empty" });
		addAnnotation(getLocalHTMLType1_Url(), source, new String[] { "kind", "attribute", "name", "url" });
		addAnnotation(loginTypeEClass, source, new String[] { "name", "loginType", "kind", "elementOnly" });
		addAnnotation(getLoginType_LocalHTML(), source, new String[] { "kind", "element", "name", "localHTML", "namespace", "##targetNamespace" });
		addAnnotation(getLoginType_DefaultConnRefId(), source, new String[] { "kind", "attribute", "name", "defaultConnRefId" });
		addAnnotation(nativeviewTypeEClass, source, new String[] { "name", "nativeviewType", "kind", "elementOnly" });
		addAnnotation(getNativeviewType_Parameter(), source, new String[] { "kind", "element", "name", "parameter", "namespace", "##targetNamespace" });
		addAnnotation(navigationBarTypeEClass, source, new String[] { "name", "navigationBarType", "kind", "empty" });
		addAnnotation(getNavigationBarType_DisplayHideShowNavigationBarControl(), source, new String[] { "kind", "attribute", "name", "displayHideShowNavigationBarControl" });
		addAnnotation(getNavigationBarType_Enabled(), source, new String[] { "kind", "attribute", "name", "enabled" });
		addAnnotation(navigationTypeEClass, source, new String[] { "name", "navigationType", "kind", "elementOnly" });
		addAnnotation(getNavigationType_NavigationBar(), source, new String[] { "kind", "element", "name", "navigationBar", "namespace", "##targetNamespace" });
		addAnnotation(getNavigationType_Springboard(), source, new String[] { "kind", "element", "name", "springboard", "namespace", "##targetNamespace" });
		addAnnotation(parameterTypeEClass, source, new String[] { "name", "parameterType", "kind", "empty" });
		addAnnotation(getParameterType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getParameterType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getParameterType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(preferenceBooleanTypeEClass, source, new String[] { "name", "preferenceBooleanType", "kind", "empty" });
		addAnnotation(getPreferenceBooleanType_Default(), source, new String[] { "kind", "attribute", "name", "default" });
		addAnnotation(getPreferenceBooleanType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPreferenceBooleanType_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(preferenceGroupTypeEClass, source, new String[] { "name", "preferenceGroupType", "kind", "elementOnly" });
		// preferenceTypeGroup:0 names the feature map that the five preference element features
		// join through "#preferenceTypeGroup:0".
		addAnnotation(getPreferenceGroupType_PreferenceTypeGroup(), source, new String[] { "kind", "group", "name", "preferenceTypeGroup:0" });
		// The group key routes preferencePage children through the group map, so their order among
		// text, boolean, number and list children is kept.
		addAnnotation(getPreferenceGroupType_PreferencePage(), source, new String[] { "kind", "element", "name", "preferencePage", "namespace", "##targetNamespace", "group", "#preferenceTypeGroup:0" });
		addAnnotation(getPreferenceGroupType_PreferenceText(), source, new String[] { "kind", "element", "name", "preferenceText", "namespace", "##targetNamespace", "group", "#preferenceTypeGroup:0" });
		addAnnotation(getPreferenceGroupType_PreferenceBoolean(), source, new String[] { "kind", "element", "name", "preferenceBoolean", "namespace", "##targetNamespace", "group", "#preferenceTypeGroup:0" });
		addAnnotation(getPreferenceGroupType_PreferenceNumber(), source, new String[] { "kind", "element", "name", "preferenceNumber", "namespace", "##targetNamespace", "group", "#preferenceTypeGroup:0" });
		addAnnotation(getPreferenceGroupType_PreferenceList(), source, new String[] { "kind", "element", "name", "preferenceList", "namespace", "##targetNamespace", "group", "#preferenceTypeGroup:0" });
		addAnnotation(getPreferenceGroupType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPreferenceGroupType_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(preferenceListTypeEClass, source, new String[] { "name", "preferenceListType", "kind", "elementOnly" });
		addAnnotation(getPreferenceListType_PreferenceValue(), source, new String[] { "kind", "element", "name", "preferenceValue", "namespace", "##targetNamespace" });
		addAnnotation(getPreferenceListType_Default(), source, new String[] { "kind", "attribute", "name", "default" });
		addAnnotation(getPreferenceListType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPreferenceListType_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(preferenceNumberTypeEClass, source, new String[] { "name", "preferenceNumberType", "kind", "empty" });
		addAnnotation(getPreferenceNumberType_Default(), source, new String[] { "kind", "attribute", "name", "default" });
		addAnnotation(getPreferenceNumberType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPreferenceNumberType_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(preferencePageTypeEClass, source, new String[] { "name", "preferencePageType", "kind", "elementOnly" });
		addAnnotation(getPreferencePageType_PreferenceGroup(), source, new String[] { "kind", "element", "name", "preferenceGroup", "namespace", "##targetNamespace" });
		addAnnotation(getPreferencePageType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPreferencePageType_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(preferencesTypeEClass, source, new String[] { "name", "preferencesType", "kind", "elementOnly" });
		addAnnotation(getPreferencesType_PreferenceGroup(), source, new String[] { "kind", "element", "name", "preferenceGroup", "namespace", "##targetNamespace" });
		addAnnotation(preferenceTextTypeEClass, source, new String[] { "name", "preferenceTextType", "kind", "empty" });
		addAnnotation(getPreferenceTextType_Default(), source, new String[] { "kind", "attribute", "name", "default" });
		addAnnotation(getPreferenceTextType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPreferenceTextType_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(getPreferenceTextType_Secret(), source, new String[] { "kind", "attribute", "name", "secret" });
		addAnnotation(preferenceValueTypeEClass, source, new String[] { "name", "preferenceValueType", "kind", "empty" });
		addAnnotation(getPreferenceValueType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPreferenceValueType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getPreferenceValueType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(propertiesTypeEClass, source, new String[] { "name", "propertiesType", "kind", "elementOnly" });
		addAnnotation(getPropertiesType_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getPropertiesType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		// The PropertyType class takes the XML name propertyType, as the PropertyType1 enum does
		// at its own annotation.
		addAnnotation(propertyTypeEClass, source, new String[] { "name", "propertyType", "kind", "empty" });
		addAnnotation(getPropertyType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPropertyType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getPropertyType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(remoteURLTypeEClass, source, new String[] { "name", "remoteURLType", "kind", "empty" });
		addAnnotation(getRemoteURLType_Connection(), source, new String[] { "kind", "attribute", "name", "connection" });
		addAnnotation(getRemoteURLType_ShowNavButtons(), source, new String[] { "kind", "attribute", "name", "showNavButtons" });
		addAnnotation(springboardFeatureReferenceTypeEClass, source, new String[] { "name", "springboardFeatureReferenceType", "kind", "empty" });
		addAnnotation(getSpringboardFeatureReferenceType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getSpringboardFeatureReferenceType_RefId(), source, new String[] { "kind", "attribute", "name", "refId" });
		addAnnotation(springboardTypeEClass, source, new String[] { "name", "springboardType", "kind", "elementOnly" });
		addAnnotation(getSpringboardType_SpringboardFeatureReference(), source, new String[] { "kind", "element", "name", "springboardFeatureReference", "namespace", "##targetNamespace" });
		// The enum-typed animation feature maps to the XML attribute animation, whose text is one
		// of AnimationType's literals.
		addAnnotation(getSpringboardType_Animation(), source, new String[] { "kind", "attribute", "name", "animation" });
		addAnnotation(getSpringboardType_DisplayGotoSpringboardControl(), source, new String[] { "kind", "attribute", "name", "displayGotoSpringboardControl" });
		addAnnotation(getSpringboardType_Enabled(), source, new String[] { "kind", "attribute", "name", "enabled" });
		addAnnotation(getSpringboardType_ShowSpringboardAtStartup(), source, new String[] { "kind", "attribute", "name", "showSpringboardAtStartup" });
		// The last annotation. width maps to the XML attribute width, typed as an XML string in
		// initializePackageContents.
		addAnnotation(getSpringboardType_Width(), source, new String[] { "kind", "attribute", "name", "width" });
	}

} // ADFmfPackageImpl
