/*
 * Creates the six model classes. eINSTANCE comes from SyncConfigFactoryImpl.init() when the
 * interface is first initialized, and getSyncConfigPackage links back to the package metadata.
 */
package com.oracle.xmlns.sync.syncconfig;

import com.oracle.xmlns.sync.syncconfig.impl.SyncConfigFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MSyncConfigFactory extends EFactory {
	MSyncConfigFactory eINSTANCE = SyncConfigFactoryImpl.init();

	MDefaultPolicyType createDefaultPolicyType();

	MDocumentRoot createDocumentRoot();

	MPoliciesType createPoliciesType();

	MPolicyType createPolicyType();

	MServerGroupType createServerGroupType();

	MSettingsType createSettingsType();

	MSyncConfigPackage getSyncConfigPackage();

}
