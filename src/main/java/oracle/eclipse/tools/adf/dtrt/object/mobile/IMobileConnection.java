package oracle.eclipse.tools.adf.dtrt.object.mobile;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * A connection of the mobile application.
 */
public interface IMobileConnection extends IObject
{
}
