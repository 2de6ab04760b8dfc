package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConfigurationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintExpressionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MEmmAppConfigType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MErrorType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MKbaType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLaunchScreenType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoadBundleType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoginType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNativeviewType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationBarType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MParameterType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceTextType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertiesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MRemoteURLType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getAllowedScheme <em>Allowed Scheme</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getAllowedSchemeList <em>Allowed Scheme List</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getAmx <em>Amx</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getApplication <em>Application</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getConfiguration <em>Configuration</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getEmmAppConfig <em>Emm App Config</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getError <em>Error</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getFeatureReference <em>Feature Reference</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getKba <em>Kba</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getLaunchScreen <em>Launch Screen</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getLoadBundle <em>Load Bundle</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getLocalHTML <em>Local HTML</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getLogin <em>Login</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getNavigation <em>Navigation</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getNavigationBar <em>Navigation Bar</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferenceBoolean <em>Preference Boolean</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferenceGroup <em>Preference Group</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferenceList <em>Preference List</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferenceNumber <em>Preference Number</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferencePage <em>Preference Page</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferences <em>Preferences</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferenceText <em>Preference Text</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getPreferenceValue <em>Preference Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getSpringboard <em>Springboard</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getSpringboardFeatureReference <em>Springboard Feature Reference</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getConstraint <em>Constraint</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getConstraintExpression <em>Constraint Expression</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getConstraints <em>Constraints</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getContent <em>Content</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getFeature <em>Feature</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getFeatures <em>Features</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getInclude <em>Include</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getIncludes <em>Includes</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getNativeview <em>Nativeview</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getProperties <em>Properties</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.DocumentRootImpl#getRemoteURL <em>Remote URL</em>}</li>
 * </ul>
 * <p>
 * </p>
 *
 * @generated
 */
public class DocumentRootImpl extends MinimalEObjectImpl.Container
		implements MDocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, MADFmfPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, MADFmfPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, MADFmfPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MAllowedSchemeType getAllowedScheme() {
		return (MAllowedSchemeType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__ALLOWED_SCHEME, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetAllowedScheme(
			MAllowedSchemeType newAllowedScheme, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__ALLOWED_SCHEME,
				newAllowedScheme, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setAllowedScheme(MAllowedSchemeType newAllowedScheme) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__ALLOWED_SCHEME, newAllowedScheme);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MAllowedSchemeListType getAllowedSchemeList() {
		return (MAllowedSchemeListType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetAllowedSchemeList(
			MAllowedSchemeListType newAllowedSchemeList,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST,
				newAllowedSchemeList, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setAllowedSchemeList(MAllowedSchemeListType newAllowedSchemeList) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST, newAllowedSchemeList);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MAmxType1 getAmx() {
		return (MAmxType1)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__AMX, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetAmx(MAmxType1 newAmx,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__AMX, newAmx, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setAmx(MAmxType1 newAmx) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__AMX, newAmx);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MApplicationType getApplication() {
		return (MApplicationType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__APPLICATION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetApplication(MApplicationType newApplication,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__APPLICATION, newApplication,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setApplication(MApplicationType newApplication) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__APPLICATION, newApplication);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MConfigurationType getConfiguration() {
		return (MConfigurationType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__CONFIGURATION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConfiguration(
			MConfigurationType newConfiguration, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__CONFIGURATION,
				newConfiguration, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setConfiguration(MConfigurationType newConfiguration) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__CONFIGURATION, newConfiguration);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getDescription() {
		return (String)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__DESCRIPTION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setDescription(String newDescription) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__DESCRIPTION, newDescription);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MEmmAppConfigType getEmmAppConfig() {
		return (MEmmAppConfigType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__EMM_APP_CONFIG, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetEmmAppConfig(
			MEmmAppConfigType newEmmAppConfig, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__EMM_APP_CONFIG, newEmmAppConfig,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setEmmAppConfig(MEmmAppConfigType newEmmAppConfig) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__EMM_APP_CONFIG, newEmmAppConfig);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MErrorType getError() {
		return (MErrorType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__ERROR, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetError(MErrorType newError,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__ERROR, newError, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setError(MErrorType newError) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__ERROR, newError);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MFeatureReferenceType getFeatureReference() {
		return (MFeatureReferenceType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURE_REFERENCE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetFeatureReference(
			MFeatureReferenceType newFeatureReference, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURE_REFERENCE,
				newFeatureReference, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFeatureReference(MFeatureReferenceType newFeatureReference) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURE_REFERENCE, newFeatureReference);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MKbaType getKba() {
		return (MKbaType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__KBA, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetKba(MKbaType newKba,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__KBA, newKba, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setKba(MKbaType newKba) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__KBA, newKba);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MLaunchScreenType getLaunchScreen() {
		return (MLaunchScreenType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__LAUNCH_SCREEN, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetLaunchScreen(
			MLaunchScreenType newLaunchScreen, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__LAUNCH_SCREEN, newLaunchScreen,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLaunchScreen(MLaunchScreenType newLaunchScreen) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__LAUNCH_SCREEN, newLaunchScreen);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MLoadBundleType1 getLoadBundle() {
		return (MLoadBundleType1)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__LOAD_BUNDLE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetLoadBundle(
			MLoadBundleType1 newLoadBundle, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__LOAD_BUNDLE, newLoadBundle,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLoadBundle(MLoadBundleType1 newLoadBundle) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__LOAD_BUNDLE, newLoadBundle);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MLocalHTMLType1 getLocalHTML() {
		return (MLocalHTMLType1)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__LOCAL_HTML, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetLocalHTML(
			MLocalHTMLType1 newLocalHTML, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__LOCAL_HTML, newLocalHTML,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLocalHTML(MLocalHTMLType1 newLocalHTML) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__LOCAL_HTML, newLocalHTML);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MLoginType getLogin() {
		return (MLoginType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__LOGIN, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetLogin(MLoginType newLogin,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__LOGIN, newLogin, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLogin(MLoginType newLogin) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__LOGIN, newLogin);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MNavigationType getNavigation() {
		return (MNavigationType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__NAVIGATION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetNavigation(
			MNavigationType newNavigation, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__NAVIGATION, newNavigation,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNavigation(MNavigationType newNavigation) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__NAVIGATION, newNavigation);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MNavigationBarType getNavigationBar() {
		return (MNavigationBarType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__NAVIGATION_BAR, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetNavigationBar(
			MNavigationBarType newNavigationBar, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__NAVIGATION_BAR, newNavigationBar,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNavigationBar(MNavigationBarType newNavigationBar) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__NAVIGATION_BAR, newNavigationBar);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferenceBooleanType getPreferenceBoolean() {
		return (MPreferenceBooleanType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_BOOLEAN, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferenceBoolean(
			MPreferenceBooleanType newPreferenceBoolean, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_BOOLEAN,
				newPreferenceBoolean, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferenceBoolean(MPreferenceBooleanType newPreferenceBoolean) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_BOOLEAN, newPreferenceBoolean);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferenceGroupType getPreferenceGroup() {
		return (MPreferenceGroupType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_GROUP, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferenceGroup(
			MPreferenceGroupType newPreferenceGroup, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_GROUP, newPreferenceGroup,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferenceGroup(MPreferenceGroupType newPreferenceGroup) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_GROUP, newPreferenceGroup);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferenceListType getPreferenceList() {
		return (MPreferenceListType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_LIST, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferenceList(
			MPreferenceListType newPreferenceList, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_LIST, newPreferenceList,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferenceList(MPreferenceListType newPreferenceList) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_LIST, newPreferenceList);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferenceNumberType getPreferenceNumber() {
		return (MPreferenceNumberType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_NUMBER, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferenceNumber(
			MPreferenceNumberType newPreferenceNumber, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_NUMBER,
				newPreferenceNumber, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferenceNumber(MPreferenceNumberType newPreferenceNumber) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_NUMBER, newPreferenceNumber);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferencePageType getPreferencePage() {
		return (MPreferencePageType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_PAGE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferencePage(
			MPreferencePageType newPreferencePage, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_PAGE, newPreferencePage,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferencePage(MPreferencePageType newPreferencePage) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_PAGE, newPreferencePage);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferencesType getPreferences() {
		return (MPreferencesType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCES, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferences(MPreferencesType newPreferences,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCES, newPreferences,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferences(MPreferencesType newPreferences) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCES, newPreferences);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferenceTextType getPreferenceText() {
		return (MPreferenceTextType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_TEXT, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferenceText(
			MPreferenceTextType newPreferenceText, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_TEXT, newPreferenceText,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferenceText(MPreferenceTextType newPreferenceText) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_TEXT, newPreferenceText);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPreferenceValueType getPreferenceValue() {
		return (MPreferenceValueType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_VALUE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreferenceValue(
			MPreferenceValueType newPreferenceValue, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_VALUE, newPreferenceValue,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPreferenceValue(MPreferenceValueType newPreferenceValue) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PREFERENCE_VALUE, newPreferenceValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MSpringboardType getSpringboard() {
		return (MSpringboardType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__SPRINGBOARD, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSpringboard(
			MSpringboardType newSpringboard, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__SPRINGBOARD, newSpringboard,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSpringboard(MSpringboardType newSpringboard) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__SPRINGBOARD, newSpringboard);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MSpringboardFeatureReferenceType getSpringboardFeatureReference() {
		return (MSpringboardFeatureReferenceType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSpringboardFeatureReference(
			MSpringboardFeatureReferenceType newSpringboardFeatureReference,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE,
				newSpringboardFeatureReference, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSpringboardFeatureReference(
			MSpringboardFeatureReferenceType newSpringboardFeatureReference) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE, newSpringboardFeatureReference);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MConstraintType getConstraint() {
		return (MConstraintType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINT, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConstraint(
			MConstraintType newConstraint, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINT, newConstraint,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setConstraint(MConstraintType newConstraint) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINT, newConstraint);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MConstraintExpressionType getConstraintExpression() {
		return (MConstraintExpressionType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConstraintExpression(
			MConstraintExpressionType newConstraintExpression,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION,
				newConstraintExpression, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setConstraintExpression(
			MConstraintExpressionType newConstraintExpression) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION, newConstraintExpression);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MConstraintsType getConstraints() {
		return (MConstraintsType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINTS, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConstraints(
			MConstraintsType newConstraints, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINTS, newConstraints,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setConstraints(MConstraintsType newConstraints) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__CONSTRAINTS, newConstraints);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MContentType getContent() {
		return (MContentType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__CONTENT, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetContent(MContentType newContent,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__CONTENT, newContent, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setContent(MContentType newContent) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__CONTENT, newContent);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MFeatureType getFeature() {
		return (MFeatureType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetFeature(MFeatureType newFeature,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURE, newFeature, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFeature(MFeatureType newFeature) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURE, newFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MFeaturesType getFeatures() {
		return (MFeaturesType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURES, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetFeatures(MFeaturesType newFeatures,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURES, newFeatures, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFeatures(MFeaturesType newFeatures) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__FEATURES, newFeatures);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MIncludeType1 getInclude() {
		return (MIncludeType1)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__INCLUDE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetInclude(MIncludeType1 newInclude,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__INCLUDE, newInclude, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInclude(MIncludeType1 newInclude) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__INCLUDE, newInclude);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MIncludesType getIncludes() {
		return (MIncludesType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__INCLUDES, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetIncludes(MIncludesType newIncludes,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__INCLUDES, newIncludes, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIncludes(MIncludesType newIncludes) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__INCLUDES, newIncludes);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MNativeviewType getNativeview() {
		return (MNativeviewType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__NATIVEVIEW, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetNativeview(MNativeviewType newNativeview,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__NATIVEVIEW, newNativeview, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNativeview(MNativeviewType newNativeview) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__NATIVEVIEW, newNativeview);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MParameterType getParameter() {
		return (MParameterType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PARAMETER, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetParameter(MParameterType newParameter,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PARAMETER, newParameter, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setParameter(MParameterType newParameter) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PARAMETER, newParameter);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPropertiesType getProperties() {
		return (MPropertiesType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PROPERTIES, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetProperties(MPropertiesType newProperties,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PROPERTIES, newProperties, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setProperties(MPropertiesType newProperties) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PROPERTIES, newProperties);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MPropertyType getProperty() {
		return (MPropertyType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__PROPERTY, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetProperty(MPropertyType newProperty,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__PROPERTY, newProperty, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setProperty(MPropertyType newProperty) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__PROPERTY, newProperty);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MRemoteURLType getRemoteURL() {
		return (MRemoteURLType)getMixed().get(MADFmfPackage.Literals.DOCUMENT_ROOT__REMOTE_URL, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetRemoteURL(MRemoteURLType newRemoteURL,
			NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(MADFmfPackage.Literals.DOCUMENT_ROOT__REMOTE_URL, newRemoteURL,
				msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRemoteURL(MRemoteURLType newRemoteURL) {
		((FeatureMap.Internal)getMixed()).set(MADFmfPackage.Literals.DOCUMENT_ROOT__REMOTE_URL, newRemoteURL);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MADFmfPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME:
				return basicSetAllowedScheme(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST:
				return basicSetAllowedSchemeList(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__AMX:
				return basicSetAmx(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__APPLICATION:
				return basicSetApplication(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__CONFIGURATION:
				return basicSetConfiguration(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__EMM_APP_CONFIG:
				return basicSetEmmAppConfig(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__ERROR:
				return basicSetError(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE_REFERENCE:
				return basicSetFeatureReference(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__KBA:
				return basicSetKba(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__LAUNCH_SCREEN:
				return basicSetLaunchScreen(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__LOAD_BUNDLE:
				return basicSetLoadBundle(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__LOCAL_HTML:
				return basicSetLocalHTML(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__LOGIN:
				return basicSetLogin(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION:
				return basicSetNavigation(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION_BAR:
				return basicSetNavigationBar(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_BOOLEAN:
				return basicSetPreferenceBoolean(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_GROUP:
				return basicSetPreferenceGroup(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_LIST:
				return basicSetPreferenceList(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_NUMBER:
				return basicSetPreferenceNumber(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_PAGE:
				return basicSetPreferencePage(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCES:
				return basicSetPreferences(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_TEXT:
				return basicSetPreferenceText(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_VALUE:
				return basicSetPreferenceValue(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD:
				return basicSetSpringboard(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE:
				return basicSetSpringboardFeatureReference(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT:
				return basicSetConstraint(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION:
				return basicSetConstraintExpression(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINTS:
				return basicSetConstraints(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__CONTENT:
				return basicSetContent(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE:
				return basicSetFeature(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__FEATURES:
				return basicSetFeatures(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDE:
				return basicSetInclude(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDES:
				return basicSetIncludes(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__NATIVEVIEW:
				return basicSetNativeview(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PARAMETER:
				return basicSetParameter(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTIES:
				return basicSetProperties(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTY:
				return basicSetProperty(null, msgs);
			case MADFmfPackage.DOCUMENT_ROOT__REMOTE_URL:
				return basicSetRemoteURL(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MADFmfPackage.DOCUMENT_ROOT__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case MADFmfPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case MADFmfPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME:
				return getAllowedScheme();
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST:
				return getAllowedSchemeList();
			case MADFmfPackage.DOCUMENT_ROOT__AMX:
				return getAmx();
			case MADFmfPackage.DOCUMENT_ROOT__APPLICATION:
				return getApplication();
			case MADFmfPackage.DOCUMENT_ROOT__CONFIGURATION:
				return getConfiguration();
			case MADFmfPackage.DOCUMENT_ROOT__DESCRIPTION:
				return getDescription();
			case MADFmfPackage.DOCUMENT_ROOT__EMM_APP_CONFIG:
				return getEmmAppConfig();
			case MADFmfPackage.DOCUMENT_ROOT__ERROR:
				return getError();
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE_REFERENCE:
				return getFeatureReference();
			case MADFmfPackage.DOCUMENT_ROOT__KBA:
				return getKba();
			case MADFmfPackage.DOCUMENT_ROOT__LAUNCH_SCREEN:
				return getLaunchScreen();
			case MADFmfPackage.DOCUMENT_ROOT__LOAD_BUNDLE:
				return getLoadBundle();
			case MADFmfPackage.DOCUMENT_ROOT__LOCAL_HTML:
				return getLocalHTML();
			case MADFmfPackage.DOCUMENT_ROOT__LOGIN:
				return getLogin();
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION:
				return getNavigation();
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION_BAR:
				return getNavigationBar();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_BOOLEAN:
				return getPreferenceBoolean();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_GROUP:
				return getPreferenceGroup();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_LIST:
				return getPreferenceList();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_NUMBER:
				return getPreferenceNumber();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_PAGE:
				return getPreferencePage();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCES:
				return getPreferences();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_TEXT:
				return getPreferenceText();
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_VALUE:
				return getPreferenceValue();
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD:
				return getSpringboard();
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE:
				return getSpringboardFeatureReference();
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT:
				return getConstraint();
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION:
				return getConstraintExpression();
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINTS:
				return getConstraints();
			case MADFmfPackage.DOCUMENT_ROOT__CONTENT:
				return getContent();
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE:
				return getFeature();
			case MADFmfPackage.DOCUMENT_ROOT__FEATURES:
				return getFeatures();
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDE:
				return getInclude();
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDES:
				return getIncludes();
			case MADFmfPackage.DOCUMENT_ROOT__NATIVEVIEW:
				return getNativeview();
			case MADFmfPackage.DOCUMENT_ROOT__PARAMETER:
				return getParameter();
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTIES:
				return getProperties();
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTY:
				return getProperty();
			case MADFmfPackage.DOCUMENT_ROOT__REMOTE_URL:
				return getRemoteURL();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MADFmfPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME:
				setAllowedScheme((MAllowedSchemeType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST:
				setAllowedSchemeList((MAllowedSchemeListType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__AMX:
				setAmx((MAmxType1)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__APPLICATION:
				setApplication((MApplicationType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONFIGURATION:
				setConfiguration((MConfigurationType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__EMM_APP_CONFIG:
				setEmmAppConfig((MEmmAppConfigType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__ERROR:
				setError((MErrorType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE_REFERENCE:
				setFeatureReference((MFeatureReferenceType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__KBA:
				setKba((MKbaType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LAUNCH_SCREEN:
				setLaunchScreen((MLaunchScreenType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LOAD_BUNDLE:
				setLoadBundle((MLoadBundleType1)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LOCAL_HTML:
				setLocalHTML((MLocalHTMLType1)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LOGIN:
				setLogin((MLoginType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION:
				setNavigation((MNavigationType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION_BAR:
				setNavigationBar((MNavigationBarType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_BOOLEAN:
				setPreferenceBoolean((MPreferenceBooleanType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_GROUP:
				setPreferenceGroup((MPreferenceGroupType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_LIST:
				setPreferenceList((MPreferenceListType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_NUMBER:
				setPreferenceNumber((MPreferenceNumberType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_PAGE:
				setPreferencePage((MPreferencePageType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCES:
				setPreferences((MPreferencesType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_TEXT:
				setPreferenceText((MPreferenceTextType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_VALUE:
				setPreferenceValue((MPreferenceValueType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD:
				setSpringboard((MSpringboardType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE:
				setSpringboardFeatureReference((MSpringboardFeatureReferenceType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT:
				setConstraint((MConstraintType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION:
				setConstraintExpression((MConstraintExpressionType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINTS:
				setConstraints((MConstraintsType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONTENT:
				setContent((MContentType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE:
				setFeature((MFeatureType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURES:
				setFeatures((MFeaturesType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDE:
				setInclude((MIncludeType1)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDES:
				setIncludes((MIncludesType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__NATIVEVIEW:
				setNativeview((MNativeviewType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PARAMETER:
				setParameter((MParameterType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTIES:
				setProperties((MPropertiesType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTY:
				setProperty((MPropertyType)newValue);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__REMOTE_URL:
				setRemoteURL((MRemoteURLType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MADFmfPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case MADFmfPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case MADFmfPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME:
				setAllowedScheme((MAllowedSchemeType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST:
				setAllowedSchemeList((MAllowedSchemeListType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__AMX:
				setAmx((MAmxType1)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__APPLICATION:
				setApplication((MApplicationType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONFIGURATION:
				setConfiguration((MConfigurationType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__EMM_APP_CONFIG:
				setEmmAppConfig((MEmmAppConfigType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__ERROR:
				setError((MErrorType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE_REFERENCE:
				setFeatureReference((MFeatureReferenceType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__KBA:
				setKba((MKbaType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LAUNCH_SCREEN:
				setLaunchScreen((MLaunchScreenType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LOAD_BUNDLE:
				setLoadBundle((MLoadBundleType1)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LOCAL_HTML:
				setLocalHTML((MLocalHTMLType1)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__LOGIN:
				setLogin((MLoginType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION:
				setNavigation((MNavigationType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION_BAR:
				setNavigationBar((MNavigationBarType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_BOOLEAN:
				setPreferenceBoolean((MPreferenceBooleanType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_GROUP:
				setPreferenceGroup((MPreferenceGroupType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_LIST:
				setPreferenceList((MPreferenceListType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_NUMBER:
				setPreferenceNumber((MPreferenceNumberType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_PAGE:
				setPreferencePage((MPreferencePageType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCES:
				setPreferences((MPreferencesType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_TEXT:
				setPreferenceText((MPreferenceTextType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_VALUE:
				setPreferenceValue((MPreferenceValueType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD:
				setSpringboard((MSpringboardType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE:
				setSpringboardFeatureReference((MSpringboardFeatureReferenceType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT:
				setConstraint((MConstraintType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION:
				setConstraintExpression((MConstraintExpressionType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINTS:
				setConstraints((MConstraintsType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__CONTENT:
				setContent((MContentType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE:
				setFeature((MFeatureType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURES:
				setFeatures((MFeaturesType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDE:
				setInclude((MIncludeType1)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDES:
				setIncludes((MIncludesType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__NATIVEVIEW:
				setNativeview((MNativeviewType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PARAMETER:
				setParameter((MParameterType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTIES:
				setProperties((MPropertiesType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTY:
				setProperty((MPropertyType)null);
				return;
			case MADFmfPackage.DOCUMENT_ROOT__REMOTE_URL:
				setRemoteURL((MRemoteURLType)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MADFmfPackage.DOCUMENT_ROOT__MIXED:
				return mixed != null && !mixed.isEmpty();
			case MADFmfPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case MADFmfPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME:
				return getAllowedScheme() != null;
			case MADFmfPackage.DOCUMENT_ROOT__ALLOWED_SCHEME_LIST:
				return getAllowedSchemeList() != null;
			case MADFmfPackage.DOCUMENT_ROOT__AMX:
				return getAmx() != null;
			case MADFmfPackage.DOCUMENT_ROOT__APPLICATION:
				return getApplication() != null;
			case MADFmfPackage.DOCUMENT_ROOT__CONFIGURATION:
				return getConfiguration() != null;
			case MADFmfPackage.DOCUMENT_ROOT__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case MADFmfPackage.DOCUMENT_ROOT__EMM_APP_CONFIG:
				return getEmmAppConfig() != null;
			case MADFmfPackage.DOCUMENT_ROOT__ERROR:
				return getError() != null;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE_REFERENCE:
				return getFeatureReference() != null;
			case MADFmfPackage.DOCUMENT_ROOT__KBA:
				return getKba() != null;
			case MADFmfPackage.DOCUMENT_ROOT__LAUNCH_SCREEN:
				return getLaunchScreen() != null;
			case MADFmfPackage.DOCUMENT_ROOT__LOAD_BUNDLE:
				return getLoadBundle() != null;
			case MADFmfPackage.DOCUMENT_ROOT__LOCAL_HTML:
				return getLocalHTML() != null;
			case MADFmfPackage.DOCUMENT_ROOT__LOGIN:
				return getLogin() != null;
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION:
				return getNavigation() != null;
			case MADFmfPackage.DOCUMENT_ROOT__NAVIGATION_BAR:
				return getNavigationBar() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_BOOLEAN:
				return getPreferenceBoolean() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_GROUP:
				return getPreferenceGroup() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_LIST:
				return getPreferenceList() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_NUMBER:
				return getPreferenceNumber() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_PAGE:
				return getPreferencePage() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCES:
				return getPreferences() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_TEXT:
				return getPreferenceText() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PREFERENCE_VALUE:
				return getPreferenceValue() != null;
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD:
				return getSpringboard() != null;
			case MADFmfPackage.DOCUMENT_ROOT__SPRINGBOARD_FEATURE_REFERENCE:
				return getSpringboardFeatureReference() != null;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT:
				return getConstraint() != null;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINT_EXPRESSION:
				return getConstraintExpression() != null;
			case MADFmfPackage.DOCUMENT_ROOT__CONSTRAINTS:
				return getConstraints() != null;
			case MADFmfPackage.DOCUMENT_ROOT__CONTENT:
				return getContent() != null;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURE:
				return getFeature() != null;
			case MADFmfPackage.DOCUMENT_ROOT__FEATURES:
				return getFeatures() != null;
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDE:
				return getInclude() != null;
			case MADFmfPackage.DOCUMENT_ROOT__INCLUDES:
				return getIncludes() != null;
			case MADFmfPackage.DOCUMENT_ROOT__NATIVEVIEW:
				return getNativeview() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PARAMETER:
				return getParameter() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTIES:
				return getProperties() != null;
			case MADFmfPackage.DOCUMENT_ROOT__PROPERTY:
				return getProperty() != null;
			case MADFmfPackage.DOCUMENT_ROOT__REMOTE_URL:
				return getRemoteURL() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
