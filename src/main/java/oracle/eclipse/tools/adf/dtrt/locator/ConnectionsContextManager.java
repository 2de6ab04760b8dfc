package oracle.eclipse.tools.adf.dtrt.locator;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IProject;

/**
 * Keeps one connection context per application project, to look up the connections of the
 * application. A context is reset before each lookup so it sees the saved connections file.
 */
public final class ConnectionsContextManager
{
    /**
     * The single shared instance. All public methods lock it, so lookups for different projects
     * run one after another.
     */
    public static final ConnectionsContextManager INSTANCE = new ConnectionsContextManager();

    private final Map<IProject, IConnectionContext> contexts = new HashMap<IProject, IConnectionContext>();

    private ConnectionsContextManager()
    {
    }

    /**
     * A disposed context is replaced. A new context is initialized, while a kept one is reset
     * instead. If no context can be created, nothing is stored and the next call tries again.
     */
    private synchronized IConnectionContext getContext(IProject assemblyProject) throws Exception
    {
        IConnectionContext context = contexts.get(assemblyProject);
        if (context != null && context.isDisposed())
        {
            contexts.remove(assemblyProject);
            context = null;
        }
        if (context == null)
        {
            context = DTRTUtil.createContext(assemblyProject, IConnectionContext.class);
            if (context == null)
            {
                return null;
            }
            context.initialize(assemblyProject, null);
            contexts.put(assemblyProject, context);
        }
        else
        {
            context.reset(null);
        }
        return context;
    }

    /**
     * @param assemblyProject the project of an application
     * @param name the name of a connection
     * @return the connection of the application with given name, or null
     */
    public synchronized IMobileConnection getMobileConnection(IProject assemblyProject, String name)
    {
        // A null project or empty name gives null without creating a context.
        if (assemblyProject == null || DTRTUtil.isEmpty(name))
        {
            return null;
        }
        try
        {
            IConnectionContext context = getContext(assemblyProject);
            if (context != null)
            {
                for (IMobileConnection connection : context.getMobileConnections())
                {
                    if (name.equals(connection.getId()))
                    {
                        return connection;
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            // The interrupt flag is restored and null is returned, the same as for an unknown
            // name.
            Thread.currentThread().interrupt();
        }
        catch (Exception e)
        {
            // Any other failure becomes an unchecked exception that names the project.
            throw new IllegalStateException("Unable to read the connections of " + assemblyProject.getName(), e); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * Disposes the context kept for the project, for example when the project is closed.
     */
    public synchronized void dispose(IProject assemblyProject)
    {
        // A project without a context is ignored; the next lookup creates a new context.
        IConnectionContext context = contexts.remove(assemblyProject);
        if (context != null)
        {
            context.dispose();
        }
    }
}
