/*
 * Local HTML source used by error, login and kba elements, given as a single url string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MLocalHTMLType1 extends EObject {
    String getUrl();

    void setUrl(String value);

}
