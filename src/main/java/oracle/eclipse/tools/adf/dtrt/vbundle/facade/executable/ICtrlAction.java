/*
 * Declares an action binding that joins the control binding and compatibility binding contracts.
 * It adds action options, an integer action code, an update-model flag, a method name and
 * parameters.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>ICtrlAction</b></em>'.
 */
public interface ICtrlAction extends IControlBinding, IBinding {

	ActionOptions getActionOptions();

	void setActionOptions(ActionOptions value);

	int getAction();

	void setAction(int value);

	boolean isRequiresUpdateModel();

	void setRequiresUpdateModel(boolean value);

	/**
	 * Read-only, since no setter is declared for the target.
	 */
	IDataControlObject getTargetBinding();

	/**
	 * The parameters come back as an EList of NamedData with no setter, so the list as a whole
	 * cannot be replaced through this interface.
	 */
	EList<NamedData> getParameters();

	String getMethodName();

	void setMethodName(String value);

	String getActionBindingInstanceName();

	void setActionBindingInstanceName(String value);

} // ICtrlAction
