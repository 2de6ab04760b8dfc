/*
 * Holds the localized strings of the login connection wizard pages as public static String fields.
 * Eclipse NLS fills each field when the class is initialized, reading the resource bundle whose
 * base name is this class's fully qualified name and matching each property key to the field of
 * the same name. Pages such as LoginPage and OAMMConnectionServerSpecificPage read the fields
 * directly, and the static block guarantees they are filled before the first read.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import org.eclipse.osgi.util.NLS;

/**
 * Package-private, so only the wizard pages in this package read these strings.
 */
class Messages extends NLS
{
  /**
   * Each field name is also its property key; renaming a field without renaming its key leaves the
   * field without its text, and NLS puts a missing-message marker in it instead.
   */
  public static String invalidForReason;
  public static String mobileLoginServerConnection;
  public static String createLoginConnectionTitle;
  public static String createLoginConnectionMessage;
  public static String editLoginConnectionTitle;
  public static String editLoginConnectionMessage;
  public static String generalOptions;
  public static String mode;
  public static String connectionName;
  public static String multiTenantAware;
  public static String multiTenantHeaderName;
  public static String customAuthHeadersLabel;
  public static String customAuthHeaders;
  public static String headerAddTitle;
  public static String headerAddMessage;
  public static String headerEditTitle;
  public static String loginURL;
  public static String logoutURL;
  public static String loginSuccessURL;
  public static String loginFailureURL;
  public static String parseTokenRelayResponse;
  public static String urlTooltip;
  public static String idleTimeout;
  public static String sessionTimeout;
  public static String maximumLoginAttempts;
  public static String idleTimeoutTooltip;
  public static String sessionTimeoutTooltip;
  public static String includeLoginServerInRESTCallsLabel;
  public static String includeLoginServerInRESTCalls;
  public static String includeBasicAuthHeaderInHTTPRequestsLabel;
  public static String includeBasicAuthHeaderInHTTPRequests;
  /**
   * loginOptions through keepUserLoggedIn supply the LoginPage title and its headings and check
   * box labels; enableOption and rememberByDefault are reused in all three sections.
   */
  public static String loginOptions;
  public static String enableOption;
  public static String rememberByDefault;
  public static String rememberUserName;
  public static String rememberPassword;
  public static String keepUserLoggedIn;
  public static String authorizationOptions;
  public static String accessControlServiceURL;
  public static String filterListOfUserRoles;
  public static String filterListOfPrivileges;
  public static String cannotBeEmpty;
  public static String connectionExists;
  public static String authenticationModeTooltip;
  public static String realm;
  public static String serverSpecificOptions;
  public static String serverTypesTitle;
  public static String serverTypesMessages;
  public static String serverTypesLabel;
  public static String editConnectionLabel;
  public static String useExistingConnectionLabel;
  public static String useExistingConnectionLabel2;
  public static String useExistingConnectionTooltip;
  public static String newConnectionLabel;
  public static String cloneConnectionLabel;
  public static String cloneConnectionLabel2;
  public static String cloneConnectionTooltip;
  public static String availableConnectionsLabel;
  public static String allowRuntimeSpecificationLabel;
  public static String allowRuntimeSpecificationTooltip;
  /**
   * oammsURL through enableLocationUpdate label the OAMMS page fields, and urlTooltip is the
   * tooltip of its URL label.
   */
  public static String oammsURL;
  public static String oammsServiceDomain;
  public static String oammsProfileId;
  public static String enableLocationUpdate;
  public static String grantType;
  public static String clientId;
  public static String clientSecret;
  public static String clientSecretReentry;
  public static String authorizationEndPoint;
  public static String tokenEndPoint;
  public static String redirectEndPoint;
  /**
   * Label shown beside the failure count text field on LoginPage.
   */
  public static String maxFailuresBeforeCredentialCleared;
  public static String testConnections;
  public static String notSet;
  public static String accessControlURLnotSet;
  public static String ok;
  public static String couldNotReach;
  public static String complete;
  public static String roles;
  public static String privileges;
  public static String newRole;
  public static String newPrivilege;
  public static String oauthScopes;
  public static String newOauthScope;
  public static String useEmbeddedBrowser;
  public static String connectionWizardTitle;
  public static String connectionPageTitle;
  public static String connectionEditPageTitle;
  public static String connectionPageMessage;
  public static String connectionNameLabel;
  public static String connectionUrlLabel;
  public static String requiresAuthenticationLabel;
  public static String restURLConnectionMessage;
  public static String restEditURLConnectionMessage;
  public static String fieldCannotBeEmpty;
  public static String connectionNameForURL;
  public static String connectionURL;
  public static String chooseLoginServerTitle;
  public static String chooseLoginServerMessage;
  public static String httpGeneralOptions;
  public static String oauth2GeneralOptions;
  public static String injectCookiesToRESTHttpHeaderLabel;
  public static String injectCookiesToRESTHttpHeader;
  public static String showPolicies;
  public static String hidePolicies;
  public static String policiesLabel;
  /**
   * Keys with prefixes and underscores keep that exact form as field names, because a key must
   * equal its field name character for character.
   */
  public static String RESTConnectionWizard_error_sameURLConnectionName;
  public static String OWSMPolicyViewer_noPolicyTitle;
  public static String OWSMPolicyViewer_noPolicyMessage;
  public static String OWSMPolicyViewer_NameColumn;
  public static String OWSMPolicyViewer_ValueColumn;
  public static String OWSMPolicyViewer_valueLabel;
  public static String OWSMPolicyViewer_valueLabelToolTipText;
  public static String OWSMPolicyViewer_overrideProperties;
  public static String OWSMPolicyViewer_selectPropertyTitle;
  public static String OWSMPolicyViewer_selectNoPropertyMessage;
  public static String OWSMPolicyViewer_selectPropertyMessage;

  static
  {
    // Runs once at class initialization; it reflects over this class's public static fields and
    // assigns each one the text of the same-named key for the current locale.
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
