package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>IActionBindingReference</b></em>'.
 */
public interface IActionBindingReference extends Executable {

	/**
	 * Typed action binding; getBindsName keeps a separate name string with its own setter.
	 */
	ICtrlAction getReferenceActionBinding();

	void setReferenceActionBinding(ICtrlAction value);

	String getBindsName();

	void setBindsName(String value);

} // IActionBindingReference
