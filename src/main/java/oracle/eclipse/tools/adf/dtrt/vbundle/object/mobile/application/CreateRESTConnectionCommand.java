/*
 * Checks a URL connection set on the command, then installs a one-time runnable that adds it to
 * the application's connections element. setConnection must be called before execution.
 * assertExecution checks that the connection is set, has a name, and does not clash by name with a
 * stored one, installs the runnable, and then defers to the inherited checks. The runnable reads
 * the connection field only when it runs, so it adds whatever connection the command holds at that
 * moment; dispose clears that field.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateRESTConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Adds a REST (URL) connection built by the connection wizard to the connections file of the
 * mobile application. The change is recorded, so undo removes the connection again.
 */
public class CreateRESTConnectionCommand extends UndoableRunnableCommand implements ICreateRESTConnectionCommand {

    /**
     * Set only through setConnection and cleared by dispose; the add runnable reads this field
     * when it runs, not when it is created.
     */
    private URLConnection connection;

    public CreateRESTConnectionCommand(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        this.connection = null;
        super.dispose();
    }

    @Override
    public String getLabel() {
        // Falls back to the generic connections label while no connection is set. assertExecution
        // asks for the label only after checking the connection is non-null, so the runnable gets
        // the connection's own label.
        return this.connection != null ? DTRTUtil.getLabel(this.connection) : MobileMessages.connections;
    }

    /**
     * @param connection a connection created by, but not yet added to, the connections element
     */
    public CreateRESTConnectionCommand setConnection(URLConnection connection) {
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
    public CreateRESTConnectionCommand clone() {
        // The copy is built on the same command stack and holds the same connection object as this
        // command.
        return new CreateRESTConnectionCommand(getCommandStack()).setConnection(getConnection());
    }

    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(this.connection != null, "REST connection is not set"); //$NON-NLS-1$
        DTRTUtil.assertTrue(!DTRTUtil.isEmpty(this.connection.getName()), "REST connection has no name"); //$NON-NLS-1$
        ConnectionsElement connectionsElement = DTRTvContextUtil.getManager(getCommandStack()).getConnectionsElement(true);
        DTRTUtil.assertTrue(connectionsElement != null, MobileMessages.connectionsFileDoesNotExist);
        // Names are the lookup key: adding a second connection named, say, "Rest1" when one
        // already exists fails here, not when the runnable runs.
        DTRTUtil.assertTrue(!ConnectionsUtil.connectionExists(connectionsElement, this.connection.getName()),
                            "A connection with this name already exists: " + this.connection.getName()); //$NON-NLS-1$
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
                    return CreateRESTConnectionCommand.this.isDisposed();
                }

                public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation,
                                   IProgressMonitor monitor) throws Exception {
                    DTRTvContextUtil.getManager(getCommandStack()).getConnectionsElement(false).addConnection(connection);
                    return Collections.emptyList();
                }
            });
        }
        // The command's own checks come first, so the inherited checks see a command whose
        // runnable is already installed.
        super.assertExecution(status);
    }

}
