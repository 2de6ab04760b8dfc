package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.net.URI;
import java.net.URISyntaxException;

import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * The manager data attached to a managed element: its type, its file and the managed file that
 * reads and writes it. Two data are equal when their type and file are.
 */
final class ElementData {

    private static final String SCHEME = "platform"; //$NON-NLS-1$
    private static final String RESOURCE_PREFIX = "/resource"; //$NON-NLS-1$

    /**
     * Returns the URI {@code platform:/resource/<project>/<path>} of the given file.
     */
    static URI computeElementURI(IFile file) {
        try {
            return new URI(SCHEME, null, RESOURCE_PREFIX + file.getFullPath().toString(), null);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns the file of an element of the given type identified by the given URI.
     */
    static IFile computeElementFile(ElementType<?> elementType, URI uri) {
        // Checking for "/resource/" rather than "/resource" rejects a path such as /resources/x.
        // Any other URI gives null.
        if (uri == null || !SCHEME.equals(uri.getScheme()) || uri.getPath() == null
                || !uri.getPath().startsWith(RESOURCE_PREFIX + '/')) {
            return null;
        }
        // getPath is already decoded, and removing only "/resource" keeps the leading slash:
        // /resource/proj/a.xml gives /proj/a.xml.
        return ResourcesPlugin.getWorkspace().getRoot().getFile(
                new Path(uri.getPath().substring(RESOURCE_PREFIX.length())));
    }

    private final ElementType<?> type;
    private final IFile file;
    private final URI uri;
    private IManagedFile<?, ?> managedFile;

    ElementData(ElementType<?> type, IFile file) {
        this.type = type;
        this.file = file;
        this.uri = computeElementURI(file);
    }

    public ElementType<?> getType() {
        return type;
    }

    public IFile getFile() {
        return file;
    }

    public URI getURI() {
        return uri;
    }

    /**
     * The cast is unchecked: E and C come from the caller, and wrong types only fail where the
     * result is used. The result is null until setManagedFile is called.
     */
    @SuppressWarnings("unchecked")
    public <E, C> IManagedFile<E, C> getManagedFile() {
        return (IManagedFile<E, C>) managedFile;
    }

    public void setManagedFile(IManagedFile<?, ?> managedFile) {
        this.managedFile = managedFile;
    }

    @Override
    public int hashCode() {
        // The managed file is left out of hashCode and equals, so setting it never moves the data
        // in a hash set. The URI depends only on the file.
        return 31 * (type == null ? 0 : type.hashCode()) + file.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementData)) {
            return false;
        }
        ElementData other = (ElementData) obj;
        // Types are compared by identity.
        return type == other.type && file.equals(other.file);
    }

    @Override
    public String toString() {
        return "ElementData [type=" + type + ", file=" + file + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
