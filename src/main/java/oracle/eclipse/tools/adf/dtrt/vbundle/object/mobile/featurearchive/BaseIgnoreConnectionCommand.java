package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IConnectionReference;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Base Ignore Connection Command class.
 */
abstract class BaseIgnoreConnectionCommand
    extends CommandImpl
    implements ICloneableCommand
{
    private MobileArchivedConnectionsNode connectionsNode;
    private Connection connection;
    private IConnectionReference connectionReference;
    
    /**
     * Creates a base ignore connection command.
     * @param context the command context. A non-null OEPE executable context.
     */
    protected BaseIgnoreConnectionCommand( IOEPEExecutableContext context )
    {
        super( context );
    }

    /**
     * Disposes this command.
     */
    @Override
    public void dispose( )
    {
        this.connection = null;
        this.connectionReference = null;
        this.connectionsNode = null;
        
        super.dispose( );
    }

    /**
     * @return the command context. A non-null OEPE executable context.
     */
    @Override
    public final IOEPEExecutableContext getCommandStack( )
    {
        return (IOEPEExecutableContext)super.getCommandStack( );
    }

    /**
     * @return true if this is an ignore command. False if this is an undo-ignore command.
     */
    protected abstract boolean isIgnoreCommand( );
    
    /**
     * @return empty list if the command is not yet successfully executed.
     * It returns a list containing the connections node and the connection whose ignore 
     * state is changed.
     */
    @Override
    public final List<?> getAffectedObjects( )
    {
        // The list may hold null entries if the command was disposed after execution.
        return getLastOperation( ) != null ? Collections.unmodifiableList( Arrays.asList( this.connectionsNode,
                                                                                          this.connection ) ) :
                                             Collections.emptyList( );
    }
    
    /**
     * Sets the connection to ignore or undo-ignore.
     * @param connection the connection to ignore or undo-ignore. A non-null connection.
     * @return this command.
     */
    protected BaseIgnoreConnectionCommand setConnection( Connection connection )
    {
        checkExecuted( );
        
        this.connection = connection;
        
        return this;
    }
    
    /**
     * @return the connection to ignore or undo-ignore. A non-null connection.
     */
    public final Connection getConnection( )
    {
        return this.connection;
    }
    
    /**
     * Sets the connections node.
     * @param connectionsNode the connections node. A non-null mobile archived connections
     * node in the containing feature archive.
     * @return this command.
     */
    protected BaseIgnoreConnectionCommand setConnectionsNode( MobileArchivedConnectionsNode connectionsNode )
    {
        checkExecuted( );
        
        this.connectionsNode = connectionsNode;
        
        return this;
    }
    
    /**
     * @return the connections node. A non-null mobile archived connections node
     * in the containing feature archive.
     */
    public final MobileArchivedConnectionsNode getConnectionsNode( )
    {
        return this.connectionsNode;
    }

    /**
     * @return a clone of this command. Never returns <code>null</code>.
     */
    @Override
    abstract public BaseIgnoreConnectionCommand clone( );
    
    protected final void assertExecution( MultiStatus multiStatus ) throws Exception
    {
        MobileArchivedConnectionsNode connectionsNode = getConnectionsNode( );
        
        basicAssertObject( connectionsNode );
        basicAssertObject( connectionsNode.getParent( ) );

        Connection connection = getConnection( );
        
        DTRTUtil.assertTrue( connection != null, MobileMessages.connectionNull );
        DTRTUtil.assertTrue( connection.getElement( ) != null, MobileMessages.connectionInvalid );
        DTRTUtil.assertTrue( connection.getParent( ) != null, MobileMessages.connectionInvalid );
        
        Collection<?> connections = (Collection<?>)MobileArchivedConnectionsNode.PROPERTY_CONNECTIONS
            .getValue( getCommandStack( ), connectionsNode );
        
        // The connection must be one the node currently reports, so stale connections are
        // rejected.
        DTRTUtil.assertTrue( connections.contains( connection ), MobileMessages.connectionUnknown );
        
        boolean ignoreCommand = isIgnoreCommand( );
        IConnectionReference ignoredConnectionReference = connectionsNode.getIgnoredConnectionReference( connection );
        
        if ( ignoreCommand ) {
            DTRTUtil.assertTrue( ignoredConnectionReference == null, MobileMessages.connectionIgnored );
            // For an ignore, a reference must be creatable now, so doExecute will not fail
            // halfway.
            DTRTUtil.assertTrue( connectionsNode.toConnectionReference( connection ) != null, 
                                 MobileMessages.connectionReferenceNotCreated );
        } else {
            DTRTUtil.assertTrue( ignoredConnectionReference != null, MobileMessages.connectionNotIgnored );
        }
    }
    
    protected final void doExecute( IProgressMonitor monitor ) throws Exception
    {
        MobileArchivedConnectionsNode connectionsNode = getConnectionsNode( );
        Connection connection = getConnection( );
        
        if ( isIgnoreCommand( ) ) {
            // Ignoring adds a new reference to the archive reference's ignored connections;
            // undo-ignore deletes the existing one. The reference is kept either way for undo.
            this.connectionReference = connectionsNode.toConnectionReference( connection );
            DTRTUtil.assertTrue( this.connectionReference != null, MobileMessages.connectionReferenceNotCreated );
            
             connectionsNode.getParent( )
                                                             .getDecoratedObject( ) .getIgnoredConnections( )
                                                                                     .add( this.connectionReference );
        } else {
            this.connectionReference = connectionsNode.getIgnoredConnectionReference( connection );
            DTRTUtil.assertTrue( this.connectionReference != null, MobileMessages.connectionNotIgnored );
            
            EcoreUtil.delete( this.connectionReference );
        }
    }

    protected final void assertUndo( MultiStatus multiStatus ) throws Exception
    {
        DTRTUtil.assertTrue( this.connectionReference != null, MobileMessages.noConnectionReferenceUndo );
        // The reference is contained only after an ignore, or after an undo-ignore has been
        // undone, so this checks the model has not changed since execution.
        DTRTUtil.assertTrue( isIgnoreCommand( ) == ( this.connectionReference.eContainer( ) != null ), 
                             MobileMessages.undoIllegalState );

        basicAssertObject( getConnectionsNode( ) );
        // Reads the field directly; it is the same object getConnectionsNode returned just before.
        basicAssertObject( this.connectionsNode.getParent( ) );
    }
    
    protected final void doUndo( IProgressMonitor monitor ) throws Exception
    {
        if ( isIgnoreCommand( ) ) {
            // Undo reuses the same reference object instead of creating a new one, so the
            // assertUndo containment check still holds on a later undo.
            EcoreUtil.delete( this.connectionReference );
        } else {
             this.connectionsNode.getParent( )
                                                                  .getDecoratedObject( ) .getIgnoredConnections( )
                                                                                          .add( this.connectionReference );
        }
    }
    
    /**
     * Redo runs execute again, so an ignore creates a new reference and replaces the one kept for
     * undo.
     */
    protected final void doRedo( IProgressMonitor monitor ) throws Exception
    {
        doExecute( monitor );
    }
}
