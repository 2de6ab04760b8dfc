package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;

/**
 * Model-level marker for page definition variables.
 */
public interface IVariableObject extends IPageDefinitionChild {
}
