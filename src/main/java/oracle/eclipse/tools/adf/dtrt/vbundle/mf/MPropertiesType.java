/*
 * Model object for an identified collection of properties, held in an ordered list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MPropertiesType extends EObject {
	EList<MPropertyType> getProperty();

	String getId();

	void setId(String value);
}
