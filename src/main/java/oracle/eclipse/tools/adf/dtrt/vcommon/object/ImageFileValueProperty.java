package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

/**
 * Property whose value is an {@link ImageFileValue}.
 *
 * @param <O> the type of the objects having the property
 */
public abstract class ImageFileValueProperty<O extends IObject> extends FileValueProperty<O> {

    protected ImageFileValueProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return ImageFileValue.class;
    }

    /**
     * Narrows the read value so subclasses return image file values.
     */
    @Override
    protected abstract ImageFileValue getFileValue(IOEPEContext context, O object);

    /**
     * Writes the image file of the value, or clears it for a null value or one without a file.
     */
    protected abstract void setFileValue(IContextCommand command, O object, ImageFileValue imageFileValue)
        throws Exception;

    /**
     * Final so every write goes through the image overload; a plain FileValue is rewrapped with
     * the same root and file, and null passes through as null.
     */
    @Override
    protected final void setFileValue(IContextCommand command, O object, FileValue fileValue) throws Exception {
        setFileValue(command, object, (fileValue == null || fileValue instanceof ImageFileValue)
            ? (ImageFileValue) fileValue : new ImageFileValue(fileValue.getRoot(), fileValue.getResource()));
    }

    @Override
    protected FileValue createFileValue(IContainer root, IFile file) {
        return new ImageFileValue(root, file);
    }
}
