/*
 * Turns a collection of URIs into content include entries on a mobile feature's content includes
 * object. assertExecution checks the context and the target, then turns the URIs into files
 * through assertValue and stores them in fileObjects; doDoExecute reads that list, so it must run
 * after assertExecution. Execution first copies files from outside the feature's web content
 * container into it, swapping each copy into fileObjects. It then creates and runs one add-include
 * command per resulting workspace file. dispose clears the shared list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.io.File;
import java.net.URI;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import oracle.eclipse.tools.adf.dtrt.command.IUICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ApplyValueCommand;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

public final class URIToFeatureContentIncludeUICommand
    extends ApplyValueCommand<Collection<URI>>
    implements IUICommand
{
    /**
     * Resolved values from assertValue, each a workspace IFile or a java.io.File; doDoExecute
     * replaces copied entries with their copies in this same list.
     */
    private List<Object> fileObjects;
    
    /**
     * The archived and accessible checks apply only when the target is an IObject; the type and
     * web content container checks apply to every target, and both name the target in their
     * message.
     */
    public static void assertTarget( IMobileFeatureContext context, Object target ) throws Exception
    {
        if ( target instanceof IObject ) {
            IObject object = (IObject)target;
            
            DTRTUtil.assertTrue( ! MobileFeature.isArchivedFeatureObject( object ), 
                                 MobileMessages.cannotModifyArchivedFeature );
            DTRTUtil.assertTrue( DTRTObjectUtil.isAccessible( object ),
                                 MobileMessages.targetCannotBeDisposedOrDeleted );
        }
    
        DTRTUtil.assertTrue( target instanceof MobileFeatureContentIncludes,
                             NLS.bind( MobileMessages.targetNotValidMobileObject, target ) );
        DTRTUtil.assertTrue( MobileFeatureUtil.getMobileFeatureWebContentContainer( (IMobileObject)target ) != null,
                             NLS.bind( MobileMessages.targetNotValidMobileObject, target ) );
    }

    @SuppressWarnings( "rawtypes" )
    public static List<Object> assertValue( IMobileFeatureContext context, Object value ) throws Exception
    {
        @SuppressWarnings( "unchecked" )
        List<Object> objects = DTRTUtil.toList( value );
        
// Each URI is tried three ways in order: as a workspace resource, as the first workspace file
// found for that location, then as a local file. The first valid content file found replaces the
// URI in the list, and anything else, including elements that are not URIs, is removed. For
// example, two URIs where only the second resolves leave a one-element list.
eachObject: for ( ListIterator<Object> i = objects.listIterator(); i.hasNext(); ) {
                Object object = i.next();
                
                if ( object instanceof URI ) {
                    URI uri = (URI)object;
                    IResource resource = DTRTUtil.toResource( uri );
                    
                    if ( resource instanceof IFile &&
                         MobileFeatureContentIncludes.isValidFileContent( (IFile)resource ) )
                    {
                        i.set( resource );
                        continue eachObject;
                    }
                    
                    // Looks the URI up as a file-system location and keeps only the first match,
                    // so when several workspace files share that location the others are ignored.
                    IFile[] files = ResourcesPlugin.getWorkspace( ).getRoot( ).findFilesForLocationURI( uri );
                    
                    if ( files != null &&
                         files.length > 0 &&
                         MobileFeatureContentIncludes.isValidFileContent( files[ 0 ] ) )
                    {
                        i.set( files[ 0 ] );
                        continue eachObject;
                    }
                
                    // new File(URI) throws for URIs that are not absolute hierarchical file URIs;
                    // the catch lets such URIs fall through to removal instead of failing the
                    // whole value.
                    try {
                        File file = new File( uri );
                        
                        if ( file.isFile( ) && 
                             MobileFeatureContentIncludes.isValidFileContent( file ) ) 
                        {
                            i.set( file );
                            continue eachObject;
                        }
                    } catch( Exception ex ) {}
                }
                
                i.remove( );
            }
        
        // An empty result, whether from an empty input or from every URI being dropped, fails
        // validation.
        DTRTUtil.assertTrue( ! objects.isEmpty( ), Messages.noIncludeFileInValue );
        
        return objects;
    }
    
    public URIToFeatureContentIncludeUICommand( IMobileFeatureContext context )
    {
        super( context );
    }

    @Override
    public void dispose( )
    {
        this.fileObjects = null;
        
        super.dispose( );
    }

    protected String getDefaultLabel( )
    {
        return Messages.addInclude;
    }

    @Override
    public URIToFeatureContentIncludeUICommand setTarget( Object target )
    {
        super.setTarget( target );
        
        return this;
    }
    
    public URIToFeatureContentIncludeUICommand setURIs( Collection<URI> uris )
    {
        super.setValue( uris );
        
        return this;
    }
    
    public Collection<URI> getURIs( )
    {
        return getValue( );
    }

    @Override
    public URIToFeatureContentIncludeUICommand clone( )
    {
        // Only the target and URIs are copied; fileObjects stays null in the clone until its own
        // assertExecution runs.
        return new URIToFeatureContentIncludeUICommand( (IMobileFeatureContext)getCommandStack( ) )
            .setTarget( getTarget( ) )
            .setURIs( getURIs( ) );
    }

    /**
     * @throws Exception if the context, the target, the value or the platform shell is not valid.
     */
    @Override
    protected void assertExecution( MultiStatus multiStatus ) throws Exception
    {
        IMobileFeatureContext context = (IMobileFeatureContext)getCommandStack( );
        
        DTRTUtil.assertTrue( context.getMobileApplication( ) instanceof MobileApplication, 
                             MobileMessages.invalidContext );
        assertTarget( context, getTarget( ) );
        // This assignment is the only place fileObjects is set before execution; doDoExecute
        // dereferences it without a null check.
        this.fileObjects = assertValue( context, getURIs( ) );
        
        assert this.fileObjects != null;
        assert ! this.fileObjects.isEmpty( );
        
        Shell shell = DTRTUIUtil.getPlatformShell( );
        
        DTRTUtil.assertTrue( shell != null && ! shell.isDisposed( ), "Invalid shell" );
    }

    /**
     * @throws Exception if exception occurs while copying the files
     */
    protected void doDoExecute( IProgressMonitor monitor ) throws Exception
    {
        IMobileFeatureContext context = (IMobileFeatureContext)getCommandStack( );
        MobileFeatureContentIncludes target = (MobileFeatureContentIncludes)getTarget( );
        IContainer webContentContainer = MobileFeatureUtil.getMobileFeatureWebContentContainer( target );
        Shell shell = DTRTUIUtil.getPlatformShell( );
        
        // Work units are 2 for copying local files, 2 for copying workspace files and 1 per add
        // command. With three files that is 4 + 3 = 7 units.
        ProgressMonitorUtil.beginTask( monitor, 4 + this.fileObjects.size( ) );
        
        boolean checkFileContainer = true;
        List<File> files = DTRTUtil.filter( File.class, this.fileObjects );
        
        if ( ! files.isEmpty( ) ) {
            // When the copy returns no workspace files, InterruptedException is thrown and no
            // include is added.
            List<? extends IResource> resources = DTRTUIUtil.copyFiles( shell, files, webContentContainer, true );
            List<IFile> iFiles = DTRTUtil.filter( IFile.class, resources );
            
            if ( iFiles.isEmpty( ) ) throw new InterruptedException( );
            
            // The local files are replaced by their copies. The container check below stays on
            // only if workspace files were also in the list. When only local files were given, the
            // check is skipped and only the new copies remain in the list.
            this.fileObjects.removeAll( files );
            checkFileContainer = ! this.fileObjects.isEmpty( );
            this.fileObjects.addAll( iFiles );
        }
        
        ProgressMonitorUtil.worked( monitor, 2 );
        
        List<IFile> fileResources = DTRTUtil.filter( IFile.class, this.fileObjects );
        
        // Workspace files already under the web content container are used as they are; only files
        // outside it are collected for copying.
        if ( checkFileContainer ) {
            List<IFile> filesToCopy = new LinkedList<IFile>( );
            
            for ( IFile file : fileResources ) {
                if ( ! DTRTUtil.isAncestor( webContentContainer, file ) ) {
                    filesToCopy.add( file );
                }
            }
            
            if ( ! filesToCopy.isEmpty( ) ) {
                List<? extends IResource> resources = 
                                DTRTUIUtil.copyResources( shell, filesToCopy, webContentContainer, true );
                List<IFile> iFiles = DTRTUtil.filter( IFile.class, resources );
                
                // As with local files, an empty copy result stops execution before any include is
                // added.
                if ( iFiles.isEmpty( ) ) throw new InterruptedException( );

                // The originals are swapped for their copies, so the add commands below reference
                // the copies inside the container.
                this.fileObjects.removeAll( filesToCopy );
                this.fileObjects.addAll( iFiles );
            }
        }

        ProgressMonitorUtil.worked( monitor, 2 );
        
        // Each IFile gets its own add-include command, run before this command and given one unit
        // of the monitor's work.
        for ( IFile file : DTRTUtil.filter( IFile.class, this.fileObjects ) ) {
            IAddFeatureContentIncludeCommand command = 
                context.createCommand( IAddFeatureContentIncludeCommand.class );
            
            command.setObject( target );
            command.setFile( file );
            
            addAndExecuteBeforeCommand( command, ProgressMonitorUtil.submon( monitor, 1 ) );
        }
        
        ProgressMonitorUtil.done( monitor );
    }
}
