package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IFile;

/**
 * Base of the elements a manager keeps in files that are not ADF model objects.
 */
public abstract class BaseManagedElement implements IDisposable {

    /**
     * Null exactly when disposed.
     */
    private IFile file;
    private Object data;
    private String fullName;

    protected BaseManagedElement(IFile file) {
        if (file == null) {
            throw new IllegalArgumentException("File cannot be null"); //$NON-NLS-1$
        }
        this.file = file;
    }

    /**
     * @return the file, null once disposed
     */
    public final IFile getFile() {
        return file;
    }

    /**
     * @return the data the manager attached to this element
     */
    public final Object getData() {
        return data;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    /**
     * @return the full name, by default the project relative path of the file without extension
     *         and with dots as separators
     */
    public final String getFullName() {
        if (fullName == null && file != null) {
            // Computed once and cached, for example "src/a/b/Foo.xml" gives "src.a.b.Foo". It is
            // not recomputed after dispose, so it stays null unless it was cached earlier.
            fullName = file.getProjectRelativePath().removeFileExtension().toString().replace('/', '.');
        }
        return fullName;
    }

    public final void setFullName(String fullName) {
        // An empty name clears the override, so the next call recomputes the name from the file.
        this.fullName = DTRTUtil.isEmpty(fullName) ? null : fullName;
    }

    public boolean isDisposed() {
        return file == null;
    }

    @Override
    public void dispose() {
        // The full name is kept, so a cached name stays readable after dispose.
        file = null;
        data = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [file=" + file + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
