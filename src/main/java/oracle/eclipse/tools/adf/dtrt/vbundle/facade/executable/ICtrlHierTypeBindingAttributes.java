package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>ICtrlHierTypeBindingAttributes</b></em>'.
 */
public interface ICtrlHierTypeBindingAttributes extends IBaseObject {

	/**
	 * Items in order; each carries an attribute name and a binds string.
	 */
	EList<ICtrlHierAttributeItem> getItems();

	void applyChangesToDtrt();

} // ICtrlHierTypeBindingAttributes
