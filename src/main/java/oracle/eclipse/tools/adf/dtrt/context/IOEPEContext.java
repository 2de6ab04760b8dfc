package oracle.eclipse.tools.adf.dtrt.context;

import java.net.URI;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A context gives access to the objects of a part of the workspace. It is created by an
 * {@link IOEPEContextFactory}, initialized by its typed interface and disposed by its creator.
 */
public interface IOEPEContext extends IDisposable
{
    /**
     * Listener notified of the life cycle of a context.
     */
    interface IContextListener
    {
        /**
         * Called when the context is reset; objects found before the reset are dropped and loaded
         * again, so listeners should look them up anew.
         */
        void handleReset(IOEPEContext context);
    }

    /**
     * Adds a listener of the life cycle of this context.
     */
    void addListener(IContextListener listener);

    /**
     * Removes a listener added with addListener.
     */
    void removeListener(IContextListener listener);

    /**
     * Whether the creator has disposed this context.
     */
    boolean isDisposed();

    /**
     * Whether the typed interface's initialize has run; this interface has no initialize of its
     * own.
     */
    boolean isInitialized();

    /**
     * Drops the objects of this context so that they are loaded again.
     */
    void reset(IProgressMonitor monitor) throws InterruptedException, CoreException;

    /**
     * @return the object of this context with the given URI, or null
     */
    IObject find(URI objectURI);

    /**
     * @return true if the object was created by this context and is still accessible
     */
    boolean isKnown(IObject object) throws IllegalStateException;

    /**
     * @return the workspace file that holds the object, or null
     */
    IFile getAccessibleFile(IObject object) throws IllegalArgumentException, IllegalStateException;

    /**
     * @return the markers of the places where the object is declared
     */
    List<? extends IFileMarker> getAccessibleDeclarations(IObject object) throws IllegalArgumentException, IllegalStateException;

    /**
     * @return the status of the object
     */
    IStatus validate(IObject object, IProgressMonitor monitor);
}
