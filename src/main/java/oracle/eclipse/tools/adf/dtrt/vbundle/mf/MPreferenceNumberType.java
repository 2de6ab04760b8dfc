/*
 * Model object for a numeric preference: an id, a label and a BigDecimal default value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import java.math.BigDecimal;

import org.eclipse.emf.ecore.EObject;

public interface MPreferenceNumberType extends EObject {
	BigDecimal getDefault();

	void setDefault(BigDecimal value);

	String getId();

	void setId(String value);

	String getLabel();

	void setLabel(String value);
}
