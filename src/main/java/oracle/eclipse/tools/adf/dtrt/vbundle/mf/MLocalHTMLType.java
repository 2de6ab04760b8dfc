/*
 * Local HTML source for feature content entries, given as a single url string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MLocalHTMLType extends EObject {
    String getUrl();

    void setUrl(String value);

}
