/*
 * Top-level model object, holding the mixed content, the namespace prefix and schema location
 * maps, and one settings object.
 */
package com.oracle.xmlns.sync.syncconfig;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface MDocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	MSettingsType getSettings();

	void setSettings(MSettingsType value);

}
