/*
 * The file-only amx variant, used by error content and at the document root.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MAmxType1 extends EObject {
    String getFile();

    void setFile(String value);

}
