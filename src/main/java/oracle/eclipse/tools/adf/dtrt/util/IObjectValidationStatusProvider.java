package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IStatus;

/**
 * Gives the validation status of the objects shown by a viewer.
 */
public interface IObjectValidationStatusProvider
{
    /**
     * @return the validation status of the object, never null
     */
    IStatus getValidationStatus(IObject object);
}
