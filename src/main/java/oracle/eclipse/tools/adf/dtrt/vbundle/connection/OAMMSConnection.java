/*
 * Models one kind of mobile login connection whose settings live as child elements and attributes
 * of a DOM Element, and recognises that kind by the presence of an oammsUrl element. Getters and
 * setters read and write those attributes through the inherited getAttribute and
 * setAttributeOfUniqueElement, each getter passing its own fallback value. Several boolean setters
 * also fire property change events carrying the old and new values. initializeEmptyContents first
 * creates the required element and then, for a brand-new connection only, writes defaults. The
 * validate methods feed the inherited MultiStatus checks, split into general, login and
 * server-specific groups.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;

/**
 * Final class that fills both option interfaces of MobileLoginConnection from a single set of
 * attribute accessors; it adds no fields of its own, so all state is in the Element it works on.
 */
@SuppressWarnings("restriction")
public final class OAMMSConnection extends MobileLoginConnection implements MobileLoginConnection.IServerSpecificOptions,
    MobileLoginConnection.ILoginOptions {

    /**
     * Package-private, so only code in this package can create instances, after a static appliesTo
     * check on the contents.
     */
    OAMMSConnection() {
    }

    /**
     * The element names that must be present for contents to count as this connection type; the
     * same list is also used to create those elements in initializeEmptyContents. The wrapper
     * keeps the shared static list from being changed.
     */
    private static final List<String> NECESSARY_ELEMENTS = Collections.unmodifiableList(Arrays.asList("oammsUrl")); //$NON-NLS-1$

    /**
     * No element name rules this type out, so the single required element is the whole test.
     */
    private static final List<String> EXCLUDED_ELEMENTS = Collections.emptyList();

    /**
     * Static so that package code can classify an Element before any instance exists; doAppliesTo
     * delegates here so both paths use the same lists.
     */
    static boolean appliesTo(final Element contents) {
        return appliesTo(contents, NECESSARY_ELEMENTS, EXCLUDED_ELEMENTS);
    }

    @Override
    public MobileLoginConnection.MobileLoginConnectionType getServerType() {
        return MobileLoginConnection.MobileLoginConnectionType.OAMMS;
    }

    @Override
    protected boolean doAppliesTo(final Element contents) {
        return OAMMSConnection.appliesTo(contents);
    }

    /**
     * Creates the required element before anything else, so the contents match appliesTo even if a
     * setter below throws.
     */
    @Override
    protected void initializeEmptyContents(final Element contents) {
        createElements(contents, NECESSARY_ELEMENTS);

        // Defaults are written only for a new connection; a clone or an edited connection keeps
        // the values already in its contents.
        if (!isCloned() && !isEditing()) {
            // All setters share one try block, so the first one that throws skips every setter
            // after it.
            try {
                // Each default matches the fallback its getter passes, for example "hybrid" and
                // "300", so a value reads the same whether or not it was written.
                setAuthenticationMode("hybrid"); //$NON-NLS-1$
                setIdleTimeout("300"); //$NON-NLS-1$
                setSessionTimeout("28800"); //$NON-NLS-1$
                setInjectCookiesToRestHttpHeader(true);
                setIncludeBasicAuthHeader(true);
                setOAMMSURL("http://"); //$NON-NLS-1$
                setAllowRememberUserName(false);
                setRememberUserNameDefault(false);
                setAllowRememberPassword(false);
                setRememberPasswordDefault(false);
                setAllowStayLoggedIn(false);
                setStayLoggedInDefault(false);
            } catch (final Exception e) {
                DTRTUtil.createErrorStatus(e.getMessage());
            }
        }
    }

    /**
     * Builds a new list on every call; validateAuthenticationMode tests membership with
     * String.equals, so "Hybrid" with a capital letter is rejected.
     */
    public final List<String> getAuthenticationModeValues() {
        return Collections.unmodifiableList(Arrays.asList("hybrid", "remote", "local")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * A null first argument is used for the top-level settings, while the credential options below
     * pass "rememberCredentials" instead.
     */
    public final String getAuthenticationMode() {
        return getAttribute(null, "authenticationMode", "value", "hybrid"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public final void setAuthenticationMode(final String authenticationMode) throws Exception {
        setAttributeOfUniqueElement(null, "authenticationMode", "value", authenticationMode); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getIdleTimeout() {
        return getAttribute(null, "idleTimeout", "value", "300"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setIdleTimeout(final String idleTimeout) throws Exception {
        setAttributeOfUniqueElement(null, "idleTimeout", "value", idleTimeout); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getSessionTimeout() {
        return getAttribute(null, "sessionTimeout", "value", "28800"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setSessionTimeout(final String sessionTimeout) throws Exception {
        setAttributeOfUniqueElement(null, "sessionTimeout", "value", sessionTimeout); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Boolean.valueOf yields true only for the text "true" in any letter case, so any other stored
     * text reads as false; the fallback is "true".
     */
    public boolean isInjectCookiesToRestHttpHeader() {
        return Boolean.valueOf(getAttribute(null, "injectCookiesToRestHttpHeader", "value", //$NON-NLS-1$ //$NON-NLS-2$
            String.valueOf(true)));
    }

    /**
     * Reads the old value before writing, so listeners get the true before and after values.
     */
    public void setInjectCookiesToRestHttpHeader(boolean injectCookiesToRestHttpHeader) throws Exception {
        final boolean oldInjectCookiesToRestHttpHeader = isInjectCookiesToRestHttpHeader();
        setAttributeOfUniqueElement(null, "injectCookiesToRestHttpHeader", "value", String.valueOf(injectCookiesToRestHttpHeader)); //$NON-NLS-1$ //$NON-NLS-2$
        getPropertyChangeSupport().firePropertyChange("injectCookiesToRestHttpHeader", oldInjectCookiesToRestHttpHeader, //$NON-NLS-1$
            injectCookiesToRestHttpHeader);
    }

    public boolean isIncludeBasicAuthHeader() {
        return Boolean.valueOf(getAttribute(null, "includeBasicAuthHeader", "value", //$NON-NLS-1$ //$NON-NLS-2$
            String.valueOf(true)));
    }

    public void setIncludeBasicAuthHeader(final boolean includeBasicAuthHeader) throws Exception {
        final boolean oldValue = isIncludeBasicAuthHeader();
        setAttributeOfUniqueElement(null, "includeBasicAuthHeader", "value", String.valueOf(includeBasicAuthHeader)); //$NON-NLS-1$ //$NON-NLS-2$
        getPropertyChangeSupport().firePropertyChange("includeBasicAuthHeader", oldValue, includeBasicAuthHeader); //$NON-NLS-1$
    }

    /**
     * Passes no fallback, and initializeEmptyContents writes no realm.
     */
    public String getRealm() {
        return getAttribute(null, "realm", "value", null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void setRealm(String realm) throws Exception {
        setAttributeOfUniqueElement(null, "realm", "value", realm); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getOAMMSURL() {
        return getAttribute(null, "oammsUrl", "url", "http://"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void setOAMMSURL(final String mobileSecurityServiceURL) throws Exception {
        setAttributeOfUniqueElement(null, "oammsUrl", "url", mobileSecurityServiceURL); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Returns pairs of display label and current value; the second pair uses the inherited
     * getAccessControlURL.
     */
    @Override
    public List<Pair<String, String>> getURLProperties() {
        final List<Pair<String, String>> urls = new ArrayList<Pair<String, String>>(3);

        urls.add(new Pair<String, String>(Messages.oammsURL, getOAMMSURL()));
        urls.add(new Pair<String, String>(Messages.accessControlServiceURL, getAccessControlURL()));

        return urls;
    }

    /**
     * Has a null fallback, and initializeEmptyContents writes no service domain or profile id, so
     * these are left for the user to fill in.
     */
    public String getOAMMSServiceDomain() {
        return getAttribute(null, "oammsServiceDomain", "value", null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void setOAMMSServiceDomain(final String serviceDomain) throws Exception {
        setAttributeOfUniqueElement(null, "oammsServiceDomain", "value", serviceDomain); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The profile id is stored in an element named "appId".
     */
    public String getOAMMSProfileId() {
        return getAttribute(null, "appId", "value", null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void setOAMMSProfileId(final String profileId) throws Exception {
        setAttributeOfUniqueElement(null, "appId", "value", profileId); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The fallback is the inherited VALUE_FALSE constant.
     */
    public boolean isEnableLocationUpdate() {
        return Boolean.valueOf(getAttribute(null, "locationUpdateEnabled", "value", VALUE_FALSE)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Unlike the credential setters below, this one fires no property change event.
     */
    public void setEnableLocationUpdate(final boolean enableLocationUpdate) throws Exception {
        setAttributeOfUniqueElement(null, "locationUpdateEnabled", "value", String.valueOf(enableLocationUpdate)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * All six credential options are stored in the "rememberCredentials" group with a fallback of
     * false, which matches the defaults in initializeEmptyContents.
     */
    @Override
    public final boolean isAllowRememberUserName() {
        return Boolean.valueOf(
            getAttribute("rememberCredentials", "enableRememberUserName", "value", String.valueOf(false))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * The event is named "allowRememberUserName" while the attribute is "enableRememberUserName";
     * listeners must use the event name, and the same split holds for password and stay-logged-in.
     */
    public final void setAllowRememberUserName(final boolean enableRememberUserName) throws Exception {
        final boolean oldValue = isAllowRememberUserName();
        setAttributeOfUniqueElement("rememberCredentials", "enableRememberUserName", "value", String.valueOf(enableRememberUserName)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange("allowRememberUserName", oldValue, enableRememberUserName); //$NON-NLS-1$
    }

    public final boolean isRememberUserNameDefault() {
        return Boolean.valueOf(
            getAttribute("rememberCredentials", "rememberUserNameDefault", "value", String.valueOf(false))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    public final void setRememberUserNameDefault(final boolean rememberUserNameDefault) throws Exception {
        final boolean oldValue = isRememberUserNameDefault();
        setAttributeOfUniqueElement("rememberCredentials", "rememberUserNameDefault", "value", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            String.valueOf(rememberUserNameDefault));
        getPropertyChangeSupport().firePropertyChange("rememberUserNameDefault", oldValue, rememberUserNameDefault); //$NON-NLS-1$
    }

    @Override
    public final boolean isAllowRememberPassword() {
        return Boolean.valueOf(
            getAttribute("rememberCredentials", "enableRememberPassword", "value", String.valueOf(false))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public final void setAllowRememberPassword(final boolean enableRememberPassword) throws Exception {
        final boolean oldValue = isAllowRememberPassword();
        setAttributeOfUniqueElement("rememberCredentials", "enableRememberPassword", "value", String.valueOf(enableRememberPassword)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange("allowRememberPassword", oldValue, enableRememberPassword); //$NON-NLS-1$
    }

    /**
     * Declares throws Exception, so setRememberPasswordDefault, which reads it first, must also
     * handle that.
     */
    public final boolean isRememberPasswordDefault() throws Exception {
        return Boolean.valueOf(
            getAttribute("rememberCredentials", "rememberPasswordDefault", "value", String.valueOf(false))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    public final void setRememberPasswordDefault(final boolean rememberPasswordDefault) throws Exception {
        final boolean oldValue = isRememberPasswordDefault();
        setAttributeOfUniqueElement("rememberCredentials", "rememberPasswordDefault", "value", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            String.valueOf(rememberPasswordDefault));
        getPropertyChangeSupport().firePropertyChange("rememberPasswordDefault", oldValue, rememberPasswordDefault); //$NON-NLS-1$
    }

    @Override
    public final boolean isAllowStayLoggedIn() {
        return Boolean.valueOf(
            getAttribute("rememberCredentials", "enableStayLoggedIn", "value", String.valueOf(false))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public final void setAllowStayLoggedIn(final boolean enableStayLoggedIn) throws Exception {
        final boolean oldValue = isAllowStayLoggedIn();
        setAttributeOfUniqueElement("rememberCredentials", "enableStayLoggedIn", "value", String.valueOf(enableStayLoggedIn)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange("allowStayLoggedIn", oldValue, enableStayLoggedIn); //$NON-NLS-1$
    }

    public final boolean isStayLoggedInDefault() {
        return Boolean.valueOf(
            getAttribute("rememberCredentials", "stayLoggedInDefault", "value", String.valueOf(false))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    public final void setStayLoggedInDefault(final boolean stayLoggedInDefault) throws Exception {
        final boolean oldValue = isStayLoggedInDefault();
        setAttributeOfUniqueElement("rememberCredentials", "stayLoggedInDefault", "value", String.valueOf(stayLoggedInDefault)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        getPropertyChangeSupport().firePropertyChange("stayLoggedInDefault", oldValue, stayLoggedInDefault); //$NON-NLS-1$
    }

    /**
     * Kept as text rather than int so that invalid input can be stored and then reported by
     * validateMaxLoginAttemptsBeforeCredentialClear; the attribute name uses the singular
     * "Credential", and the fallback is "3".
     */
    public final String getMaxFailuresBeforeCredentialsCleared() {
        return getAttribute(null, "maxFailuresBeforeCredentialCleared", "value", "3"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public final void setMaxFailuresBeforeCredentialsCleared(String maxFailures) throws Exception {
        setAttributeOfUniqueElement(null, "maxFailuresBeforeCredentialCleared", "value", maxFailures); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Runs every check regardless of earlier failures and adds only non-OK statuses, so the result
     * lists every general problem at once.
     */
    @Override
    protected void validateGeneralOptions(final MultiStatus result, final Element contents) {
        IStatus status = validateAuthenticationMode();
        if (!status.isOK()) {
            result.add(status);
        }

        status = validateIdleTimeout();
        if (!status.isOK()) {
            result.add(status);
        }

        status = validateSessionTimeout();
        if (!status.isOK()) {
            result.add(status);
        }
    }

    @Override
    protected final void validateLoginOptions(final MultiStatus result, final Element contents) {
        // The login group has a single check, the maximum number of failures, parsed as an int by
        // the inherited validateInt.
        IStatus status = validateMaxLoginAttemptsBeforeCredentialClear();
        if (!status.isOK()) {
            result.add(status);
        }
    }

    @Override
    public IStatus validateMaxLoginAttemptsBeforeCredentialClear() {
        return validateInt(getMaxFailuresBeforeCredentialsCleared(), Messages.maxFailuresBeforeCredentialCleared);
    }

    /**
     * Reports the allowed values in the message by passing the same list to
     * createPossibleValuesString.
     */
    public final IStatus validateAuthenticationMode() {
        if (!getAuthenticationModeValues().contains(getAuthenticationMode())) {
            return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidForReason, Messages.mode,
                NLS.bind(Messages.mustBeOneOf, createPossibleValuesString(getAuthenticationModeValues()))));
        }

        return Status.OK_STATUS;
    }

    public IStatus validateIdleTimeout() {
        return validateInt(getIdleTimeout(), Messages.idleTimeout);
    }

    /**
     * Compares with the idle timeout only after the session timeout itself is a valid int, so an
     * unparsable session value yields just one error.
     */
    public IStatus validateSessionTimeout() {
        IStatus status = validateInt(getSessionTimeout(), Messages.sessionTimeout);

        if (status.isOK()) {
            status = validateSessionTimoutGreaterThanIdleTimeout();
        }

        return status;
    }

    /**
     * The session timeout must be strictly greater than the idle timeout: session "28800" with
     * idle "300" passes, but "300" with "300" fails. The error names the idle timeout field.
     */
    private final IStatus validateSessionTimoutGreaterThanIdleTimeout() {
        try {
            if (Integer.parseInt(getSessionTimeout()) <= Integer.parseInt(getIdleTimeout())) {
                return new org.eclipse.core.runtime.Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                    NLS.bind(Messages.invalidForReason, Messages.idleTimeout, Messages.sessionTimeoutMustBeGreaterThanIdleTimeout));
            }
        } catch (final Exception e) {
            // ignore, invalid numbers are reported by the int validations
        }

        return Status.OK_STATUS;
    }

    /**
     * Same pattern as the general options: each server check runs, and only failures are added.
     */
    @Override
    protected void validateServerSpecificOptions(final MultiStatus result, final Element contents) {
        IStatus status = validateOAMMSURL();
        if (!status.isOK()) {
            result.add(status);
        }

        status = validateOAMMSServiceDomain();
        if (!status.isOK()) {
            result.add(status);
        }

        status = validateOAMMSProfileId();
        if (!status.isOK()) {
            result.add(status);
        }
    }

    /**
     * Delegates to the inherited validateURL, labelled with the OAMMS URL message.
     */
    public IStatus validateOAMMSURL() {
        IStatus status = validateURL(getOAMMSURL(), Messages.oammsURL);
        return status;
    }

    public IStatus validateOAMMSServiceDomain() {
        return validateNonEmptyString(getOAMMSServiceDomain(), Messages.oammsServiceDomain);
    }

    public IStatus validateOAMMSProfileId() {
        return validateNonEmptyString(getOAMMSProfileId(), Messages.oammsProfileId);
    }
}
