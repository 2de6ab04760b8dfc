package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base of the validators of a context: checks that the object is a live object known by the
 * context, then hands it to {@link #doValidate(IObject, IProgressMonitor)}.
 */
public abstract class BaseContextValidator implements IContextValidator {

    private OEPEContextImpl context;

    protected BaseContextValidator(OEPEContextImpl context) {
        this.context = context;
    }

    /**
     * @return the context, null once this validator is disposed
     */
    protected OEPEContextImpl getContext() {
        return context;
    }

    /**
     * Final, so the null, disposed and context checks always run before doValidate.
     */
    @Override
    public final IStatus validate(IObject object, IProgressMonitor monitor) {
        if (object == null) {
            return DTRTUtil.createErrorStatus("No object to validate"); //$NON-NLS-1$
        }
        if (object.isDisposed()) {
            return DTRTUtil.createErrorStatus("The object is disposed: " + object.getId()); //$NON-NLS-1$
        }
        // The context is null once this validator is disposed.
        if (context == null || context.isDisposed()) {
            return DTRTUtil.createErrorStatus("The context is disposed"); //$NON-NLS-1$
        }
        try {
            IStatus status = doValidate(object, monitor);
            // A null from doValidate means no problem.
            return status != null ? status : Status.OK_STATUS;
        }
        catch (Exception e) {
            // Any failure of doValidate becomes an error status, so validate does not throw it.
            return DTRTUtil.createErrorStatus(e);
        }
    }

    /**
     * @return the problems of given object, or null if there are none
     */
    protected abstract IStatus doValidate(IObject object, IProgressMonitor monitor) throws Exception;

    @Override
    public void dispose() {
        context = null;
    }
}
