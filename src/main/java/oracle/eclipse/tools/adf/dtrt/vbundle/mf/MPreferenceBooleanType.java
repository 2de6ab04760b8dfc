/*
 * A boolean preference with an id and a label. Its default is unsettable, so isSetDefault
 * separates an explicit false from no default given.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MPreferenceBooleanType extends EObject {
    boolean isDefault();

    void setDefault(boolean value);

    void unsetDefault();

    boolean isSetDefault();

    String getId();

    void setId(String value);

    String getLabel();

    void setLabel(String value);

}
