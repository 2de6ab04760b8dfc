package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Model-level marker for page definition variables.
 */
public interface IVariableObject extends IObject {
}
