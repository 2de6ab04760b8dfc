/*
 * Declares the Ecore metadata for the syncconfig model: the package identity, a shared eINSTANCE,
 * integer IDs for each classifier and feature, and accessors that return the EClass, EAttribute,
 * EReference, EEnum and EDataType objects. A nested Literals interface caches those accessor
 * results. Classifier IDs run from 0 to 13 across the package. Feature IDs restart at 0 inside
 * each class and end one below that class's FEATURE_COUNT. Every class declares an OPERATION_COUNT
 * of zero.
 */
package com.oracle.xmlns.sync.syncconfig;

import com.oracle.xmlns.sync.syncconfig.impl.SyncConfigPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MSyncConfigPackage extends EPackage {
	/**
	 * These are compile-time String constants, so reading them does not initialize the package
	 * object.
	 */
	String eNAME = "syncconfig";

	String eNS_URI = "http://xmlns.oracle.com/sync/config";

	String eNS_PREFIX = "syncconfig";

	/**
	 * Set through SyncConfigPackageImpl.init() when the interface is first initialized. Reading an
	 * int ID constant does not trigger that call, but reading eINSTANCE or any Literals field
	 * does.
	 */
	MSyncConfigPackage eINSTANCE = SyncConfigPackageImpl.init();

	/**
	 * Classifier ID 0. The five DEFAULT_POLICY_TYPE__ constants after it are feature IDs local to
	 * this class, 0 through 4, which is why its FEATURE_COUNT is 5.
	 */
	int DEFAULT_POLICY_TYPE = 0;

	int DEFAULT_POLICY_TYPE__FETCH_POLICY = 0;

	int DEFAULT_POLICY_TYPE__UPDATE_POLICY = 1;

	int DEFAULT_POLICY_TYPE__EXPIRATION_POLICY = 2;

	int DEFAULT_POLICY_TYPE__EXPIRE_AFTER = 3;

	int DEFAULT_POLICY_TYPE__EVICTION_POLICY = 4;

	int DEFAULT_POLICY_TYPE_FEATURE_COUNT = 5;

	int DEFAULT_POLICY_TYPE_OPERATION_COUNT = 0;

	/**
	 * Classifier ID 1, with four features numbered 0 to 3: the mixed feature map, the two
	 * namespace maps and the settings reference.
	 */
	int DOCUMENT_ROOT = 1;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__SETTINGS = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int DOCUMENT_ROOT_OPERATION_COUNT = 0;

	/**
	 * Classifier ID 2; the server group list is feature 0 and the default policy is feature 1.
	 */
	int POLICIES_TYPE = 2;

	int POLICIES_TYPE__SERVER_GROUP = 0;

	int POLICIES_TYPE__DEFAULT_POLICY = 1;

	int POLICIES_TYPE_FEATURE_COUNT = 2;

	int POLICIES_TYPE_OPERATION_COUNT = 0;

	/**
	 * Classifier ID 3. Because path takes feature 0 here, fetch policy is feature 1 in this class
	 * but feature 0 in DEFAULT_POLICY_TYPE. Same-named features get different IDs in different
	 * classes, so an ID must always come from the matching class's constants.
	 */
	int POLICY_TYPE = 3;

	int POLICY_TYPE__PATH = 0;

	int POLICY_TYPE__FETCH_POLICY = 1;

	int POLICY_TYPE__UPDATE_POLICY = 2;

	int POLICY_TYPE__EXPIRATION_POLICY = 3;

	int POLICY_TYPE__EXPIRE_AFTER = 4;

	int POLICY_TYPE__EVICTION_POLICY = 5;

	int POLICY_TYPE__NO_CACHE = 6;

	int POLICY_TYPE__ID = 7;

	int POLICY_TYPE_FEATURE_COUNT = 8;

	int POLICY_TYPE_OPERATION_COUNT = 0;

	/**
	 * Classifier ID 4 with four features, starting with the policy list at 0.
	 */
	int SERVER_GROUP_TYPE = 4;

	int SERVER_GROUP_TYPE__POLICY = 0;

	int SERVER_GROUP_TYPE__BASE_URI = 1;

	int SERVER_GROUP_TYPE__ID = 2;

	int SERVER_GROUP_TYPE__REDIRECT_URL = 3;

	int SERVER_GROUP_TYPE_FEATURE_COUNT = 4;

	int SERVER_GROUP_TYPE_OPERATION_COUNT = 0;

	/**
	 * Classifier ID 5. Its ten features run from 0 to 9 and end with the policies reference at 9.
	 */
	int SETTINGS_TYPE = 5;

	int SETTINGS_TYPE__BASE_URI = 0;

	int SETTINGS_TYPE__APP_ID = 1;

	int SETTINGS_TYPE__LAZY_PERSISTENCE = 2;

	int SETTINGS_TYPE__REFRESH_POLICY = 3;

	int SETTINGS_TYPE__REFRESH_INTERVAL = 4;

	int SETTINGS_TYPE__MAX_CACHED_FILE_SIZE = 5;

	int SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH = 6;

	int SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH = 7;

	int SETTINGS_TYPE__ENABLE_ENCRYPTION = 8;

	int SETTINGS_TYPE__POLICIES = 9;

	int SETTINGS_TYPE_FEATURE_COUNT = 10;

	int SETTINGS_TYPE_OPERATION_COUNT = 0;

	/**
	 * The four enum classifiers take IDs 6 to 9, continuing after the six classes at 0 to 5.
	 */
	int EVICTIONPOLICY_2 = 6;

	int EXPIRATIONPOLICY_2 = 7;

	int FETCHPOLICY_2 = 8;

	int UPDATEPOLICY_2 = 9;

	/**
	 * Data type IDs 10 to 13 follow the same eviction, expiration, fetch, update order as the
	 * enums, so each _OBJECT ID is its enum's ID plus 4: FETCHPOLICY_2 is 8 and FETCHPOLICY_OBJECT
	 * is 12.
	 */
	int EVICTIONPOLICY_OBJECT = 10;

	int EXPIRATIONPOLICY_OBJECT = 11;

	int FETCHPOLICY_OBJECT = 12;

	int UPDATEPOLICY_OBJECT = 13;

	/**
	 * Each accessor returns metadata from the package instance, and the Literals interface below
	 * holds the same results.
	 */
	EClass getDefaultPolicyType();

	EAttribute getDefaultPolicyType_FetchPolicy();

	EAttribute getDefaultPolicyType_UpdatePolicy();

	EAttribute getDefaultPolicyType_ExpirationPolicy();

	EAttribute getDefaultPolicyType_ExpireAfter();

	EAttribute getDefaultPolicyType_EvictionPolicy();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Settings();

	EClass getPoliciesType();

	EReference getPoliciesType_ServerGroup();

	EReference getPoliciesType_DefaultPolicy();

	EClass getPolicyType();

	EAttribute getPolicyType_Path();

	EAttribute getPolicyType_FetchPolicy();

	EAttribute getPolicyType_UpdatePolicy();

	EAttribute getPolicyType_ExpirationPolicy();

	EAttribute getPolicyType_ExpireAfter();

	EAttribute getPolicyType_EvictionPolicy();

	EAttribute getPolicyType_NoCache();

	EAttribute getPolicyType_Id();

	EClass getServerGroupType();

	EReference getServerGroupType_Policy();

	EAttribute getServerGroupType_BaseUri();

	EAttribute getServerGroupType_Id();

	EAttribute getServerGroupType_RedirectUrl();

	EClass getSettingsType();

	EAttribute getSettingsType_BaseUri();

	EAttribute getSettingsType_AppId();

	EAttribute getSettingsType_LazyPersistence();

	EAttribute getSettingsType_RefreshPolicy();

	EAttribute getSettingsType_RefreshInterval();

	EAttribute getSettingsType_MaxCachedFileSize();

	EAttribute getSettingsType_DbStorageFolderPath();

	EAttribute getSettingsType_FileStorageFolderPath();

	EAttribute getSettingsType_EnableEncryption();

	EReference getSettingsType_Policies();

	/**
	 * The four policy enums are typed as EEnum, while the _OBJECT variants below are typed only as
	 * EDataType.
	 */
	EEnum getEVICTIONPOLICY();

	EEnum getEXPIRATIONPOLICY();

	EEnum getFETCHPOLICY();

	EEnum getUPDATEPOLICY();

	EDataType getEVICTIONPOLICYObject();

	EDataType getEXPIRATIONPOLICYObject();

	EDataType getFETCHPOLICYObject();

	EDataType getUPDATEPOLICYObject();

	/**
	 * Counterpart of MSyncConfigFactory.getSyncConfigPackage, linking the package back to its
	 * factory.
	 */
	MSyncConfigFactory getSyncConfigFactory();

	/**
	 * Each field is assigned by calling the matching accessor on eINSTANCE when Literals is first
	 * initialized, so the first read of any Literals field forces package initialization. The
	 * field names repeat the int ID names above, but here they hold metadata objects rather than
	 * numbers.
	 */
	interface Literals {
		EClass DEFAULT_POLICY_TYPE = MSyncConfigPackage.eINSTANCE
				.getDefaultPolicyType();

		EAttribute DEFAULT_POLICY_TYPE__FETCH_POLICY = MSyncConfigPackage.eINSTANCE
				.getDefaultPolicyType_FetchPolicy();

		EAttribute DEFAULT_POLICY_TYPE__UPDATE_POLICY = MSyncConfigPackage.eINSTANCE
				.getDefaultPolicyType_UpdatePolicy();

		EAttribute DEFAULT_POLICY_TYPE__EXPIRATION_POLICY = MSyncConfigPackage.eINSTANCE
				.getDefaultPolicyType_ExpirationPolicy();

		EAttribute DEFAULT_POLICY_TYPE__EXPIRE_AFTER = MSyncConfigPackage.eINSTANCE
				.getDefaultPolicyType_ExpireAfter();

		EAttribute DEFAULT_POLICY_TYPE__EVICTION_POLICY = MSyncConfigPackage.eINSTANCE
				.getDefaultPolicyType_EvictionPolicy();

		EClass DOCUMENT_ROOT = MSyncConfigPackage.eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = MSyncConfigPackage.eINSTANCE
				.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = MSyncConfigPackage.eINSTANCE
				.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = MSyncConfigPackage.eINSTANCE
				.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__SETTINGS = MSyncConfigPackage.eINSTANCE
				.getDocumentRoot_Settings();

		EClass POLICIES_TYPE = MSyncConfigPackage.eINSTANCE.getPoliciesType();

		EReference POLICIES_TYPE__SERVER_GROUP = MSyncConfigPackage.eINSTANCE
				.getPoliciesType_ServerGroup();

		EReference POLICIES_TYPE__DEFAULT_POLICY = MSyncConfigPackage.eINSTANCE
				.getPoliciesType_DefaultPolicy();

		EClass POLICY_TYPE = MSyncConfigPackage.eINSTANCE.getPolicyType();

		EAttribute POLICY_TYPE__PATH = MSyncConfigPackage.eINSTANCE
				.getPolicyType_Path();

		EAttribute POLICY_TYPE__FETCH_POLICY = MSyncConfigPackage.eINSTANCE
				.getPolicyType_FetchPolicy();

		EAttribute POLICY_TYPE__UPDATE_POLICY = MSyncConfigPackage.eINSTANCE
				.getPolicyType_UpdatePolicy();

		EAttribute POLICY_TYPE__EXPIRATION_POLICY = MSyncConfigPackage.eINSTANCE
				.getPolicyType_ExpirationPolicy();

		EAttribute POLICY_TYPE__EXPIRE_AFTER = MSyncConfigPackage.eINSTANCE
				.getPolicyType_ExpireAfter();

		EAttribute POLICY_TYPE__EVICTION_POLICY = MSyncConfigPackage.eINSTANCE
				.getPolicyType_EvictionPolicy();

		EAttribute POLICY_TYPE__NO_CACHE = MSyncConfigPackage.eINSTANCE
				.getPolicyType_NoCache();

		EAttribute POLICY_TYPE__ID = MSyncConfigPackage.eINSTANCE
				.getPolicyType_Id();

		EClass SERVER_GROUP_TYPE = MSyncConfigPackage.eINSTANCE
				.getServerGroupType();

		EReference SERVER_GROUP_TYPE__POLICY = MSyncConfigPackage.eINSTANCE
				.getServerGroupType_Policy();

		EAttribute SERVER_GROUP_TYPE__BASE_URI = MSyncConfigPackage.eINSTANCE
				.getServerGroupType_BaseUri();

		EAttribute SERVER_GROUP_TYPE__ID = MSyncConfigPackage.eINSTANCE
				.getServerGroupType_Id();

		EAttribute SERVER_GROUP_TYPE__REDIRECT_URL = MSyncConfigPackage.eINSTANCE
				.getServerGroupType_RedirectUrl();

		EClass SETTINGS_TYPE = MSyncConfigPackage.eINSTANCE.getSettingsType();

		EAttribute SETTINGS_TYPE__BASE_URI = MSyncConfigPackage.eINSTANCE
				.getSettingsType_BaseUri();

		EAttribute SETTINGS_TYPE__APP_ID = MSyncConfigPackage.eINSTANCE
				.getSettingsType_AppId();

		EAttribute SETTINGS_TYPE__LAZY_PERSISTENCE = MSyncConfigPackage.eINSTANCE
				.getSettingsType_LazyPersistence();

		EAttribute SETTINGS_TYPE__REFRESH_POLICY = MSyncConfigPackage.eINSTANCE
				.getSettingsType_RefreshPolicy();

		EAttribute SETTINGS_TYPE__REFRESH_INTERVAL = MSyncConfigPackage.eINSTANCE
				.getSettingsType_RefreshInterval();

		EAttribute SETTINGS_TYPE__MAX_CACHED_FILE_SIZE = MSyncConfigPackage.eINSTANCE
				.getSettingsType_MaxCachedFileSize();

		EAttribute SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH = MSyncConfigPackage.eINSTANCE
				.getSettingsType_DbStorageFolderPath();

		EAttribute SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH = MSyncConfigPackage.eINSTANCE
				.getSettingsType_FileStorageFolderPath();

		EAttribute SETTINGS_TYPE__ENABLE_ENCRYPTION = MSyncConfigPackage.eINSTANCE
				.getSettingsType_EnableEncryption();

		EReference SETTINGS_TYPE__POLICIES = MSyncConfigPackage.eINSTANCE
				.getSettingsType_Policies();

		EEnum EVICTIONPOLICY = MSyncConfigPackage.eINSTANCE.getEVICTIONPOLICY();

		EEnum EXPIRATIONPOLICY = MSyncConfigPackage.eINSTANCE
				.getEXPIRATIONPOLICY();

		/**
		 * Through Literals, the name FETCHPOLICY refers to this EEnum field and not to the Java
		 * enum of the same simple name, so code in this scope that needs the enum type must
		 * qualify it.
		 */
		EEnum FETCHPOLICY = MSyncConfigPackage.eINSTANCE.getFETCHPOLICY();

		EEnum UPDATEPOLICY = MSyncConfigPackage.eINSTANCE.getUPDATEPOLICY();

		EDataType EVICTIONPOLICY_OBJECT = MSyncConfigPackage.eINSTANCE
				.getEVICTIONPOLICYObject();

		EDataType EXPIRATIONPOLICY_OBJECT = MSyncConfigPackage.eINSTANCE
				.getEXPIRATIONPOLICYObject();

		EDataType FETCHPOLICY_OBJECT = MSyncConfigPackage.eINSTANCE
				.getFETCHPOLICYObject();

		EDataType UPDATEPOLICY_OBJECT = MSyncConfigPackage.eINSTANCE
				.getUPDATEPOLICYObject();

	}

}
