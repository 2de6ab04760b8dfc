/*
 * Holds only an optional local HTML child, of the same variant that error and login use.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MKbaType extends EObject {
    MLocalHTMLType1 getLocalHTML();

    void setLocalHTML(MLocalHTMLType1 value);

}
