/*
 * Runs a dialog-driven action on a mobile connection: create, modify or delete, chosen by the TYPE
 * set before execution; duplicate is declared but always throws. The setters fill in the type,
 * shell, assembly project and connection, and assertExecution checks them per type. doExecute then
 * opens a fresh mobile application or connection context on the assembly project, shows a wizard
 * or confirmation, saves, and disposes the context in a finally block. On success, create and
 * modify store the resulting connection in result, which getResult returns. Cancelling a dialog
 * ends the run with result null. Undo, redo and clone are not supported and throw.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.locator.ConnectionsContextManager;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.MobileLoginConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection.ConnectionWizardDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection.MobileLoginConnectionWizard;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

/**
 * UI Connection Command Implementation.
 * 
 * 
 */
public class UIConnectionCommand
        extends ContextCommandImpl
        implements IUIConnectionCommand {

    /** connection object */
    private ConnectionObject connection;
    /** shell */
    private Shell shell;
    /** assembly project */
    private IProject project;
    /** type */
    private IUIConnectionCommand.TYPE type;
    /** result */
    private IMobileConnection result;

    /**
     * Constructor.
     * 
     */
    public UIConnectionCommand(final IConnectionContext context) {
        // Unlike the other commands here, this one needs an IConnectionContext; doExecute casts
        // the command stack back to that type when no project was set.
        super(context);
    }

    /**
     * Dispose source object.
     * 
     */
    @Override
    public void dispose() {
        // Reset variables
        connection = null;

        // Only the connection is cleared before the base class disposes; type, shell, project and
        // result keep their values.
        super.dispose();
    }

    /**
     * Get affected objects.
     * 
     */
    @Override
    public List<? extends IObject> getAffectedObjects() {
        // No affected objects are reported; the command changes files through its own contexts
        // rather than through objects on this command stack.
        return null;
    }

    /**
     * Get label.
     * 
     */
    public String getLabel() {
        // The label comes from the connection, so after dispose or before setMobileConnection it
        // is built from a null connection.
        return DTRTUtil.getLabel(connection);
    }

    /**
     * Set type.
     * 
     */
    public IUIConnectionCommand setType(final TYPE type) {
        // checkExecuted runs before the field changes, as in every setter here; each setter
        // returns this so the calls can be chained.
        checkExecuted();

        this.type = type;
        
        return this;
    }

    /** 
     * Get type.
     * 
     */
    public TYPE getType() {
        return type;
    }
   
    /**
     * Set mobile assembly project.
     * 
     */
    public IUIConnectionCommand setMobileAssemblyProject(final IProject project) {
        checkExecuted();

        this.project = project;
        
        return this;
    }

    /** 
     * Get mobile assembly project.
     * 
     */
    public IProject getMobileAssemblyProject() {
        return project;
    }
    
    /**
     * Set mobile connection.
     * 
     */
    public IUIConnectionCommand setMobileConnection(final IMobileConnection connection) {
        checkExecuted();

        // The cast throws ClassCastException for any IMobileConnection that is not a
        // ConnectionObject, and doDeleteExecute and doModifyExecute need that subclass.
        this.connection = (ConnectionObject)connection;
        
        return this;
    }

    /** 
     * Get mobile connection.
     * 
     */
    public IMobileConnection getMobileConnection() {
        return connection;
    }

    /**
     * Set shell.
     * 
     */
    public IUIConnectionCommand setShell(final Shell shell) {
        checkExecuted();

        // The assert only runs with Java assertions enabled; otherwise a null shell is stored and
        // rejected later in assertExecution.
        assert shell != null;
        
        this.shell = shell;
        
        return this;
    }

    /** 
     * Get shell.
     * 
     */
    public Shell getShell() {
        return shell;
    }

    /** 
     * Get result.
     * 
     */
    public IMobileConnection getResult() {
        // Null until a create or modify run finishes; doExecute resets it, so after a cancel, a
        // delete, or a missing context it stays null.
        return result;
    }

    /** 
     * Clone.
     * 
     */
    @Override
    public ContextCommandImpl clone() {
        // Cloning is refused outright, so any code that copies commands through clone gets an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("No clone support");
    }
    
    /**
     * Assert execution parameters.
     * 
     */
    @Override
    protected void assertExecution(final MultiStatus multiStatus)
            throws Exception {
        // The type is checked first because the switch below would throw a NullPointerException on
        // a null enum.
        DTRTUtil.assertTrue(type != null, "Command type not set");
        // A disposed shell cannot parent the wizards and message dialogs opened during execution.
        DTRTUtil.assertTrue(shell != null && !shell.isDisposed(), "Shell not set or is disposed");
        switch (type) {
        case create:
            // Create needs an explicit project; the other types fall back in doExecute to the
            // project of the command stack's context.
            DTRTUtil.assertTrue(project != null, "Assembly project is not set");

            break;
        case duplicate:
            // Each connection branch tests for null before calling canDuplicate, canDelete or
            // canModify, which would otherwise throw.
            DTRTUtil.assertTrue(connection != null, "Connection not set");
            DTRTUtil.assertTrue(connection.canDuplicate(), "Connection cannot be duplicated");

            break;
        case delete:
            DTRTUtil.assertTrue(connection != null, "Connection not set");
            DTRTUtil.assertTrue(connection.canDelete(), "Connection cannot be deleted");
            
            break;
        // Any type not named above is treated as a modify and must pass canModify.
        default:
            DTRTUtil.assertTrue(connection != null, "Connection not set");
            DTRTUtil.assertTrue(connection.canModify(), "Connection cannot be modified");
            
            break;
        }

        // The base checks run after this command's own checks.
        super.assertExecution(multiStatus);
    }

    /**
     * Do the execution.
     * 
     */
    @Override
    protected void doExecute(final IProgressMonitor monitor)
            throws Exception {
        // Preparations
        IProject assemblyProject = project == null ? ((IConnectionContext)getCommandStack()).getAssemblyProject() : project;

        // Reset result
        result = null;

        // Perform incremental execution
        try {
            // The switch has the same cases as assertExecution. An InterruptedException from any
            // branch, which is how a cancelled dialog is reported, is caught below and ends the
            // run quietly with result still null.
            switch (type) {
            case create:
                doCreateExecute(assemblyProject, monitor);

                break;
            case duplicate:
                // Duplicate passes assertExecution when canDuplicate is true, but still fails here
                // with UnsupportedOperationException, which is not caught.
                throw new UnsupportedOperationException("Direct duplication not currently supported");
            case delete:
                // Delete never sets result.
                doDeleteExecute(assemblyProject, connection, monitor);
                
                break;
            default:
                doModifyExecute(assemblyProject, connection, monitor);

                break;
            }
        }
        catch (InterruptedException e) {
            // Wizard cancelled; nothing to do
        }
    }
    
    /**
     * Do create execution.
     * 
     */
    private void doCreateExecute(final IProject assemblyProject,
                                 final IProgressMonitor monitor)
            throws Exception {
        // Create mobile application context to edit connections
        IMobileApplicationContext applicationContext = DTRTUtil.createContext(assemblyProject, IMobileApplicationContext.class);

        if (applicationContext != null) {
            // The context is opened, edited, saved and disposed entirely within this method, so
            // nothing stays open across executions.
            try {
                // Open application context
                applicationContext.initialize(assemblyProject, monitor);
                
                // Create connection
                MobileLoginConnectionWizard wizard = new MobileLoginConnectionWizard(applicationContext, null);

                // The wizard is built with null where doModifyExecute passes an existing name, so
                // it starts empty for a new connection.
                WizardDialog dialog = new ConnectionWizardDialog(getShell(), wizard);

                // Throwing skips the save and the result lookup, while the finally block still
                // disposes the context; doExecute swallows the exception.
                if (dialog.open() != WizardDialog.OK)
                    throw new InterruptedException();
                
                // Save context
                applicationContext.save(monitor);

                // Get result
                result = ConnectionsContextManager.INSTANCE.getMobileConnection(assemblyProject, wizard.getResult());

                // Dispose wizard
                wizard.dispose();
            }
            finally {
                // Close application context
                applicationContext.dispose();
            }
        }
    }
    
    /**
     * Do delete execute.
     * 
     */
    private void doDeleteExecute(final IProject assemblyProject,
                                 final ConnectionObject connectionObject,
                                 final IProgressMonitor monitor)
            throws Exception {
        // A connection object with no underlying connection is left alone, with no dialog shown.
        Connection connection = connectionObject.getConnection();
        
        // Check connection
        if (connection != null) {
            // Confirm delete
            boolean doIt = MessageDialog.openQuestion(getShell(), Messages.deleteConnectionTitle, NLS.bind(Messages.deleteConnectionMessage, connection.getName()));
            
            // If the user answers no, nothing is opened or saved.
            if (doIt) {
                // Change connection
                IMobileApplicationContext applicationContext = DTRTUtil.createContext(assemblyProject, IMobileApplicationContext.class);

                if (applicationContext != null) {
                    try {
                        // Open application context
                        applicationContext.initialize(assemblyProject, monitor);
                        
                        // The connection is looked up again by class and name in the newly opened
                        // context, and that instance is removed rather than the one passed to the
                        // command.
                        Connection connectionToDelete = ConnectionsUtil.getConnection(applicationContext, connection.getClass(), connection.getName());
                        
                        IDTRTManager manager = DTRTvContextUtil.getManager(applicationContext);

                        // If there is no connections element, nothing is removed and the context
                        // is not saved.
                        ConnectionsElement connectionsElement = manager.getConnectionsElement(false);
                        
                        if (connectionsElement != null) {
                            // Removal happens in memory and reaches the project only through the
                            // save that follows.
                            connectionsElement.removeConnection(connectionToDelete);
                        
                            // Save context
                            applicationContext.save(monitor);
                        }
                    }
                    finally {
                        // Close application context
                        applicationContext.dispose();
                    }
                }
            }
        }
    }

    /**
     * Do modify execute.
     * 
     */
    private void doModifyExecute(final IProject assemblyProject,
                                 final ConnectionObject connection,
                                 final IProgressMonitor monitor)
            throws Exception {
        // Only login and URL connections can be modified; for any other connection class the
        // method returns without opening a dialog, and result stays null.
        if (connection.getConnection() instanceof MobileLoginConnection) {
            MobileLoginConnection mobileLoginConnection = (MobileLoginConnection)connection.getConnection();

            // Create mobile application context to edit connections
            IMobileApplicationContext applicationContext = DTRTUtil.createContext(assemblyProject, IMobileApplicationContext.class);

            // If no context can be created for the project, nothing happens and result stays null.
            if (applicationContext != null) {
                try {
                    // Open application context
                    applicationContext.initialize(assemblyProject, monitor);
                    
                    // Modify connection
                    MobileLoginConnectionWizard wizard = new MobileLoginConnectionWizard(applicationContext, mobileLoginConnection.getName(), false);
    
                    WizardDialog dialog = new ConnectionWizardDialog(getShell(), wizard);
    
                    // A cancel throws so the save and result lookup are skipped, while the finally
                    // block still disposes the context.
                    if (dialog.open() != WizardDialog.OK)
                        throw new InterruptedException();
                    
                    // Save context
                    applicationContext.save(monitor);
    
                    // Get result
                    result = ConnectionsContextManager.INSTANCE.getMobileConnection(assemblyProject, wizard.getResult());
    
                    // Dispose wizard
                    wizard.dispose();
                }
                finally {
                    // Close application context
                    applicationContext.dispose();
                }
            }
        }
        else if (connection.getConnection() instanceof URLConnection) {
            // URL connections are edited through the connection context's own wizard, not the
            // mobile login wizard.
            URLConnection urlConnection = (URLConnection)connection.getConnection();

            // Create connection context to edit connections
            IConnectionContext connectionContext = DTRTUtil.createContext(assemblyProject, IConnectionContext.class);

            if (connectionContext != null) {
                try {
                    // Open connection context
                    connectionContext.initialize(assemblyProject, monitor);

                    // Open connection wizard
                    IConnectionContext.IConnectionWizard connectionWizard = connectionContext.createConnectionWizard(getShell());
                    
                    // The wizard is pointed at the existing connection by name, so it edits that
                    // entry.
                    connectionWizard.setConnectionName(urlConnection.getName());

                    // open returns false when the user does not finish the wizard, and that is
                    // reported like the other cancels.
                    if (!connectionWizard.open())
                        throw new InterruptedException();

                    // Save context
                    connectionContext.save(monitor);
                    
                    // Get result
                    result = ConnectionsContextManager.INSTANCE.getMobileConnection(assemblyProject, urlConnection.getName());
                }
                finally {
                    // Close connection context
                    connectionContext.dispose();
                }
            }
        }
    }

    /** 
     * Do undo execution.
     * 
     */
    protected void doUndo(final IProgressMonitor monitor)
            throws Exception {
        // Neither undo nor redo is available, so a command stack that tries to undo this command
        // gets an UnsupportedOperationException.
        throw new UnsupportedOperationException("No undo support");
    }

    /**
     * Do redo execution.
     * 
     */
    protected void doRedo(final IProgressMonitor monitor)
            throws Exception {
        throw new UnsupportedOperationException("No redo support");
    }
}
