/*
 * Pairs a list of server groups with one default policy; with no setter for the list, changes go
 * through the returned EList.
 */
package com.oracle.xmlns.sync.syncconfig;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MPoliciesType extends EObject {
	EList<MServerGroupType> getServerGroup();

	MDefaultPolicyType getDefaultPolicy();

	void setDefaultPolicy(MDefaultPolicyType value);

}
