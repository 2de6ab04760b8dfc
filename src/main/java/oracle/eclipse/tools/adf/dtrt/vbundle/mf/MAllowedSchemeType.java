/*
 * A single allowed scheme, held as a string id and a string value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MAllowedSchemeType extends EObject {
    String getId();

    void setId(String value);

    String getValue();

    void setValue(String value);

}
