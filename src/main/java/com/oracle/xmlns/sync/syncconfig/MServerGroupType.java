/*
 * Holds a list of MPolicyType entries together with a baseUri, an id and a redirectUrl, all plain
 * strings.
 */
package com.oracle.xmlns.sync.syncconfig;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MServerGroupType extends EObject {
	EList<MPolicyType> getPolicy();

	String getBaseUri();

	void setBaseUri(String value);

	String getId();

	void setId(String value);

	String getRedirectUrl();

	void setRedirectUrl(String value);

}
