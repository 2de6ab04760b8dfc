/*
 * An undoable command that writes a mobile login connection into the connections element. In edit
 * mode it replaces the existing connection that has the same name; in create mode it adds the
 * connection. The caller sets the connection and the mode through the chained setters.
 * assertExecution then checks the context, the application, both fields and the connections
 * element, creating that element in create mode. It also installs a runnable that routes execution
 * to run(monitor). copy and clone build a new command on the same command stack with the same
 * connection and mode.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Command for creating/updating Mobile login connection.
 */
public final class MobileLoginConnectionCommand extends UndoableRunnableCommand implements Cloneable {
    
    /**
     * edit replaces an existing connection found by name; create appends a new one.
     */
    public enum Mode {
        edit,
        create
    }
    
    /**
     * Both fields must be set before execution; assertExecution fails if either is null.
     */
    private MobileLoginConnection connection;
    private Mode mode;

    @Override
    public void dispose() {
        // References are dropped before the parent's disposal.
        connection = null;
        mode = null;
        super.dispose();
    }

    public MobileLoginConnectionCommand(IMobileApplicationContext context) {
        super(context);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<? extends IObject> getAffectedObjects() {
        // Only narrows the declared return type of the inherited result.
        return (List<? extends IObject>) super.getAffectedObjects();
    }

    @Override
    public String getLabel() {
        // The same label is used in both modes.
        return MobileMessages.editMobileLoginConnectionLabel;
    }
     
    public MobileLoginConnectionCommand copy() {
        // The command stack must be a mobile application context for this cast. The copy shares
        // the same MobileLoginConnection reference rather than a duplicate.
        return new MobileLoginConnectionCommand((IMobileApplicationContext) getCommandStack())
            .setMobileLoginConnection(getMobileLoginConnection())
            .setMode(getMode());
    }
    
    public Mode getMode() {
        return mode;
    }

    public MobileLoginConnectionCommand setMode(Mode mode) {
        // Guarded by checkExecuted, like the connection setter. Returns this so calls can be
        // chained, as copy() does.
        checkExecuted();
        this.mode = mode;
        return this;
    }

    public MobileLoginConnectionCommand setMobileLoginConnection(MobileLoginConnection connection) {
        checkExecuted();
        this.connection = connection;
        return this;
    }
    
    public MobileLoginConnection getMobileLoginConnection() {
        return this.connection;
    }

    public IMobileApplication getApplication() {
        // The application is always read from the command stack, so it follows whatever
        // application the context currently holds.
        return ((IMobileApplicationContext) getCommandStack()).getMobileApplication();
    }
    
    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        // The context type is checked first because every later check casts the command stack to
        // IMobileApplicationContext.
        DTRTUtil.assertTrue(getCommandStack() instanceof IMobileApplicationContext,
                                       NLS.bind(MobileMessages.mustBeMobileApplicationContext, getCommandStack()));
        DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(getApplication()), MobileMessages.appMustNotBeNullOrDisposed);
        DTRTUtil.assertTrue(DTRTUtil.equals(getApplication(), ((IMobileApplicationContext) getCommandStack()).getMobileApplication()),
                                       MobileMessages.appCreatedByDifferentContext);
        DTRTUtil.assertTrue(getApplication() instanceof MobileApplication,
                                       NLS.bind(MobileMessages.unknownAppType, getApplication()));
        DTRTUtil.assertTrue(getCommandStack().isKnown(getApplication()), MobileMessages.appCreatedByDifferentContext);

        DTRTUtil.assertTrue(connection != null, MobileMessages.mobileLoginConnectionIsNotSet);
        DTRTUtil.assertTrue(mode != null, MobileMessages.mobileLoginConnectionCommandModeIsNotSet);
        
        // In create mode true is passed, so the connections element may be created here, before
        // run. In edit mode it must already exist.
        ConnectionsElement connectionsElement = getConnectionsElement(mode == Mode.create);
        DTRTUtil.assertTrue(connectionsElement != null, "Connections element is not available");
        
        // The runnable is installed only once, so later calls to assertExecution on the same
        // command keep the first one.
        if (getExecutionRunnable() == null) {
            setExecutionRunnable(getLabel(), new ICommandRunnable() {
                
                public boolean merge(ICommandRunnable runnable) {
                    // Never merged with another runnable.
                    return false;
                }
                
                public void run() {
                    // The no-argument run is not the execution path; the three-argument run below
                    // is.
                    throw new IllegalStateException("Should not be invoked");         
                }
                
                public void dispose() {
                }
                
                public boolean isDisposed() {
                    // The runnable counts as disposed exactly when the command is.
                    return MobileLoginConnectionCommand.this.isDisposed();
                }
                
                public List<? extends IObject> run(ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor)  throws Exception {
                   // The command stack and the operation are ignored; all work happens in
                   // run(monitor).
                   return MobileLoginConnectionCommand.this.run(monitor);
                }
            });
        }
        
        // The parent's checks run after the runnable is in place.
        super.assertExecution(status);
    }

    private ConnectionsElement getConnectionsElement(boolean create) {
        IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
       
        return manager.getConnectionsElement(create);
    }

    protected List<? extends IObject> run(IProgressMonitor monitor) {
        // false is enough here, because assertExecution already obtained or created the element.
        ConnectionsElement connectionsElement = getConnectionsElement(false);
        
        if (this.mode == Mode.edit) {
            // The existing entry is looked up by the name of the connection being set, so edit
            // mode matches entries on name.
            MobileLoginConnection existingConnection = ConnectionsUtil.getMobileLoginConnection(getCommandStack(), 
                                                                                                connection.getName());
            connectionsElement.replace(existingConnection, connection);
        } else if (this.mode == Mode.create) {
            connectionsElement.addConnection(connection);
        }
        
        // The command reports no affected objects.
        return Collections.emptyList();
    }
    
    @Override
    public MobileLoginConnectionCommand clone() {
        // Delegates to copy, so no field-by-field Object.clone copy is made.
        return copy();
    }

}
