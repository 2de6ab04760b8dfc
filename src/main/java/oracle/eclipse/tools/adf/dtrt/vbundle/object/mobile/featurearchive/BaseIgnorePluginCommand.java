package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.ICordovaPluginProxy;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataFactory;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Base Ignore Plugin Command class.
 */
abstract class BaseIgnorePluginCommand
    extends CommandImpl
    implements ICloneableCommand
{
    private MobileArchivedPluginsNode pluginsNode;
    private MobileArchivedPluginDescription pluginDescription;
    private ICordovaPluginProxy pluginProxy;
    
    /**
     * Creates a base ignore plugin command.
     * @param context the command context. A non-null OEPE executable context.
     */
    protected BaseIgnorePluginCommand( IOEPEExecutableContext context )
    {
        super( context );
    }

    /**
     * Disposes this command.
     */
    @Override
    public void dispose( )
    {
        this.pluginDescription = null;
        this.pluginProxy = null;
        this.pluginsNode = null;
        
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
     * It returns a list containing the plugins node and the plugin description whose ignore 
     * state is changed.
     */
    @Override
    public final List<?> getAffectedObjects( )
    {
        return getLastOperation( ) != null ? Collections.unmodifiableList( Arrays.asList( this.pluginsNode,
                                                                                          this.pluginDescription ) ) :
                                             Collections.emptyList( );
    }
    
    /**
     * Sets the plugin description to ignore or undo-ignore.
     * @param plugin the plugin description to ignore or undo-ignore. A non-null mobile
     * archived plugin description.
     * @return this command.
     */
    protected BaseIgnorePluginCommand setPlugin( IMobileArchivedPluginDescription plugin )
    {
        checkExecuted( );
        
        // Casts without a check; the argument must be a MobileArchivedPluginDescription or a
        // ClassCastException is thrown.
        this.pluginDescription = (MobileArchivedPluginDescription)plugin;
        
        return this;
    }
    
    /**
     * @return the plugin description to ignore or undo-ignore. A non-null mobile
     * archived plugin description.
     */
    public final MobileArchivedPluginDescription getPlugin( )
    {
        return this.pluginDescription;
    }
    
    /**
     * Sets the plugins node.
     * @param pluginsNode the plugins node. A non-null mobile archived plugins node.
     * @return this command.
     */
    protected BaseIgnorePluginCommand setPluginsNode( MobileArchivedPluginsNode pluginsNode )
    {
        checkExecuted( );
        
        this.pluginsNode = pluginsNode;
        
        return this;
    }
    
    /**
     * @return the plugins node. A non-null mobile archived plugins node.
     */
    public final MobileArchivedPluginsNode getPluginsNode( )
    {
        return this.pluginsNode;
    }

    /**
     * @return a clone of this command. Never returns <code>null</code>.
     */
    @Override
    abstract public BaseIgnorePluginCommand clone( );
    
    protected final void assertExecution( MultiStatus multiStatus ) throws Exception
    {
        MobileArchivedPluginsNode pluginsNode = getPluginsNode( );
        
        basicAssertObject( pluginsNode );
        basicAssertObject( pluginsNode.getParent( ) );

        IMobileArchivedPluginDescription plugin = getPlugin( );
        
        DTRTUtil.assertTrue( plugin != null, MobileMessages.pluginNull );
        DTRTUtil.assertTrue( plugin.getPluginId( ) != null, MobileMessages.pluginInvalid );
        
        Collection<?> plugins = (Collection<?>)MobileArchivedPluginsNode.PROPERTY_PLUGINS
            .getValue( getCommandStack( ), pluginsNode );
        
        DTRTUtil.assertTrue( plugins.contains( plugin ), MobileMessages.pluginUnknown );
        
        boolean ignoreCommand = isIgnoreCommand( );
        // A plugin is ignored exactly when its description holds a proxy, so the description's
        // link is the state being checked.
        ICordovaPluginProxy ignoredPluginProxy = ( (MobileArchivedPluginDescription)plugin ).getCordovaPluginProxy( );
        
        if ( ignoreCommand ) {
            DTRTUtil.assertTrue( ignoredPluginProxy == null, MobileMessages.pluginIgnored );
        } else {
            DTRTUtil.assertTrue( ignoredPluginProxy != null, MobileMessages.pluginNotIgnored );
        }
    }
    
    protected final void doExecute( IProgressMonitor monitor ) throws Exception
    {
        MobileArchivedPluginsNode pluginsNode = getPluginsNode( );
        MobileArchivedPluginDescription plugin = getPlugin( );
        
        if ( isIgnoreCommand( ) ) {
            // The proxy is added to the archive reference's ignored plugins and linked from the
            // description; both must stay in step for assertExecution to hold.
            this.pluginProxy = createPluginProxy( pluginsNode, plugin );
            
            DTRTUtil.assertTrue( this.pluginProxy != null, MobileMessages.pluginProxyNotCreated );
            
             pluginsNode.getParent( )
                                                         .getDecoratedObject( ) .getIgnoredCordovaPlugins( )
                                                                                 .add( this.pluginProxy );
            plugin.setCordovaPluginProxy( this.pluginProxy );
        } else {
            this.pluginProxy = plugin.getCordovaPluginProxy( );
            
            DTRTUtil.assertTrue( this.pluginProxy != null, MobileMessages.pluginNotIgnored );
            
            // Deleting the proxy removes it from its container; the description's link is cleared
            // separately, since the delete does not touch it.
            EcoreUtil.delete( this.pluginProxy );
            plugin.setCordovaPluginProxy( (ICordovaPluginProxy)null );
        }
    }
    
    private ICordovaPluginProxy createPluginProxy( MobileArchivedPluginsNode pluginsNode,
                                                   MobileArchivedPluginDescription plugin )
    {
        // The proxy records the plugin description's id as the MAF id together with its plugin id.
        ICordovaPluginProxy cordovaPluginProxy = IOEPEMetadataFactory.eINSTANCE.createCordovaPluginProxy( );
        
        cordovaPluginProxy.setMafId( plugin.getId( ) );
        cordovaPluginProxy.setPluginId( plugin.getPluginId( ) );
        
        return cordovaPluginProxy;
    }

    protected final void assertUndo( MultiStatus multiStatus ) throws Exception
    {
        DTRTUtil.assertTrue( this.pluginProxy != null, MobileMessages.noPluginProxyUndo );
        // The proxy is contained only after an ignore, or after an undo-ignore has been undone;
        // any other state means the model changed after execution.
        DTRTUtil.assertTrue( isIgnoreCommand( ) == ( this.pluginProxy.eContainer( ) != null ), 
                             MobileMessages.undoIllegalState );

        basicAssertObject( getPluginsNode( ) );
        basicAssertObject( this.pluginsNode.getParent( ) );
    }
    
    protected final void doUndo( IProgressMonitor monitor ) throws Exception
    {
        if ( isIgnoreCommand( ) ) {
            // Both the containment and the description link are reversed, keeping them consistent
            // as in doExecute.
            EcoreUtil.delete( this.pluginProxy );
            getPlugin( ).setCordovaPluginProxy( (ICordovaPluginProxy)null );
        } else {
             this.pluginsNode.getParent( )
                                                              .getDecoratedObject( ) .getIgnoredCordovaPlugins( )
                                                                                      .add( this.pluginProxy );
            getPlugin( ).setCordovaPluginProxy( this.pluginProxy );
        }
    }
    
    /**
     * Redo runs execute again, so an ignore creates a fresh proxy instead of reusing the one
     * removed by undo.
     */
    protected final void doRedo( IProgressMonitor monitor ) throws Exception
    {
        doExecute( monitor );
    }
}
