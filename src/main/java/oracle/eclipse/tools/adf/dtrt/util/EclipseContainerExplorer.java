package oracle.eclipse.tools.adf.dtrt.util;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Gives access to the content of a container named by a URI: a workspace folder or project
 * (<code>platform:/resource/...</code>), a folder of the file system (<code>file:...</code>), or a
 * zip or jar archive in either. An opened archive is held until the explorer is closed.
 */
public class EclipseContainerExplorer implements AutoCloseable
{
    /**
     * Holds both slashes, so "platform:/resource/p" has the path "/resource/p".
     */
    private static final String PLATFORM_RESOURCE_PREFIX = "/resource/"; //$NON-NLS-1$

    private final URI uri;
    private final IContainer container;
    private final File folder;
    private ZipFile archive;
    private boolean closed;

    private EclipseContainerExplorer(URI uri, IContainer container, File folder, ZipFile archive)
    {
        this.uri = uri;
        this.container = container;
        this.folder = folder;
        this.archive = archive;
    }

    /**
     * @param uri the URI of a folder, a project or an archive
     * @return an explorer of the container, or null if the URI names no existing container
     * @throws IOException if the archive cannot be opened
     */
    public static EclipseContainerExplorer create(URI uri) throws IOException
    {
        // A relative URI has no scheme to dispatch on, so it names no container.
        if (uri == null || !uri.isAbsolute())
        {
            return null;
        }
        String scheme = uri.getScheme();
        if ("platform".equals(scheme)) //$NON-NLS-1$
        {
            String path = uri.getPath();
            if (path == null || !path.startsWith(PLATFORM_RESOURCE_PREFIX))
            {
                return null;
            }
            // Keeps the second slash: "/resource/p/f" (prefix length 10) gives substring(9), the
            // workspace path "/p/f".
            IPath workspacePath = new Path(path.substring(PLATFORM_RESOURCE_PREFIX.length() - 1));
            IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(workspacePath);
            // Closed projects and missing folders fall through.
            if (resource instanceof IContainer && resource.isAccessible())
            {
                return new EclipseContainerExplorer(uri, (IContainer)resource, null, null);
            }
            // A workspace file is tried as an archive only when it has a location on the local
            // file system.
            if (resource instanceof IFile && resource.getLocation() != null)
            {
                return createForArchive(uri, resource.getLocation().toFile());
            }
            return null;
        }
        if ("file".equals(scheme)) //$NON-NLS-1$
        {
            // File(URI) throws IllegalArgumentException for a file URI that is not hierarchical or
            // has a query or fragment.
            File file = new File(uri);
            if (file.isDirectory())
            {
                return new EclipseContainerExplorer(uri, null, file, null);
            }
            // Anything not a folder is tried as an archive; a missing file gives null.
            return createForArchive(uri, file);
        }
        return null;
    }

    private static EclipseContainerExplorer createForArchive(URI uri, File file) throws IOException
    {
        // The extension test ignores case, so "LIB.JAR" is accepted.
        String name = file.getName().toLowerCase();
        if (file.isFile() && (name.endsWith(".zip") || name.endsWith(".jar"))) //$NON-NLS-1$ //$NON-NLS-2$
        {
            // ZipFile throws an IOException for an unreadable archive; the explorer owns the
            // opened file until close.
            return new EclipseContainerExplorer(uri, null, null, new ZipFile(file));
        }
        return null;
    }

    /**
     * @return the URI of the explored container
     */
    public URI getURI()
    {
        return uri;
    }

    /**
     * @return true once the explorer is closed, or when its container no longer exists
     */
    public boolean isClosed()
    {
        // Once close is called the explorer stays closed, whatever its container does.
        if (closed)
        {
            return true;
        }
        if (container != null)
        {
            return !container.isAccessible();
        }
        if (folder != null)
        {
            return !folder.isDirectory();
        }
        // An archive explorer counts as open only while it still holds its archive.
        return archive == null;
    }

    /**
     * Releases the archive held by the explorer.
     */
    public void close() throws IOException
    {
        // Set first so the explorer reports closed even when closing the archive throws.
        closed = true;
        if (archive != null)
        {
            // The field is cleared before closing, so a second close does nothing.
            ZipFile openedArchive = archive;
            archive = null;
            openedArchive.close();
        }
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + '[' + uri + ']';
    }
}
