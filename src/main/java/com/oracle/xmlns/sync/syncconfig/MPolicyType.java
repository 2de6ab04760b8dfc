/*
 * A per-path policy with path and id strings, the same four policy enums and expireAfter value as
 * MDefaultPolicyType, and a noCache flag. The enum features and noCache have unset/isSet pairs,
 * while path, id and expireAfter do not. MServerGroupType.getPolicy returns instances of this
 * type.
 */
package com.oracle.xmlns.sync.syncconfig;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public interface MPolicyType extends EObject {
	String getPath();

	void setPath(String value);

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

	boolean isNoCache();

	void setNoCache(boolean value);

	void unsetNoCache();

	boolean isSetNoCache();

	String getId();

	void setId(String value);

}
