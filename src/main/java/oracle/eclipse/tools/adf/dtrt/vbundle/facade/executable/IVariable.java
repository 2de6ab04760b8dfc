package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IVariableObject;

/**
 * A representation of the model object '<em><b>IVariable</b></em>'.
 */
public interface IVariable extends GenericAttr, IVariableObject {

} // IVariable
