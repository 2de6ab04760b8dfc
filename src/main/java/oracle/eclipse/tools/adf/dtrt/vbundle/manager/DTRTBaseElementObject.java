/*
 * Base element object tied to a workspace file, holding an id, a full name and an arbitrary node
 * object. The id and full name are resolved lazily. getId falls back to getFullName, and
 * getFullName falls back to computeFullName, which derives a dotted name from the file's project
 * path. dispose clears the file and node object, and isDisposed reports disposal only through the
 * null file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.beans.PropertyVetoException;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;

/**
 * The base class of the representation of a managed element.
 * 
 */
@SuppressWarnings("restriction")
public abstract class DTRTBaseElementObject extends BaseElementObject {
    private IFile file;
    private String id;
    private String fullName;
    private Object object;

    protected DTRTBaseElementObject(IFile file) {
        // A null file is rejected because isDisposed treats a null file as disposed.
        if(file == null) throw new IllegalArgumentException("File cannot be null");
        this.file = file;
    }

    /**
     * The id and full name are kept, so getId still answers after dispose, but getFile returns
     * null.
     */
    public void dispose() {
        file = null;
        object = null;
    }

    public boolean isDisposed() {
        if(file == null) return true;

        return false;
    }

    public final IFile getFile() {
        return file;
    }

    public void setNodeObjectAsObject(Object managedFile) {
        object = managedFile;
    }

    public Object getNodeObjectAsObject() {
        return object;
    }

    @Override
    public final void setId(String text) throws PropertyVetoException {
        id = text;
    }

    /**
     * The identifier of the element object.
     */
    @Override
    public final String getId() {
        // The fallback value is stored, so a later setFullName no longer changes the id.
        if(id == null) {
            id = getFullName();
        }

        return id;
    }

    protected String computeFullName() {
        // Example: "src/my pages/Main.xml" becomes "src/my pages/Main", then "src.my pages.Main",
        // and finally "src.mypages.Main".
        String path = getFile().getProjectRelativePath().removeFileExtension().toString();

        return path.replace('/', '.').replace(" ", "");
    }

    public void setFullName(String fullName) {
        // Values that DTRTUtil.isEmpty accepts are stored as null, so the next getFullName
        // recomputes the name from the file.
        this.fullName = DTRTUtil.isEmpty(fullName) ? null : fullName;
    }

    public final String getFullName() {
        final String s;

        if(fullName == null) {
            // The computed name is cached in the field.
            s = fullName = computeFullName();
        }
        else {
            s = fullName;
        }

        return s;
    }

    @SuppressWarnings("nls")
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());

        // This prints the stored id field, which is null until setId or getId has filled it.
        builder.append(" [file=").append(file).append(", id=").append(id).append("]");

        return builder.toString();
    }
}
