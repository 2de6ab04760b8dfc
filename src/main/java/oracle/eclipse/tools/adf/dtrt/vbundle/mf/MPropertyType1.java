package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Property Type1</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType1#getId <em>Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType1#getName <em>Name</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType1#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public interface MPropertyType1 extends EObject {
    /**
     * Returns the value of the '<em><b>Id</b></em>' attribute.
     * @return the value of the '<em>Id</em>' attribute.
     * @see #setId(String)
     */
    String getId();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType1#getId <em>Id</em>}' attribute.
     * @param value the new value of the '<em>Id</em>' attribute.
     * @see #getId()
     */
    void setId(String value);

    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     */
    String getName();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType1#getName <em>Name</em>}' attribute.
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     */
    void setName(String value);

    /**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     * @return the value of the '<em>Value</em>' attribute.
     * @see #setValue(String)
     */
    String getValue();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPropertyType1#getValue <em>Value</em>}' attribute.
     * @param value the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     */
    void setValue(String value);

} // MPropertyType1
