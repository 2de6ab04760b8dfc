/*
 * Models the top-level application element of the descriptor. It holds repeated resource bundle
 * loads and feature references, optional single children for preferences, error, navigation,
 * login, kba, configuration and EMM app configuration, and a set of string attributes. The lists
 * are live EMF lists, so adding to them attaches children directly. Only two attributes, the app
 * controller folder and the customization version, are unsettable: EMF tracks whether they were
 * given explicitly, separately from their value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MApplicationType extends EObject {
    EList<MLoadBundleType1> getLoadBundle();

    String getDescription();

    void setDescription(String value);

    /**
     * Each entry carries its own refId and visibility flags rather than holding the feature
     * definition itself.
     */
    EList<MFeatureReferenceType> getFeatureReference();

    MPreferencesType getPreferences();

    void setPreferences(MPreferencesType value);

    MErrorType getError();

    void setError(MErrorType value);

    MNavigationType getNavigation();

    void setNavigation(MNavigationType value);

    MLoginType getLogin();

    void setLogin(MLoginType value);

    MKbaType getKba();

    void setKba(MKbaType value);

    MConfigurationType getConfiguration();

    void setConfiguration(MConfigurationType value);

    MEmmAppConfigType getEmmAppConfig();

    void setEmmAppConfig(MEmmAppConfigType value);

    String getAppControllerFolder();

    void setAppControllerFolder(String value);

    /**
     * Clears the value and marks it as not set, so isSetAppControllerFolder then returns false and
     * the getter returns the default. Setting the default value explicitly still counts as set.
     */
    void unsetAppControllerFolder();

    boolean isSetAppControllerFolder();

    String getClientSslCertificateExtension();

    void setClientSslCertificateExtension(String value);

    String getCustomizationVersion();

    void setCustomizationVersion(String value);

    /**
     * Same unset behavior as the app controller folder: afterwards isSetCustomizationVersion
     * returns false.
     */
    void unsetCustomizationVersion();

    boolean isSetCustomizationVersion();

    String getId();

    void setId(String value);

    String getListenerClass();

    void setListenerClass(String value);

    String getMetadataBaseVersion();

    void setMetadataBaseVersion(String value);

    String getName();

    void setName(String value);

    String getServerSslCertificateExtension();

    void setServerSslCertificateExtension(String value);

    String getUrlScheme();

    void setUrlScheme(String value);

    String getVendor();

    void setVendor(String value);

    String getVersion();

    void setVersion(String value);

    String getVersionCompatibilityExpression();

    void setVersionCompatibilityExpression(String value);

}
