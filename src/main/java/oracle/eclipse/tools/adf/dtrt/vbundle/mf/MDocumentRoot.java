/*
 * Follows EMF's document-root pattern for XML-schema models: one object per parsed document. It
 * has a getter and setter pair for each element allowed at the top level, but a document has only
 * one root element, so only one of them holds a value. The mixed map records root content in
 * order, and the two string maps keep namespace prefixes and schema locations so that they can be
 * written back. Callers reach the real content through getApplication, getFeatures or the matching
 * getter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface MDocumentRoot extends EObject {
    /**
     * Ordered record of the root's content, including text around the top element. In the
     * document-root pattern, the typed getters below are views over this map.
     */
    FeatureMap getMixed();

    /**
     * Maps each namespace prefix to its URI for the declarations on the root element.
     */
    EMap<String, String> getXMLNSPrefixMap();

    /**
     * Maps each namespace to its schema location, as in xsi:schemaLocation pairs.
     */
    EMap<String, String> getXSISchemaLocation();

    MAllowedSchemeType getAllowedScheme();

    void setAllowedScheme(MAllowedSchemeType value);

    MAllowedSchemeListType getAllowedSchemeList();

    void setAllowedSchemeList(MAllowedSchemeListType value);

    /**
     * Root-level amx uses the file-only variant, whereas content entries use the variant with
     * includes.
     */
    MAmxType1 getAmx();

    void setAmx(MAmxType1 value);

    MApplicationType getApplication();

    void setApplication(MApplicationType value);

    MConfigurationType getConfiguration();

    void setConfiguration(MConfigurationType value);

    String getDescription();

    void setDescription(String value);

    MEmmAppConfigType getEmmAppConfig();

    void setEmmAppConfig(MEmmAppConfigType value);

    MErrorType getError();

    void setError(MErrorType value);

    MFeatureReferenceType getFeatureReference();

    void setFeatureReference(MFeatureReferenceType value);

    MKbaType getKba();

    void setKba(MKbaType value);

    MLaunchScreenType getLaunchScreen();

    void setLaunchScreen(MLaunchScreenType value);

    /**
     * Uses the bundle-load type that the application element lists, not the one the features
     * element lists; the two have the same shape.
     */
    MLoadBundleType1 getLoadBundle();

    void setLoadBundle(MLoadBundleType1 value);

    /**
     * Uses the local HTML variant that error, login and kba use, not the one used by content
     * entries.
     */
    MLocalHTMLType1 getLocalHTML();

    void setLocalHTML(MLocalHTMLType1 value);

    MLoginType getLogin();

    void setLogin(MLoginType value);

    MNavigationType getNavigation();

    void setNavigation(MNavigationType value);

    MNavigationBarType getNavigationBar();

    void setNavigationBar(MNavigationBarType value);

    MPreferenceBooleanType getPreferenceBoolean();

    void setPreferenceBoolean(MPreferenceBooleanType value);

    MPreferenceGroupType getPreferenceGroup();

    void setPreferenceGroup(MPreferenceGroupType value);

    MPreferenceListType getPreferenceList();

    void setPreferenceList(MPreferenceListType value);

    MPreferenceNumberType getPreferenceNumber();

    void setPreferenceNumber(MPreferenceNumberType value);

    MPreferencePageType getPreferencePage();

    void setPreferencePage(MPreferencePageType value);

    MPreferencesType getPreferences();

    void setPreferences(MPreferencesType value);

    MPreferenceTextType getPreferenceText();

    void setPreferenceText(MPreferenceTextType value);

    MPreferenceValueType getPreferenceValue();

    void setPreferenceValue(MPreferenceValueType value);

    MSpringboardType getSpringboard();

    void setSpringboard(MSpringboardType value);

    MSpringboardFeatureReferenceType getSpringboardFeatureReference();

    void setSpringboardFeatureReference(MSpringboardFeatureReferenceType value);

    MConstraintType getConstraint();

    void setConstraint(MConstraintType value);

    MConstraintExpressionType getConstraintExpression();

    void setConstraintExpression(MConstraintExpressionType value);

    MConstraintsType getConstraints();

    void setConstraints(MConstraintsType value);

    MContentType getContent();

    void setContent(MContentType value);

    MFeatureType getFeature();

    void setFeature(MFeatureType value);

    MFeaturesType getFeatures();

    void setFeatures(MFeaturesType value);

    MIncludeType1 getInclude();

    void setInclude(MIncludeType1 value);

    MIncludesType getIncludes();

    void setIncludes(MIncludesType value);

    MNativeviewType getNativeview();

    void setNativeview(MNativeviewType value);

    MParameterType getParameter();

    void setParameter(MParameterType value);

    MPropertiesType getProperties();

    void setProperties(MPropertiesType value);

    MPropertyType getProperty();

    void setProperty(MPropertyType value);

    MRemoteURLType getRemoteURL();

    void setRemoteURL(MRemoteURLType value);

}
