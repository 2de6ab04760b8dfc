/*
 * Checks that an edited URL connection is set and that a connection of the same name is stored,
 * then installs a one-time runnable that swaps the stored connection for the edited one. The
 * edited connection's name is the only link to the stored one. getStoredConnection looks it up
 * again both at check time and at run time. The runnable reads the connection field only when it
 * runs, and dispose clears that field, so setConnection must be called before execution.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IModifyRESTConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Puts an edited copy of a REST (URL) connection, made by the connection wizard, in the place of
 * the stored connection of the same name. The change is recorded, so undo restores the original.
 */
public class ModifyRESTConnectionCommand extends UndoableRunnableCommand implements IModifyRESTConnectionCommand {

    /**
     * Set only through setConnection and cleared by dispose; both the lookup and the replace
     * runnable read this field when they run.
     */
    private URLConnection connection;

    public ModifyRESTConnectionCommand(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        this.connection = null;
        super.dispose();
    }

    @Override
    public String getLabel() {
        // Falls back to the generic connections label while no connection is set; the runnable's
        // label is taken after the non-null check, so it names the connection.
        return this.connection != null ? DTRTUtil.getLabel(this.connection) : MobileMessages.connections;
    }

    /**
     * @param connection an edited copy, typically made by cloning the stored connection
     */
    public ModifyRESTConnectionCommand setConnection(URLConnection connection) {
        // The check runs before the field is assigned, so if it throws, the previous connection
        // stays in place.
        checkExecuted();
        this.connection = connection;
        return this;
    }

    public URLConnection getConnection() {
        return this.connection;
    }

    @Override
    public ModifyRESTConnectionCommand clone() {
        // The copy is built on the same command stack and holds the same edited connection object
        // as this command.
        return new ModifyRESTConnectionCommand(getCommandStack()).setConnection(getConnection());
    }

    private URLConnection getStoredConnection() {
        // Requires a non-null connection, which assertExecution checks first. A copy renamed from
        // "A" to "B" looks up "B", so it finds a stored connection only if one named "B" already
        // exists.
        return ConnectionsUtil.getConnection(getCommandStack(), URLConnection.class, this.connection.getName());
    }

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(this.connection != null, "REST connection is not set"); //$NON-NLS-1$
        ConnectionsElement connectionsElement = DTRTvContextUtil.getManager(getCommandStack()).getConnectionsElement(false);
        DTRTUtil.assertTrue(connectionsElement != null, MobileMessages.connectionsFileDoesNotExist);
        // Fails when no stored connection carries the edited connection's name; the message names
        // the missing connection.
        DTRTUtil.assertTrue(getStoredConnection() != null,
                            NLS.bind(MobileMessages.connectionDoesNotExist, this.connection.getName()));
        // The runnable is made only on the first assertion; later assertions reuse it.
        if (getExecutionRunnable() == null) {
            setExecutionRunnable(getLabel(), new ICommandRunnable() {

                public boolean merge(ICommandRunnable runnable) {
                    return false;
                }

                public void run() {
                    // Only the three-argument run below does the work; this form throws if it is
                    // called.
                    throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
                }

                public void dispose() {
                }

                public boolean isDisposed() {
                    return ModifyRESTConnectionCommand.this.isDisposed();
                }

                public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                   IProgressMonitor monitor) throws Exception {
                    // Looked up again at run time, so the replacement targets whichever connection
                    // holds that name when the runnable executes.
                    URLConnection storedConnection = getStoredConnection();
                    // the edited copy itself may already be the stored one
                    if (storedConnection != connection) {
                        // The stored object found by name is passed as the target, so the edited
                        // copy takes its place in the connections element.
                        DTRTvContextUtil.getManager(getCommandStack()).getConnectionsElement(false)
                            .replace(storedConnection, connection);
                    }
                    return Collections.emptyList();
                }
            });
        }
        // The command's own checks come first, so the inherited checks see a command whose
        // runnable is already installed.
        super.assertExecution(status);
    }

}
