/*
 * Settings object reached from MDocumentRoot, with string values such as appId and the storage
 * folder paths, BigInteger refreshInterval and maxCachedFileSize, an enableEncryption flag and the
 * MPoliciesType tree. Only enableEncryption has an unset/isSet pair. refreshPolicy and
 * lazyPersistence are plain strings, not enums.
 */
package com.oracle.xmlns.sync.syncconfig;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public interface MSettingsType extends EObject {
	String getBaseUri();

	void setBaseUri(String value);

	String getAppId();

	void setAppId(String value);

	String getLazyPersistence();

	void setLazyPersistence(String value);

	String getRefreshPolicy();

	void setRefreshPolicy(String value);

	BigInteger getRefreshInterval();

	void setRefreshInterval(BigInteger value);

	BigInteger getMaxCachedFileSize();

	void setMaxCachedFileSize(BigInteger value);

	String getDbStorageFolderPath();

	void setDbStorageFolderPath(String value);

	String getFileStorageFolderPath();

	void setFileStorageFolderPath(String value);

	boolean isEnableEncryption();

	void setEnableEncryption(boolean value);

	void unsetEnableEncryption();

	boolean isSetEnableEncryption();

	MPoliciesType getPolicies();

	void setPolicies(MPoliciesType value);

}
