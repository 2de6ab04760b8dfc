package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

/**
 * Value of a property that refers to a workspace file, located relative to a root container.
 */
public class FileValue extends ResourceValue<IFile> {

    /**
     * @param root the container the file is located relative to
     * @param file the file, or null when none is set
     */
    public FileValue(IContainer root, IFile file) {
        // A distinct subclass lets getType and instanceof checks single out file values; root and
        // file are passed on as given.
        super(root, file);
    }
}
