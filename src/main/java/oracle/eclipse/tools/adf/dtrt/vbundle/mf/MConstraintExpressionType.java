/*
 * A constraint written as a single expression string with an id. It can sit beside property-based
 * constraints in a constraints group.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MConstraintExpressionType extends EObject {
    String getId();

    void setId(String value);

    String getValue();

    void setValue(String value);

}
