/*
 * Container for a repeated list of EMM app configuration properties. Adding to the live list
 * attaches a property.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MEmmAppConfigType extends EObject {
    EList<MEmmAppConfigProperty> getProperty();

}
