/*
 * Updates the URL and security of an existing URL connection in the project, found by the name of
 * a given IURLConnection; the name itself stays the same. assertExecution requires an application
 * and a named connection that already exists, then installs a runnable once. That runnable copies
 * the stored connection, changes the copy and puts it in the original's place, then returns the
 * application as its only result.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IModifyURLConnectionCommand;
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
import org.eclipse.osgi.util.NLS;

/**
 * Replaces the URL and security of a URL connection of the mobile application with those of the given
 * connection, found by name. The change is recorded, so undo restores the previous settings.
 */
public class ModifyURLConnectionCommand extends UndoableRunnableCommand implements IModifyURLConnectionCommand {

    private IMobileApplication mobileApplication;
    /**
     * This connection's name selects which stored connection to change, and its URL and security
     * are the new values.
     */
    private IURLConnection urlConnection;

    public ModifyURLConnectionCommand(IOEPEExecutableContext context) {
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
        // While no connection is set, the label falls back to the generic connections text.
        return this.urlConnection != null ? DTRTUtil.getLabel(this.urlConnection) : MobileMessages.connections;
    }

    public ModifyURLConnectionCommand setApplication(IMobileApplication mobileApplication) {
        checkExecuted();
        this.mobileApplication = mobileApplication;
        return this;
    }

    public IMobileApplication getApplication() {
        return this.mobileApplication;
    }

    public ModifyURLConnectionCommand setURLConnection(IURLConnection urlConnection) {
        checkExecuted();
        this.urlConnection = urlConnection;
        return this;
    }

    public IURLConnection getURLConnection() {
        return this.urlConnection;
    }

    @Override
    public ModifyURLConnectionCommand clone() {
        return new ModifyURLConnectionCommand(getCommandStack()).setApplication(getApplication())
            .setURLConnection(getURLConnection());
    }

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(this.mobileApplication != null, MobileMessages.appMustNotBeNullOrDisposed);
        // This check comes before the name assertions, which call methods on the connection.
        DTRTUtil.assertTrue(this.urlConnection != null, "URL connection is not set"); //$NON-NLS-1$
        DTRTUtil.assertTrue(!DTRTUtil.isEmpty(this.urlConnection.getName()), "URL connection has no name"); //$NON-NLS-1$
        // Example: if no stored URL connection has this name, execution stops with
        // connectionDoesNotExist bound to that name, before the runnable would look the connection
        // up.
        DTRTUtil.assertTrue(ConnectionsUtil.getConnection(getCommandStack(), URLConnection.class,
                                                          this.urlConnection.getName()) != null,
                            NLS.bind(MobileMessages.connectionDoesNotExist, this.urlConnection.getName()));
        // The runnable is created only on the first assertion, and it reads the connection's
        // values when it runs.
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
                    return ModifyURLConnectionCommand.this.isDisposed();
                }

                public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                   IProgressMonitor monitor) throws Exception {
                    modifyConnection();
                    return Collections.singletonList(getApplication());
                }
            });
        }
        super.assertExecution(status);
    }

    /**
     * Edits a copy of the stored connection and puts it in the place of the original, so the order
     * of the connections file is kept.
     */
    private void modifyConnection() throws Exception {
        IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
        // The element is only looked up here, not created; the assertion already required the
        // connection to exist.
        ConnectionsElement connectionsElement = manager.getConnectionsElement(false);
        URLConnection existingConnection =
            ConnectionsUtil.getConnection(getCommandStack(), URLConnection.class, this.urlConnection.getName());
        // The changes go to a copy rather than to the stored object; only the URL is set on the
        // copy before it replaces the original.
        URLConnection connection = connectionsElement.cloneConnection(existingConnection);
        connection.setURL(this.urlConnection.getURL());
        connectionsElement.replace(existingConnection, connection);
        // Security is applied after the replacement, to the copy that now sits in the element.
        connection.setSecurity(manager, this.urlConnection);
    }

}
