/*
 * Turns failures from reflective property access into unchecked exceptions and builds error
 * statuses for values that fail to parse. Runtime exceptions and errors are thrown as they are,
 * and any other throwable is wrapped in RuntimeException. The generic return type lets callers
 * write return rethrow(e) in methods that must yield a value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ExceptionHandler {

    public static final ExceptionHandler INSTANCE = new ExceptionHandler();

    public ExceptionHandler() {
        super();
    }

    /**
     * Default implementation only re-throws the input exception.
     * 
     * @param exception
     * @return never returns - will always throw some exception
     */
    public <T> T rethrow(final Throwable exception) throws Error, RuntimeException {
        if (exception instanceof RuntimeException) {
            throw (RuntimeException)exception;
        }
        if (exception instanceof Error) {
            throw (Error)exception;
        }
        throw new RuntimeException(exception);
    }

    /**
     * Unwraps an InvocationTargetException to whatever the overridable hook returns, by default
     * the exception the invoked method threw; any other throwable comes back unchanged.
     */
    public Throwable determineCause(final Throwable e) {
        if (e instanceof InvocationTargetException) {
            return handleInvocationTargetException((InvocationTargetException)e);
        }
        return e;
    }

    /**
     * Enhance this method when the diagnostics provided by this exception's
     * {@linkplain InvocationTargetException#getCause() cause} are inadequate.
     */
    protected Throwable handleInvocationTargetException(final InvocationTargetException e) {
        return e.getCause();
    }

    /**
     * A NumberFormatException gets the numeric-value message filled with its own text; any other
     * cause gets the generic unknown-error message. The status always has ERROR severity and keeps
     * cause attached.
     */
    public IStatus createStatus(final Throwable cause) {
        String message = Messages.ExceptionHandler_UnknownError;
        if (cause instanceof NumberFormatException) {
            message =
                    String.format(Messages.ExceptionHandler_ANumericValueWasExpected,
                        cause.getLocalizedMessage());
        }
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message, cause); //$NON-NLS-1$
    }
}
