/*
 * Supplies shared constants for the mobile tooling: file and folder names, XML namespaces and
 * schema paths, punctuation, skin versions and layout defaults. It also has one enum that pairs
 * skin versions with stylesheet paths. Values are fixed when the class initializes. The few read
 * from System properties reflect the running JVM at that moment and are not refreshed later.
 * Several constants are built from others, such as DEFAULT_SKIN_VERSION and the script archive
 * names, so changing a base value changes every value built from it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.ADFConstants;

public class ADFMobileConstants {

  public static final String TECHKEY = "ADFMobile";
  public static final String EXTENSION_ID = "oracle.adf.mobile";
  public static final String MOBILE_JAVA_BEANS_PACKAGE = "oracle.adfmf.java.beans";
  public static final String STRING_TYPE = String.class.getName();
  public static final String JUEL_JDK_JAR = "juel-api-2.2.4-SNAPSHOT.jar";
  public static final String JAVA_FRAMEWORK_JDK_JAR = "JavaFramework.jar";

  public static final String FRAMEWORK_XML_FILENAME = "maf-application.xml";
  public static final String MOBILE_CONFIG_FILENAME = "maf-config.xml";
  public static final String SKINS_FILENAME = "maf-skins.xml";
  public static final String CONNECTIONS_XML_FILENAME = "connections.xml";
  public static final String SKINS_FOLDER_NAME = "skins";
  /**
   * Reuses the feature descriptor name from the shared ADFConstants library rather than a local
   * literal.
   */
  public static final String FEATURE_XML_FILENAME = ADFConstants.MOBILE_FEATURE_XML;
  public static final String DEFAULT_APPCONTROLLER_NAME = "ApplicationController";

  public static final String JDEV_EXTENSIONS = "jdev/extensions";
  public static final String JDEV_DOC_DIR = "jdev/doc/studio_doc/ohj";
  public static final String DEFAULT_JDK_VER_SRC = "1.4";
  public static final String DEFAULT_JDK_VER_TARGET = "1.4";
  public static final String DEFAULT_APPLICATION_VERSION = "1.0";
  public static final String XLIFF_BUNDLE_TYPE =".xlf";
  public static final String XLIFF_BUNDLE_ID = "xliffResourceBundleId";

  public static final String EMPTY_STR = "";
  public static final String QUOTE = "\"";
  public static final String SINGLE_QUOTE = "\'";
  public static final String SPACE = " ";
  public static final String EQUALS = "=";
  public static final String COMMA = ",";
  /**
   * Read once when the class loads, and null if the property is absent, in which case
   * concatenations would contain the text "null". Unlike FORWARD_SLASH, this follows the host, for
   * example "\" on Windows.
   */
  public static final String PATH_SEP = System.getProperty("file.separator");
  public static final String PERIOD = ".";
  public static final String FORWARD_SLASH = "/";
  public static final String QUESTION_MARK = "?";
  public static final String COLON = ":";
  public static final String AMPERSTAND = "&";
  public static final String BACKSLASH = "\\";
  public static final String STAR = "*";
  public static final String LESS_THAN = "<";
  public static final String GREATER_THAN = ">";
  public static final String PIPE = "|";
  public static final String PIXEL = "px";
  public static final String POUND = "#";
  public static final String PERCENT = "%";

  public static final String NEW_LINE = "\n";
  public static final String SEMI_COLON = "; //$NON-NLS-1$";
  public static final String DOLLAR = "$";
  public static final String OPEN_CURLY_BRACKET = "{";
  public static final String CLOSE_CURLY_BRACKET = "}";
  public static final String UNDERSCORE = "_";
  public static final String OPEN_SQUARE_BRACKET = "[";
  public static final String CLOSE_SQUARE_BRACKET = "]";
  public static final String HYPHEN = "-";
  public static final String PNG_FILE_TYPE = "PNG";

  /**
   * The host line terminator, read at class load, can differ from NEW_LINE, which is always "\n".
   * Text written with one and split on the other will not match where the terminator is "\r\n".
   */
  public static final String LINE_SEP = System.getProperty("line.separator");
  /**
   * Separator between classpath entries on the host, ";" on Windows and ":" elsewhere, so it is
   * not always equal to COLON.
   */
  public static final String CLASSPATH_SEP = System.getProperty("path.separator");
  public static final String TAB = "\t";
  /**
   * Regular expression text, not a literal: the source "\\s" is backslash plus s, which a Pattern
   * reads as any whitespace, so "a b\tc".split(REGEX_SPACE_CHAR) gives ["a", "b", "c"].
   */
  public static final String REGEX_SPACE_CHAR = "\\s";
  /**
   * Escaped dot for regular expressions. "a.b".split(PERIOD) treats "." as any character and
   * returns an empty array, while "a.b".split(ENCODED_DOT) gives ["a", "b"].
   */
  public static final String ENCODED_DOT = "\\.";

  public static final char CHARACTER_FORWARD_SLASH = '/';
  public static final char CHARACTER_UNDERSCORE = '_';
  
  public static final String CLASS_NAME = "className";
  public static final String CLASS = "class";
  public static final String XMLNS = "xmlns";

  public static final String CONFIG_ROOT = "adfmf-config";
  public static final String MOBILE_CONFIG_NS = "http://xmlns.oracle.com/adf/mf/config";
  public static final String MOBILE_CONFIG_NS_PREFIX = "config";
  public static final String MOBILE_CONFIG_XMLSCHEMAFILENAME = "oracle/adfmf/framework/dt/editor/config/adfmf-config.xsd"; 
  public static final String CONFIG_METADATAFILENAME = "oracle/adfmf/framework/dt/editor/config/adfmf-config-metadata.xml";
  public static final String SKIN_FAMILY = "skin-family";
  public static final String SKIN_VERSION = "skin-version";
  public static final String GENERIC_TYPE = "generic-type";
  public static final String CONVERSION = "conversion";
  public static final String VALIDATED = "validated";
  public static final String DEFAULT_SKIN_FAMILY = "mobileFusionFx";
  public static final String SKIN_VERSION_1_0 = "v1.0";
  public static final String SKIN_VERSION_1_1 = "v1.1";
  /**
   * Aliases SKIN_VERSION_1_1, so the default "v1.1" is also a key in the map from
   * getSkinToAmxFileMap, where it resolves to "css/amx-v1.1.css".
   */
  public static final String DEFAULT_SKIN_VERSION = SKIN_VERSION_1_1;
  public static final String AMX_VERSION_1_0 = "css/amx.css";
  public static final String AMX_VERSION_1_1 = "css/amx-v1.1.css";
  public static final String PROFILE_JSON = "js/profile.json";
  public static final String PROFILE_HTML_JSON = "js/profile-html.json";
  public static final String PROFILE_LOGIN_JSON = "js/profile-login.json";
  public static final String CSS_RESOURCES = "cssResources";
  public static final String MSG_PARAMETER = "message";
  
  //Reserved folder names
  public static final String RESERVED_NAME_CON = "CON";
  public static final String RESERVED_NAME_AUX = "AUX";
  public static final String RESERVED_NAME_PRN = "PRN";
  public static final String RESERVED_NAME_COM1 = "COM1";
  public static final String RESERVED_NAME_LPT2 = "LPT2";

  //Directory names
  public static final String SOURCE_DIR_NAME    = "src";
  public static final String RESOURCE_DIR_NAME  = "res";
  public static final String CLASSES_DIR_NAME   = "classes";
  public static final String XML_DIR_NAME       = "xml";
  public static final String META_INF           = "META-INF";
  public static final String WWW                = "www";
  public static final String TEMPLATE           = "Template";
  public static final String JAVASCRIPT         = "javascript";
  /**
   * DEBUG and RELEASE are declared further down, and the qualified name ADFMobileConstants.DEBUG
   * is the form the compiler accepts for this forward reference. Because both are constant
   * strings, the value is folded at compile time to "ADFmf_AmxJavascript_debug.zip". If DEBUG
   * stopped being a constant, this field would initialize first and read null.
   */
  public static final String JAVASCRIPT_DEBUG_FILE = "ADFmf_AmxJavascript_"
    + ADFMobileConstants.DEBUG + ".zip";
  public static final String JAVASCRIPT_RELEASE_FILE = "ADFmf_AmxJavascript_"
    + ADFMobileConstants.RELEASE + ".zip";
  /**
   * The platform variants insert a suffix before ".zip"; this one is
   * "ADFmf_AmxJavascript_debug_Android.zip".
   */
  public static final String ANDROID_JAVASCRIPT_DEBUG_FILE =
    "ADFmf_AmxJavascript_" + ADFMobileConstants.DEBUG + "_Android.zip";
  public static final String ANDROID_JAVASCRIPT_RELEASE_FILE =
    "ADFmf_AmxJavascript_" + ADFMobileConstants.RELEASE + "_Android.zip";
  public static final String IOS_JAVASCRIPT_DEBUG_FILE =
    "ADFmf_AmxJavascript_" + ADFMobileConstants.DEBUG + "_iOS.zip";
  public static final String IOS_JAVASCRIPT_RELEASE_FILE =
    "ADFmf_AmxJavascript_" + ADFMobileConstants.RELEASE + "_iOS.zip";

  public static final String PROJECT_SRC_METAINF_FOLDER = "src/META-INF";
  public static final String FEATURE_XML_FAR_PATH = ADFConstants.MOBILE_FEATURE_ARCHIVE_SIGNATURE;
  public static final String PROJECT_PUBLIC_HTML_FOLDER = "public_html";
  /**
   * Relative path that climbs two directory levels before entering public_html, so it only
   * resolves from a location exactly two levels below the folder holding public_html.
   */
  public static final String XML_TO_HTML = "../../public_html/";
  
  public static final String PROJECT_LIB_FOLDER      = "lib";
  public static final String PROJECT_ADFMSRC_FOLDER  = "adfmsrc";
  public static final String FARS_FOLDER_NAME        = "FARs";
  public static final String CLASS_LIB_FOLDER        = "classlib";
  public static final String PROJECTS_FOLDER_NAME    = "Projects";
  public static final String ADF_FOLDER_NAME         = "adf";
  public static final String PROJECT_IMAGES_FOLDER   = "images";
  public static final String RESOURCES_FOLDER        = "resources";
  public static final String SECURITY_FOLDER         = "security";
  public static final String CACERTS_FILE            = "cacerts";

  //Android folders
  public static final String ANDROID_FOLDER      = "android";
  public static final String DEPLOY_DIR_NAME     = "deploy";

  // iOS folders
  public static final String IOS_FOLDER        = "ios";
  /**
   * Also supplies the build-type part of the script archive names above, so changing it renames
   * those files.
   */
  public static final String DEBUG             = "debug";
  public static final String RELEASE           = "release";

  public static final String JVMTI             = "jvmti";
  
  public static final String X86               = "x86";
  public static final String ARM               = "arm";
  public static final String JAR               = "jar";
  
  //Logging constants
  public static final String SYSTEM_PROPERTY_KEY_ENABLE_DIAGNOSTIC_LOGGING = "adfmfenableDiagnosticLogging";
  
  //Boolean values
  public static final String TRUE = "true";
  public static final String FALSE = "false";

  /**
   * Uppercase text, unlike TRUE and FALSE. Boolean.parseBoolean("YES") yields false, so these must
   * be compared as strings.
   */
  public static final String YES = "YES";
  public static final String NO = "NO";
  
  //Logging indentation
  public static final String LOG_INDENT = "  ";

  //user properties
  public static final String USER_HOME = System.getProperty("user.home");
  public static final String USER_NAME = System.getProperty("user.name");

  //default grid widgets
  public static final int DEFAULT_GRID_WIDTH = 1;
  public static final int DEFAULT_GRID_HEIGHT = 1;
  public static final double DEFAULT_WEIGHT_X = 0.0;
  public static final double DEFAULT_WEIGHT_Y = 0.0;
  public static final int DEFAULT_PADDING_X = 30;
  public static final int DEFAULT_BUTTON_BORDER_WIDTH = 4;
  
  //default extensions
  public static final String JAR_FILE_EXTENSION = ".jar";
  
  public static final String LABELED_BY_PROPERTY = "labeledBy";
  /**
   * Equal to JAR_FILE_EXTENSION, so a test on the extension alone cannot tell a feature archive
   * from any other jar.
   */
  public static final String FEATURE_ARCHIVE_EXTENSION = ".jar";
  public static final String MOBILE_APP_ARCHIVE_EXTENSION = ".maa";
  public static final String PNG_FILE_EXTENSION = ".png";
  public static final String CVM_PROPERTIES_FILE = "cvm.properties";
  public static final String LOG_PROPERTIES_FILE = "logging.properties";
  public static final String HTML_FILE_EXTENSION = ".html";
  public static final String HTM_FILE_EXTENSION = ".htm";
  public static final String AMX_FILE_EXTENSION = ".amx";
  public static final String CPX_FILE_EXTENSION = ".cpx";
  public static final String DCX_FILE_EXTENSION = ".dcx";
  public static final String XML_FILE_EXTENSION = ".xml";
  /**
   * Patterns for String.format that join their arguments with nothing between them, e.g.
   * String.format(THREE_STRING_FORMAT_SPEC, "src", "/", "res") gives "src/res".
   */
  public static final String TWO_STRING_FORMAT_SPEC = "%s%s";
  public static final String THREE_STRING_FORMAT_SPEC = "%s%s%s";
  public static final String DEVICE_TYPES = "deviceTypes";
  public static final String DEVICE_TYPE_NAME = "deviceTypeName";
  public static final String APP_ICON_PATH = "appIconPath";
  public static final String PORTRAIT_SPLASHSCREEN_PATH = "portraitSplashScreenPath";
  public static final String LANDSCAPE_SPLASHSCREEN_PATH = "landscapeSplashScreenPath";
  public static final String ENCODING_UTF8 = "UTF-8";
  /**
   * Radix for Integer.parseInt or Integer.toString, e.g. Integer.parseInt("042", RADIX_BASE_10)
   * gives 42.
   */
  public static final int RADIX_BASE_10 = 10;

  /**
   * Pairs each skin version string with its AMX stylesheet path. It has a single constant,
   * VERSION_1_1, whose version text equals SKIN_VERSION_1_1.
   */
  public static enum SkinVersionToAmxFile {
    VERSION_1_1("v1.1", AMX_VERSION_1_1);
    private final String _skinVersion;
    private final String _amxFile;

    /**
     * Builds a new HashMap from values() on every call, so a caller may change the map without
     * affecting other callers. With the one constant it maps "v1.1" to "css/amx-v1.1.css", and get
     * returns null for an unlisted version such as SKIN_VERSION_1_0. If two constants shared a
     * version, put would keep the later one in declaration order.
     */
    public static Map<String, String> getSkinToAmxFileMap()
    {
      Map<String, String> skinToAmxFileMap = new HashMap<String, String>();
      for (SkinVersionToAmxFile skinToAmxFile : SkinVersionToAmxFile.values())
        skinToAmxFileMap.put(skinToAmxFile.getSkinVersion(), skinToAmxFile.getAmxFile());
      return skinToAmxFileMap;
    }
    
    SkinVersionToAmxFile(String skinVersion, String amxFileName)
    {
      _skinVersion = skinVersion;
      _amxFile = amxFileName;
    }
    
    public String getSkinVersion()
    {
      return _skinVersion;
    }
    
    public String getAmxFile()
    {
      return _amxFile;
    }
  }
}
