package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.ArrayList;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>ICtrlHier</b></em>'.
 */
public interface ICtrlHier extends ICtrlValue {

	String getCustomDialogToolTipText();

	void setCustomDialogToolTipText(String value);

	/**
	 * Raw ArrayList. The type bindings are a cached value that handlePropertyChange with
	 * TYPE_BINDINGS drops.
	 */
	ArrayList getTypeBindings();

	void setTypeBindings(ArrayList value);

	/**
	 * Typed node definitions; for the root level alone use getPrimary, which may return null.
	 */
	EList<ICtrlHierTypeBinding> getNodeDefinitions();

	/**
	 * @return the node definition of the iterator's rows (the root level of the tree), or null if
	 *         the tree binding has none yet
	 */
	ICtrlHierTypeBinding getPrimary();

} // ICtrlHier
