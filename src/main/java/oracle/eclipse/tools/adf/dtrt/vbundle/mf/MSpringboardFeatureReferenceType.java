/*
 * Model object holding two strings: its own id and a refId.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MSpringboardFeatureReferenceType extends EObject {
	String getId();

	void setId(String value);

	String getRefId();

	void setRefId(String value);
}
