/*
 * Builds and registers the Ecore metamodel for a sync configuration XML format: six classes, four
 * enums and four object data types that wrap those enums. Callers get the instance through the
 * static init(), which reuses or creates the package object and runs createPackageContents to
 * allocate classifiers and features. It then runs initializePackageContents to give them names,
 * types, bounds and XML mapping annotations, freezes the package and puts it in the global package
 * registry under its namespace URI. The feature accessors find each feature by its position in its
 * class's feature list, so they only work after createPackageContents and must track the creation
 * order there. The ExtendedMetaData annotations map each class and feature to an XML element or
 * attribute name, which an EMF XML resource using extended metadata consults when reading and
 * writing configuration documents rooted at a Settings element.
 */
package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.EVICTIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.EXPIRATIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.FETCHPOLICY;
import com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType;
import com.oracle.xmlns.sync.syncconfig.MDocumentRoot;
import com.oracle.xmlns.sync.syncconfig.MPoliciesType;
import com.oracle.xmlns.sync.syncconfig.MPolicyType;
import com.oracle.xmlns.sync.syncconfig.MServerGroupType;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigFactory;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;
import com.oracle.xmlns.sync.syncconfig.UPDATEPOLICY;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SyncConfigPackageImpl extends EPackageImpl implements MSyncConfigPackage {
	/**
	 * Each classifier field stays null until createPackageContents assigns it, so every getter
	 * that dereferences one of these fields throws NullPointerException if called before that
	 * method has run.
	 */
	private EClass defaultPolicyTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass policiesTypeEClass = null;

	private EClass policyTypeEClass = null;

	private EClass serverGroupTypeEClass = null;

	private EClass settingsTypeEClass = null;

	/**
	 * The four enum classifiers get their literals in initializePackageContents; until then they
	 * are empty shells created by createEEnum.
	 */
	private EEnum evictionpolicyEEnum = null;

	private EEnum expirationpolicyEEnum = null;

	private EEnum fetchpolicyEEnum = null;

	private EEnum updatepolicyEEnum = null;

	/**
	 * Object data types use the same Java enum class as the matching EEnum but form separate
	 * classifiers; the annotations later mark each one as having the enum as its baseType.
	 */
	private EDataType evictionpolicyObjectEDataType = null;

	private EDataType expirationpolicyObjectEDataType = null;

	private EDataType fetchpolicyObjectEDataType = null;

	private EDataType updatepolicyObjectEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private SyncConfigPackageImpl() {
		// The namespace URI passed here is the same key init() uses for the registry, and the
		// factory instance becomes what getSyncConfigFactory later casts and returns.
		super("http://xmlns.oracle.com/sync/config", MSyncConfigFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards construction for the whole class loader rather than per instance;
	 * init() sets it before building the metadata.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MSyncConfigPackage init() {
		// Once the flag is set, later calls skip all construction and return whatever the global
		// registry resolves for the namespace URI, cast to the package interface.
		if (isInited) return (MSyncConfigPackage)EPackage.Registry.INSTANCE.getEPackage("http://xmlns.oracle.com/sync/config");

		// Obtain or create and register package
		SyncConfigPackageImpl theSyncConfigPackage = (SyncConfigPackageImpl)(EPackage.Registry.INSTANCE.get("http://xmlns.oracle.com/sync/config") instanceof SyncConfigPackageImpl ? EPackage.Registry.INSTANCE.get("http://xmlns.oracle.com/sync/config") : new SyncConfigPackageImpl());

		// Set before the contents are built, so a call to init() made while construction is still
		// under way takes the early-return branch above instead of building a second package.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSyncConfigPackage.createPackageContents();

		// Initialize created meta-data
		theSyncConfigPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSyncConfigPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://xmlns.oracle.com/sync/config", theSyncConfigPackage);
		// By this point the package is frozen and registered, so the same object is what later
		// registry lookups return.
		return theSyncConfigPackage;
	}

	/**
	 * Returns the field directly; the features of this class are then reached through the indexed
	 * getters below.
	 */
	public EClass getDefaultPolicyType() {
		return defaultPolicyTypeEClass;
	}

	/**
	 * Index 0 works because the fetch policy attribute is the first feature createPackageContents
	 * adds to this class; the cast to EAttribute fails with ClassCastException if a reference is
	 * ever created at that position instead.
	 */
	public EAttribute getDefaultPolicyType_FetchPolicy() {
		return (EAttribute)defaultPolicyTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDefaultPolicyType_UpdatePolicy() {
		return (EAttribute)defaultPolicyTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDefaultPolicyType_ExpirationPolicy() {
		return (EAttribute)defaultPolicyTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 is the fourth createEAttribute call on this class, so adding or reordering features
	 * in createPackageContents shifts which feature this returns.
	 */
	public EAttribute getDefaultPolicyType_ExpireAfter() {
		return (EAttribute)defaultPolicyTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDefaultPolicyType_EvictionPolicy() {
		return (EAttribute)defaultPolicyTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * The document root's features are ordered mixed, prefix map, schema location, settings, so
	 * indices 0 to 3 follow that sequence; only the first is an attribute, hence the different
	 * casts.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3 is the derived settings reference that stands for the top-level Settings element
	 * of a document.
	 */
	public EReference getDocumentRoot_Settings() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getPoliciesType() {
		return policiesTypeEClass;
	}

	/**
	 * The two features of the policies class are both references: server groups at 0 and the
	 * default policy at 1.
	 */
	public EReference getPoliciesType_ServerGroup() {
		return (EReference)policiesTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPoliciesType_DefaultPolicy() {
		return (EReference)policiesTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPolicyType() {
		return policyTypeEClass;
	}

	/**
	 * The policy class has eight features; path is first at 0 and id is last at 7, matching the
	 * eight creation calls for that class.
	 */
	public EAttribute getPolicyType_Path() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPolicyType_FetchPolicy() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPolicyType_UpdatePolicy() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPolicyType_ExpirationPolicy() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPolicyType_ExpireAfter() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPolicyType_EvictionPolicy() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPolicyType_NoCache() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPolicyType_Id() {
		return (EAttribute)policyTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getServerGroupType() {
		return serverGroupTypeEClass;
	}

	/**
	 * In the server group class the contained policy reference is created before the three
	 * attributes, so it sits at index 0 and the attributes occupy 1 to 3.
	 */
	public EReference getServerGroupType_Policy() {
		return (EReference)serverGroupTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getServerGroupType_BaseUri() {
		return (EAttribute)serverGroupTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getServerGroupType_Id() {
		return (EAttribute)serverGroupTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getServerGroupType_RedirectUrl() {
		return (EAttribute)serverGroupTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSettingsType() {
		return settingsTypeEClass;
	}

	/**
	 * The settings class holds nine attributes at indices 0 to 8 followed by one reference, so
	 * base URI is at 0.
	 */
	public EAttribute getSettingsType_BaseUri() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSettingsType_AppId() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSettingsType_LazyPersistence() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSettingsType_RefreshPolicy() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSettingsType_RefreshInterval() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSettingsType_MaxCachedFileSize() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSettingsType_DbStorageFolderPath() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSettingsType_FileStorageFolderPath() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getSettingsType_EnableEncryption() {
		return (EAttribute)settingsTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Index 9 is the tenth and last feature of the settings class, the only reference among its
	 * features.
	 */
	public EReference getSettingsType_Policies() {
		return (EReference)settingsTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Enum getters return the stored EEnum; its literals only exist after
	 * initializePackageContents has added them.
	 */
	public EEnum getEVICTIONPOLICY() {
		return evictionpolicyEEnum;
	}

	public EEnum getEXPIRATIONPOLICY() {
		return expirationpolicyEEnum;
	}

	public EEnum getFETCHPOLICY() {
		return fetchpolicyEEnum;
	}

	public EEnum getUPDATEPOLICY() {
		return updatepolicyEEnum;
	}

	/**
	 * These return the wrapper data types rather than the enums, for features or values that need
	 * an object form of the enum.
	 */
	public EDataType getEVICTIONPOLICYObject() {
		return evictionpolicyObjectEDataType;
	}

	public EDataType getEXPIRATIONPOLICYObject() {
		return expirationpolicyObjectEDataType;
	}

	public EDataType getFETCHPOLICYObject() {
		return fetchpolicyObjectEDataType;
	}

	public EDataType getUPDATEPOLICYObject() {
		return updatepolicyObjectEDataType;
	}

	/**
	 * The cast relies on the factory passed to the superclass constructor being a sync config
	 * factory, which the private constructor guarantees for every instance built here.
	 */
	public MSyncConfigFactory getSyncConfigFactory() {
		return (MSyncConfigFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard so createPackageContents allocates each classifier and feature exactly
	 * once even if called repeatedly.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns at once, leaving the previously created objects in place rather
		// than appending duplicate features that would break the index-based getters.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; ids match the indices used by the getters
		defaultPolicyTypeEClass = createEClass(DEFAULT_POLICY_TYPE);
		// Each createEAttribute or createEReference call appends to the owning class's feature
		// list, so the call order here defines the indices the getters use.
		createEAttribute(defaultPolicyTypeEClass, DEFAULT_POLICY_TYPE__FETCH_POLICY);
		createEAttribute(defaultPolicyTypeEClass, DEFAULT_POLICY_TYPE__UPDATE_POLICY);
		createEAttribute(defaultPolicyTypeEClass, DEFAULT_POLICY_TYPE__EXPIRATION_POLICY);
		createEAttribute(defaultPolicyTypeEClass, DEFAULT_POLICY_TYPE__EXPIRE_AFTER);
		createEAttribute(defaultPolicyTypeEClass, DEFAULT_POLICY_TYPE__EVICTION_POLICY);

		// The document root mixes an attribute and references in one list; changing this order
		// would break both index and cast in its getters.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__SETTINGS);

		policiesTypeEClass = createEClass(POLICIES_TYPE);
		createEReference(policiesTypeEClass, POLICIES_TYPE__SERVER_GROUP);
		createEReference(policiesTypeEClass, POLICIES_TYPE__DEFAULT_POLICY);

		policyTypeEClass = createEClass(POLICY_TYPE);
		createEAttribute(policyTypeEClass, POLICY_TYPE__PATH);
		createEAttribute(policyTypeEClass, POLICY_TYPE__FETCH_POLICY);
		createEAttribute(policyTypeEClass, POLICY_TYPE__UPDATE_POLICY);
		createEAttribute(policyTypeEClass, POLICY_TYPE__EXPIRATION_POLICY);
		createEAttribute(policyTypeEClass, POLICY_TYPE__EXPIRE_AFTER);
		createEAttribute(policyTypeEClass, POLICY_TYPE__EVICTION_POLICY);
		createEAttribute(policyTypeEClass, POLICY_TYPE__NO_CACHE);
		createEAttribute(policyTypeEClass, POLICY_TYPE__ID);

		serverGroupTypeEClass = createEClass(SERVER_GROUP_TYPE);
		// The reference is created first for this class, which is why the server group policy
		// getter uses index 0 and the attribute getters start at 1.
		createEReference(serverGroupTypeEClass, SERVER_GROUP_TYPE__POLICY);
		createEAttribute(serverGroupTypeEClass, SERVER_GROUP_TYPE__BASE_URI);
		createEAttribute(serverGroupTypeEClass, SERVER_GROUP_TYPE__ID);
		createEAttribute(serverGroupTypeEClass, SERVER_GROUP_TYPE__REDIRECT_URL);

		settingsTypeEClass = createEClass(SETTINGS_TYPE);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__BASE_URI);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__APP_ID);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__LAZY_PERSISTENCE);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__REFRESH_POLICY);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__REFRESH_INTERVAL);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__MAX_CACHED_FILE_SIZE);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH);
		createEAttribute(settingsTypeEClass, SETTINGS_TYPE__ENABLE_ENCRYPTION);
		// Creating the policies reference last among the settings features puts it at index 9,
		// after all nine attributes.
		createEReference(settingsTypeEClass, SETTINGS_TYPE__POLICIES);

		// Create enums
		evictionpolicyEEnum = createEEnum(EVICTIONPOLICY_2);
		// Enum classifiers are created before any initialization because initializePackageContents
		// passes them as attribute types.
		expirationpolicyEEnum = createEEnum(EXPIRATIONPOLICY_2);
		fetchpolicyEEnum = createEEnum(FETCHPOLICY_2);
		updatepolicyEEnum = createEEnum(UPDATEPOLICY_2);

		// Create data types
		evictionpolicyObjectEDataType = createEDataType(EVICTIONPOLICY_OBJECT);
		// Data types are created here but receive their instance class and name only later in
		// initDataType calls.
		expirationpolicyObjectEDataType = createEDataType(EXPIRATIONPOLICY_OBJECT);
		fetchpolicyObjectEDataType = createEDataType(FETCHPOLICY_OBJECT);
		updatepolicyObjectEDataType = createEDataType(UPDATEPOLICY_OBJECT);
	}

	/**
	 * Per-instance guard mirroring isCreated; it stops names, literals, annotations and the
	 * resource from being added a second time.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// This method must run after createPackageContents, since every init call below looks up
		// features through the indexed getters.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("syncconfig");
		// The nsPrefix is what an XML serializer can use as the namespace prefix for this
		// package's elements.
		setNsPrefix("syncconfig");
		setNsURI("http://xmlns.oracle.com/sync/config");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(defaultPolicyTypeEClass, MDefaultPolicyType.class, "DefaultPolicyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by the fetch policy enum with bounds 1..1, so the feature is required; being
		// unsettable, an instance can tell an explicitly written value from the enum's default
		// first literal.
		initEAttribute(getDefaultPolicyType_FetchPolicy(), this.getFETCHPOLICY(), "fetchPolicy", null, 1, 1, MDefaultPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefaultPolicyType_UpdatePolicy(), this.getUPDATEPOLICY(), "updatePolicy", null, 1, 1, MDefaultPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefaultPolicyType_ExpirationPolicy(), this.getEXPIRATIONPOLICY(), "expirationPolicy", null, 1, 1, MDefaultPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the XML integer type with bounds 0..1 and not unsettable, so the expiry value
		// is optional and absence is simply its default.
		initEAttribute(getDefaultPolicyType_ExpireAfter(), theXMLTypePackage.getInteger(), "expireAfter", null, 0, 1, MDefaultPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The eviction policy uses the same 1..1 unsettable pattern as the other enum-typed policy
		// attributes of this class.
		initEAttribute(getDefaultPolicyType_EvictionPolicy(), this.getEVICTIONPOLICY(), "evictionPolicy", null, 1, 1, MDefaultPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, MDocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Mixed is an unbounded, non-unique feature map with no container class; the document root
		// keeps its element and text content as a sequence of entries here.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient and composite string-to-string map entries: namespace prefix declarations are
		// held here but not written out as ordinary content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 marks the multiplicity as unspecified; being transient, volatile and
		// derived, settings has no storage of its own and is computed rather than held in a field.
		initEReference(getDocumentRoot_Settings(), this.getSettingsType(), null, "settings", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(policiesTypeEClass, MPoliciesType.class, "PoliciesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Server groups are contained, unbounded and ordered, so a policies element may hold zero
		// or more of them, owned by the policies object.
		initEReference(getPoliciesType_ServerGroup(), this.getServerGroupType(), null, "serverGroup", null, 0, -1, MPoliciesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Bounds 1..1 make the contained default policy required, unlike the server group list
		// above.
		initEReference(getPoliciesType_DefaultPolicy(), this.getDefaultPolicyType(), null, "defaultPolicy", null, 1, 1, MPoliciesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(policyTypeEClass, MPolicyType.class, "PolicyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Path is a required single string and not unsettable, so an unassigned path reads as the
		// string type's default.
		initEAttribute(getPolicyType_Path(), theXMLTypePackage.getString(), "path", null, 1, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicyType_FetchPolicy(), this.getFETCHPOLICY(), "fetchPolicy", null, 1, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicyType_UpdatePolicy(), this.getUPDATEPOLICY(), "updatePolicy", null, 1, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicyType_ExpirationPolicy(), this.getEXPIRATIONPOLICY(), "expirationPolicy", null, 1, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Expiry on a policy mirrors the default policy's optional integer, so the same setting
		// can appear per policy.
		initEAttribute(getPolicyType_ExpireAfter(), theXMLTypePackage.getInteger(), "expireAfter", null, 0, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicyType_EvictionPolicy(), this.getEVICTIONPOLICY(), "evictionPolicy", null, 1, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional boolean but unsettable, so a missing no-cache element is distinguishable from
		// an explicit false.
		initEAttribute(getPolicyType_NoCache(), theXMLTypePackage.getBoolean(), "noCache", null, 0, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the XML ID type and flagged as the ID attribute, so the containing resource can
		// look up policy instances by this value; bounds 1..1 make it required.
		initEAttribute(getPolicyType_Id(), theXMLTypePackage.getID(), "id", null, 1, 1, MPolicyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(serverGroupTypeEClass, MServerGroupType.class, "ServerGroupType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each server group owns an ordered list of contained policies, which is how the document
		// nests policies under groups.
		initEReference(getServerGroupType_Policy(), this.getPolicyType(), null, "policy", null, 0, -1, MServerGroupType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Base URI uses the XML anyURI type and is optional, with bounds 0..1.
		initEAttribute(getServerGroupType_BaseUri(), theXMLTypePackage.getAnyURI(), "baseUri", null, 0, 1, MServerGroupType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same required ID pattern as the policy id, so server groups can also be looked up by
		// identifier.
		initEAttribute(getServerGroupType_Id(), theXMLTypePackage.getID(), "id", null, 1, 1, MServerGroupType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServerGroupType_RedirectUrl(), theXMLTypePackage.getString(), "redirectUrl", null, 0, 1, MServerGroupType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(settingsTypeEClass, MSettingsType.class, "SettingsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All settings attributes except the boolean at the end are optional and not unsettable,
		// so absent values fall back to their type defaults.
		initEAttribute(getSettingsType_BaseUri(), theXMLTypePackage.getAnyURI(), "baseUri", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSettingsType_AppId(), theXMLTypePackage.getString(), "appId", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lazy persistence and refresh policy are typed as plain strings, not enums, so their
		// values are not restricted by this metamodel.
		initEAttribute(getSettingsType_LazyPersistence(), theXMLTypePackage.getString(), "lazyPersistence", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSettingsType_RefreshPolicy(), theXMLTypePackage.getString(), "refreshPolicy", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Refresh interval and maximum cached file size use the XML integer type, whose instance
		// class is BigInteger, so values are not limited to the range of int.
		initEAttribute(getSettingsType_RefreshInterval(), theXMLTypePackage.getInteger(), "refreshInterval", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSettingsType_MaxCachedFileSize(), theXMLTypePackage.getInteger(), "maxCachedFileSize", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSettingsType_DbStorageFolderPath(), theXMLTypePackage.getString(), "dbStorageFolderPath", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSettingsType_FileStorageFolderPath(), theXMLTypePackage.getString(), "fileStorageFolderPath", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like no-cache, this boolean is unsettable so an absent element differs from an explicit
		// false.
		initEAttribute(getSettingsType_EnableEncryption(), theXMLTypePackage.getBoolean(), "enableEncryption", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A single optional contained policies object hangs off settings, making settings the top
		// of the containment tree below the document root.
		initEReference(getSettingsType_Policies(), this.getPoliciesType(), null, "policies", null, 0, 1, MSettingsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(evictionpolicyEEnum, EVICTIONPOLICY.class, "EVICTIONPOLICY"); //$NON-NLS-1$
		// Literals are appended in this order, which fixes their position in the enum's literal
		// list; eviction policy gets two.
		addEEnumLiteral(evictionpolicyEEnum, EVICTIONPOLICY.EVICTONEXPIRYATSTARTUP);
		addEEnumLiteral(evictionpolicyEEnum, EVICTIONPOLICY.MANUALEVICTION);

		initEEnum(expirationpolicyEEnum, EXPIRATIONPOLICY.class, "EXPIRATIONPOLICY"); //$NON-NLS-1$
		// The expiration enum gets three literals, and the integer expiry attributes sit next to
		// it in both policy classes.
		addEEnumLiteral(expirationpolicyEEnum, EXPIRATIONPOLICY.EXPIREONRESTART);
		addEEnumLiteral(expirationpolicyEEnum, EXPIRATIONPOLICY.NEVEREXPIRE);
		addEEnumLiteral(expirationpolicyEEnum, EXPIRATIONPOLICY.EXPIREAFTER);

		initEEnum(fetchpolicyEEnum, FETCHPOLICY.class, "FETCHPOLICY"); //$NON-NLS-1$
		// Seven fetch policy literals are registered, the most of the four enums.
		addEEnumLiteral(fetchpolicyEEnum, FETCHPOLICY.FETCHFROMCACHE);
		addEEnumLiteral(fetchpolicyEEnum, FETCHPOLICY.FETCHFROMSERVICE);
		addEEnumLiteral(fetchpolicyEEnum, FETCHPOLICY.FETCHFROMSERVICEIFONLINE);
		addEEnumLiteral(fetchpolicyEEnum, FETCHPOLICY.FETCHFROMSERVICEONCACHEMISSOREXPIRY);
		addEEnumLiteral(fetchpolicyEEnum, FETCHPOLICY.FETCHFROMSERVICEONCACHEMISS);
		addEEnumLiteral(fetchpolicyEEnum, FETCHPOLICY.FETCHFROMCACHESCHEDULEREFRESH);
		addEEnumLiteral(fetchpolicyEEnum, FETCHPOLICY.FETCHWITHREFRESH);

		initEEnum(updatepolicyEEnum, UPDATEPOLICY.class, "UPDATEPOLICY"); //$NON-NLS-1$
		// The update policy enum gets two literals.
		addEEnumLiteral(updatepolicyEEnum, UPDATEPOLICY.UPDATEIFONLINE);
		addEEnumLiteral(updatepolicyEEnum, UPDATEPOLICY.QUEUEIFOFFLINE);

		// Initialize data types
		initEDataType(evictionpolicyObjectEDataType, EVICTIONPOLICY.class, "EVICTIONPOLICYObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		// Each wrapper data type points at the same Java enum class as its EEnum and is
		// serializable, so its values can be written to and read from XML text.
		initEDataType(expirationpolicyObjectEDataType, EXPIRATIONPOLICY.class, "EXPIRATIONPOLICYObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(fetchpolicyObjectEDataType, FETCHPOLICY.class, "FETCHPOLICYObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(updatepolicyObjectEDataType, UPDATEPOLICY.class, "UPDATEPOLICYObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://xmlns.oracle.com/sync/config");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, which marks the details as extended
		// metadata for XML mapping.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// Anonymous schema types get names of the form element name plus "_._type"; elementOnly
		// means instances hold child elements but no text content.
		addAnnotation
		  (defaultPolicyTypeEClass, 
		   source, 
		   new String[] {
			 "name", "DefaultPolicy_._type",
			 "kind", "elementOnly"
		   });
		// Kind element with namespace ##targetNamespace maps this feature to a child element named
		// FetchPolicy in this package's own namespace.
		addAnnotation
		  (getDefaultPolicyType_FetchPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "FetchPolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDefaultPolicyType_UpdatePolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "UpdatePolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDefaultPolicyType_ExpirationPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ExpirationPolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDefaultPolicyType_ExpireAfter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ExpireAfter",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDefaultPolicyType_EvictionPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "EvictionPolicy",
			 "namespace", "##targetNamespace"
		   });
		// The document root has an empty XML name and mixed content, so it stands for the document
		// itself rather than any element.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });
		// Kind elementWildcard lets the mixed feature map accept any element, which is how the
		// root element is captured.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });
		// Maps the prefix map to the xmlns:prefix declarations on the root element.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });
		// Maps the schema location map to the xsi:schemaLocation attribute.
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });
		// Settings is the top-level element the document root exposes, in the target namespace.
		addAnnotation
		  (getDocumentRoot_Settings(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Settings",
			 "namespace", "##targetNamespace"
		   });
		// Gives the eviction enum its schema simple type name, which differs in spelling from the
		// Java classifier name.
		addAnnotation
		  (evictionpolicyEEnum, 
		   source, 
		   new String[] {
			 "name", "EVICTION_POLICY"
		   });
		// The ":Object" name with a baseType ties this data type to its enum, so its values are
		// parsed and printed using the enum's literals.
		addAnnotation
		  (evictionpolicyObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "EVICTION_POLICY:Object",
			 "baseType", "EVICTION_POLICY"
		   });
		addAnnotation
		  (expirationpolicyObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "EXPIRATION_POLICY:Object",
			 "baseType", "EXPIRATION_POLICY"
		   });
		addAnnotation
		  (expirationpolicyEEnum, 
		   source, 
		   new String[] {
			 "name", "EXPIRATION_POLICY"
		   });
		addAnnotation
		  (fetchpolicyEEnum, 
		   source, 
		   new String[] {
			 "name", "FETCH_POLICY"
		   });
		addAnnotation
		  (fetchpolicyObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "FETCH_POLICY:Object",
			 "baseType", "FETCH_POLICY"
		   });
		// Same elementOnly pattern as the default policy type: the policies type holds only child
		// elements.
		addAnnotation
		  (policiesTypeEClass, 
		   source, 
		   new String[] {
			 "name", "Policies_._type",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getPoliciesType_ServerGroup(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ServerGroup",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPoliciesType_DefaultPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DefaultPolicy",
			 "namespace", "##targetNamespace"
		   });
		// For example, a policy serializes as a Policy element with an id attribute and child
		// elements such as Path and FetchPolicy, per the annotations that follow.
		addAnnotation
		  (policyTypeEClass, 
		   source, 
		   new String[] {
			 "name", "Policy_._type",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getPolicyType_Path(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Path",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPolicyType_FetchPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "FetchPolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPolicyType_UpdatePolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "UpdatePolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPolicyType_ExpirationPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ExpirationPolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPolicyType_ExpireAfter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ExpireAfter",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPolicyType_EvictionPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "EvictionPolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPolicyType_NoCache(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "NoCache",
			 "namespace", "##targetNamespace"
		   });
		// Kind attribute with no namespace entry makes id an unqualified XML attribute, unlike the
		// policy's child elements.
		addAnnotation
		  (getPolicyType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "id"
		   });
		// Server groups also use the elementOnly content pattern.
		addAnnotation
		  (serverGroupTypeEClass, 
		   source, 
		   new String[] {
			 "name", "ServerGroup_._type",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getServerGroupType_Policy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Policy",
			 "namespace", "##targetNamespace"
		   });
		// The server group's base URI, id and redirect URL are all mapped as attributes, while its
		// policies stay child elements.
		addAnnotation
		  (getServerGroupType_BaseUri(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "baseUri"
		   });
		addAnnotation
		  (getServerGroupType_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "id"
		   });
		addAnnotation
		  (getServerGroupType_RedirectUrl(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "redirectUrl"
		   });
		// Settings is elementOnly too, so each of its values, including base URI, appears as a
		// child element, not an attribute as on server groups.
		addAnnotation
		  (settingsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "Settings_._type",
			 "kind", "elementOnly"
		   });
		// The same base URI name is an element here but an attribute on server groups, so the two
		// classes serialize it differently.
		addAnnotation
		  (getSettingsType_BaseUri(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "BaseUri",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_AppId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "AppId",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_LazyPersistence(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "LazyPersistence",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_RefreshPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RefreshPolicy",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_RefreshInterval(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RefreshInterval",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_MaxCachedFileSize(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "MaxCachedFileSize",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_DbStorageFolderPath(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DbStorageFolderPath",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_FileStorageFolderPath(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "FileStorageFolderPath",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getSettingsType_EnableEncryption(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "EnableEncryption",
			 "namespace", "##targetNamespace"
		   });
		// The policies reference maps to a Policies child element, the container for server groups
		// and the default policy.
		addAnnotation
		  (getSettingsType_Policies(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Policies",
			 "namespace", "##targetNamespace"
		   });
		// Gives the update enum its schema simple type name.
		addAnnotation
		  (updatepolicyEEnum, 
		   source, 
		   new String[] {
			 "name", "UPDATE_POLICY"
		   });
		// Completes the wrapper pattern for the last of the four enums, with the update enum as
		// its base type.
		addAnnotation
		  (updatepolicyObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "UPDATE_POLICY:Object",
			 "baseType", "UPDATE_POLICY"
		   });
	}

} //SyncConfigPackageImpl
