package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>ICtrlBool</b></em>'.
 */
public interface ICtrlBool extends IStaticListCtrl {

	/**
	 * Boolean value kept beside the value and label lists inherited from ICtrlList through
	 * IStaticListCtrl.
	 */
	boolean isBoolValue();

	void setBoolValue(boolean value);

} // ICtrlBool
