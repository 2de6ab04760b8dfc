/*
 * One included file with an id and an unsettable type, so isSetType reports whether the type was
 * given explicitly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MIncludeType1 extends EObject {
    String getFile();

    void setFile(String value);

    String getId();

    void setId(String value);

    IncludeType getType();

    void setType(IncludeType value);

    void unsetType();

    boolean isSetType();

}
