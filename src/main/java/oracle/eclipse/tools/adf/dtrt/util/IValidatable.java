/*
 * Something that checks itself and reports the outcome as an IStatus.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.IStatus;

public interface IValidatable
{
    IStatus validate();
}
