/*
 * Declares the factory for building in-memory instances of this XML descriptor model, with a
 * create method per model element type plus access to the package object that describes the
 * metamodel. Code that builds or edits a descriptor calls these creators rather than instantiating
 * implementation classes. It then links the results together through the containment setters and
 * live lists on the parent interfaces.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ADFmfFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MADFmfFactory extends EFactory {
    /**
     * As an interface field this is static and final, so it is evaluated once, when the interface
     * is initialized. Every caller shares the object returned by the implementation's init method.
     */
    MADFmfFactory eINSTANCE = ADFmfFactoryImpl.init();

    MAllowedSchemeListType createAllowedSchemeListType();
    
    MAllowedSchemeType createAllowedSchemeType();

    MAmxType createAmxType();

    MAmxType1 createAmxType1();

    MApplicationType createApplicationType();

    MConfigurationType createConfigurationType();

    MConstraintExpressionType createConstraintExpressionType();

    MConstraintsType createConstraintsType();

    MConstraintType createConstraintType();

    MContentType createContentType();

    /**
     * Creates the document-level holder for a whole serialized descriptor, not an element that
     * appears inside one.
     */
    MDocumentRoot createDocumentRoot();

    MEmmAppConfigProperty createEmmAppConfigProperty();

    MEmmAppConfigType createEmmAppConfigType();

    MErrorType createErrorType();

    MFeatureReferenceType createFeatureReferenceType();

    MFeaturesType createFeaturesType();

    MFeatureType createFeatureType();

    MIncludesType createIncludesType();

    MIncludeType1 createIncludeType1();

    MKbaType createKbaType();

    MLaunchScreenType createLaunchScreenType();

    MLoadBundleType createLoadBundleType();

    MLoadBundleType1 createLoadBundleType1();

    MLocalHTMLType createLocalHTMLType();

    MLocalHTMLType1 createLocalHTMLType1();

    MLoginType createLoginType();

    MNativeviewType createNativeviewType();

    MNavigationBarType createNavigationBarType();

    MNavigationType createNavigationType();

    MParameterType createParameterType();

    MPreferenceBooleanType createPreferenceBooleanType();

    MPreferenceGroupType createPreferenceGroupType();

    MPreferenceListType createPreferenceListType();

    MPreferenceNumberType createPreferenceNumberType();

    MPreferencePageType createPreferencePageType();

    MPreferencesType createPreferencesType();

    MPreferenceTextType createPreferenceTextType();

    MPreferenceValueType createPreferenceValueType();

    MPropertiesType createPropertiesType();

    MPropertyType createPropertyType();

    MRemoteURLType createRemoteURLType();

    MSpringboardFeatureReferenceType createSpringboardFeatureReferenceType();

    MSpringboardType createSpringboardType();

    /**
     * Gives the metamodel for these types, so generic EMF code can look up classes and features
     * reflectively.
     */
    MADFmfPackage getADFmfPackage();

}
