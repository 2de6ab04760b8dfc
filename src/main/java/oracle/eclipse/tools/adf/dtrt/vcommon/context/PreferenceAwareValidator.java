package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Base of the validators of the design time objects. Every problem is reported with the
 * validation code of the object it is about; the severity of a code is ERROR unless a subclass
 * (following the user's preferences) gives another one through getSeverity.
 */
public abstract class PreferenceAwareValidator {

    /** Id of the plug-in the statuses are reported for. */
    protected static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

    /**
     * Messages of the checks every validator runs.
     */
    public static class BasicMessages extends NLS {
        private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vcommon.context.PreferenceAwareValidatorMessages"; //$NON-NLS-1$

        public static String nullObject;
        public static String disposedObject;
        public static String unknownObject;

        static {
            // NLS fills each public static String field from the bundle entry of the same name.
            NLS.initializeMessages(BUNDLE_NAME, BasicMessages.class);
        }

        private BasicMessages() {
        }
    }

    /**
     * @param object an object being validated, or an Integer giving a validation code directly
     * @return the validation code of the statuses about the object, -1 when the validator does not
     *         know the object
     */
    protected abstract int getValidationCode(Object object);

    /**
     * @param code a validation code
     * @return the severity of the problems reported with the code; ERROR by default
     */
    protected int getSeverity(int code) {
        return IStatus.ERROR;
    }

    private int toCode(Object object) {
        // An Integer is taken as the code itself, without calling getValidationCode. For example,
        // Integer.valueOf(-1) gives code -1.
        return object instanceof Integer ? ((Integer) object).intValue() : getValidationCode(object);
    }

    /**
     * @param severity a severity of IStatus
     * @param object the object the problem is about (or an Integer code)
     * @param message the message, with {0}-like placeholders filled from the bindings
     * @param bindings values of the placeholders
     */
    protected IStatus createStatus(int severity, Object object, String message, Object... bindings) {
        // Placeholders are filled only when there are bindings; otherwise the message is kept
        // exactly as written.
        final String text = bindings != null && bindings.length > 0 ? NLS.bind(message, bindings) : message;
        // A null message becomes an empty string. The status carries no exception.
        return new Status(severity, PLUGIN_ID, toCode(object), text != null ? text : "", null); //$NON-NLS-1$
    }

    /**
     * @return an error status about the object
     */
    protected IStatus createErrorStatus(Object object, String message, Object... bindings) {
        return createStatus(IStatus.ERROR, object, message, bindings);
    }

    /**
     * Adds a status to the multi status when a check fails, with the severity of the object's code.
     * @param status collects the problems
     * @param valid the result of the check
     * @param object the object checked (or an Integer code)
     * @param message the message of the problem
     * @param bindings values of the message's placeholders
     * @return the result of the check
     */
    protected boolean validate(MultiStatus status, boolean valid, Object object, String message, Object... bindings) {
        if (!valid) {
            // The severity comes from the code of the object, so user preferences can lower or
            // raise a failed check.
            status.add(createStatus(getSeverity(toCode(object)), object, message, bindings));
        }
        // Returns the check result, so callers can skip further checks that depend on it.
        return valid;
    }

    /**
     * Checks that the object exists and is not disposed.
     * @return OK, or an error status
     */
    protected IStatus basicValidate(Object object) {
        if (object == null) {
            // A null object has no code of its own, so it is reported with -1, always as ERROR.
            return createStatus(IStatus.ERROR, Integer.valueOf(-1), BasicMessages.nullObject);
        }
        if (object instanceof IObject && ((IObject) object).isDisposed()) {
            // A disposed object is always an error, whatever getSeverity gives for its code.
            return createErrorStatus(object, BasicMessages.disposedObject, ((IObject) object).getId());
        }
        return Status.OK_STATUS;
    }

    /**
     * Adds the result of the basic checks to the multi status when they fail.
     */
    protected void basicValidate(MultiStatus status, Object object) {
        final IStatus basicStatus = basicValidate(object);
        // An OK status is never added to the multi status.
        if (!basicStatus.isOK()) {
            status.add(basicStatus);
        }
    }
}
