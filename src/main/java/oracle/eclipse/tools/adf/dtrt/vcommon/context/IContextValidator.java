package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Validates the objects of a context.
 */
public interface IContextValidator extends IDisposable {

    /**
     * @param object an object of the context
     * @param monitor the progress monitor, may be null
     * @return the problems of the object; OK if there are none
     */
    IStatus validate(IObject object, IProgressMonitor monitor);
}
