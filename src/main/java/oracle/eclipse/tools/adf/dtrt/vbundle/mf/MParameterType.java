/*
 * A parameter of a native view, given as id, name and value strings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MParameterType extends EObject {
    String getId();

    void setId(String value);

    String getName();

    void setName(String value);

    String getValue();

    void setValue(String value);

}
