/*
 * Model object holding a preference value as three strings: an id, a name and a value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MPreferenceValueType extends EObject {
	String getId();

	void setId(String value);

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);
}
