/*
 * Model object for a text preference with an id, a label, a string default and a secret flag.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MPreferenceTextType extends EObject {
	String getDefault();

	void setDefault(String value);

	String getId();

	void setId(String value);

	String getLabel();

	void setLabel(String value);

	/**
	 * The secret flag also has unset and isSet operations.
	 */
	boolean isSecret();

	void setSecret(boolean value);

	void unsetSecret();

	boolean isSetSecret();
}
