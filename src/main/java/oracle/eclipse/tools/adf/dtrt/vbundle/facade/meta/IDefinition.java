package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A representation of the model object '<em><b>IDefinition</b></em>'.
 */
public interface IDefinition extends DecoratingObject, IAdaptable {

	/**
	 * Kind of definition, as an int code.
	 */
	int getDefinitionType();

	void setDefinitionType(int value);

} // IDefinition
