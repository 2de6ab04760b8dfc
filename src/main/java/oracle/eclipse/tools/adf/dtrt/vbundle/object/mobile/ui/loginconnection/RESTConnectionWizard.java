/*
 * Runs an Eclipse wizard that creates or edits a REST URL connection, can link it to a mobile
 * login connection for authentication, and saves both along with OWSM policy references. Callers
 * first set an address or a connection name, and optionally a transient login connection and
 * default policies. They then call open, which builds a WizardConnectionModel from those values
 * and shows it in a ConnectionWizardDialog. The URL page and the login pages all read and write
 * that one model. performFinish runs each login page's pre-save hook and then persists the model,
 * while performCancel resets the model and the context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import static oracle.eclipse.tools.adf.dtrt.util.DTRTUtil.createErrorStatus;
import static oracle.eclipse.tools.adf.dtrt.util.DTRTUtil.isEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext.IConnectionWizard;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext.IHTTPBasicConnection;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext.IOAuth2Connection;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.ui.util.URLConnectionDialog;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.HTTPBasicConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection.MobileLoginConnectionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.OAUTH2Connection.GrantType;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.RESTServicePolicyUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet.PolicyReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet.PolicyReference.OverrideProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class RESTConnectionWizard extends Wizard implements IConnectionWizard {
	private FormToolkit toolkit;
	private IConnectionContext context;
	private Shell shell;
	private WizardConnectionModel wizardConnectionModel;
	/**
	 * These three values are only read once, in open, where they are copied into the model, so
	 * setting them later has no effect.
	 */
	private String connectionName;
	private String address;
	private ITypedDescribable transientLoginConnection;
	
	private URLConnectionPage urlConnectionPage;
	private ChooseLoginServerConnectionPage chooseLoginServerConnectionPage;
	/**
	 * Maps a policy URI to its override properties; open applies it only when the runtime is OWSM
	 * compatible, after the connection's stored policies have been loaded.
	 */
	private Map<String, Map<String, String>> policies;
	
	/**
	 * EDIT works on a stored connection, NEW creates one, and CLONE copies a stored login
	 * connection with its name cleared so it is saved as a separate connection.
	 */
	enum Mode {
		EDIT,
		NEW,
		CLONE
	}
	
	/**
	 * Holds the state shared by all wizard pages and builds the URL connection and login
	 * connection lazily from the project's connections element.
	 */
	class WizardConnectionModel implements IDisposable, URLConnectionDialog.IConnectionNameValidator, URLConnectionDialog.IMobileConnectionNameValidator {
		private String address;
		private String connectionName;
		private ITypedDescribable transientLoginConnection;
		
		/**
		 * Decides whether persist saves a login connection, whether the URL page leads on to the
		 * login pages, and whether canFinish checks those pages.
		 */
		private boolean connectionRequiresAuthentication;
		
		private IConnectionContext context;
		private ConnectionsElement connectionsElement;
		private Mode connectionMode;
		private URLConnection urlConnection;
		private Mode currentLoginConnectionMode;
		private MobileLoginConnectionType loginConnectionType;
		private MobileLoginConnection loginConnection;
		private MobileLoginConnection originalLoginConnection;
		/**
		 * True when EDIT mode names a connection that is not stored yet; persist then adds it the
		 * same way as a new one.
		 */
		private boolean missingConnection;
		/**
		 * Name of the stored login connection to edit or clone; it is set by setConnectionName or
		 * setExistingConnectionId.
		 */
		private String existingLoginConnectionId;
		
		/**
		 * addPolicy keeps this list free of entries with duplicate ids.
		 */
		List<RESTPolicyInfo> policies = new ArrayList<RESTPolicyInfo>();
		
		WizardConnectionModel(IConnectionContext context) {
			this.context = context;
		}
		
		void persist() throws CoreException, InterruptedException {
	        // connectionsElement is filled in by getConnection, so that method must have run
	        // before persist.
	        if (!isEditing() || missingConnection) {
	        	connectionsElement.addConnection(urlConnection);
	        }
			if (connectionRequiresAuthentication) {
				// The credential store key comes from the login connection, or from its name when
				// the key is empty. For example, a login connection named "Login1" with no key
				// links the URL connection under "Login1".
				String adfCredentialStoreKey = !isEmpty(getLoginConnection().getADFCredentialStoreKey())
						? getLoginConnection().getADFCredentialStoreKey() : getLoginConnection().getName();
				urlConnection.setADFCredentialStoreKey(adfCredentialStoreKey);
				// Both getLoginConnection calls above build the login connection first, and in
				// EDIT mode they also set originalLoginConnection, which replace needs here. NEW,
				// CLONE or no mode adds the connection as a new one.
				if (currentLoginConnectionMode != Mode.EDIT) {
					connectionsElement.addConnection(loginConnection);
				}
				else {
					connectionsElement.replace(originalLoginConnection, loginConnection);
				}
			}
			else {
				// Clearing the key removes any earlier link to a login connection when the user
				// turns authentication off.
				urlConnection.setADFCredentialStoreKey(null);
			}
			
			Map<String, Map<String, String>> policyReferences = new HashMap<String, Map<String, String>>(getPolicies().size());
			for (RESTPolicyInfo policy : getPolicies()) {
				// Policies with an empty id are skipped, and missing override properties are
				// stored as an empty map.
				if (!isEmpty(policy.getId())) {
					policyReferences.put(policy.getId(), (policy.getOverrideProperties() != null ? policy.getOverrideProperties() : Collections.<String, String>emptyMap()));
				}
			}

			IDTRTManager manager = DTRTvContextUtil.getManager(context);
			urlConnection.setPolicies(manager, policyReferences);
			// Nothing is written until this save. New connections are only added to the
			// connections element above, so they do not exist in the project until persist runs.
			context.save(null);
		}
		
		/**
		 * Drops the lazily built connections and resets the context, which discards unsaved
		 * changes made through this model.
		 */
		void reset() throws CoreException, InterruptedException {
			urlConnection = null;
			loginConnection = null;
			context.reset(null);
		}
		
		void setAddress(String address) {
			this.address = address;
			connectionName = null;
			// Clearing the name here lets setLoginConnection treat the model as a new connection.
			connectionMode = Mode.NEW;
		}

		void setConnectionName(String connectionName) {
			this.address = null;
			this.connectionName = connectionName;
			// The mode and name must be set before getConnection runs, because it looks up the
			// stored connection by this name.
			this.connectionMode = Mode.EDIT;
 
			String key = getConnection().getADFCredentialStoreKey();
			if(!isEmpty(key)){
				this.connectionRequiresAuthentication = true;
				
				boolean foundLoginConnectionByName = false;
				// A login connection whose credential store key matches wins and ends the loop. A
				// match by name only is noted as a fallback. With key "K", connection A (key "X",
				// name "K") and connection B (key "K"), B is chosen; with A alone, "K" is used as
				// the id.
				for (MobileLoginConnection mobileLoginConnection : ConnectionsUtil.getMobileLoginConnections(context)) {
					if (key.equals(mobileLoginConnection.getADFCredentialStoreKey())) {
						existingLoginConnectionId = mobileLoginConnection.getName();
						currentLoginConnectionMode = Mode.EDIT;
						break;
					}
					else if (key.equals(mobileLoginConnection.getName())) {
						foundLoginConnectionByName = true;
					}
				}
				
				//if we did not find an existing connection with the IAM/ADF key attribute
				//but we did find one with a connection name matching the key, use the key as the existing connection name
				//(under the assumption that there is no inconsistency in the key attribute)
				if (existingLoginConnectionId == null && foundLoginConnectionByName) {
					existingLoginConnectionId = key;
					currentLoginConnectionMode = Mode.EDIT;
				}
			}
		}
		
		boolean isEditing() {
			return (connectionMode == Mode.EDIT) ? true : false;
		}
		
		void setLoginConnectionMode(Mode mode) {
			// Dropping the built login connection only when the mode changes makes the next
			// getLoginConnection rebuild it for the new mode.
			if (currentLoginConnectionMode != mode) {
				resetLoginConnection();
				currentLoginConnectionMode = mode;
			}
		}
		
		boolean isLoginConnectionEditing() {
			return (currentLoginConnectionMode == Mode.EDIT) ? true : false;
		}
		
		Mode getCurrentMode() {
			// No mode yet, as after setAddress, counts as NEW here; getLoginConnection's own "!=
			// NEW" checks still treat null as not NEW.
			return (currentLoginConnectionMode != null) ? currentLoginConnectionMode : Mode.NEW;
		}

		void setLoginConnection(ITypedDescribable loginConnection) {
			this.transientLoginConnection = loginConnection;
			
			// Only a new connection (no name set) takes its authentication need from the transient
			// connection. open calls setAddress or setConnectionName before this, so the check
			// reflects that choice. Types other than OAuth2 keep the HTTPBASIC default.
			if (transientLoginConnection != null && connectionName == null) {
				this.connectionRequiresAuthentication = true;
				
				if (loginConnection instanceof IOAuth2Connection) {
					loginConnectionType = MobileLoginConnectionType.OAUTH2;
				}
			}
		}
		
		/**
		 * Lazily retrieve the wizard connection element, filling in model state variables as needed
		 */
		public URLConnection getConnection() {
			if (urlConnection == null) {
				if (connectionsElement == null) {
					IDTRTManager manager = DTRTvContextUtil.getManager(context);
					// If no connections element is available, urlConnection stays null and later
					// callers get null.
					connectionsElement = manager.getConnectionsElement(true);
				}
				
				if (connectionsElement != null) {
					if (isEditing()) {
						missingConnection = false;
		                
						// if the connection doesn't exist yet in the project/runtime configuration, just temporarily create the
						// connection but don't commit it to the project
						
						urlConnection = ConnectionsUtil.getConnection(context, URLConnection.class, connectionName);
						// A named connection that is not stored is created in memory and flagged
						// so that persist adds it.
						if (urlConnection == null) {
							missingConnection = true;
			                urlConnection = connectionsElement.createConnection(URLConnection.class);
			                urlConnection.setName(connectionName);
						}
					}
					else {
						/* the new connection is only added to the connections element when the wizard is persisted
						 */
		                urlConnection = connectionsElement.createConnection(URLConnection.class);
						urlConnection.setURL(address);
					}
				}
				
				// This repeats setLoginConnection's rule for models built in EDIT mode, where that
				// method leaves the flag unset.
				if (transientLoginConnection != null) {
					connectionRequiresAuthentication = true;
				}
			}
            return urlConnection;
		}
		
		@Override
		public void dispose() {
			// Only references are dropped here; the context itself is not reset or saved.
			context = null;
			connectionsElement = null;
			urlConnection = null;
			loginConnectionType = null;
			loginConnection = null;
			originalLoginConnection = null;
		}

		public boolean isConnectionRequiresAuthentication() {
			return connectionRequiresAuthentication;
		}
		
		public void setConnectionRequiresAuthentication(boolean value) {
			connectionRequiresAuthentication = value;
		}

		MobileLoginConnectionType getLoginConnectionType() {
			// When no type has been chosen, the model treats the login connection as HTTP basic.
			return (loginConnectionType != null) ? loginConnectionType : MobileLoginConnectionType.HTTPBASIC;
		}
		
		void setLoginConnectionType(MobileLoginConnectionType loginConnectionType) {
			// The built login connection is discarded only on a real type change, so repeated
			// calls with the same type keep the user's edits.
			if (this.loginConnectionType != loginConnectionType) {
				this.loginConnectionType = loginConnectionType;
				resetLoginConnection();
			}
		}
		
		/**
		 * Lazily retrieve the current login connection based on the current type
		 */
		public MobileLoginConnection getLoginConnection() {
			if (loginConnection == null) {
				// A mode of EDIT or CLONE, or none at all, uses the stored connection. It is
				// cloned so that edits do not touch it until persist, and it relies on
				// connectionsElement already being set by getConnection.
				if (!isEmpty(existingLoginConnectionId) && currentLoginConnectionMode != Mode.NEW) {
					MobileLoginConnection foundLoginConnection = ConnectionsUtil.getMobileLoginConnection(context, existingLoginConnectionId);
		            assert (foundLoginConnection != null);
					loginConnection = connectionsElement.cloneConnection(foundLoginConnection);
					if (currentLoginConnectionMode == Mode.CLONE) {
						loginConnection.setName(null);
					}
					else {
						// Keeping the stored instance lets persist replace it with the edited
						// clone.
						originalLoginConnection = foundLoginConnection;
						loginConnection.setEditing(true);
					}					
				}
				else {
					// A model built from an address has no mode set, so a transient OAuth2
					// connection is copied into a new OAuth2 login connection. If any getter or
					// setter throws, the fields copied so far are kept.
					if (currentLoginConnectionMode != Mode.NEW && transientLoginConnection instanceof IOAuth2Connection) {
						IOAuth2Connection oauth2Connection = (IOAuth2Connection)transientLoginConnection;
		    			OAUTH2Connection oauthLoginConnection = createNewConnection(MobileLoginConnectionType.OAUTH2, null);
		    			try {
		    				if (oauth2Connection.getAuthorizationEndpoint() != null) {
		    					oauthLoginConnection.setAuthorizationEndpoint(oauth2Connection.getAuthorizationEndpoint());
		    				}
			    			oauthLoginConnection.setClientId(oauth2Connection.getClientId());
			    			oauthLoginConnection.setClientSecret(oauth2Connection.getClientSecret());
			    			oauthLoginConnection.setLogoutURL(oauth2Connection.getLogoutURL());
			    			oauthLoginConnection.setRedirectEndpoint(oauth2Connection.getRedirectEndpoint());
			    			oauthLoginConnection.setTokenEndpoint(oauth2Connection.getTokenEndpoint());
			    			oauthLoginConnection.setGrantType(GrantType.getGrantTypeFromInternalRepresentation(oauth2Connection.getRawGrantType()));
							oauthLoginConnection.setScopes(oauth2Connection.getScopes());
							oauthLoginConnection.setMultiTenantAware(oauth2Connection.isMultiTenantAware());
							oauthLoginConnection.setMultiTenantHeaderName(oauth2Connection.getMultiTenantHeaderName());
							oauthLoginConnection.setIncludeBasicAuthHeader(oauth2Connection.isIncludeBasicAuthHeader());
							oauthLoginConnection.setCustomAuthHeaders(oauth2Connection.getCustomAuthHeaders());
		    			}
		    			catch (Exception e) {
		    			}
		    			loginConnection = oauthLoginConnection;
		    			// Forcing the type keeps getLoginConnectionType consistent with the
		    			// connection that was just built.
		    			loginConnectionType = MobileLoginConnectionType.OAUTH2;
					}
					else if (currentLoginConnectionMode != Mode.NEW && transientLoginConnection instanceof IHTTPBasicConnection
							&& getLoginConnectionType() == MobileLoginConnectionType.HTTPBASIC){
						IHTTPBasicConnection httpConnection = (IHTTPBasicConnection)transientLoginConnection;
		    			HTTPBasicConnection httpBasicConnection = (HTTPBasicConnection)createNewConnection(getLoginConnectionType(), null);
		    			try {
		    				httpBasicConnection.setLogoutURL(httpConnection.getLogoutURL());
		    				httpBasicConnection.setLoginURL(httpConnection.getLoginURL());
		    				httpBasicConnection.setCustomAuthHeaders(httpConnection.getCustomAuthHeaders());
		    			}
		    			catch (Exception e) {
		    			}
		    			loginConnection = httpBasicConnection;
					}
					else {
						loginConnection = createNewConnection(getLoginConnectionType(), null);
					}
				}
			}
            return loginConnection;
		}

		/**
		 * The cast is unchecked, so callers must request a type that matches T, for example OAUTH2
		 * for an OAUTH2Connection. A type with no case here returns null.
		 */
		private <T extends MobileLoginConnection> T createNewConnection(MobileLoginConnectionType type, String loginConnectionRefId) {
            final ConnectionsElement connectionsElement = ConnectionsUtil.getConnectionsElement(context);

    		MobileLoginConnection connection = null;
            switch (type) {
            case HTTPBASIC:
            	connection = connectionsElement.createConnection(HTTPBasicConnection.class);
                break;
            case OAUTH2:
            	connection = connectionsElement.createConnection(OAUTH2Connection.class);
                break;
            }
            
            if (connection != null) {
            	// use the referenced login connection name, if one is given
    			if (!isEmpty(loginConnectionRefId)){
    				connection.setName(loginConnectionRefId);
    			}
            }
            
            return (T)connection;
		}

		public IStatus validate() {
			// urlConnection must already be built by getConnection; only when it is valid is the
			// login connection checked.
			IStatus status = urlConnection.validate();
			if (status.isOK() && isConnectionRequiresAuthentication()) {
				if (getLoginConnection() == null) {
					// A null login connection, such as one from a type createNewConnection does
					// not handle, yields a cancel status rather than an error.
					status = Status.CANCEL_STATUS;
				}
				else {
					status = getLoginConnection().validate();
				}
			}
			return status;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append(getConnection().toString()).append('\n');
			
			if (isConnectionRequiresAuthentication()) {
				// Reading the field directly avoids building a login connection just to print the
				// model.
				if (loginConnection == null) {
					builder.append("login connection required, but not set.");
				}
				else {
					builder.append(getLoginConnection().toString());
				}
			}
			
			return builder.toString();
		}

		@Override
		public IStatus isUniqueConnectionName(String name) {
			// Before getConnection has loaded the connections element, every name is accepted.
			if (connectionsElement != null && ConnectionsUtil.connectionExists(connectionsElement, name)) {
				return createErrorStatus(NLS.bind(Messages.connectionExists, name));
			}
			return Status.OK_STATUS;
		}

		void resetLoginConnection() {
			loginConnection = null;
		}

		void setExistingConnectionId(String loginConnectionId, Mode mode) {
			// The reset happens before the mode change so that picking another id under the same
			// mode still rebuilds the login connection. An empty id always falls back to NEW.
			resetLoginConnection();
			existingLoginConnectionId = loginConnectionId;
			setLoginConnectionMode(isEmpty(loginConnectionId) ? Mode.NEW : mode);
		}

		public List<RESTPolicyInfo> getPolicies() {
			return policies;
		}
		
		public boolean addPolicy(RESTPolicyInfo policy) {
			// RESTPolicyInfo compares by id only, so a second policy with the same id is ignored
			// and its override properties are lost.
			if (!policies.contains(policy)) {
				return policies.add(policy);
			}
			return false;
		}
		
		public boolean removePolicy(RESTPolicyInfo policy) {
			return policies.remove(policy);
		}
		
		/**
		 * Stored policies are added before the defaults from setPolicies, so a default with the
		 * same URI is ignored in favour of the stored one.
		 */
		public void loadOWSMPolicies() {
			IDTRTManager manager = DTRTvContextUtil.getManager(context);
			List<? extends PolicySet.PolicyReference> policies = this.getConnection().getPolicies(manager);
			
			for (PolicyReference policy : policies) {
				addPolicy(policy);
			}
		}
		
		void setPolicies(Map<String, Map<String, String>> policyUris) {
			for (String policyUri : policyUris.keySet()) {
				addPolicy(policyUri, policyUris.get(policyUri));
			}
		}
		
		private void addPolicy(final String uri, Map<String, String> overrideProperties) {
			// URIs that are not in the mobile OWSM policy store are dropped without any error.
			for (String restPolicy : RESTServicePolicyUtil.mobileOwsmPolicyStore()) {
				if (restPolicy.equals(uri)) {
					RESTPolicyInfo policyInfo = new RESTPolicyInfo(restPolicy);
					policyInfo.setOverrideProperties(overrideProperties);
					addPolicy(policyInfo);
					break;
				}
			}
		}
		
		private void addPolicy(PolicyReference policy) {
			Map<String, String> properties = new HashMap<String, String>();
			// If two override properties share a name, the later value replaces the earlier one.
			for (OverrideProperty property : policy.getOverrideProperties()) {
				properties.put(property.getName(), property.getValue());
			}
			addPolicy(policy.getURI(), properties);
		}

		@Override
		public IStatus isUniqueMobileConnectionName(String mobileConnection) {
			// Rejects a login connection name that equals the URL connection's name.
			if (getConnection() != null && getConnection().getName()!=null && getConnection().getName().equals(mobileConnection)) {
				return createErrorStatus(NLS.bind(Messages.RESTConnectionWizard_error_sameURLConnectionName, mobileConnection));
			}
			
			return Status.OK_STATUS;
		}

		boolean isRuntimeOwsmCompatible() {
			return ConnectionsUtil.isRuntimeOwsmCompatible(context);
		}
	}
	
	/**
	 * Identifies a policy by its URI id; equals and hashCode both ignore the override properties.
	 */
	public static class RESTPolicyInfo implements IValidatable {
		private final String id;
		private Map<String, String> overrideProperties;
		
		public RESTPolicyInfo(String id) {
			this.id = id;
		}
		
		public String getId() {
			return id;
		}
		
		public Map<String, String> getOverrideProperties() {
			// Creating the map on demand means this getter does not return null, even after
			// setOverrideProperties(null).
			if (overrideProperties == null) {
				overrideProperties = new HashMap<String, String>();
			}
			return overrideProperties;
		}
		
		public void setOverrideProperties(Map<String, String> overrideProperties) {
			this.overrideProperties = overrideProperties;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((id == null) ? 0 : id.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null || !(obj instanceof RESTPolicyInfo)) {
				return false;
			}
			return DTRTUtil.equals(getId(), ((RESTPolicyInfo)obj).getId());
		}

		@Override
		public IStatus validate() {
			// Policies are accepted without any checks.
			return Status.OK_STATUS;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("RESTPolicyInfo [id="); //$NON-NLS-1$
			builder.append(id);
			builder.append("]"); //$NON-NLS-1$
			return builder.toString();
		}
	}
	
	/**
	 * @param context the VBUndle context 
	 * @param shell the current shell
	 */
	public RESTConnectionWizard(IConnectionContext context, Shell shell) 
	{
		// The context is required, because the model and the login page both read connections
		// through it.
		assert(context != null);
		this.context = context;
		this.shell = shell;
		setWindowTitle(Messages.connectionWizardTitle);
	}

	@Override
	public void dispose() {
		toolkit = null;
		context = null;
		shell = null;
		transientLoginConnection = null;
		if (wizardConnectionModel != null) {
			wizardConnectionModel.dispose();
			wizardConnectionModel = null;
		}
		urlConnectionPage = null;
		if (policies != null) {
			// The map is the one the caller passed to setDefaultPolicies, stored as given, so
			// clearing it empties the caller's map as well.
			policies.clear();
			policies = null;
		}
		super.dispose();
	}

	@Override
	public boolean initialize(String currentAddress) {
		return false;
	}

	@Override
	public void addPages() {
		toolkit = DialogColors.createDialogToolkit(getShell().getDisplay());
		// open creates the model before it opens the dialog, so the pages receive a non-null model
		// that they all share.
		urlConnectionPage = new URLConnectionPage(toolkit, wizardConnectionModel);
		addPage(urlConnectionPage);
		
		chooseLoginServerConnectionPage = new ChooseLoginServerConnectionPage(context, toolkit, wizardConnectionModel);
		addPage(chooseLoginServerConnectionPage);
	}

	@Override
	public boolean canFinish() {
		// When authentication is required, every login page must be complete as well as the URL
		// page.
		if (wizardConnectionModel.isConnectionRequiresAuthentication() && this.chooseLoginServerConnectionPage != null ) {
			for (IWizardPage page : chooseLoginServerConnectionPage.getAuthenticationPages()) {
				if (!page.isPageComplete()) {
					return false;
				}
			}
			return urlConnectionPage.isPageComplete();
		}
		else {
			return urlConnectionPage.isPageComplete();
		}
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// From the URL page the wizard moves to the login chooser only when authentication is
		// required, and otherwise it ends. Later pages defer to the chooser page.
		return page != urlConnectionPage ?
				chooseLoginServerConnectionPage.getNextPage(page) :
				wizardConnectionModel.isConnectionRequiresAuthentication() ? 
						chooseLoginServerConnectionPage : null;
	}
	
	@Override
	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page == urlConnectionPage) {
			return null;
		}
		else if (page == chooseLoginServerConnectionPage) {
			return urlConnectionPage;
		}
		// Pages below the chooser ask the chooser for their predecessor.
		return chooseLoginServerConnectionPage.getPreviousPage(page);
	}
	
	@Override
	public boolean open() throws IllegalStateException {
		// The wizard opens once. An address takes precedence over a connection name, and one of
		// the two must be set.
		if (wizardConnectionModel == null) {
			wizardConnectionModel = new WizardConnectionModel(context);
			if (this.address != null) {
				wizardConnectionModel.setAddress(address);
			}
			else if (connectionName != null) {
				wizardConnectionModel.setConnectionName(connectionName);
			}
			else {
				throw new IllegalStateException("Address or connection name not set."); //$NON-NLS-1$
			}
			
			// This runs after the mode is set, because setLoginConnection decides based on whether
			// a connection name exists.
			wizardConnectionModel.setLoginConnection(transientLoginConnection);
			if (ConnectionsUtil.isRuntimeOwsmCompatible(context)) {
				wizardConnectionModel.loadOWSMPolicies();
				if (policies != null) {
					wizardConnectionModel.setPolicies(policies);
				}
			}
			
			ConnectionWizardDialog dialog = new ConnectionWizardDialog(shell, this);
			// Only the OK button reports success; closing the dialog any other way returns false.
			if (dialog.open() == Dialog.OK) {
				return true;
			}
		}
		else {
			throw new IllegalStateException("Wizard already initialized."); //$NON-NLS-1$
		}
		
		return false;
	}

	@Override
	public boolean performFinish() {
		try {
			// The login pages' pre-save hooks run first, so their pending changes are in the model
			// before persist saves it.
			handleCollectionUpdates();
			wizardConnectionModel.persist();
			
			// Keeps the saved name so that getConnectionName reports the created or edited
			// connection after the wizard closes.
			connectionName = wizardConnectionModel.getConnection().getName();
			DTRTUIUtil.openView("oracle.eclipse.tools.adf.ui.connectionsView");
			
			return true;
		}
		catch (InterruptedException e) {}
		catch (CoreException e) {
			DTRTvBundle.log(e);
		}
		
		return false;
	}

	private void handleCollectionUpdates() {
		// The pre-save hooks run only when authentication is required; otherwise the login pages'
		// state is not saved.
		if (urlConnectionPage != null && wizardConnectionModel.connectionRequiresAuthentication && 
				chooseLoginServerConnectionPage != null) {
			for (AbstractConnectionWizardPage<?> page : chooseLoginServerConnectionPage.getAuthenticationPages()) {
				page.handlePreSave();
			}
		}
	}

	@Override
	public boolean performCancel() {
		try {
			// Clearing the name makes getConnectionName return null after a cancel.
			connectionName = null;
			wizardConnectionModel.reset();
		}
		catch (CoreException | InterruptedException e) {
			DTRTvBundle.log(e);
		}
		return super.performCancel();
	}

	@Override
	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public void setLoginConnection(ITypedDescribable loginConnection) {
		this.transientLoginConnection = loginConnection;
	}

	@Override
	public String getConnectionName() {
		return connectionName;
	}
	
	@Override
	public void setDefaultPolicies(Map<String, Map<String, String>> policies) {
		this.policies = policies;
	}
}
