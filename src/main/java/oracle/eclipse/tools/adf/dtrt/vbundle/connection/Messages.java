/*
 * Holds the localized texts of the connection code as public static strings that NLS fills in from
 * the resource bundle named after this class. The static initializer matches each field to the
 * bundle key of the same name, so a field and its key must be renamed together. A key that is
 * absent from the bundle does not leave its field null: NLS puts a missing-message text there
 * instead.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the connections.
 */
class Messages extends NLS {
	/**
	 * Each field keeps the text of its key once the class is loaded and is read directly by the
	 * connection code, never assigned there.
	 */
	public static String serverType;
	public static String OAMMSServerType;
	public static String OAuthServerType;
	public static String accessControlServiceURL;
	public static String authorizationEndPoint;
	public static String basicServerType;
	public static String cannotBeEmpty;
	public static String clientId;
	public static String clientSecret;
	public static String connectionNotInitialized;
	public static String connectionWithoutName;
	public static String dontMatchXMLRefAddr;
	public static String duplicateConnectionName;
	public static String federatedServerType;
	public static String grantType;
	public static String grantTypeClientCredentials;
	public static String grantTypeCode;
	public static String grantTypeResourceOwner;
	public static String idleTimeout;
	public static String invalidConnectionType;
	public static String invalidContents;
	public static String invalidContentsSize;
	public static String invalidForReason;
	public static String invalidParent;
	public static String loginFailureURL;
	public static String loginSuccessURL;
	public static String loginURL;
	public static String logoutURL;
	public static String maxFailuresBeforeCredentialCleared;
	public static String missingURLConnection;
	public static String mode;
	public static String multiStatusTitle;
	public static String mustBeOneOf;
	public static String namesDontMatchConnection;
	public static String nonMatchingClientSecretPasswords;
	public static String oammsProfileId;
	public static String oammsServiceDomain;
	public static String oammsURL;
	public static String parentNotInitialized;
	public static String redirectEndPoint;
	public static String sessionTimeout;
	public static String sessionTimeoutMustBeGreaterThanIdleTimeout;
	public static String shouldHaveJustOneElement;
	public static String timeoutError;
	public static String tokenEndPoint;
	public static String unknownConnectionStatus;
	public static String unknownConnectionTypeLabel;
	public static String unknownConnectionTypeToolTipText;
	public static String urlConnectionTypeLabel;
	public static String urlConnectionTypeToolTipText;
	public static String webServiceConnectionTypeLabel;
	public static String webServiceConnectionTypeToolTipText;
	public static String wsconnectionMustDeclareService;
	public static String wsconnectionUnknownService;
	public static String importExternalConnectionCommandLabel;
	public static String invalidContext;
	public static String connectionAlreadyInApplication;
	public static String equivalentOrConflictingConnection;
	public static String noImportedConnection;
	/**
	 * The fields are filled the first time any member of the class is accessed, because that is
	 * when the static initializer runs, so every read sees the loaded texts.
	 */
	public static String connectionsElementIsDisposed;

    static {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
