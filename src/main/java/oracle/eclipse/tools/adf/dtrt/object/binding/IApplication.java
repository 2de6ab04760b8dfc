package oracle.eclipse.tools.adf.dtrt.object.binding;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * An ADF application, which maps pages and task flow activities to their page definitions.
 */
public interface IApplication extends IObject
{
}
