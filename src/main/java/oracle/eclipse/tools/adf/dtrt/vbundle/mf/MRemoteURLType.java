/*
 * Model object pairing a connection string with a flag for showing navigation buttons, which also
 * has unset and isSet operations.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MRemoteURLType extends EObject {
	String getConnection();

	void setConnection(String value);

	boolean isShowNavButtons();

	void setShowNavButtons(boolean value);

	void unsetShowNavButtons();

	boolean isSetShowNavButtons();
}
