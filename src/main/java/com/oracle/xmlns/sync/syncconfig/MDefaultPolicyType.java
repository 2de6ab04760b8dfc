/*
 * Holds the fetch, update, expiration and eviction enums plus an expireAfter count as an EObject.
 * Each enum feature has an unset/isSet pair, so a caller can tell an omitted value from an
 * explicitly set one. expireAfter has only a getter and a setter.
 */
package com.oracle.xmlns.sync.syncconfig;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public interface MDefaultPolicyType extends EObject {
	FETCHPOLICY getFetchPolicy();

	void setFetchPolicy(FETCHPOLICY value);

	void unsetFetchPolicy();

	boolean isSetFetchPolicy();

	UPDATEPOLICY getUpdatePolicy();

	void setUpdatePolicy(UPDATEPOLICY value);

	void unsetUpdatePolicy();

	boolean isSetUpdatePolicy();

	EXPIRATIONPOLICY getExpirationPolicy();

	void setExpirationPolicy(EXPIRATIONPOLICY value);

	void unsetExpirationPolicy();

	boolean isSetExpirationPolicy();

	BigInteger getExpireAfter();

	void setExpireAfter(BigInteger value);

	EVICTIONPOLICY getEvictionPolicy();

	void setEvictionPolicy(EVICTIONPOLICY value);

	void unsetEvictionPolicy();

	boolean isSetEvictionPolicy();

}
