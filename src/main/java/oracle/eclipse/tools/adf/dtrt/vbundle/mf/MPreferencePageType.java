/*
 * Model object for a preference page with an id, a label and an ordered list of preference groups.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MPreferencePageType extends EObject {
	/**
	 * There is no setter, so groups are added or removed through the returned list.
	 */
	EList<MPreferenceGroupType> getPreferenceGroup();

	String getId();

	void setId(String value);

	String getLabel();

	void setLabel(String value);
}
