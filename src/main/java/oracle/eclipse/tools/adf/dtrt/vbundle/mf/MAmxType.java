/*
 * An amx element that names a file and may carry a nested includes list, unlike the file-only
 * variant.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MAmxType extends EObject {
    MIncludesType getIncludes();

    void setIncludes(MIncludesType value);

    String getFile();

    void setFile(String value);

}
