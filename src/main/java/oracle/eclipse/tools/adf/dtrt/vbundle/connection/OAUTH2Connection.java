/*
 * Reads and writes the settings of an OAuth2 mobile login connection as attributes of child
 * elements of the connection's XML element. The settings include grant type, client id and secret,
 * endpoint URLs, scopes, custom auth headers and several flags. Most getters pass a fallback value
 * that applies when the attribute is absent. Setters that fire property change events read the old
 * value before writing it. Header and scope reads run under the transaction manager's read lock,
 * and header writes run in a transaction. The validators check each setting against the current
 * grant type, and validateServerSpecificOptions collects every failure into one MultiStatus.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class OAUTH2Connection extends MobileLoginConnection
		implements MobileLoginConnection.IServerSpecificOptions, IConnectionContext.IOAuth2Connection {
	/**
	 * Each constant pairs a display label with the string stored in the XML, so the UI shows
	 * labels while the document keeps the fixed internal form.
	 */
	public static enum GrantType implements IDescribable {
		CODE(Messages.grantTypeCode, "code"), //$NON-NLS-1$
		RESOURCE_OWNER(Messages.grantTypeResourceOwner, "resourceOwner"), //$NON-NLS-1$
		CLIENT_CREDENTIALS(Messages.grantTypeClientCredentials, "clientCredentials"); //$NON-NLS-1$

		private String internalRepresentation;
		private String label;

		private GrantType(String label, String internalRepresentation) {
			this.label = label;
			this.internalRepresentation = internalRepresentation;
		}

		public String getInternalRepresentation() {
			return this.internalRepresentation;
		}

		public IDescriptor getDescriptor() {
			return new StringDescriptor(label);
		}

		/**
		 * Matches on the display label, not the stored form; a null or empty label and an unknown
		 * label both give null.
		 */
		static GrantType getGrantType(String label) {
			if (!DTRTUtil.isEmpty(label)) {
				for (GrantType grantType : values()) {
					if (grantType.getDescriptor().getLabel().equals(label)) {
						return grantType;
					}
				}
				return null;
			}
			return null;
		}

		/**
		 * Turns the stored attribute back into a constant; for example "resourceOwner" gives
		 * RESOURCE_OWNER, while null, "" or an unknown value gives null.
		 */
		public static GrantType getGrantTypeFromInternalRepresentation(String value) {
			if (!DTRTUtil.isEmpty(value)) {
				for (GrantType grantType : values()) {
					if (grantType.getInternalRepresentation().equals(value)) {
						return grantType;
					}
				}
				return null;
			}
			return null;
		}

		public static List<String> getLabels() {
			// Lists only the CODE and RESOURCE_OWNER labels; validateGrantType puts them in its
			// error message.
			return Arrays.asList(new String[] { CODE.label, RESOURCE_OWNER.label });
		}
	}

	/**
	 * An element counts as an OAuth2 connection when it has this child; initializeEmptyContents
	 * creates the same children in new contents.
	 */
	private static final List<String> NECESSARY_ELEMENTS = Collections.unmodifiableList(Arrays.<String>asList("oauthAuthorizationEndpoint")); //$NON-NLS-1$
	private static final List<String> EXCLUDED_ELEMENTS = Collections.<String>emptyList();

	/**
	 * Delegates to the inherited check, with NECESSARY_ELEMENTS as the required names and no
	 * excluded names.
	 */
	static boolean appliesTo(Element element) {
		return appliesTo(element, NECESSARY_ELEMENTS, EXCLUDED_ELEMENTS);
	}

	/**
	 * Cache filled lazily by getScopes; setScopes and dispose reset it to null so the next read
	 * rebuilds it from the XML.
	 */
	private List<String> scopes;
	/**
	 * Confirmation copy of the client secret, kept only in memory and never written to the XML.
	 */
	private String clientSecretRepeated;

	OAUTH2Connection() {
	}

	public void dispose() {
		if (scopes != null) {
			scopes.clear();
			scopes = null;
		}
		super.dispose();
	}

	public MobileLoginConnectionType getServerType() {
		return MobileLoginConnectionType.OAUTH2;
	}

	@Override
	protected boolean doAppliesTo(Element element) {
		return appliesTo(element);
	}

	@Override
	protected void initializeEmptyContents(Element contents) {
		createElements(contents, NECESSARY_ELEMENTS);
		if (!isCloned() && !isEditing()) {
			try {
				setAuthorizationEndpoint("http://"); //$NON-NLS-1$
				setTokenEndpoint("http://"); //$NON-NLS-1$
				setRedirectEndpoint("http://"); //$NON-NLS-1$
			} catch (Exception e) {
				DTRTUtil.createErrorStatus(e.getMessage());
			}
		}
	}

	public boolean isInjectCookiesToRestHttpHeader() {
		// Defaults to true when the element is missing; Boolean.valueOf gives true only for "true"
		// in any letter case.
		return Boolean.valueOf(getAttribute(null, "injectCookiesToRestHttpHeader", "value", String.valueOf(true))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void setInjectCookiesToRestHttpHeader(boolean injectCookiesToRestHttpHeader) throws Exception {
		setAttributeOfUniqueElement(null, "injectCookiesToRestHttpHeader", "value", //$NON-NLS-1$
				String.valueOf(injectCookiesToRestHttpHeader));
	}

	public GrantType getGrantType() {
		return GrantType.getGrantTypeFromInternalRepresentation(getRawGrantType());
	}

	public void setGrantType(GrantType value) throws Exception {
		setAttributeOfUniqueElement(null, "oauthAuthorizationGrantType", "value", value.getInternalRepresentation()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getRawGrantType() {
		return getAttribute(null, "oauthAuthorizationGrantType", "value", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getClientId() {
		return getAttribute(null, "oauthClientId", "value", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void setClientId(String value) throws Exception {
		setAttributeOfUniqueElement(null, "oauthClientId", "value", value); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public String getClientSecret() {
		// Reads the stored value, with "" when it is absent, and reverses the letter rotation
		// applied by setClientSecret.
		return new String(unobfuscate(getAttribute(null, "oauthClientSecret", "value", "").toCharArray())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void setClientSecret(String value) throws Exception {
		// Trims before storing, so " ab " is saved as the rotated form of "ab"; a null value
		// throws NullPointerException.
		setAttributeOfUniqueElement(null, "oauthClientSecret", "value", //$NON-NLS-1$ //$NON-NLS-2$
				new String(obfuscate(value.trim().toCharArray())));
	}

	public String getClientSecretRepeat() {
		// Seeded from the stored secret on first use, so an unchanged connection passes the match
		// check in validateClientSecret.
		if (clientSecretRepeated == null) {
			clientSecretRepeated = getClientSecret();
		}
		return clientSecretRepeated;
	}

	public void setClientSecretRepeat(String value) throws Exception {
		clientSecretRepeated = value;
	}

	public String getAuthorizationEndpoint() {
		return getAttribute(null, "oauthAuthorizationEndpoint", "url", "http://");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void setAuthorizationEndpoint(String url) throws Exception {
		setAttributeOfUniqueElement(null, "oauthAuthorizationEndpoint", "url", url); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getTokenEndpoint() {
		return getAttribute(null, "oauthTokenEndpoint", "url", "http://"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void setTokenEndpoint(String url) throws Exception {
		setAttributeOfUniqueElement(null, "oauthTokenEndpoint", "url", url); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getRedirectEndpoint() {
		return getAttribute(null, "oauthRedirectEndpoint", "url", "http://"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void setRedirectEndpoint(String url) throws Exception {
		setAttributeOfUniqueElement(null, "oauthRedirectEndpoint", "url", url); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getLogoutURL() {
		return getAttribute(null, "logout", "url", "http://"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public void setLogoutURL(String url) throws Exception {
		setAttributeOfUniqueElement(null, "logout", "url", url); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isUseEmbeddedBrowser() {
		return Boolean.valueOf(getAttribute(null, "embeddedBrowser", "value", String.valueOf(false))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public final void setUseEmbeddedBrowser(boolean use) throws Exception {
		// The old value is read first so the event carries before and after; PropertyChangeSupport
		// sends no event when the two booleans are equal.
		boolean oldValue = isUseEmbeddedBrowser();
		setAttributeOfUniqueElement(null, "embeddedBrowser", "value", String.valueOf(use)); //$NON-NLS-1$ //$NON-NLS-2$
		getPropertyChangeSupport().firePropertyChange("useEmbeddedBrowser", oldValue, use); //$NON-NLS-1$
	}

	public List<Pair<String, String>> getURLProperties() {
		List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(3);
		pairs.add(new Pair<String, String>(Messages.authorizationEndPoint, getAuthorizationEndpoint()));
		pairs.add(new Pair<String, String>(Messages.tokenEndPoint, getTokenEndpoint()));
		pairs.add(new Pair<String, String>(Messages.redirectEndPoint, getRedirectEndpoint()));
		pairs.add(new Pair<String, String>(Messages.logoutURL, getLogoutURL()));
		pairs.add(new Pair<String, String>(Messages.accessControlServiceURL, getAccessControlURL()));
		return pairs;
	}

	public Map<String, String> getCustomAuthHeaders() {
		// Builds a name-to-value map from the header children of customAuthHeaders; the read runs
		// under the read lock.
		FetchingTask task = new FetchingTask() {
			public Object run() {
				Element customAuthHeadersElem = getParentElement( getElement(), "customAuthHeaders"); //$NON-NLS-1$
				if (customAuthHeadersElem != null) {
					final List<? extends Element> elements = XMLUtil.findChildElements( customAuthHeadersElem, null, "header", "name", "<-- \" ' =>"); //$NON-NLS-1$
					if (!elements.isEmpty()) {
						Map<String, String> values = new HashMap<String, String>(elements.size());
						for (Element element : elements) {
							String name = element.getAttribute("name"); //$NON-NLS-1$
							String value = element.getAttribute("value"); //$NON-NLS-1$
							// Headers with a null or empty name are dropped; with duplicate names,
							// the later header overwrites the earlier one in the map.
							if (!DTRTUtil.isEmpty(name)) {
								values.put(name, value);
							}
						}
						return Collections.unmodifiableMap(values);
					}
				}
				// Gives an empty map when the customAuthHeaders element is missing or has no
				// header children.
				return Collections.emptyMap();
			}
		};
		return (Map<String, String>) getTransactionManager().fetchUnderReadLock(task);
	}

	public void setCustomAuthHeaders(final Map<String, String> customAuthHeaders) {
		Task task = new Task() {
			public void run() {
				// Creates customAuthHeaders if needed, then removes all its children, so the map
				// passed in fully replaces the old headers.
				Element customAuthHeadersElem = getCustomAuthHeadersElement(true);
				List<? extends Node> childNodes = XMLUtil.getChildNodes(customAuthHeadersElem);
				for (Node childNode : childNodes) {
					customAuthHeadersElem.removeChild(childNode);
				}
				// A null map leaves the element present but empty.
				if (customAuthHeaders != null) {
					for (String headerName : customAuthHeaders.keySet()) {
						String value = customAuthHeaders.get(headerName);
						addHeaderElement(customAuthHeadersElem, headerName, value);
					}
				}
			}
		};
		getTransactionManager().runTaskUnderTransaction("Contents.setCustomAuthHeaders", task); //$NON-NLS-1$
	}

	public final List<String> getScopes() {
		// Only the first call after a reset reads the XML; later calls return the same cached list
		// object.
		if (scopes == null) {
			FetchingTask task = new FetchingTask() {
				public Object run() {
					Element userObjectFilter = getParentElement(getElement(), "oauthScopes"); //$NON-NLS-1$
					if (userObjectFilter != null) {
						final List<? extends Element> elements = XMLUtil.findChildElements( userObjectFilter, null, "oauthScope", "url", "<-- \" ' =>"); //$NON-NLS-1$
						if (!elements.isEmpty()) {
							List<String> values = new LinkedList<String>();
							for (Element element : elements) {
								String value = element.getAttribute("url"); //$NON-NLS-1$
								// Scope elements whose url is missing or empty are skipped.
								if (!DTRTUtil.isEmpty(value)) {
									values.add(value);
								}
							}
							return values;
						}
					}
					return new LinkedList<String>();
				}
			};
			// The task always returns a new LinkedList, possibly empty, so the cache is never null
			// after this line.
			scopes = (List<String>) getTransactionManager().fetchUnderReadLock(task);
		}
		return scopes;
	}

	public void setScopes(List<String> scopes) {
		setListElements("oauthScopes", "oauthScope", scopes, "url"); //$NON-NLS-1$ //$NON-NLS-2$
		// Clears the cache after writing so getScopes picks up the new list.
		this.scopes = null;
	}

	public final boolean isMultiTenantAware() {
		// Defaults to the inherited VALUE_FALSE when the element is missing.
		return Boolean.valueOf(getAttribute(null, "isMultiTenantAware", "value", VALUE_FALSE)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Enable the multi tenant aware header capability of the connection
	 * 
	 * @param enable
	 * @throws Exception
	 */
	public final void setMultiTenantAware(boolean enable) throws Exception {
		boolean oldValue = isMultiTenantAware();
		setAttributeOfUniqueElement(null, "isMultiTenantAware", "value", String.valueOf(enable)); //$NON-NLS-1$ //$NON-NLS-2$
		getPropertyChangeSupport().firePropertyChange("multiTenantAware", oldValue, enable); //$NON-NLS-1$
	}

	public final String getMultiTenantHeaderName() {
		return getAttribute(null, "multiTenantHeaderName", "value", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Set the multi tenant aware header name
	 * 
	 * @param name
	 * @throws Exception
	 */
	public final void setMultiTenantHeaderName(String name) throws Exception {
		String oldValue = getMultiTenantHeaderName();
		setAttributeOfUniqueElement(null, "multiTenantHeaderName", "value", name); //$NON-NLS-1$ //$NON-NLS-2$
		getPropertyChangeSupport().firePropertyChange("multiTenantHeaderName", oldValue, name); //$NON-NLS-1$
	}
	
	public boolean isIncludeBasicAuthHeader() {
		return Boolean.valueOf(getAttribute(null, "includeBasicAuthHeader", "value", String.valueOf(true))); //$NON-NLS-1$
	}
	
	public void setIncludeBasicAuthHeader(boolean value) throws Exception {
		boolean oldValue = isIncludeBasicAuthHeader();
		setAttributeOfUniqueElement(null, "includeBasicAuthHeader", "value", String.valueOf(value));
		getPropertyChangeSupport().firePropertyChange("includeBasicAuthHeader", oldValue, value); //$NON-NLS-1$
	}

	private Element getCustomAuthHeadersElement(boolean create) {
		Element referenceElement = getElement();
		// Looks for customAuthHeaders directly under the contents element; with create true it
		// appends a new one when none is found.
		assert appliesTo(referenceElement);
		Element contents = getContentsElement(referenceElement);
		if (contents != null) {
			Element customAuthHeaders = XMLUtil.findChildElement(contents, null, "customAuthHeaders", null, null); //$NON-NLS-1$
			if (customAuthHeaders != null) {
				return customAuthHeaders;
			}
		}
		if (create) {
			return XMLUtil.createAndAppendChild(contents, null, "customAuthHeaders"); //$NON-NLS-1$
		}
		return null;
	}

	private void addHeaderElement(Element customAuthHeadersElem, String headerName, String value) {
		Element header = XMLUtil.createAndAppendChild(customAuthHeadersElem, null, "header"); //$NON-NLS-1$
		// A null name or value leaves out that attribute, so the header element is still added.
		if (headerName != null) {
			XMLUtil.setAttribute(header, "name", headerName); //$NON-NLS-1$
		}
		if (value != null) {
			XMLUtil.setAttribute(header, "value", value); //$NON-NLS-1$
		}
	}

	@Override
	protected void validateGeneralOptions(MultiStatus multiStatus, Element element) {
	}

	@Override
	protected void validateServerSpecificOptions(MultiStatus multiStatus, Element element) {
		// Runs every validator in a fixed order and adds each non-OK result, so the user sees all
		// problems at once and not just the first.
		IStatus status = validateGrantType();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
		status = validateClientId();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
		status = validateClientSecret();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
		status = validateAuthorizationEndpoint();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
		status = validateTokenEndpoint();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
		status = validateRedirectEndpoint();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
		status = validateLogoutURL();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
		status = validateScopes();
		if (!status.isOK()) {
			multiStatus.add(status);
		}
	}

	public IStatus validateGrantType() {
		// A missing or unknown stored grant type fails, and the message lists the allowed labels.
		if (getGrantType() == null) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidForReason, Messages.grantType, NLS.bind(
					Messages.mustBeOneOf, createPossibleValuesString(GrantType.getLabels()))));
		}
		return Status.OK_STATUS;
	}

	public IStatus validateClientId() {
		// The client id is required for every grant except CLIENT_CREDENTIALS, including when the
		// grant type is null.
		return getGrantType() != GrantType.CLIENT_CREDENTIALS ? validateNonEmptyString(getClientId(), Messages.clientId)
				: Status.OK_STATUS;
	}

	public IStatus validateClientSecret() {
		// No secret is needed for client credentials; otherwise it must be non-empty and equal the
		// confirmation value.
		if (getGrantType() == GrantType.CLIENT_CREDENTIALS) {
			return Status.OK_STATUS;
		}
		String clientSecret = getClientSecret();
		IStatus status = validateNonEmptyString(clientSecret, Messages.clientSecret);
		if (!status.isOK()) {
			return status;
		}
		if (!clientSecret.equals(getClientSecretRepeat())) {
			return DTRTUtil.createErrorStatus(Messages.nonMatchingClientSecretPasswords);
		}
		return Status.OK_STATUS;
	}

	public IStatus validateAuthorizationEndpoint() {
		// Only the CODE grant needs a valid authorization endpoint.
		return getGrantType() == GrantType.CODE ? validateURL(getAuthorizationEndpoint(), Messages.authorizationEndPoint)
				: Status.OK_STATUS;
	}

	public IStatus validateTokenEndpoint() {
		// Checked for every grant type.
		return validateURL(getTokenEndpoint(), Messages.tokenEndPoint);
	}

	public IStatus validateRedirectEndpoint() {
		// The redirect endpoint is not validated.
		return Status.OK_STATUS;
	}

	public IStatus validateLogoutURL() {
		if (!DTRTUtil.isEmpty(getLogoutURL()) && !"http://".equals(getLogoutURL())) { //$NON-NLS-1$
			// A logout URL is only checked for the code and resource owner grants.
			return getGrantType() != GrantType.CLIENT_CREDENTIALS ? validateURL(getLogoutURL(), Messages.logoutURL)
					: Status.OK_STATUS;
		}
		return Status.OK_STATUS;
	}

	public IStatus validateScopes() {
		return Status.OK_STATUS;
	}

	/**
	 * Applies ROT13 to the ASCII letters of the given characters; applying it twice restores the input.
	 */
	private static char[] obfuscate(char[] orig) {
		if (orig == null)
			return "".toCharArray(); //$NON-NLS-1$
		try {
			// Works on UTF-8 bytes; bytes of non-ASCII characters are negative as Java bytes and
			// fall outside every range, so they pass unchanged.
			byte[] buf = String.valueOf(orig).getBytes("UTF-8"); //$NON-NLS-1$
			for (int i = 0; i < buf.length; i++) {
				// For example "Az9" becomes "Nm9": 'A' is in A..M and gains 13, 'z' is in n..z and
				// loses 13, and '9' matches no range.
				if (buf[i] >= 'a' && buf[i] <= 'm')
					buf[i] += 13;
				else if (buf[i] >= 'A' && buf[i] <= 'M')
					buf[i] += 13;
				else if (buf[i] >= 'n' && buf[i] <= 'z')
					buf[i] -= 13;
				else if (buf[i] >= 'N' && buf[i] <= 'Z')
					buf[i] -= 13;
			}
			return new String(buf, "UTF-8").toCharArray(); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			DTRTvBundle.log(e);
			return "".toCharArray(); //$NON-NLS-1$
		}
	}

	private static char[] unobfuscate(char[] orig) {
		return obfuscate(orig);
	}
}
