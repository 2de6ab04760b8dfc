/*
 * Adds one URL connection to the project's connections element, taking its name, URL and security
 * from a given IURLConnection. The application and the connection must be set first.
 * assertExecution requires a non-empty name that no stored connection uses, then installs a
 * runnable once. That runnable builds and appends the connection and returns the application as
 * its only result. The connections element is read without being created during the checks and is
 * created, if missing, only when the runnable runs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Adds a URL connection, with its URL and security, to the connections of the mobile application.
 * The change is recorded, so undo removes the connection again.
 */
public class CreateURLConnectionCommand extends UndoableRunnableCommand implements ICreateURLConnectionCommand {

    private IMobileApplication mobileApplication;
    /**
     * This connection only supplies the values; what gets stored is a new URLConnection built from
     * it.
     */
    private IURLConnection urlConnection;

    public CreateURLConnectionCommand(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        this.mobileApplication = null;
        this.urlConnection = null;
        super.dispose();
    }

    @Override
    public String getLabel() {
        // Before a connection is set, the label falls back to the generic connections text.
        return this.urlConnection != null ? DTRTUtil.getLabel(this.urlConnection) : MobileMessages.connections;
    }

    public CreateURLConnectionCommand setApplication(IMobileApplication mobileApplication) {
        checkExecuted();
        this.mobileApplication = mobileApplication;
        return this;
    }

    public IMobileApplication getApplication() {
        return this.mobileApplication;
    }

    public CreateURLConnectionCommand setURLConnection(IURLConnection urlConnection) {
        checkExecuted();
        this.urlConnection = urlConnection;
        return this;
    }

    public IURLConnection getURLConnection() {
        return this.urlConnection;
    }

    @Override
    public CreateURLConnectionCommand clone() {
        // Both setters return the command, so the copy gets the same application and connection in
        // one chained call.
        return new CreateURLConnectionCommand(getCommandStack()).setApplication(getApplication())
            .setURLConnection(getURLConnection());
    }

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(this.mobileApplication != null, MobileMessages.appMustNotBeNullOrDisposed);
        // This check comes before the name assertion, which calls a method on the connection.
        DTRTUtil.assertTrue(this.urlConnection != null, "URL connection is not set"); //$NON-NLS-1$
        DTRTUtil.assertTrue(!DTRTUtil.isEmpty(this.urlConnection.getName()), "URL connection has no name"); //$NON-NLS-1$
        // Passing false means a project with no connections element yet passes the uniqueness
        // check below, because no name can clash.
        ConnectionsElement connectionsElement = DTRTvContextUtil.getManager(getCommandStack()).getConnectionsElement(false);
        // Example: if a connection named A is already stored, a URL connection named A fails here,
        // and the message ends with the name A.
        DTRTUtil.assertTrue(connectionsElement == null
                            || !ConnectionsUtil.connectionExists(connectionsElement, this.urlConnection.getName()),
                            "A connection with this name already exists: " + this.urlConnection.getName()); //$NON-NLS-1$
        // The runnable is installed only once, so later assertions keep the first one, and it
        // reads the fields when it runs.
        if (getExecutionRunnable() == null) {
            setExecutionRunnable(getLabel(), new ICommandRunnable() {

                public boolean merge(ICommandRunnable runnable) {
                    return false;
                }

                public void run() {
                    throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
                }

                public void dispose() {
                }

                public boolean isDisposed() {
                    return CreateURLConnectionCommand.this.isDisposed();
                }

                public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                   IProgressMonitor monitor) throws Exception {
                    createConnection();
                    // The application is the single object this run reports back.
                    return Collections.singletonList(getApplication());
                }
            });
        }
        super.assertExecution(status);
    }

    /**
     * Builds the connection from the given URL connection and appends it to the connections file,
     * which is created when missing.
     */
    private void createConnection() throws Exception {
        IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
        // Passing true creates the element here when the project has none, which is the case the
        // assertion let through.
        ConnectionsElement connectionsElement = manager.getConnectionsElement(true);
        URLConnection connection = connectionsElement.createConnection(URLConnection.class);
        connection.setName(this.urlConnection.getName());
        connection.setURL(this.urlConnection.getURL());
        // The new connection is added to the element first, and security is applied to it
        // afterwards, using the manager and the same source connection.
        connectionsElement.addConnection(connection);
        connection.setSecurity(manager, this.urlConnection);
    }

}
