/*
 * Supplies localized user-interface text for the mobile object editors in this package through
 * Eclipse's NLS mechanism. When the class is first used, its static initializer passes the class's
 * fully qualified name as the bundle name. NLS then reads the matching properties file for the
 * current locale and copies each key's value into the public static String field of the same name.
 * Callers read a field directly instead of doing a lookup at run time.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import org.eclipse.osgi.util.NLS;

/**
 * The class is package-private, so only classes in this package can read these strings. Extending
 * NLS lets the inherited static initializeMessages fill the fields by reflection. Any change to a
 * field's name, type or modifiers must keep the field public, static, non-final and of type
 * String, or NLS will not assign it.
 */
class Messages extends NLS {
    
    static {initializeMessages(Messages.class.getName(), Messages.class);}
    
    /**
     * Every field from here to the end is matched by exact, case-sensitive name to a key in the
     * properties bundle. Declaration order does not matter, because NLS looks each field up by
     * name. Renaming a field without renaming its key leaves the field holding NLS's marker text
     * for a missing message instead of null.
     */
    public static String idLabel;

    public static String taskFlowIdLabel;

    public static String fileLabel;

    public static String nameLabel;

    public static String typeLabel;

    public static String serviceLabel;

    public static String urlLabel;

    /**
     * This key is separate from urlLabel. Each field gets its own entry in the properties file, so
     * the two texts can differ and must be translated independently.
     */
    public static String urlLabelNoAccelerator;

    public static String unableToOpenURI;

    public static String images;

    public static String none;

    public static String featureNotRegistered;

    public static String noApplication;

    public static String applicationWithNoURLConnections;

    public static String cannotBrowseURLConnectionTitle;

    public static String invalidIncludeFile;

    public static String someFilesAreInvalid;

    public static String children;

    public static String values;

    public static String useMobilePluginInclude;

    public static String browseToAddInclude;

    public static String removeFeatureReferencesCommandLabel;

    public static String removeInclude;

    public static String collapseAll;

    public static String expandAll;

    public static String selectStyleSheetOrJavaScriptFile;

    public static String addIncludes;

    public static String includesViewerTooltipText;

    public static String applicationDeviceAccessText;

    public static String featureDeviceAccessTextWithApplicationLink;

    public static String featureDeviceAccessText;

    public static String computeUsageText;

    public static String computeUsageToolTipText;

    public static String findBindingObjectTitle;

    public static String findBindingObjectNoneText;

    public static String findBindingObjectMessage;

    public static String enableDeviceAccess;

    public static String enableDeviceAccessesCommandLabel;

    public static String deviceAccessDialogTitle;

    public static String deviceAccessDialogMessage;

    public static String openApplicationEditorLabel;

    public static String considerGrantingAccessWarning;

    public static String selectFeatureTitle;

    public static String selectFeatureMessage;

    public static String allAccessLabelToolTipText;

    public static String allFeaturesAreRegistered;

    public static String noFeaturesAvailable;

    public static String showOnNavigationBar;

    public static String showOnSpringboardBar;

    public static String navigation;

    public static String security;

    public static String loginServerLabel;

    public static String defaultLoginServer;

    public static String selectLoginConnections;

    public static String selectLoginConnectionsMessage;

    public static String noLoginConnections;

    public static String loginConnections;

    public static String securityNotEnabled;

    public static String navigationNotEnabled;

    public static String createConnectionsTitle;

    public static String createConnectionsMessage;

    public static String createConnectionsMessageWhenDirty;

    public static String connectionFileRequiresSaving;

    public static String missing;

    public static String showNavigationBar;

    public static String showSpringboard;

    public static String loginServer;

    public static String featureDetails;

    /**
     * NLS stores each value exactly as written in the properties file and formats nothing. Any
     * argument markers such as {0} in this or another value stay in the string until the caller
     * that shows it substitutes them.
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

    public static String loginURL;

    public static String logoutURL;

    public static String loginSuccessURL;

    public static String loginFailureURL;

    public static String urlTooltip;

    public static String idleTimeout;

    public static String sessionTimeout;

    /**
     * The value for this field is read only once, in the static initializer. Editing the
     * properties file while the program runs has no effect until the class is loaded again.
     */
    public static String markAllAccessessCommand;

    public static String markNoAccessCommand;

    public static String maximumLoginAttempts;

    public static String idleTimeoutTooltip;

    public static String sessionTimeoutTooltip;

    public static String includeLoginServerInRESTCalls;

    public static String includeBasicAuthHeaderInHTTPRequests;

    public static String loginOptions;

    public static String enableOption;

    public static String rememberByDefault;

    public static String rememberUserName;

    public static String rememberPassword;

    public static String keepUserLoggedIn;

    public static String authorizationOptions;

    public static String accessControlServiceURL;

    /**
     * Fields can sit on adjacent lines or be spaced apart without any effect on loading. Only the
     * names and the properties keys tie them together.
     */
    public static String accessGrantsLabel;
    public static String accessRequestsLabel;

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

    public static String newConnectionLabel;

    public static String cloneConnectionLabel;

    public static String availableConnectionsLabel;

    public static String allowNativeAccessLabel;

    public static String allowNativeAccessTooltip;

    public static String allowRuntimeSpecificationLabel;

    public static String allowRuntimeSpecificationTooltip;

    public static String oammsURL;

    public static String oammsServiceDomain;

    public static String enableLocationUpdate;

    public static String grantType;

    public static String clientId;

    public static String authorizationEndPoint;

    public static String tokenEndPoint;

    public static String redirectEndPoint;

    /**
     * Adding a new message means declaring a field here and adding a key with the identical name
     * to the base properties file. Locale variants without the key fall back to the base value,
     * because NLS searches the more specific locale file first and then the base file.
     */
    public static String maxFailuresBeforeCredentialCleared;


    public static String testConnections;

    public static String notSet;

    public static String ok;

    public static String couldNotReach;

    public static String roles;

    public static String privileges;

    public static String newRole;

    public static String newPrivilege;
    
    /**
     * Because these fields are static and shared, assigning to one at run time would change the
     * text for every user of this class in the same class loader.
     */
    public static String oauthScopes;
    public static String newOauthScope;

    public static String connectionDetailsTitle;

    public static String importConnectionsToolTipText;

    public static String ignoreConnectionsToolTipText;

    public static String handleConnectionsToolTipText;

    public static String dontIgnoreConnectionsToolTipText;

    public static String connectionImportText;

    public static String serverGroupDetailsTitle;

    public static String importServerGroupsToolTipText;

    public static String ignoreServerGroupsToolTipText;

    public static String handleServerGroupsToolTipText;

    public static String dontIgnoreServerGroupsToolTipText;

    public static String syncConfigImportText;

    /**
     * Each of the Title, Message and ToolTipText families here is a set of independent keys.
     * Sharing a prefix gives them no grouping or fallback in NLS.
     */
    public static String policiesLabel;
    
    public static String pluginImportText;
    
    public static String pluginDetails;
    
    public static String importPluginToolTipText;
    
    public static String ignorePluginsToolTipText;
    
    public static String dontIgnorePluginsToolTipText;
    
    public static String loadPluginInfo;
    
    public static String loadPluginInfoTitle;
    
    public static String noPluginURI;
    
    public static String unableToLoadPluginInfo;

    public static String actions;

    public static String deleteFolders;

    public static String deleteFoldersTooltipText;

    public static String fileMappingViewerTooltipText;

    public static String addMappingEntryTitle;

    public static String unableToAddMappingEntryDrop;

    public static String editMappingEntryTitle;

    public static String addEditMappingEntryText;

    public static String addFeatureReferencesCommandLabel;

    public static String containerExplorerDialogMessage;

    public static String configuration;

    public static String pluginLocationTitle;

    public static String pluginLocationMessage;

    public static String featureArchiveLocationTitle;

    public static String featureArchiveLocationMessage;

    public static String fileMappingExplorerDialogTitle;

    public static String fileMappingExplorerDialogMessage;

    public static String fileMappingExplorerTargetFiles;

    public static String fileMappingExplorerTargetFilesToolTipText;

    public static String fileMappingExplorerNoFiles;

    public static String fileMappingExplorerHandlePatterns;

    public static String fileMappingExplorerHandlePatternsToolTipText;

    public static String showExplorerDialog;

    public static String showExplorerDialogTooltipText;

    public static String notMatchingPatternTitle;

    public static String notMatchingPatternMessage;

    /**
     * The extra semicolon is an empty member declaration, which Java permits; it has no effect on
     * the field or on how NLS fills it.
     */
    public static String notMatchingPatternDelete;;

    public static String notMatchingPatternDeleteEntriesCommand;

    public static String targetFilesTitle;

    public static String targetFilesMessage;

    public static String copyFilesAction;

    public static String copyFilesTitle;

    public static String copyFilesQuestion;

    public static String deleteFoldersTitle;

    public static String deleteFoldersQuestion;

    public static String deleteFoldersNothing;

    public static String useMobilePluginDialogTitle;

    public static String useMobilePluginDialogMessage;

    public static String enableMobilePluginDialogMessage;

    public static String useMobilePluginDialogMessage2;

    public static String useMobilePluginDialogFileExists;

    public static String useMobilePluginDialogFileToolTipText;

    public static String useMobilePluginDialogClickOK1;

    /**
     * The pairs ending in 1 and Many are separate keys. The caller decides which one to show,
     * since NLS applies no plural rules of its own.
     */
    public static String useMobilePluginDialogClickOKMany;

    public static String pluginFilesCopiedTitle;

    public static String pluginFilesCopiedMessage1;

    public static String pluginFilesCopiedMessageMany;

    public static String pluginEnablementDescriptiveText;

    public static String pluginUsageDescriptiveText;

    public static String pluginUnusedFeatureDescriptiveText;

    public static String farPluginUsageDescriptiveText;

    public static String choosePlugin;

    public static String removePlugin;

    public static String handlePluginEnablementToolTipText;

    public static String handlePluginUsageToolTipText;

    public static String quickFixPluginReferences;

    public static String pluginInfoTitle;

    public static String questionContinueLoadPlugin;

    public static String infoLoadPlugin;

    public static String pluginsAllEnabledTitle;

    public static String pluginsAllEnabledDescription;

    public static String pluginsAllUsedTitle;

    public static String pluginsAllUsedDescription;

    /**
     * A key in the properties file that matches no field here is not assigned anywhere. Deleting a
     * field therefore only leaves its key unused and does not stop the remaining fields from
     * loading.
     */
    public static String tooManyPluginFiles;

    public static String createOrEdit;

    public static String createAllowedSchemeWindowTitle;

    public static String createAllowedSchemeTitle;

    public static String createAllowedSchemeMessage;

    public static String allowedSchemeLabel;
    
    public static String allowedSchemesDescription;
    
    /**
     * This is the last field NLS fills. A translator adding a locale file must supply keys
     * matching these names, or the values for this locale come from the base file.
     */
    public static String allowedSchemesDescriptionTooltip;

}
