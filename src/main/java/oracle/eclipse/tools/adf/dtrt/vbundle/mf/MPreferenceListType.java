/*
 * A list preference with an id, a label, a string default and the repeated allowed values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MPreferenceListType extends EObject {
    EList<MPreferenceValueType> getPreferenceValue();

    /**
     * The default is held as a plain string, not as a reference to one of the listed values.
     */
    String getDefault();

    void setDefault(String value);

    String getId();

    void setId(String value);

    String getLabel();

    void setLabel(String value);

}
