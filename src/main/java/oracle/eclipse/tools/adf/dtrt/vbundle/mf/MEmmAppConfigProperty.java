/*
 * One EMM app configuration property: name, type and description, all held as plain strings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MEmmAppConfigProperty extends EObject {
    String getDescription();

    void setDescription(String value);

    String getName();

    void setName(String value);

    String getType();

    void setType(String value);

}
