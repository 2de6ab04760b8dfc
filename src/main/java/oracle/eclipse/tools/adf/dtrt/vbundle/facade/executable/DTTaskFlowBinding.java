/*
 * Adds to Executable a task flow id, an active value and the activation mode, readable both as
 * text and as an ActivationOptions value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>DTTaskFlowBinding</b></em>'.
 */
public interface DTTaskFlowBinding extends Executable {

	String getTaskFlowId();

	void setTaskFlowId(String value);

	String getActivation();

	void setActivation(String value);

	ActivationOptions getActivationEnum();

	void setActivationEnum(ActivationOptions value);

	String getActive();

	void setActive(String value);

} // DTTaskFlowBinding
