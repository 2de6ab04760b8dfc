package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Property whose value is a {@link FileValue}: a workspace file located relative to a root
 * container. Subclasses read and write the file reference in the model; this class wraps it,
 * offers a resource creator for files that do not exist yet, turns plain files into values and
 * checks that the file exists inside its root.
 *
 * @param <O> the type of the objects having the property
 */
public abstract class FileValueProperty<O extends IObject> extends BaseObjectProperty<O> {

    protected FileValueProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return FileValue.class;
    }

    /**
     * @return the value held by the model, or null when there is none
     */
    protected abstract FileValue getFileValue(IOEPEContext context, O object);

    /**
     * Writes the file of the value, or clears it for a null value or one without a file.
     */
    protected abstract void setFileValue(IContextCommand command, O object, FileValue fileValue) throws Exception;

    /**
     * @return the container the files of the object are located relative to, or null
     */
    protected abstract IContainer getFileRoot(IOEPEContext context, O object);

    /**
     * @return the root to use for a value given from outside, such as a file, or null
     */
    protected IContainer getFileValueRoot(Object value) {
        return null;
    }

    /**
     * @return the content type id the file must have, or null for any file
     */
    protected String getFileContentType() {
        return null;
    }

    /**
     * @return a creator for the file of the value, or null when none can be offered
     */
    protected ResourceValue.IResourceCreator getResourceCreator(IOEPEContext context, O object, FileValue fileValue) {
        return null;
    }

    /**
     * @return the value used when the model holds none; by default no value
     */
    protected FileValue getDefaultFileValue(IOEPEContext context, O object) {
        return null;
    }

    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        FileValue fileValue = getFileValue(context, object);
        // The default stands in for a missing model value, so readers see it as the value.
        if (fileValue == null) {
            fileValue = getDefaultFileValue(context, object);
        }
        // A creator is attached only when none is set, so one already on the value is kept; this
        // changes the value object that is returned.
        if (fileValue != null && fileValue.getResourceCreator() == null) {
            fileValue.setResourceCreator(getResourceCreator(context, object, fileValue));
        }
        return fileValue;
    }

    @Override
    protected Object doGetDefaultValue(IOEPEContext context, O object) {
        return getDefaultFileValue(context, object);
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        // The cast needs toValue to yield a FileValue or null; any other value fails here with a
        // ClassCastException.
        setFileValue(command, object, (FileValue) toValue(value));
    }

    /**
     * Turns a file into a value rooted at {@link #getFileValueRoot(Object)}.
     */
    @Override
    protected Object toValue(Object externalValue) {
        if (externalValue instanceof IFile) {
            IFile file = (IFile) externalValue;
            // A bare IFile is wrapped with the root from getFileValueRoot, null by default, and a
            // null root skips the inside-root check.
            return createFileValue(getFileValueRoot(file), file);
        }
        return super.toValue(externalValue);
    }

    /**
     * @return a new value of the type of this property
     */
    protected FileValue createFileValue(IContainer root, IFile file) {
        return new FileValue(root, file);
    }

    /**
     * A value without a file counts as no value; a file must exist, lie inside its root and have
     * the expected content type.
     */
    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value)
        throws Exception {
        // An empty value is validated as null, so the base decides whether it is required and the
        // file checks below are skipped.
        if (value instanceof FileValue && ((FileValue) value).isEmpty()) {
            value = null;
        }
        super.validateValue(multiStatus, context, object, value);
        // The file checks run only after the base passed and stop at the first failure: existence,
        // then inside root, then content type.
        if (value instanceof FileValue && multiStatus.isOK()) {
            FileValue fileValue = (FileValue) value;
            IFile file = fileValue.getResource();
            // Relies on the emptiness check above to rule out a value without a file.
            if (!file.exists()) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.fileNotFound, file.getFullPath())));
            }
            else if (fileValue.getRoot() != null && !DTRTUtil.isAncestor(fileValue.getRoot(), file)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.fileOutsideRoot, file.getFullPath(),
                                                                    fileValue.getRoot().getFullPath())));
            }
            else if (getFileContentType() != null && !getFileContentType().equals(DTRTUtil.getContentTypeId(file))) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, file.getFullPath(),
                                                                    getLabel())));
            }
        }
    }
}
