package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

/**
 * Value of a property that refers to an image file.
 */
public class ImageFileValue extends FileValue {

    /**
     * Root and file are passed on unchanged; only the type sets image values apart.
     */
    public ImageFileValue(IContainer root, IFile file) {
        super(root, file);
    }
}
