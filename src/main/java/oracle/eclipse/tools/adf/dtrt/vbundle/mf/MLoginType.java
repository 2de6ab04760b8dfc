/*
 * Login settings: an optional local HTML page and a string id for the default connection
 * reference.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MLoginType extends EObject {
    MLocalHTMLType1 getLocalHTML();

    void setLocalHTML(MLocalHTMLType1 value);

    String getDefaultConnRefId();

    void setDefaultConnRefId(String value);

}
