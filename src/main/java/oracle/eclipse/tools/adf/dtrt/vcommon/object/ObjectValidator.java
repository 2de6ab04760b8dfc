package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.PreferenceAwareValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Validates the objects of a context: an object and, recursively, its children that the validator
 * handles. The problems of an object and of its descendants are collected in one multi status.
 */
public abstract class ObjectValidator extends PreferenceAwareValidator implements IDisposable {

    private IOEPEContext context;

    protected ObjectValidator(IOEPEContext context) {
        this.context = context;
    }

    /**
     * @return the context of the validated objects, null once disposed
     */
    public IOEPEContext getContext() {
        return context;
    }

    /**
     * After dispose, validateObjectProperties passes a null context to the properties.
     */
    public void dispose() {
        context = null;
    }

    /**
     * @return true if the validator handles the object
     */
    protected abstract boolean isObjectToValidate(IObject object);

    /**
     * Validates one object (its children are validated by validateChildren).
     */
    protected abstract void validate(MultiStatus multiStatus, IObject object);

    /**
     * @param object the object to validate
     * @return OK when the object (and its descendants) has no problem or is not handled by the
     *         validator; otherwise the problems, or the failed basic check
     */
    public IStatus validate(IObject object) {
        // A failed basic check replaces every other result. An object the validator does not
        // handle is then OK.
        final IStatus basicStatus = basicValidate(object);
        if (!basicStatus.isOK()) {
            return basicStatus;
        }
        if (!isObjectToValidate(object)) {
            return Status.OK_STATUS;
        }
        // The message is the object's id, or its class's simple name when the id is null. An empty
        // multi status is replaced by OK_STATUS.
        final MultiStatus multiStatus = new MultiStatus(PLUGIN_ID, getValidationCode(object),
                object.getId() != null ? object.getId() : object.getClass().getSimpleName(), null);
        validate(multiStatus, object);
        return multiStatus.isOK() ? Status.OK_STATUS : multiStatus;
    }

    /**
     * Adds the problems of the current values of the object's properties.
     */
    protected void validateObjectProperties(MultiStatus multiStatus, IObject object,
            List<? extends IObjectProperty> objectProperties) {
        if (objectProperties == null) {
            return;
        }
        for (final IObjectProperty property : objectProperties) {
            final IStatus status = property.validateCurrentValue(getContext(), object);
            if (status != null && !status.isOK()) {
                multiStatus.add(status);
            }
        }
    }

    /**
     * Validates the children of the object that the validator handles, each with its own
     * descendants.
     */
    protected void validateChildren(MultiStatus multiStatus, IStructuredTypeObject<?> object) {
        if (object == null) {
            return;
        }
        // Null, disposed and unhandled children are skipped. Each remaining child adds its
        // problems to the same multi status; deeper levels are reached only if validate calls
        // validateChildren again.
        for (final IStructuredTypeChild<?> child : object.getChildren()) {
            if (child != null && !child.isDisposed() && isObjectToValidate(child)) {
                validate(multiStatus, child);
            }
        }
    }
}
