/*
 * Describes an EMF model of the "mf" XML vocabulary as metadata. Every classifier has an int
 * number from 0 to 58: 43 EClasses at 0–42, 4 EEnums at 43–46 and 12 EDataTypes at 47–58. Each
 * class feature has an int number that is local to its class, and typed getters return the
 * matching Ecore metaobjects. The one package object is held in eINSTANCE, which
 * ADFmfPackageImpl.init() builds when this interface is first initialized. The nested Literals
 * interface calls the getters once and keeps their results as object constants, beside the ints
 * used for numeric lookups.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ADFmfPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so eINSTANCE can be passed wherever a generic EMF package is expected. The
 * methods declared below add typed accessors on top of the generic EPackage API.
 */
public interface MADFmfPackage extends EPackage {
    /**
     * The three String constants are compile-time constants, so the compiler copies their text
     * into every class that reads them. After one is changed, each such class must be recompiled,
     * or it keeps the old value. eNAME is the short package name.
     */
    public static final String eNAME = "mf";

    /**
     * Namespace URI of the model. In EMF, a package's nsURI is the key under which it is looked up
     * when XML in that namespace is loaded, so it has to match the namespace declared by the
     * documents being read.
     */
    public static final String eNS_URI = "http://xmlns.oracle.com/adf/mf";

    /**
     * Prefix that EMF uses by default for this namespace when it writes a document in it.
     */
    public static final String eNS_PREFIX = "mf";

    /**
     * Unlike the ints and Strings, this field is not a compile-time constant, because its value
     * comes from a method call. The first read of eINSTANCE, or of any Literals field, therefore
     * initializes this interface and runs ADFmfPackageImpl.init() exactly once. The JVM's
     * class-initialization lock makes concurrent first readers wait for, and then share, that one
     * result. Code that reads only the inlined int constants never triggers this.
     */
    MADFmfPackage eINSTANCE = ADFmfPackageImpl.init();

    /**
     * Each class block follows the same rule. The class constant is the classifier number, NAME__X
     * numbers the features from 0 in declaration order, NAME_FEATURE_COUNT is the highest feature
     * number plus one, and NAME_OPERATION_COUNT is 0 because no class here has operations. These
     * ints are inlined into the classes that read them, so renumbering means recompiling every
     * such class.
     */
    int ALLOWED_SCHEME_LIST_TYPE = 0;
    /**
     * The only feature of classifier 0, so it takes the number 0.
     */
    int ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME = 0;
    /**
     * Worked example of the count rule: the last feature number is 0, and 0 + 1 gives 1.
     */
    int ALLOWED_SCHEME_LIST_TYPE_FEATURE_COUNT = 1;
    int ALLOWED_SCHEME_LIST_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 1 has two features, ID at 0 and VALUE at 1, which gives a count of 2. Both are
     * EAttributes, per their getters.
     */
    int ALLOWED_SCHEME_TYPE = 1;
    int ALLOWED_SCHEME_TYPE__ID = 0;
    int ALLOWED_SCHEME_TYPE__VALUE = 1;
    int ALLOWED_SCHEME_TYPE_FEATURE_COUNT = 2;
    int ALLOWED_SCHEME_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 2 mixes feature kinds. INCLUDES at 0 is an EReference and FILE at 1 is an
     * EAttribute. The numbering follows declaration order only and ignores the kind.
     */
    int AMX_TYPE = 2;
    int AMX_TYPE__INCLUDES = 0;
    int AMX_TYPE__FILE = 1;
    int AMX_TYPE_FEATURE_COUNT = 2;
    int AMX_TYPE_OPERATION_COUNT = 0;

    /**
     * AMX_TYPE1 (3) is a separate classifier from AMX_TYPE (2) and has its own numbering. Its FILE
     * is 0, while AMX_TYPE's FILE is 1, so a feature number means something only together with its
     * class.
     */
    int AMX_TYPE1 = 3;
    int AMX_TYPE1__FILE = 0;
    int AMX_TYPE1_FEATURE_COUNT = 1;
    int AMX_TYPE1_OPERATION_COUNT = 0;

    /**
     * The largest ordinary class, with 22 features numbered 0–21. Going by the getters, numbers 0
     * and 2–9 are EReferences (load bundle, feature reference, preferences, error, navigation,
     * login, kba, configuration, EMM app config). Numbers 1 and 10–21 are EAttributes.
     */
    int APPLICATION_TYPE = 4;
    int APPLICATION_TYPE__LOAD_BUNDLE = 0;
    int APPLICATION_TYPE__DESCRIPTION = 1;
    int APPLICATION_TYPE__FEATURE_REFERENCE = 2;
    int APPLICATION_TYPE__PREFERENCES = 3;
    int APPLICATION_TYPE__ERROR = 4;
    int APPLICATION_TYPE__NAVIGATION = 5;
    int APPLICATION_TYPE__LOGIN = 6;
    int APPLICATION_TYPE__KBA = 7;
    int APPLICATION_TYPE__CONFIGURATION = 8;
    int APPLICATION_TYPE__EMM_APP_CONFIG = 9;
    int APPLICATION_TYPE__APP_CONTROLLER_FOLDER = 10;
    int APPLICATION_TYPE__CLIENT_SSL_CERTIFICATE_EXTENSION = 11;
    int APPLICATION_TYPE__CUSTOMIZATION_VERSION = 12;
    /**
     * ID sits at 13 in this class but at 0 in several smaller ones. Each class numbers its own
     * features alphabetically after its references, rather than sharing numbers across classes.
     */
    int APPLICATION_TYPE__ID = 13;
    int APPLICATION_TYPE__LISTENER_CLASS = 14;
    int APPLICATION_TYPE__METADATA_BASE_VERSION = 15;
    int APPLICATION_TYPE__NAME = 16;
    int APPLICATION_TYPE__SERVER_SSL_CERTIFICATE_EXTENSION = 17;
    int APPLICATION_TYPE__URL_SCHEME = 18;
    int APPLICATION_TYPE__VENDOR = 19;
    int APPLICATION_TYPE__VERSION = 20;
    int APPLICATION_TYPE__VERSION_COMPATIBILITY_EXPRESSION = 21;
    /**
     * 21 + 1 = 22. A feature added at the end of this class would take number 22, and this count
     * would become 23.
     */
    int APPLICATION_TYPE_FEATURE_COUNT = 22;
    int APPLICATION_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 5 holds two EReferences: LAUNCH_SCREEN at 0 and ALLOWED_SCHEME_LIST at 1.
     */
    int CONFIGURATION_TYPE = 5;
    int CONFIGURATION_TYPE__LAUNCH_SCREEN = 0;
    int CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST = 1;
    int CONFIGURATION_TYPE_FEATURE_COUNT = 2;
    int CONFIGURATION_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 6 has the same ID/VALUE pair of EAttributes as ALLOWED_SCHEME_TYPE (1). It is
     * still a separate classifier, so the two blocks' feature numbers are not interchangeable.
     */
    int CONSTRAINT_EXPRESSION_TYPE = 6;
    int CONSTRAINT_EXPRESSION_TYPE__ID = 0;
    int CONSTRAINT_EXPRESSION_TYPE__VALUE = 1;
    int CONSTRAINT_EXPRESSION_TYPE_FEATURE_COUNT = 2;
    int CONSTRAINT_EXPRESSION_TYPE_OPERATION_COUNT = 0;

    /**
     * CONSTRAINTS_TYPE (7) differs from CONSTRAINT_TYPE (8) by one letter. Here GROUP at 0 is an
     * EAttribute, while CONSTRAINT at 1 and CONSTRAINT_EXPRESSION at 2 are EReferences.
     */
    int CONSTRAINTS_TYPE = 7;
    int CONSTRAINTS_TYPE__GROUP = 0;
    int CONSTRAINTS_TYPE__CONSTRAINT = 1;
    int CONSTRAINTS_TYPE__CONSTRAINT_EXPRESSION = 2;
    int CONSTRAINTS_TYPE_FEATURE_COUNT = 3;
    int CONSTRAINTS_TYPE_OPERATION_COUNT = 0;

    /**
     * All four features of classifier 8 are EAttributes, including OPERATOR and PROPERTY, which
     * the getters type as attributes rather than references.
     */
    int CONSTRAINT_TYPE = 8;
    int CONSTRAINT_TYPE__ID = 0;
    int CONSTRAINT_TYPE__OPERATOR = 1;
    int CONSTRAINT_TYPE__PROPERTY = 2;
    int CONSTRAINT_TYPE__VALUE = 3;
    int CONSTRAINT_TYPE_FEATURE_COUNT = 4;
    int CONSTRAINT_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 9 has EReferences at 0–4 (constraints, local HTML, remote URL, nativeview, amx)
     * and EAttributes at 5–7 (icon, ID, image). The count is 7 + 1 = 8.
     */
    int CONTENT_TYPE = 9;
    int CONTENT_TYPE__CONSTRAINTS = 0;
    int CONTENT_TYPE__LOCAL_HTML = 1;
    int CONTENT_TYPE__REMOTE_URL = 2;
    int CONTENT_TYPE__NATIVEVIEW = 3;
    int CONTENT_TYPE__AMX = 4;
    int CONTENT_TYPE__ICON = 5;
    int CONTENT_TYPE__ID = 6;
    int CONTENT_TYPE__IMAGE = 7;
    int CONTENT_TYPE_FEATURE_COUNT = 8;
    int CONTENT_TYPE_OPERATION_COUNT = 0;

    /**
     * The document root has 42 features, the most of any class here. Numbers 0–2 are the mixed
     * attribute, the xmlns prefix map and the xsi schema location. Numbers 3–41 are named after
     * the element kinds that the other classes model. Among 3–41, only DESCRIPTION (8) is an
     * EAttribute; every other one is an EReference.
     */
    int DOCUMENT_ROOT = 10;
    /**
     * MIXED is an EAttribute, whereas XMLNS_PREFIX_MAP (1) and XSI_SCHEMA_LOCATION (2) are
     * EReferences, per their getters.
     */
    int DOCUMENT_ROOT__MIXED = 0;
    int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
    int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
    /**
     * From here on, the entries run alphabetically by element name up to
     * SPRINGBOARD_FEATURE_REFERENCE (28). A second alphabetical run, CONSTRAINT to REMOTE_URL,
     * fills 29–41.
     */
    int DOCUMENT_ROOT__ALLOWED_SCHEME = 3;
    int DOCUMENT_ROOT__ALLOWED_SCHEME_LIST = 4;
    int DOCUMENT_ROOT__AMX = 5;
    int DOCUMENT_ROOT__APPLICATION = 6;
    int DOCUMENT_ROOT__CONFIGURATION = 7;
    int DOCUMENT_ROOT__DESCRIPTION = 8;
    int DOCUMENT_ROOT__EMM_APP_CONFIG = 9;
    int DOCUMENT_ROOT__ERROR = 10;
    int DOCUMENT_ROOT__FEATURE_REFERENCE = 11;
    int DOCUMENT_ROOT__KBA = 12;
    int DOCUMENT_ROOT__LAUNCH_SCREEN = 13;
    int DOCUMENT_ROOT__LOAD_BUNDLE = 14;
    int DOCUMENT_ROOT__LOCAL_HTML = 15;
    int DOCUMENT_ROOT__LOGIN = 16;
    int DOCUMENT_ROOT__NAVIGATION = 17;
    int DOCUMENT_ROOT__NAVIGATION_BAR = 18;
    int DOCUMENT_ROOT__PREFERENCE_BOOLEAN = 19;
    int DOCUMENT_ROOT__PREFERENCE_GROUP = 20;
    int DOCUMENT_ROOT__PREFERENCE_LIST = 21;
    int DOCUMENT_ROOT__PREFERENCE_NUMBER = 22;
    int DOCUMENT_ROOT__PREFERENCE_PAGE = 23;
    int DOCUMENT_ROOT__PREFERENCES = 24;
    int DOCUMENT_ROOT__PREFERENCE_TEXT = 25;
    int DOCUMENT_ROOT__PREFERENCE_VALUE = 26;
    int DOCUMENT_ROOT__SPRINGBOARD = 27;
    int DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE = 28;
    int DOCUMENT_ROOT__CONSTRAINT = 29;
    int DOCUMENT_ROOT__CONSTRAINT_EXPRESSION = 30;
    int DOCUMENT_ROOT__CONSTRAINTS = 31;
    int DOCUMENT_ROOT__CONTENT = 32;
    int DOCUMENT_ROOT__FEATURE = 33;
    int DOCUMENT_ROOT__FEATURES = 34;
    int DOCUMENT_ROOT__INCLUDE = 35;
    int DOCUMENT_ROOT__INCLUDES = 36;
    int DOCUMENT_ROOT__NATIVEVIEW = 37;
    int DOCUMENT_ROOT__PARAMETER = 38;
    int DOCUMENT_ROOT__PROPERTIES = 39;
    int DOCUMENT_ROOT__PROPERTY = 40;
    int DOCUMENT_ROOT__REMOTE_URL = 41;
    /**
     * 41 + 1 = 42, matching the last number, REMOTE_URL.
     */
    int DOCUMENT_ROOT_FEATURE_COUNT = 42;
    int DOCUMENT_ROOT_OPERATION_COUNT = 0;

    /**
     * Classifier 11 has no _TYPE suffix but follows the same numbering: three EAttributes,
     * DESCRIPTION, NAME and TYPE, at 0–2.
     */
    int EMM_APP_CONFIG_PROPERTY = 11;
    int EMM_APP_CONFIG_PROPERTY__DESCRIPTION = 0;
    int EMM_APP_CONFIG_PROPERTY__NAME = 1;
    int EMM_APP_CONFIG_PROPERTY__TYPE = 2;
    int EMM_APP_CONFIG_PROPERTY_FEATURE_COUNT = 3;
    int EMM_APP_CONFIG_PROPERTY_OPERATION_COUNT = 0;

    /**
     * Classifier 12 holds a single EReference, PROPERTY, at 0.
     */
    int EMM_APP_CONFIG_TYPE = 12;
    int EMM_APP_CONFIG_TYPE__PROPERTY = 0;
    int EMM_APP_CONFIG_TYPE_FEATURE_COUNT = 1;
    int EMM_APP_CONFIG_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 13 holds two EReferences: LOCAL_HTML at 0, then AMX at 1.
     */
    int ERROR_TYPE = 13;
    int ERROR_TYPE__LOCAL_HTML = 0;
    int ERROR_TYPE__AMX = 1;
    int ERROR_TYPE_FEATURE_COUNT = 2;
    int ERROR_TYPE_OPERATION_COUNT = 0;

    /**
     * All six features of classifier 14 are EAttributes, numbered 0–5, so the count is 6.
     */
    int FEATURE_REFERENCE_TYPE = 14;
    int FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS = 0;
    int FEATURE_REFERENCE_TYPE__ID = 1;
    int FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID = 2;
    int FEATURE_REFERENCE_TYPE__REF_ID = 3;
    int FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR = 4;
    int FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD = 5;
    int FEATURE_REFERENCE_TYPE_FEATURE_COUNT = 6;
    int FEATURE_REFERENCE_TYPE_OPERATION_COUNT = 0;

    /**
     * FEATURES_TYPE (15) and FEATURE_TYPE (16) are distinct classes. This one holds two
     * EReferences: LOAD_BUNDLE at 0 and FEATURE at 1.
     */
    int FEATURES_TYPE = 15;
    int FEATURES_TYPE__LOAD_BUNDLE = 0;
    int FEATURES_TYPE__FEATURE = 1;
    int FEATURES_TYPE_FEATURE_COUNT = 2;
    int FEATURES_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 16 has 13 features numbered 0–12. The EReferences sit at 0, 2, 3 and 4
     * (constraints, content, properties, preferences). DESCRIPTION at 1 and everything from 5
     * onward are EAttributes.
     */
    int FEATURE_TYPE = 16;
    int FEATURE_TYPE__CONSTRAINTS = 0;
    int FEATURE_TYPE__DESCRIPTION = 1;
    int FEATURE_TYPE__CONTENT = 2;
    int FEATURE_TYPE__PROPERTIES = 3;
    int FEATURE_TYPE__PREFERENCES = 4;
    int FEATURE_TYPE__ICON = 5;
    int FEATURE_TYPE__ID = 6;
    int FEATURE_TYPE__IMAGE = 7;
    int FEATURE_TYPE__LISTENER_CLASS = 8;
    int FEATURE_TYPE__NAME = 9;
    int FEATURE_TYPE__SECURITY_ENABLED = 10;
    int FEATURE_TYPE__VENDOR = 11;
    int FEATURE_TYPE__VERSION = 12;
    /**
     * 12 + 1 = 13.
     */
    int FEATURE_TYPE_FEATURE_COUNT = 13;
    int FEATURE_TYPE_OPERATION_COUNT = 0;

    /**
     * Three similarly named classifiers exist: INCLUDES_TYPE (17) is an EClass with one
     * EReference, INCLUDE_TYPE1 (18) is an EClass, and INCLUDE_TYPE (44) is an EEnum.
     */
    int INCLUDES_TYPE = 17;
    int INCLUDES_TYPE__INCLUDE = 0;
    int INCLUDES_TYPE_FEATURE_COUNT = 1;
    int INCLUDES_TYPE_OPERATION_COUNT = 0;

    /**
     * All three features are EAttributes, including TYPE at 2.
     */
    int INCLUDE_TYPE1 = 18;
    int INCLUDE_TYPE1__FILE = 0;
    int INCLUDE_TYPE1__ID = 1;
    int INCLUDE_TYPE1__TYPE = 2;
    int INCLUDE_TYPE1_FEATURE_COUNT = 3;
    int INCLUDE_TYPE1_OPERATION_COUNT = 0;

    /**
     * Classifier 19 holds one EReference, LOCAL_HTML, at 0.
     */
    int KBA_TYPE = 19;
    int KBA_TYPE__LOCAL_HTML = 0;
    int KBA_TYPE_FEATURE_COUNT = 1;
    int KBA_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 20 holds one EAttribute, URL, at 0.
     */
    int LAUNCH_SCREEN_TYPE = 20;
    int LAUNCH_SCREEN_TYPE__URL = 0;
    int LAUNCH_SCREEN_TYPE_FEATURE_COUNT = 1;
    int LAUNCH_SCREEN_TYPE_OPERATION_COUNT = 0;

    /**
     * LOAD_BUNDLE_TYPE (21) and LOAD_BUNDLE_TYPE1 (22) share feature names and numbers. Because
     * they are different classifiers, a number such as 1 (BASENAME) has to be read against the
     * right one. All three features of each are EAttributes, MIXED included.
     */
    int LOAD_BUNDLE_TYPE = 21;
    int LOAD_BUNDLE_TYPE__MIXED = 0;
    int LOAD_BUNDLE_TYPE__BASENAME = 1;
    int LOAD_BUNDLE_TYPE__VAR = 2;
    int LOAD_BUNDLE_TYPE_FEATURE_COUNT = 3;
    int LOAD_BUNDLE_TYPE_OPERATION_COUNT = 0;

    /**
     * Mirrors classifier 21 feature for feature, but it is numbered 22 and has its own getters and
     * Literals.
     */
    int LOAD_BUNDLE_TYPE1 = 22;
    int LOAD_BUNDLE_TYPE1__MIXED = 0;
    int LOAD_BUNDLE_TYPE1__BASENAME = 1;
    int LOAD_BUNDLE_TYPE1__VAR = 2;
    int LOAD_BUNDLE_TYPE1_FEATURE_COUNT = 3;
    int LOAD_BUNDLE_TYPE1_OPERATION_COUNT = 0;

    /**
     * LOCAL_HTML_TYPE (23) and LOCAL_HTML_TYPE1 (24) are split the same way as the two load-bundle
     * classes. Each has a single URL EAttribute at 0.
     */
    int LOCAL_HTML_TYPE = 23;
    int LOCAL_HTML_TYPE__URL = 0;
    int LOCAL_HTML_TYPE_FEATURE_COUNT = 1;
    int LOCAL_HTML_TYPE_OPERATION_COUNT = 0;

    int LOCAL_HTML_TYPE1 = 24;
    int LOCAL_HTML_TYPE1__URL = 0;
    int LOCAL_HTML_TYPE1_FEATURE_COUNT = 1;
    int LOCAL_HTML_TYPE1_OPERATION_COUNT = 0;

    /**
     * Classifier 25 has LOCAL_HTML as an EReference at 0 and DEFAULT_CONN_REF_ID as an EAttribute
     * at 1.
     */
    int LOGIN_TYPE = 25;
    int LOGIN_TYPE__LOCAL_HTML = 0;
    int LOGIN_TYPE__DEFAULT_CONN_REF_ID = 1;
    int LOGIN_TYPE_FEATURE_COUNT = 2;
    int LOGIN_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 26 holds one EReference, PARAMETER, at 0.
     */
    int NATIVEVIEW_TYPE = 26;
    int NATIVEVIEW_TYPE__PARAMETER = 0;
    int NATIVEVIEW_TYPE_FEATURE_COUNT = 1;
    int NATIVEVIEW_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 27 has two EAttributes: DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL at 0 and ENABLED
     * at 1.
     */
    int NAVIGATION_BAR_TYPE = 27;
    int NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL = 0;
    int NAVIGATION_BAR_TYPE__ENABLED = 1;
    int NAVIGATION_BAR_TYPE_FEATURE_COUNT = 2;
    int NAVIGATION_BAR_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 28 holds two EReferences: NAVIGATION_BAR at 0 and SPRINGBOARD at 1.
     */
    int NAVIGATION_TYPE = 28;
    int NAVIGATION_TYPE__NAVIGATION_BAR = 0;
    int NAVIGATION_TYPE__SPRINGBOARD = 1;
    int NAVIGATION_TYPE_FEATURE_COUNT = 2;
    int NAVIGATION_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 29 has three EAttributes, ID, NAME and VALUE, at 0–2. PREFERENCE_VALUE_TYPE (37)
     * and PROPERTY_TYPE (39) have the same layout.
     */
    int PARAMETER_TYPE = 29;
    int PARAMETER_TYPE__ID = 0;
    int PARAMETER_TYPE__NAME = 1;
    int PARAMETER_TYPE__VALUE = 2;
    int PARAMETER_TYPE_FEATURE_COUNT = 3;
    int PARAMETER_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 30 has three EAttributes, DEFAULT, ID and LABEL, at 0–2. PREFERENCE_NUMBER_TYPE
     * (33) uses the same layout.
     */
    int PREFERENCE_BOOLEAN_TYPE = 30;
    int PREFERENCE_BOOLEAN_TYPE__DEFAULT = 0;
    int PREFERENCE_BOOLEAN_TYPE__ID = 1;
    int PREFERENCE_BOOLEAN_TYPE__LABEL = 2;
    int PREFERENCE_BOOLEAN_TYPE_FEATURE_COUNT = 3;
    int PREFERENCE_BOOLEAN_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 31 has 8 features. PREFERENCE_TYPE_GROUP at 0 is an EAttribute, the five
     * preference kinds at 1–5 are EReferences, and ID and LABEL at 6–7 are EAttributes. The count
     * is 7 + 1 = 8.
     */
    int PREFERENCE_GROUP_TYPE = 31;
    int PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP = 0;
    int PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE = 1;
    int PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT = 2;
    int PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN = 3;
    int PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER = 4;
    int PREFERENCE_GROUP_TYPE__PREFERENCE_LIST = 5;
    int PREFERENCE_GROUP_TYPE__ID = 6;
    int PREFERENCE_GROUP_TYPE__LABEL = 7;
    int PREFERENCE_GROUP_TYPE_FEATURE_COUNT = 8;
    int PREFERENCE_GROUP_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 32 has an EReference, PREFERENCE_VALUE, at 0, followed by three EAttributes at
     * 1–3, so the count is 4.
     */
    int PREFERENCE_LIST_TYPE = 32;
    int PREFERENCE_LIST_TYPE__PREFERENCE_VALUE = 0;
    int PREFERENCE_LIST_TYPE__DEFAULT = 1;
    int PREFERENCE_LIST_TYPE__ID = 2;
    int PREFERENCE_LIST_TYPE__LABEL = 3;
    int PREFERENCE_LIST_TYPE_FEATURE_COUNT = 4;
    int PREFERENCE_LIST_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 33 has the same three-attribute layout as PREFERENCE_BOOLEAN_TYPE, with DEFAULT
     * at 0.
     */
    int PREFERENCE_NUMBER_TYPE = 33;
    int PREFERENCE_NUMBER_TYPE__DEFAULT = 0;
    int PREFERENCE_NUMBER_TYPE__ID = 1;
    int PREFERENCE_NUMBER_TYPE__LABEL = 2;
    int PREFERENCE_NUMBER_TYPE_FEATURE_COUNT = 3;
    int PREFERENCE_NUMBER_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 34 has an EReference, PREFERENCE_GROUP, at 0, then the ID and LABEL EAttributes
     * at 1–2.
     */
    int PREFERENCE_PAGE_TYPE = 34;
    int PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP = 0;
    int PREFERENCE_PAGE_TYPE__ID = 1;
    int PREFERENCE_PAGE_TYPE__LABEL = 2;
    int PREFERENCE_PAGE_TYPE_FEATURE_COUNT = 3;
    int PREFERENCE_PAGE_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 35 holds one EReference, PREFERENCE_GROUP, at 0.
     */
    int PREFERENCES_TYPE = 35;
    int PREFERENCES_TYPE__PREFERENCE_GROUP = 0;
    int PREFERENCES_TYPE_FEATURE_COUNT = 1;
    int PREFERENCES_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 36 has the boolean and number preference layout plus SECRET at 3, which raises
     * the count to 4.
     */
    int PREFERENCE_TEXT_TYPE = 36;
    int PREFERENCE_TEXT_TYPE__DEFAULT = 0;
    int PREFERENCE_TEXT_TYPE__ID = 1;
    int PREFERENCE_TEXT_TYPE__LABEL = 2;
    int PREFERENCE_TEXT_TYPE__SECRET = 3;
    int PREFERENCE_TEXT_TYPE_FEATURE_COUNT = 4;
    int PREFERENCE_TEXT_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 37 has three EAttributes, ID, NAME and VALUE, at 0–2.
     */
    int PREFERENCE_VALUE_TYPE = 37;
    int PREFERENCE_VALUE_TYPE__ID = 0;
    int PREFERENCE_VALUE_TYPE__NAME = 1;
    int PREFERENCE_VALUE_TYPE__VALUE = 2;
    int PREFERENCE_VALUE_TYPE_FEATURE_COUNT = 3;
    int PREFERENCE_VALUE_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 38 has an EReference, PROPERTY, at 0 and an EAttribute, ID, at 1.
     */
    int PROPERTIES_TYPE = 38;
    int PROPERTIES_TYPE__PROPERTY = 0;
    int PROPERTIES_TYPE__ID = 1;
    int PROPERTIES_TYPE_FEATURE_COUNT = 2;
    int PROPERTIES_TYPE_OPERATION_COUNT = 0;
    
    /**
     * PROPERTY_TYPE (39) is an EClass with three EAttributes. PROPERTY_TYPE1 (46) is a different
     * classifier, an EEnum, and PROPERTY_TYPE_OBJECT (55) is an EDataType.
     */
    int PROPERTY_TYPE = 39;
    int PROPERTY_TYPE__ID = 0;
    int PROPERTY_TYPE__NAME = 1;
    int PROPERTY_TYPE__VALUE = 2;
    int PROPERTY_TYPE_FEATURE_COUNT = 3;
    int PROPERTY_TYPE_OPERATION_COUNT = 0;

    
    /**
     * The classifier numbers for the last three EClasses (40–42) are declared here together with
     * the EEnum numbers, apart from their feature constants further down. Interface constants are
     * fixed values rather than positions, so this layout has no effect on any number.
     */
    int REMOTE_URL_TYPE = 40;

    /**
     * Classifier 41; its two feature numbers are declared further down.
     */
    int SPRINGBOARD_FEATURE_REFERENCE_TYPE = 41;
    
    /**
     * Classifier 42 is the last EClass number; all numbers after it belong to EEnums or
     * EDataTypes.
     */
    int SPRINGBOARD_TYPE = 42;
    /**
     * The EEnums take 43–46, right after the last EClass. An EEnum has literals rather than
     * structural features, so none of these four has FEATURE_COUNT or OPERATION_COUNT constants.
     */
    int ANIMATION_TYPE = 43 ;
    int INCLUDE_TYPE = 44 ;
    int OPERATOR_TYPE = 45 ;
    /**
     * Named like PROPERTY_TYPE (39), but getPropertyType1 returns an EEnum, so this number
     * identifies an enumeration, not a class.
     */
    int PROPERTY_TYPE1 = 46 ;

    /**
     * Features of REMOTE_URL_TYPE (40): two EAttributes, CONNECTION at 0 and SHOW_NAV_BUTTONS at
     * 1, which gives a count of 2.
     */
    int REMOTE_URL_TYPE__CONNECTION = 0;
    int REMOTE_URL_TYPE__SHOW_NAV_BUTTONS = 1;
    int REMOTE_URL_TYPE_FEATURE_COUNT = 2;
    int REMOTE_URL_TYPE_OPERATION_COUNT = 0;




    /**
     * Features of classifier 41: two EAttributes, ID at 0 and REF_ID at 1.
     */
    int SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID = 0;
    int SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID = 1;
    int SPRINGBOARD_FEATURE_REFERENCE_TYPE_FEATURE_COUNT = 2;
    int SPRINGBOARD_FEATURE_REFERENCE_TYPE_OPERATION_COUNT = 0;

    /**
     * Classifier 42 has an EReference, SPRINGBOARD_FEATURE_REFERENCE, at 0 and EAttributes at 1–5,
     * from ANIMATION to WIDTH. The count is 5 + 1 = 6.
     */
    int SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE = 0;
    int SPRINGBOARD_TYPE__ANIMATION = 1;
    int SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL = 2;
    int SPRINGBOARD_TYPE__ENABLED = 3;
    int SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP = 4;
    int SPRINGBOARD_TYPE__WIDTH = 5;
    int SPRINGBOARD_TYPE_FEATURE_COUNT = 6;
    int SPRINGBOARD_TYPE_OPERATION_COUNT = 0;


    /**
     * The EDataTypes take 47–58, right after the last EEnum (46). The classifier numbers therefore
     * run from 0 to 58 without gaps, 59 in all. Data types have no features, so only their
     * classifier numbers appear.
     */
    int ADFMF_COMPONENT_ID = 47;
    int ADFMF_PREFERENCE_ID = 48;
    /**
     * ANIMATION_TYPE_OBJECT (49), INCLUDE_TYPE_OBJECT (52), OPERATOR_TYPE_OBJECT (54) and
     * PROPERTY_TYPE_OBJECT (55) are EDataTypes. They are separate from the EEnums with similar
     * names at 43, 44, 45 and 46.
     */
    int ANIMATION_TYPE_OBJECT = 49;
    int COMPONENT_ID = 50;
    int EL_EXPRESSION = 51;
    int INCLUDE_TYPE_OBJECT = 52;
    int NON_EMPTY_STRING = 53;
    int OPERATOR_TYPE_OBJECT = 54;
    int PROPERTY_TYPE_OBJECT = 55;
    int STRING_EL_TYPE = 56;
    int URL_SCHEME_TYPE = 57;
    /**
     * 58 is the highest classifier number; a new classifier appended after it would take 59.
     */
    int WIDTH_TYPE = 58;


    /**
     * There is one getter per classifier and one per class feature. Each class number maps to an
     * EClass, each feature number to an EReference or EAttribute, and each remaining number to an
     * EEnum or EDataType. Only a getter's return type shows a feature's kind; the int constants do
     * not.
     */
    EClass getAllowedSchemeListType();

    /**
     * Matching name: the int ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME (0) and the Literals field
     * of the same name, which holds this getter's result.
     */
    EReference getAllowedSchemeListType_AllowedScheme();

    EClass getAllowedSchemeType();

    EAttribute getAllowedSchemeType_Id();

    EAttribute getAllowedSchemeType_Value();

    EClass getAmxType();

    /**
     * Returns an EReference even though its sibling getAmxType_File returns an EAttribute, in line
     * with INCLUDES at 0 and FILE at 1.
     */
    EReference getAmxType_Includes();

    EAttribute getAmxType_File();

    /**
     * Separate accessor for classifier 3; it does not stand in for getAmxType.
     */
    EClass getAmxType1();

    EAttribute getAmxType1_File();

    /**
     * Literals.APPLICATION_TYPE holds the result of this call, taken when Literals is initialized.
     */
    EClass getApplicationType();

    EReference getApplicationType_LoadBundle();

    /**
     * An EAttribute between two EReferences, so feature number 1 of APPLICATION_TYPE is an
     * attribute while 0 and 2 are references.
     */
    EAttribute getApplicationType_Description();

    EReference getApplicationType_FeatureReference();

    EReference getApplicationType_Preferences();

    EReference getApplicationType_Error();

    EReference getApplicationType_Navigation();

    EReference getApplicationType_Login();

    EReference getApplicationType_Kba();

    EReference getApplicationType_Configuration();

    EReference getApplicationType_EmmAppConfig();

    EAttribute getApplicationType_AppControllerFolder();

    EAttribute getApplicationType_ClientSslCertificateExtension();

    EAttribute getApplicationType_CustomizationVersion();

    EAttribute getApplicationType_Id();

    EAttribute getApplicationType_ListenerClass();

    EAttribute getApplicationType_MetadataBaseVersion();

    EAttribute getApplicationType_Name();

    EAttribute getApplicationType_ServerSslCertificateExtension();

    EAttribute getApplicationType_UrlScheme();

    EAttribute getApplicationType_Vendor();

    EAttribute getApplicationType_Version();

    EAttribute getApplicationType_VersionCompatibilityExpression();

    EClass getConfigurationType();

    EReference getConfigurationType_LaunchScreen();

    EReference getConfigurationType_AllowedSchemeList();

    EClass getConstraintExpressionType();

    EAttribute getConstraintExpressionType_Id();

    EAttribute getConstraintExpressionType_Value();

    EClass getConstraintsType();

    /**
     * GROUP is typed as an EAttribute, although the two features after it are EReferences.
     */
    EAttribute getConstraintsType_Group();

    EReference getConstraintsType_Constraint();

    EReference getConstraintsType_ConstraintExpression();

    EClass getConstraintType();

    EAttribute getConstraintType_Id();

    EAttribute getConstraintType_Operator();

    EAttribute getConstraintType_Property();

    EAttribute getConstraintType_Value();

    EClass getContentType();

    EReference getContentType_Constraints();

    EReference getContentType_LocalHTML();

    EReference getContentType_RemoteURL();

    EReference getContentType_Nativeview();

    EReference getContentType_Amx();

    EAttribute getContentType_Icon();

    EAttribute getContentType_Id();

    EAttribute getContentType_Image();

    /**
     * Accessor for classifier 10; its 42 features are returned by the getDocumentRoot_ getters
     * that follow, in the same order as their numbers 0–41.
     */
    EClass getDocumentRoot();

    /**
     * MIXED is an EAttribute here, as it is for both load-bundle classes.
     */
    EAttribute getDocumentRoot_Mixed();

    EReference getDocumentRoot_XMLNSPrefixMap();

    EReference getDocumentRoot_XSISchemaLocation();

    EReference getDocumentRoot_AllowedScheme();

    EReference getDocumentRoot_AllowedSchemeList();

    EReference getDocumentRoot_Amx();

    EReference getDocumentRoot_Application();

    EReference getDocumentRoot_Configuration();

    /**
     * The only one of document-root features 3–41 that is returned as an EAttribute.
     */
    EAttribute getDocumentRoot_Description();

    EReference getDocumentRoot_EmmAppConfig();

    EReference getDocumentRoot_Error();

    EReference getDocumentRoot_FeatureReference();

    EReference getDocumentRoot_Kba();

    EReference getDocumentRoot_LaunchScreen();

    EReference getDocumentRoot_LoadBundle();

    EReference getDocumentRoot_LocalHTML();

    EReference getDocumentRoot_Login();

    EReference getDocumentRoot_Navigation();

    EReference getDocumentRoot_NavigationBar();

    EReference getDocumentRoot_PreferenceBoolean();

    EReference getDocumentRoot_PreferenceGroup();

    EReference getDocumentRoot_PreferenceList();

    EReference getDocumentRoot_PreferenceNumber();

    EReference getDocumentRoot_PreferencePage();

    EReference getDocumentRoot_Preferences();

    EReference getDocumentRoot_PreferenceText();

    EReference getDocumentRoot_PreferenceValue();

    EReference getDocumentRoot_Springboard();

    EReference getDocumentRoot_SpringboardFeatureReference();

    EReference getDocumentRoot_Constraint();

    EReference getDocumentRoot_ConstraintExpression();

    EReference getDocumentRoot_Constraints();

    EReference getDocumentRoot_Content();

    EReference getDocumentRoot_Feature();

    EReference getDocumentRoot_Features();

    EReference getDocumentRoot_Include();

    EReference getDocumentRoot_Includes();

    EReference getDocumentRoot_Nativeview();

    EReference getDocumentRoot_Parameter();

    EReference getDocumentRoot_Properties();

    EReference getDocumentRoot_Property();

    EReference getDocumentRoot_RemoteURL();

    /**
     * Named without a Type suffix, matching the int constant EMM_APP_CONFIG_PROPERTY (11).
     */
    EClass getEmmAppConfigProperty();

    EAttribute getEmmAppConfigProperty_Description();

    EAttribute getEmmAppConfigProperty_Name();

    EAttribute getEmmAppConfigProperty_Type();

    EClass getEmmAppConfigType();

    EReference getEmmAppConfigType_Property();

    EClass getErrorType();

    EReference getErrorType_LocalHTML();

    EReference getErrorType_Amx();

    EClass getFeatureReferenceType();

    EAttribute getFeatureReferenceType_AllowNativeAccess();

    EAttribute getFeatureReferenceType_Id();

    EAttribute getFeatureReferenceType_LoginConnRefId();

    EAttribute getFeatureReferenceType_RefId();

    EAttribute getFeatureReferenceType_ShowOnNavigationBar();

    EAttribute getFeatureReferenceType_ShowOnSpringboard();

    EClass getFeaturesType();

    EReference getFeaturesType_LoadBundle();

    EReference getFeaturesType_Feature();

    EClass getFeatureType();

    EReference getFeatureType_Constraints();

    EAttribute getFeatureType_Description();

    EReference getFeatureType_Content();

    EReference getFeatureType_Properties();

    EReference getFeatureType_Preferences();

    EAttribute getFeatureType_Icon();

    EAttribute getFeatureType_Id();

    EAttribute getFeatureType_Image();

    EAttribute getFeatureType_ListenerClass();

    EAttribute getFeatureType_Name();

    EAttribute getFeatureType_SecurityEnabled();

    EAttribute getFeatureType_Vendor();

    EAttribute getFeatureType_Version();

    EClass getIncludesType();

    EReference getIncludesType_Include();

    /**
     * Returns an EClass, whereas getIncludeType, declared further down, returns an EEnum.
     */
    EClass getIncludeType1();

    EAttribute getIncludeType1_File();

    EAttribute getIncludeType1_Id();

    EAttribute getIncludeType1_Type();

    EClass getKbaType();

    EReference getKbaType_LocalHTML();

    EClass getLaunchScreenType();

    EAttribute getLaunchScreenType_Url();

    EClass getLoadBundleType();

    EAttribute getLoadBundleType_Mixed();

    EAttribute getLoadBundleType_Basename();

    EAttribute getLoadBundleType_Var();

    /**
     * Accessor for classifier 22; its three feature getters mirror those of classifier 21.
     */
    EClass getLoadBundleType1();

    EAttribute getLoadBundleType1_Mixed();

    EAttribute getLoadBundleType1_Basename();

    EAttribute getLoadBundleType1_Var();

    EClass getLocalHTMLType();

    EAttribute getLocalHTMLType_Url();

    EClass getLocalHTMLType1();

    EAttribute getLocalHTMLType1_Url();

    EClass getLoginType();

    EReference getLoginType_LocalHTML();

    EAttribute getLoginType_DefaultConnRefId();

    EClass getNativeviewType();

    EReference getNativeviewType_Parameter();

    EClass getNavigationBarType();

    EAttribute getNavigationBarType_DisplayHideShowNavigationBarControl();

    EAttribute getNavigationBarType_Enabled();

    EClass getNavigationType();

    EReference getNavigationType_NavigationBar();

    EReference getNavigationType_Springboard();

    EClass getParameterType();

    EAttribute getParameterType_Id();

    EAttribute getParameterType_Name();

    EAttribute getParameterType_Value();

    EClass getPreferenceBooleanType();

    EAttribute getPreferenceBooleanType_Default();

    EAttribute getPreferenceBooleanType_Id();

    EAttribute getPreferenceBooleanType_Label();

    EClass getPreferenceGroupType();

    /**
     * The EAttribute at number 0 of PREFERENCE_GROUP_TYPE, ahead of the five EReference getters
     * for numbers 1–5.
     */
    EAttribute getPreferenceGroupType_PreferenceTypeGroup();

    EReference getPreferenceGroupType_PreferencePage();

    EReference getPreferenceGroupType_PreferenceText();

    EReference getPreferenceGroupType_PreferenceBoolean();

    EReference getPreferenceGroupType_PreferenceNumber();

    EReference getPreferenceGroupType_PreferenceList();

    EAttribute getPreferenceGroupType_Id();

    EAttribute getPreferenceGroupType_Label();

    EClass getPreferenceListType();

    EReference getPreferenceListType_PreferenceValue();

    EAttribute getPreferenceListType_Default();

    EAttribute getPreferenceListType_Id();

    EAttribute getPreferenceListType_Label();

    EClass getPreferenceNumberType();

    EAttribute getPreferenceNumberType_Default();

    EAttribute getPreferenceNumberType_Id();

    EAttribute getPreferenceNumberType_Label();

    EClass getPreferencePageType();

    EReference getPreferencePageType_PreferenceGroup();

    EAttribute getPreferencePageType_Id();

    EAttribute getPreferencePageType_Label();

    EClass getPreferencesType();

    EReference getPreferencesType_PreferenceGroup();

    EClass getPreferenceTextType();

    EAttribute getPreferenceTextType_Default();

    EAttribute getPreferenceTextType_Id();

    EAttribute getPreferenceTextType_Label();

    EAttribute getPreferenceTextType_Secret();

    EClass getPreferenceValueType();

    EAttribute getPreferenceValueType_Id();

    EAttribute getPreferenceValueType_Name();

    EAttribute getPreferenceValueType_Value();

    EClass getPropertiesType();

    EReference getPropertiesType_Property();

    EAttribute getPropertiesType_Id();

    EClass getRemoteURLType();

    EAttribute getRemoteURLType_Connection();

    EAttribute getRemoteURLType_ShowNavButtons();

    EClass getSpringboardFeatureReferenceType();

    EAttribute getSpringboardFeatureReferenceType_Id();

    EAttribute getSpringboardFeatureReferenceType_RefId();

    EClass getSpringboardType();

    EReference getSpringboardType_SpringboardFeatureReference();

    EAttribute getSpringboardType_Animation();

    EAttribute getSpringboardType_DisplayGotoSpringboardControl();

    EAttribute getSpringboardType_Enabled();

    EAttribute getSpringboardType_ShowSpringboardAtStartup();

    EAttribute getSpringboardType_Width();

    /**
     * The four EEnum getters appear in the order of their numbers 43–46.
     */
    EEnum getAnimationType();

    EEnum getIncludeType();

    EEnum getOperatorType();

    /**
     * Returns the EEnum for number 46, not the EClass for PROPERTY_TYPE (39).
     */
    EEnum getPropertyType1();

    /**
     * Declared after the EEnum getters even though its classifier number (39) comes before theirs.
     * Method order in an interface carries no meaning, so this does not affect any number.
     */
    EClass getPropertyType();

    EAttribute getPropertyType_Id();

    EAttribute getPropertyType_Name();

    EAttribute getPropertyType_Value();


    /**
     * The EDataType getters appear in the order of their numbers 47–58, from ADFMF_COMPONENT_ID
     * through WIDTH_TYPE.
     */
    EDataType getAdfmfComponentId();

    EDataType getAdfmfPreferenceId();

    EDataType getAnimationTypeObject();

    EDataType getComponentId();

    EDataType getElExpression();

    EDataType getIncludeTypeObject();

    EDataType getNonEmptyString();

    EDataType getOperatorTypeObject();

    EDataType getPropertyTypeObject();

    EDataType getStringElType();

    EDataType getUrlSchemeType();

    EDataType getWidthType();
    
    /**
     * Returns the model's factory typed as MADFmfFactory, so callers need no cast from the generic
     * EFactory type.
     */
    MADFmfFactory getADFmfFactory();

    /**
     * Each field is set by one getter call on eINSTANCE when Literals is first initialized, and
     * keeps that object afterwards. Inside Literals these names shadow the outer int constants.
     * For example, MADFmfPackage.APPLICATION_TYPE is the int 4, while
     * MADFmfPackage.Literals.APPLICATION_TYPE is the EClass. No feature counts or operation counts
     * are repeated here.
     */
    interface Literals {
        /**
         * The first access to any Literals field runs all of these initializers in textual order.
         * Each one reads eINSTANCE, which initializes MADFmfPackage first if needed, so
         * ADFmfPackageImpl.init() has already run before the first getter call.
         */
        EClass ALLOWED_SCHEME_LIST_TYPE = MADFmfPackage.eINSTANCE.getAllowedSchemeListType();
        EReference ALLOWED_SCHEME_LIST_TYPE__ALLOWED_SCHEME = MADFmfPackage.eINSTANCE.getAllowedSchemeListType_AllowedScheme();
        EClass ALLOWED_SCHEME_TYPE = MADFmfPackage.eINSTANCE.getAllowedSchemeType();
        EAttribute ALLOWED_SCHEME_TYPE__ID = MADFmfPackage.eINSTANCE.getAllowedSchemeType_Id();
        EAttribute ALLOWED_SCHEME_TYPE__VALUE = MADFmfPackage.eINSTANCE.getAllowedSchemeType_Value();
        EClass AMX_TYPE = MADFmfPackage.eINSTANCE.getAmxType();
        EReference AMX_TYPE__INCLUDES = MADFmfPackage.eINSTANCE.getAmxType_Includes();
        EAttribute AMX_TYPE__FILE = MADFmfPackage.eINSTANCE.getAmxType_File();
        EClass AMX_TYPE1 = MADFmfPackage.eINSTANCE.getAmxType1();
        EAttribute AMX_TYPE1__FILE = MADFmfPackage.eINSTANCE.getAmxType1_File();
        EClass APPLICATION_TYPE = MADFmfPackage.eINSTANCE.getApplicationType();
        EReference APPLICATION_TYPE__LOAD_BUNDLE = MADFmfPackage.eINSTANCE.getApplicationType_LoadBundle();
        EAttribute APPLICATION_TYPE__DESCRIPTION = MADFmfPackage.eINSTANCE.getApplicationType_Description();
        EReference APPLICATION_TYPE__FEATURE_REFERENCE = MADFmfPackage.eINSTANCE.getApplicationType_FeatureReference();
        EReference APPLICATION_TYPE__PREFERENCES = MADFmfPackage.eINSTANCE.getApplicationType_Preferences();
        EReference APPLICATION_TYPE__ERROR = MADFmfPackage.eINSTANCE.getApplicationType_Error();
        EReference APPLICATION_TYPE__NAVIGATION = MADFmfPackage.eINSTANCE.getApplicationType_Navigation();
        EReference APPLICATION_TYPE__LOGIN = MADFmfPackage.eINSTANCE.getApplicationType_Login();
        EReference APPLICATION_TYPE__KBA = MADFmfPackage.eINSTANCE.getApplicationType_Kba();
        EReference APPLICATION_TYPE__CONFIGURATION = MADFmfPackage.eINSTANCE.getApplicationType_Configuration();
        EReference APPLICATION_TYPE__EMM_APP_CONFIG = MADFmfPackage.eINSTANCE.getApplicationType_EmmAppConfig();
        EAttribute APPLICATION_TYPE__APP_CONTROLLER_FOLDER = MADFmfPackage.eINSTANCE.getApplicationType_AppControllerFolder();
        EAttribute APPLICATION_TYPE__CLIENT_SSL_CERTIFICATE_EXTENSION = MADFmfPackage.eINSTANCE.getApplicationType_ClientSslCertificateExtension();
        EAttribute APPLICATION_TYPE__CUSTOMIZATION_VERSION = MADFmfPackage.eINSTANCE.getApplicationType_CustomizationVersion();
        EAttribute APPLICATION_TYPE__ID = MADFmfPackage.eINSTANCE.getApplicationType_Id();
        EAttribute APPLICATION_TYPE__LISTENER_CLASS = MADFmfPackage.eINSTANCE.getApplicationType_ListenerClass();
        EAttribute APPLICATION_TYPE__METADATA_BASE_VERSION = MADFmfPackage.eINSTANCE.getApplicationType_MetadataBaseVersion();
        EAttribute APPLICATION_TYPE__NAME = MADFmfPackage.eINSTANCE.getApplicationType_Name();
        EAttribute APPLICATION_TYPE__SERVER_SSL_CERTIFICATE_EXTENSION = MADFmfPackage.eINSTANCE.getApplicationType_ServerSslCertificateExtension();
        EAttribute APPLICATION_TYPE__URL_SCHEME = MADFmfPackage.eINSTANCE.getApplicationType_UrlScheme();
        EAttribute APPLICATION_TYPE__VENDOR = MADFmfPackage.eINSTANCE.getApplicationType_Vendor();
        EAttribute APPLICATION_TYPE__VERSION = MADFmfPackage.eINSTANCE.getApplicationType_Version();
        EAttribute APPLICATION_TYPE__VERSION_COMPATIBILITY_EXPRESSION = MADFmfPackage.eINSTANCE.getApplicationType_VersionCompatibilityExpression();
        EClass CONFIGURATION_TYPE = MADFmfPackage.eINSTANCE.getConfigurationType();
        EReference CONFIGURATION_TYPE__LAUNCH_SCREEN = MADFmfPackage.eINSTANCE.getConfigurationType_LaunchScreen();
        EReference CONFIGURATION_TYPE__ALLOWED_SCHEME_LIST = MADFmfPackage.eINSTANCE.getConfigurationType_AllowedSchemeList();
        EClass CONSTRAINT_EXPRESSION_TYPE = MADFmfPackage.eINSTANCE.getConstraintExpressionType();
        EAttribute CONSTRAINT_EXPRESSION_TYPE__ID = MADFmfPackage.eINSTANCE.getConstraintExpressionType_Id();
        EAttribute CONSTRAINT_EXPRESSION_TYPE__VALUE = MADFmfPackage.eINSTANCE.getConstraintExpressionType_Value();
        EClass CONSTRAINTS_TYPE = MADFmfPackage.eINSTANCE.getConstraintsType();
        EAttribute CONSTRAINTS_TYPE__GROUP = MADFmfPackage.eINSTANCE.getConstraintsType_Group();
        EReference CONSTRAINTS_TYPE__CONSTRAINT = MADFmfPackage.eINSTANCE.getConstraintsType_Constraint();
        EReference CONSTRAINTS_TYPE__CONSTRAINT_EXPRESSION = MADFmfPackage.eINSTANCE.getConstraintsType_ConstraintExpression();
        EClass CONSTRAINT_TYPE = MADFmfPackage.eINSTANCE.getConstraintType();
        EAttribute CONSTRAINT_TYPE__ID = MADFmfPackage.eINSTANCE.getConstraintType_Id();
        EAttribute CONSTRAINT_TYPE__OPERATOR = MADFmfPackage.eINSTANCE.getConstraintType_Operator();
        EAttribute CONSTRAINT_TYPE__PROPERTY = MADFmfPackage.eINSTANCE.getConstraintType_Property();
        EAttribute CONSTRAINT_TYPE__VALUE = MADFmfPackage.eINSTANCE.getConstraintType_Value();
        EClass CONTENT_TYPE = MADFmfPackage.eINSTANCE.getContentType();
        EReference CONTENT_TYPE__CONSTRAINTS = MADFmfPackage.eINSTANCE.getContentType_Constraints();
        EReference CONTENT_TYPE__LOCAL_HTML = MADFmfPackage.eINSTANCE.getContentType_LocalHTML();
        EReference CONTENT_TYPE__REMOTE_URL = MADFmfPackage.eINSTANCE.getContentType_RemoteURL();
        EReference CONTENT_TYPE__NATIVEVIEW = MADFmfPackage.eINSTANCE.getContentType_Nativeview();
        EReference CONTENT_TYPE__AMX = MADFmfPackage.eINSTANCE.getContentType_Amx();
        EAttribute CONTENT_TYPE__ICON = MADFmfPackage.eINSTANCE.getContentType_Icon();
        EAttribute CONTENT_TYPE__ID = MADFmfPackage.eINSTANCE.getContentType_Id();
        EAttribute CONTENT_TYPE__IMAGE = MADFmfPackage.eINSTANCE.getContentType_Image();
        /**
         * The EClass for document-root number 10; the 42 feature literals after it follow its
         * feature order 0–41.
         */
        EClass DOCUMENT_ROOT = MADFmfPackage.eINSTANCE.getDocumentRoot();
        /**
         * Each literal keeps the kind of its getter: DOCUMENT_ROOT__MIXED here is an EAttribute,
         * while the outer int with the same name is 0.
         */
        EAttribute DOCUMENT_ROOT__MIXED = MADFmfPackage.eINSTANCE.getDocumentRoot_Mixed();
        EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = MADFmfPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
        EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = MADFmfPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();
        EReference DOCUMENT_ROOT__ALLOWED_SCHEME = MADFmfPackage.eINSTANCE.getDocumentRoot_AllowedScheme();
        EReference DOCUMENT_ROOT__ALLOWED_SCHEME_LIST = MADFmfPackage.eINSTANCE.getDocumentRoot_AllowedSchemeList();
        EReference DOCUMENT_ROOT__AMX = MADFmfPackage.eINSTANCE.getDocumentRoot_Amx();
        EReference DOCUMENT_ROOT__APPLICATION = MADFmfPackage.eINSTANCE.getDocumentRoot_Application();
        EReference DOCUMENT_ROOT__CONFIGURATION = MADFmfPackage.eINSTANCE.getDocumentRoot_Configuration();
        EAttribute DOCUMENT_ROOT__DESCRIPTION = MADFmfPackage.eINSTANCE.getDocumentRoot_Description();
        EReference DOCUMENT_ROOT__EMM_APP_CONFIG = MADFmfPackage.eINSTANCE.getDocumentRoot_EmmAppConfig();
        EReference DOCUMENT_ROOT__ERROR = MADFmfPackage.eINSTANCE.getDocumentRoot_Error();
        EReference DOCUMENT_ROOT__FEATURE_REFERENCE = MADFmfPackage.eINSTANCE.getDocumentRoot_FeatureReference();
        EReference DOCUMENT_ROOT__KBA = MADFmfPackage.eINSTANCE.getDocumentRoot_Kba();
        EReference DOCUMENT_ROOT__LAUNCH_SCREEN = MADFmfPackage.eINSTANCE.getDocumentRoot_LaunchScreen();
        EReference DOCUMENT_ROOT__LOAD_BUNDLE = MADFmfPackage.eINSTANCE.getDocumentRoot_LoadBundle();
        EReference DOCUMENT_ROOT__LOCAL_HTML = MADFmfPackage.eINSTANCE.getDocumentRoot_LocalHTML();
        EReference DOCUMENT_ROOT__LOGIN = MADFmfPackage.eINSTANCE.getDocumentRoot_Login();
        EReference DOCUMENT_ROOT__NAVIGATION = MADFmfPackage.eINSTANCE.getDocumentRoot_Navigation();
        EReference DOCUMENT_ROOT__NAVIGATION_BAR = MADFmfPackage.eINSTANCE.getDocumentRoot_NavigationBar();
        EReference DOCUMENT_ROOT__PREFERENCE_BOOLEAN = MADFmfPackage.eINSTANCE.getDocumentRoot_PreferenceBoolean();
        EReference DOCUMENT_ROOT__PREFERENCE_GROUP = MADFmfPackage.eINSTANCE.getDocumentRoot_PreferenceGroup();
        EReference DOCUMENT_ROOT__PREFERENCE_LIST = MADFmfPackage.eINSTANCE.getDocumentRoot_PreferenceList();
        EReference DOCUMENT_ROOT__PREFERENCE_NUMBER = MADFmfPackage.eINSTANCE.getDocumentRoot_PreferenceNumber();
        EReference DOCUMENT_ROOT__PREFERENCE_PAGE = MADFmfPackage.eINSTANCE.getDocumentRoot_PreferencePage();
        EReference DOCUMENT_ROOT__PREFERENCES = MADFmfPackage.eINSTANCE.getDocumentRoot_Preferences();
        EReference DOCUMENT_ROOT__PREFERENCE_TEXT = MADFmfPackage.eINSTANCE.getDocumentRoot_PreferenceText();
        EReference DOCUMENT_ROOT__PREFERENCE_VALUE = MADFmfPackage.eINSTANCE.getDocumentRoot_PreferenceValue();
        EReference DOCUMENT_ROOT__SPRINGBOARD = MADFmfPackage.eINSTANCE.getDocumentRoot_Springboard();
        EReference DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE = MADFmfPackage.eINSTANCE.getDocumentRoot_SpringboardFeatureReference();
        EReference DOCUMENT_ROOT__CONSTRAINT = MADFmfPackage.eINSTANCE.getDocumentRoot_Constraint();
        EReference DOCUMENT_ROOT__CONSTRAINT_EXPRESSION = MADFmfPackage.eINSTANCE.getDocumentRoot_ConstraintExpression();
        EReference DOCUMENT_ROOT__CONSTRAINTS = MADFmfPackage.eINSTANCE.getDocumentRoot_Constraints();
        EReference DOCUMENT_ROOT__CONTENT = MADFmfPackage.eINSTANCE.getDocumentRoot_Content();
        EReference DOCUMENT_ROOT__FEATURE = MADFmfPackage.eINSTANCE.getDocumentRoot_Feature();
        EReference DOCUMENT_ROOT__FEATURES = MADFmfPackage.eINSTANCE.getDocumentRoot_Features();
        EReference DOCUMENT_ROOT__INCLUDE = MADFmfPackage.eINSTANCE.getDocumentRoot_Include();
        EReference DOCUMENT_ROOT__INCLUDES = MADFmfPackage.eINSTANCE.getDocumentRoot_Includes();
        EReference DOCUMENT_ROOT__NATIVEVIEW = MADFmfPackage.eINSTANCE.getDocumentRoot_Nativeview();
        EReference DOCUMENT_ROOT__PARAMETER = MADFmfPackage.eINSTANCE.getDocumentRoot_Parameter();
        EReference DOCUMENT_ROOT__PROPERTIES = MADFmfPackage.eINSTANCE.getDocumentRoot_Properties();
        EReference DOCUMENT_ROOT__PROPERTY = MADFmfPackage.eINSTANCE.getDocumentRoot_Property();
        EReference DOCUMENT_ROOT__REMOTE_URL = MADFmfPackage.eINSTANCE.getDocumentRoot_RemoteURL();
        EClass EMM_APP_CONFIG_PROPERTY = MADFmfPackage.eINSTANCE.getEmmAppConfigProperty();
        EAttribute EMM_APP_CONFIG_PROPERTY__DESCRIPTION = MADFmfPackage.eINSTANCE.getEmmAppConfigProperty_Description();
        EAttribute EMM_APP_CONFIG_PROPERTY__NAME = MADFmfPackage.eINSTANCE.getEmmAppConfigProperty_Name();
        EAttribute EMM_APP_CONFIG_PROPERTY__TYPE = MADFmfPackage.eINSTANCE.getEmmAppConfigProperty_Type();
        EClass EMM_APP_CONFIG_TYPE = MADFmfPackage.eINSTANCE.getEmmAppConfigType();
        EReference EMM_APP_CONFIG_TYPE__PROPERTY = MADFmfPackage.eINSTANCE.getEmmAppConfigType_Property();
        EClass ERROR_TYPE = MADFmfPackage.eINSTANCE.getErrorType();
        EReference ERROR_TYPE__LOCAL_HTML = MADFmfPackage.eINSTANCE.getErrorType_LocalHTML();
        EReference ERROR_TYPE__AMX = MADFmfPackage.eINSTANCE.getErrorType_Amx();
        EClass FEATURE_REFERENCE_TYPE = MADFmfPackage.eINSTANCE.getFeatureReferenceType();
        EAttribute FEATURE_REFERENCE_TYPE__ALLOW_NATIVE_ACCESS = MADFmfPackage.eINSTANCE.getFeatureReferenceType_AllowNativeAccess();
        EAttribute FEATURE_REFERENCE_TYPE__ID = MADFmfPackage.eINSTANCE.getFeatureReferenceType_Id();
        EAttribute FEATURE_REFERENCE_TYPE__LOGIN_CONN_REF_ID = MADFmfPackage.eINSTANCE.getFeatureReferenceType_LoginConnRefId();
        EAttribute FEATURE_REFERENCE_TYPE__REF_ID = MADFmfPackage.eINSTANCE.getFeatureReferenceType_RefId();
        EAttribute FEATURE_REFERENCE_TYPE__SHOW_ON_NAVIGATION_BAR = MADFmfPackage.eINSTANCE.getFeatureReferenceType_ShowOnNavigationBar();
        EAttribute FEATURE_REFERENCE_TYPE__SHOW_ON_SPRINGBOARD = MADFmfPackage.eINSTANCE.getFeatureReferenceType_ShowOnSpringboard();
        EClass FEATURES_TYPE = MADFmfPackage.eINSTANCE.getFeaturesType();
        EReference FEATURES_TYPE__LOAD_BUNDLE = MADFmfPackage.eINSTANCE.getFeaturesType_LoadBundle();
        EReference FEATURES_TYPE__FEATURE = MADFmfPackage.eINSTANCE.getFeaturesType_Feature();
        EClass FEATURE_TYPE = MADFmfPackage.eINSTANCE.getFeatureType();
        EReference FEATURE_TYPE__CONSTRAINTS = MADFmfPackage.eINSTANCE.getFeatureType_Constraints();
        EAttribute FEATURE_TYPE__DESCRIPTION = MADFmfPackage.eINSTANCE.getFeatureType_Description();
        EReference FEATURE_TYPE__CONTENT = MADFmfPackage.eINSTANCE.getFeatureType_Content();
        EReference FEATURE_TYPE__PROPERTIES = MADFmfPackage.eINSTANCE.getFeatureType_Properties();
        EReference FEATURE_TYPE__PREFERENCES = MADFmfPackage.eINSTANCE.getFeatureType_Preferences();
        EAttribute FEATURE_TYPE__ICON = MADFmfPackage.eINSTANCE.getFeatureType_Icon();
        EAttribute FEATURE_TYPE__ID = MADFmfPackage.eINSTANCE.getFeatureType_Id();
        EAttribute FEATURE_TYPE__IMAGE = MADFmfPackage.eINSTANCE.getFeatureType_Image();
        EAttribute FEATURE_TYPE__LISTENER_CLASS = MADFmfPackage.eINSTANCE.getFeatureType_ListenerClass();
        EAttribute FEATURE_TYPE__NAME = MADFmfPackage.eINSTANCE.getFeatureType_Name();
        EAttribute FEATURE_TYPE__SECURITY_ENABLED = MADFmfPackage.eINSTANCE.getFeatureType_SecurityEnabled();
        EAttribute FEATURE_TYPE__VENDOR = MADFmfPackage.eINSTANCE.getFeatureType_Vendor();
        EAttribute FEATURE_TYPE__VERSION = MADFmfPackage.eINSTANCE.getFeatureType_Version();
        EClass INCLUDES_TYPE = MADFmfPackage.eINSTANCE.getIncludesType();
        EReference INCLUDES_TYPE__INCLUDE = MADFmfPackage.eINSTANCE.getIncludesType_Include();
        EClass INCLUDE_TYPE1 = MADFmfPackage.eINSTANCE.getIncludeType1();
        EAttribute INCLUDE_TYPE1__FILE = MADFmfPackage.eINSTANCE.getIncludeType1_File();
        EAttribute INCLUDE_TYPE1__ID = MADFmfPackage.eINSTANCE.getIncludeType1_Id();
        EAttribute INCLUDE_TYPE1__TYPE = MADFmfPackage.eINSTANCE.getIncludeType1_Type();
        EClass KBA_TYPE = MADFmfPackage.eINSTANCE.getKbaType();
        EReference KBA_TYPE__LOCAL_HTML = MADFmfPackage.eINSTANCE.getKbaType_LocalHTML();
        EClass LAUNCH_SCREEN_TYPE = MADFmfPackage.eINSTANCE.getLaunchScreenType();
        EAttribute LAUNCH_SCREEN_TYPE__URL = MADFmfPackage.eINSTANCE.getLaunchScreenType_Url();
        EClass LOAD_BUNDLE_TYPE = MADFmfPackage.eINSTANCE.getLoadBundleType();
        EAttribute LOAD_BUNDLE_TYPE__MIXED = MADFmfPackage.eINSTANCE.getLoadBundleType_Mixed();
        EAttribute LOAD_BUNDLE_TYPE__BASENAME = MADFmfPackage.eINSTANCE.getLoadBundleType_Basename();
        EAttribute LOAD_BUNDLE_TYPE__VAR = MADFmfPackage.eINSTANCE.getLoadBundleType_Var();
        EClass LOAD_BUNDLE_TYPE1 = MADFmfPackage.eINSTANCE.getLoadBundleType1();
        EAttribute LOAD_BUNDLE_TYPE1__MIXED = MADFmfPackage.eINSTANCE.getLoadBundleType1_Mixed();
        EAttribute LOAD_BUNDLE_TYPE1__BASENAME = MADFmfPackage.eINSTANCE.getLoadBundleType1_Basename();
        EAttribute LOAD_BUNDLE_TYPE1__VAR = MADFmfPackage.eINSTANCE.getLoadBundleType1_Var();
        EClass LOCAL_HTML_TYPE = MADFmfPackage.eINSTANCE.getLocalHTMLType();
        EAttribute LOCAL_HTML_TYPE__URL = MADFmfPackage.eINSTANCE.getLocalHTMLType_Url();
        EClass LOCAL_HTML_TYPE1 = MADFmfPackage.eINSTANCE.getLocalHTMLType1();
        EAttribute LOCAL_HTML_TYPE1__URL = MADFmfPackage.eINSTANCE.getLocalHTMLType1_Url();
        EClass LOGIN_TYPE = MADFmfPackage.eINSTANCE.getLoginType();
        EReference LOGIN_TYPE__LOCAL_HTML = MADFmfPackage.eINSTANCE.getLoginType_LocalHTML();
        EAttribute LOGIN_TYPE__DEFAULT_CONN_REF_ID = MADFmfPackage.eINSTANCE.getLoginType_DefaultConnRefId();
        EClass NATIVEVIEW_TYPE = MADFmfPackage.eINSTANCE.getNativeviewType();
        EReference NATIVEVIEW_TYPE__PARAMETER = MADFmfPackage.eINSTANCE.getNativeviewType_Parameter();
        EClass NAVIGATION_BAR_TYPE = MADFmfPackage.eINSTANCE.getNavigationBarType();
        EAttribute NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL = MADFmfPackage.eINSTANCE.getNavigationBarType_DisplayHideShowNavigationBarControl();
        EAttribute NAVIGATION_BAR_TYPE__ENABLED = MADFmfPackage.eINSTANCE.getNavigationBarType_Enabled();
        EClass NAVIGATION_TYPE = MADFmfPackage.eINSTANCE.getNavigationType();
        EReference NAVIGATION_TYPE__NAVIGATION_BAR = MADFmfPackage.eINSTANCE.getNavigationType_NavigationBar();
        EReference NAVIGATION_TYPE__SPRINGBOARD = MADFmfPackage.eINSTANCE.getNavigationType_Springboard();
        EClass PARAMETER_TYPE = MADFmfPackage.eINSTANCE.getParameterType();
        EAttribute PARAMETER_TYPE__ID = MADFmfPackage.eINSTANCE.getParameterType_Id();
        EAttribute PARAMETER_TYPE__NAME = MADFmfPackage.eINSTANCE.getParameterType_Name();
        EAttribute PARAMETER_TYPE__VALUE = MADFmfPackage.eINSTANCE.getParameterType_Value();
        EClass PREFERENCE_BOOLEAN_TYPE = MADFmfPackage.eINSTANCE.getPreferenceBooleanType();
        EAttribute PREFERENCE_BOOLEAN_TYPE__DEFAULT = MADFmfPackage.eINSTANCE.getPreferenceBooleanType_Default();
        EAttribute PREFERENCE_BOOLEAN_TYPE__ID = MADFmfPackage.eINSTANCE.getPreferenceBooleanType_Id();
        EAttribute PREFERENCE_BOOLEAN_TYPE__LABEL = MADFmfPackage.eINSTANCE.getPreferenceBooleanType_Label();
        EClass PREFERENCE_GROUP_TYPE = MADFmfPackage.eINSTANCE.getPreferenceGroupType();
        EAttribute PREFERENCE_GROUP_TYPE__PREFERENCE_TYPE_GROUP = MADFmfPackage.eINSTANCE.getPreferenceGroupType_PreferenceTypeGroup();
        EReference PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE = MADFmfPackage.eINSTANCE.getPreferenceGroupType_PreferencePage();
        EReference PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT = MADFmfPackage.eINSTANCE.getPreferenceGroupType_PreferenceText();
        EReference PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN = MADFmfPackage.eINSTANCE.getPreferenceGroupType_PreferenceBoolean();
        EReference PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER = MADFmfPackage.eINSTANCE.getPreferenceGroupType_PreferenceNumber();
        EReference PREFERENCE_GROUP_TYPE__PREFERENCE_LIST = MADFmfPackage.eINSTANCE.getPreferenceGroupType_PreferenceList();
        EAttribute PREFERENCE_GROUP_TYPE__ID = MADFmfPackage.eINSTANCE.getPreferenceGroupType_Id();
        EAttribute PREFERENCE_GROUP_TYPE__LABEL = MADFmfPackage.eINSTANCE.getPreferenceGroupType_Label();
        EClass PREFERENCE_LIST_TYPE = MADFmfPackage.eINSTANCE.getPreferenceListType();
        EReference PREFERENCE_LIST_TYPE__PREFERENCE_VALUE = MADFmfPackage.eINSTANCE.getPreferenceListType_PreferenceValue();
        EAttribute PREFERENCE_LIST_TYPE__DEFAULT = MADFmfPackage.eINSTANCE.getPreferenceListType_Default();
        EAttribute PREFERENCE_LIST_TYPE__ID = MADFmfPackage.eINSTANCE.getPreferenceListType_Id();
        EAttribute PREFERENCE_LIST_TYPE__LABEL = MADFmfPackage.eINSTANCE.getPreferenceListType_Label();
        EClass PREFERENCE_NUMBER_TYPE = MADFmfPackage.eINSTANCE.getPreferenceNumberType();
        EAttribute PREFERENCE_NUMBER_TYPE__DEFAULT = MADFmfPackage.eINSTANCE.getPreferenceNumberType_Default();
        EAttribute PREFERENCE_NUMBER_TYPE__ID = MADFmfPackage.eINSTANCE.getPreferenceNumberType_Id();
        EAttribute PREFERENCE_NUMBER_TYPE__LABEL = MADFmfPackage.eINSTANCE.getPreferenceNumberType_Label();
        EClass PREFERENCE_PAGE_TYPE = MADFmfPackage.eINSTANCE.getPreferencePageType();
        EReference PREFERENCE_PAGE_TYPE__PREFERENCE_GROUP = MADFmfPackage.eINSTANCE.getPreferencePageType_PreferenceGroup();
        EAttribute PREFERENCE_PAGE_TYPE__ID = MADFmfPackage.eINSTANCE.getPreferencePageType_Id();
        EAttribute PREFERENCE_PAGE_TYPE__LABEL = MADFmfPackage.eINSTANCE.getPreferencePageType_Label();
        EClass PREFERENCES_TYPE = MADFmfPackage.eINSTANCE.getPreferencesType();
        EReference PREFERENCES_TYPE__PREFERENCE_GROUP = MADFmfPackage.eINSTANCE.getPreferencesType_PreferenceGroup();
        EClass PREFERENCE_TEXT_TYPE = MADFmfPackage.eINSTANCE.getPreferenceTextType();
        EAttribute PREFERENCE_TEXT_TYPE__DEFAULT = MADFmfPackage.eINSTANCE.getPreferenceTextType_Default();
        EAttribute PREFERENCE_TEXT_TYPE__ID = MADFmfPackage.eINSTANCE.getPreferenceTextType_Id();
        EAttribute PREFERENCE_TEXT_TYPE__LABEL = MADFmfPackage.eINSTANCE.getPreferenceTextType_Label();
        EAttribute PREFERENCE_TEXT_TYPE__SECRET = MADFmfPackage.eINSTANCE.getPreferenceTextType_Secret();
        EClass PREFERENCE_VALUE_TYPE = MADFmfPackage.eINSTANCE.getPreferenceValueType();
        EAttribute PREFERENCE_VALUE_TYPE__ID = MADFmfPackage.eINSTANCE.getPreferenceValueType_Id();
        EAttribute PREFERENCE_VALUE_TYPE__NAME = MADFmfPackage.eINSTANCE.getPreferenceValueType_Name();
        EAttribute PREFERENCE_VALUE_TYPE__VALUE = MADFmfPackage.eINSTANCE.getPreferenceValueType_Value();
        EClass PROPERTIES_TYPE = MADFmfPackage.eINSTANCE.getPropertiesType();
        EReference PROPERTIES_TYPE__PROPERTY = MADFmfPackage.eINSTANCE.getPropertiesType_Property();
        EAttribute PROPERTIES_TYPE__ID = MADFmfPackage.eINSTANCE.getPropertiesType_Id();
        EClass REMOTE_URL_TYPE = MADFmfPackage.eINSTANCE.getRemoteURLType();
        EAttribute REMOTE_URL_TYPE__CONNECTION = MADFmfPackage.eINSTANCE.getRemoteURLType_Connection();
        EAttribute REMOTE_URL_TYPE__SHOW_NAV_BUTTONS = MADFmfPackage.eINSTANCE.getRemoteURLType_ShowNavButtons();
        EClass SPRINGBOARD_FEATURE_REFERENCE_TYPE = MADFmfPackage.eINSTANCE.getSpringboardFeatureReferenceType();
        EAttribute SPRINGBOARD_FEATURE_REFERENCE_TYPE__ID = MADFmfPackage.eINSTANCE.getSpringboardFeatureReferenceType_Id();
        EAttribute SPRINGBOARD_FEATURE_REFERENCE_TYPE__REF_ID = MADFmfPackage.eINSTANCE.getSpringboardFeatureReferenceType_RefId();
        EClass SPRINGBOARD_TYPE = MADFmfPackage.eINSTANCE.getSpringboardType();
        EReference SPRINGBOARD_TYPE__SPRINGBOARD_FEATURE_REFERENCE = MADFmfPackage.eINSTANCE.getSpringboardType_SpringboardFeatureReference();
        EAttribute SPRINGBOARD_TYPE__ANIMATION = MADFmfPackage.eINSTANCE.getSpringboardType_Animation();
        EAttribute SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL = MADFmfPackage.eINSTANCE.getSpringboardType_DisplayGotoSpringboardControl();
        EAttribute SPRINGBOARD_TYPE__ENABLED = MADFmfPackage.eINSTANCE.getSpringboardType_Enabled();
        EAttribute SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP = MADFmfPackage.eINSTANCE.getSpringboardType_ShowSpringboardAtStartup();
        EAttribute SPRINGBOARD_TYPE__WIDTH = MADFmfPackage.eINSTANCE.getSpringboardType_Width();
        /**
         * The EEnum literals follow the last EClass group. They come in getter order, so
         * PROPERTY_TYPE follows them instead of sitting with classifier 39.
         */
        EEnum ANIMATION_TYPE = MADFmfPackage.eINSTANCE.getAnimationType();
        EEnum INCLUDE_TYPE = MADFmfPackage.eINSTANCE.getIncludeType();
        EEnum OPERATOR_TYPE = MADFmfPackage.eINSTANCE.getOperatorType();
        /**
         * The EEnum for number 46, separate from the EClass literal PROPERTY_TYPE on the next
         * line.
         */
        EEnum PROPERTY_TYPE1 = MADFmfPackage.eINSTANCE.getPropertyType1();
        /**
         * This is the EClass (int 39), not the EEnum PROPERTY_TYPE1, despite the similar name.
         */
        EClass PROPERTY_TYPE = MADFmfPackage.eINSTANCE.getPropertyType();
        EAttribute PROPERTY_TYPE__ID = MADFmfPackage.eINSTANCE.getPropertyType_Id();
        EAttribute PROPERTY_TYPE__NAME = MADFmfPackage.eINSTANCE.getPropertyType_Name();
        EAttribute PROPERTY_TYPE__VALUE = MADFmfPackage.eINSTANCE.getPropertyType_Value();
        /**
         * The EDataType literals, one for each number from 47 to 58, in the same order as their
         * getters.
         */
        EDataType ADFMF_COMPONENT_ID = MADFmfPackage.eINSTANCE.getAdfmfComponentId();
        EDataType ADFMF_PREFERENCE_ID = MADFmfPackage.eINSTANCE.getAdfmfPreferenceId();
        EDataType ANIMATION_TYPE_OBJECT = MADFmfPackage.eINSTANCE.getAnimationTypeObject();
        EDataType COMPONENT_ID = MADFmfPackage.eINSTANCE.getComponentId();
        EDataType EL_EXPRESSION = MADFmfPackage.eINSTANCE.getElExpression();
        EDataType INCLUDE_TYPE_OBJECT = MADFmfPackage.eINSTANCE.getIncludeTypeObject();
        EDataType NON_EMPTY_STRING = MADFmfPackage.eINSTANCE.getNonEmptyString();
        EDataType OPERATOR_TYPE_OBJECT = MADFmfPackage.eINSTANCE.getOperatorTypeObject();
        EDataType PROPERTY_TYPE_OBJECT = MADFmfPackage.eINSTANCE.getPropertyTypeObject();
        EDataType STRING_EL_TYPE = MADFmfPackage.eINSTANCE.getStringElType();
        EDataType URL_SCHEME_TYPE = MADFmfPackage.eINSTANCE.getUrlSchemeType();
        /**
         * The last literal initialized. Feature and operation counts stay available only as the
         * outer interface's ints.
         */
        EDataType WIDTH_TYPE = MADFmfPackage.eINSTANCE.getWidthType();

    }
}
