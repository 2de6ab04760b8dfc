/*
 * A property-based constraint made of an id, an operator, the property to test and the value to
 * compare. Operator and property are unsettable, so isSetOperator and isSetProperty tell an
 * explicit choice apart from the default.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MConstraintType extends EObject {
    String getId();

    void setId(String value);

    OperatorType getOperator();

    void setOperator(OperatorType value);

    void unsetOperator();

    boolean isSetOperator();

    PropertyType1 getProperty();

    void setProperty(PropertyType1 value);

    void unsetProperty();

    boolean isSetProperty();

    String getValue();

    void setValue(String value);

}
