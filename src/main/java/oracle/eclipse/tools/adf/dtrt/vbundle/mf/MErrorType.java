/*
 * Error content, given as a local HTML url or a file-only amx page, each an optional single child.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MErrorType extends EObject {
    MLocalHTMLType1 getLocalHTML();

    void setLocalHTML(MLocalHTMLType1 value);

    MAmxType1 getAmx();

    void setAmx(MAmxType1 value);

}
