/*
 * Loads plug-in metadata from a URI and writes it into an ExternalCordovaPlugin's decorated
 * Cordova plug-in model, recording how the new values compare with the plug-in's current
 * information. Callers set the plug-in with setMobilePlugin, which also takes an EMF copy of its
 * model for undo, and set the URI with setMobilePluginURI. assertExecution then requires both,
 * plus a container explorer. doExecute asks PluginHelper for the assembly project to parse the
 * URI, fills statusMap and pushes id, name, version, description and the three platform flags
 * through one shared setter. Undo replays the copy through that setter; redo finds the plug-in
 * again by URI and re-executes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The command's state lives in the fields at the end of the class, and validation results are kept
 * in statusMap until the next execution or dispose.
 */
public class LoadMobilePluginInfoCommand extends ContextCommandImpl {
    
    /**
     * The statuses of this command's last validation, cleared when it is disposed.
     */
    private Map<IObjectProperty,IStatus> statusMap;
    
/**
 * The context is also the command stack: clone, doExecute and doRedo cast getCommandStack() back
 * to IMobileObjectContext to reach the assembly project and the external plug-ins.
 */
public LoadMobilePluginInfoCommand(final IMobileObjectContext context) {
        super(context);
    }
    
    @Override
    public void dispose() {
        // References are dropped before super.dispose(), so after disposal getAffectedObjects,
        // undo and redo have no plug-in to work on.
        externalCordovaPlugin = null;
        uri = null;
        originalPlugin = null;
        disposeStatusMap();
        super.dispose();
    }
    
    @Override
    public String getLabel() {
        return MobileMessages.loadMobilePluginInfoCommand;
    }
    
    @Override
    public List<? extends IObject> getAffectedObjects() {
        // The plug-in is reported only when an operation has run and hasAfterCommands() is true;
        // before execution, or without after-commands, the list is empty.
        return ((getLastOperation() != null) && hasAfterCommands()) ? Collections.singletonList(externalCordovaPlugin) : 
                                                                                  Collections.<ExternalCordovaPlugin>emptyList();
    }
    
    /**
     * Passing null fails with a NullPointerException on getDecoratedObject(). The undo copy
     * reflects the model at the time of this call, not at execution, so a later set replaces it.
     */
    public LoadMobilePluginInfoCommand setMobilePlugin(final ExternalCordovaPlugin externalCordovaPlugin) {
        checkExecuted();

        this.externalCordovaPlugin = externalCordovaPlugin;
        
        // save for undo
        originalPlugin = EcoreUtil.copy(this.externalCordovaPlugin.getDecoratedObject());

        return this;
    }
    
    public ExternalCordovaPlugin getMobilePlugin() {
        return externalCordovaPlugin;
    }
    
    public LoadMobilePluginInfoCommand setMobilePluginURI(final URI uri) {
        checkExecuted();
        
        this.uri = uri;
        
        return this;
    }
    
    public URI getMobilePluginURI() {
        return uri;
    }
    
    /**
     * Answer an instance of Map that maps IObjectProperty to IStatus objects.
     * @return The resulting Map object.
     */
    public Map<IObjectProperty,IStatus> getValidationStatus() {
       // Callers get a read-only view of this command's map.
       return (statusMap != null) ? Collections.unmodifiableMap(statusMap) : 
                                          Collections.<IObjectProperty,IStatus>emptyMap();
    }
    
    public boolean hasMobilePluginInfo() {
        return hasMobilePluginInfo;
    }
    
    @Override
    public LoadMobilePluginInfoCommand clone() {
        // Only the plug-in is carried over, which also takes a fresh undo copy; the URI is not, so
        // the clone needs setMobilePluginURI before assertExecution accepts it.
        return new LoadMobilePluginInfoCommand((IMobileObjectContext)getCommandStack()).setMobilePlugin(getMobilePlugin());
    }
    
    /**
     * Checks run in order (object, URI, container explorer), so the first missing piece decides
     * which message is reported.
     */
    @Override
    protected void assertExecution(final MultiStatus multiStatus) throws Exception {
        final ExternalCordovaPlugin externalCordovaPlugin = getMobilePlugin();
        
        basicAssertObject(externalCordovaPlugin);
        
        DTRTUtil.assertTrue(uri != null, MobileMessages.noPluginURI);
        
        DTRTUtil.assertTrue(externalCordovaPlugin.getContainerExplorer() != null, MobileMessages.noContainerExplorer);
    }
    
    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl#doExecute(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected void doExecute(final IProgressMonitor monitor) throws Exception {
        ProgressMonitorUtil.beginTask(monitor, 5);
        
        final ExternalCordovaPlugin externalCordovaPlugin = getMobilePlugin();
        final IMobileObjectContext mobileObjectContext = (IMobileObjectContext)getCommandStack();
        // When the helper returns null for the URI, nothing is written, statusMap keeps its
        // previous contents and hasMobilePluginInfo is left as it was.
        final PluginHelper.PluginInformation pluginInfo = 
            PluginHelper.getInstance(mobileObjectContext.getAssemblyProject()).getPluginInfo(uri);
        
        if (pluginInfo != null) {
            hasMobilePluginInfo = true;
            
            // A new map on every run means a redo replaces the statuses of the earlier run instead
            // of adding to them. The comparison reads the plug-in's current information before the
            // setters below change the decorated model.
            statusMap = new LinkedHashMap<IObjectProperty,IStatus>();
            validateAgainstOriginal(pluginInfo, externalCordovaPlugin.getCurrentPluginInformation(), statusMap);
            
            setExternalCordovaPluginProperties(externalCordovaPlugin,
                                               pluginInfo.getPluginId(),
                                               pluginInfo.getName(),
                                               pluginInfo.getVersion(),
                                               pluginInfo.getDescription(),
                                               pluginInfo.supportsAndroid(),
                                               pluginInfo.supportsIOS(),
                                               pluginInfo.supportsWindows(),
                                               monitor);
        }
        
        ProgressMonitorUtil.done(monitor);
    }
    
    /**
     * Shared by execution and undo, so both paths write the same seven values and end with
     * refreshProperties(), which lets the decorator pick up the changed model.
     */
    private void setExternalCordovaPluginProperties(final ExternalCordovaPlugin externalPlugin,
                                                    final String pluginId,
                                                    final String name,
                                                    final String version,
                                                    final String description,
                                                    final boolean supportsAndroid,
                                                    final boolean supportsIOS,
                                                    final boolean supportsWindows,
                                                    final IProgressMonitor monitor) throws Exception {
        final ICordovaPlugin plugin = externalPlugin.getDecoratedObject();
        
        assert (plugin != null);
        
        plugin.setPluginId(pluginId);
        plugin.setName(name);
        plugin.setVersion(version);
        plugin.setDescription(description);
        plugin.setSupportsAndroid(supportsAndroid);
        plugin.setSupportsIOS(supportsIOS);
        plugin.setSupportsWindows(supportsWindows);
        
        externalPlugin.refreshProperties();
    }
    
    /**
     * Undo is only possible once setMobilePlugin has stored a copy of the model.
     */
    @Override
    protected void assertUndo(final MultiStatus multiStatus) throws Exception {
        DTRTUtil.assertTrue(originalPlugin != null, "No undo available");
    }

    /**
     * Restores every value from the copy taken in setMobilePlugin, reading the platform flags
     * through isSupportedPlatform; with no plug-in set it does nothing.
     */
    protected void doUndo(final IProgressMonitor monitor) throws Exception {
        if (externalCordovaPlugin != null) {
            setExternalCordovaPluginProperties(externalCordovaPlugin,
                                               originalPlugin.getPluginId(),
                                               originalPlugin.getName(),
                                               originalPlugin.getVersion(),
                                               originalPlugin.getDescription(),
                                               isSupportedPlatform(originalPlugin, oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.ANDROID),
                                               isSupportedPlatform(originalPlugin, oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.IOS),
                                               isSupportedPlatform(originalPlugin, oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.WINDOWS),
                                               monitor);
        }
    }
    
    /**
     * Goes through the context's external plug-ins and takes the first ExternalCordovaPlugin whose
     * plug-in URI equals this command's URI; if none matches, the field keeps its previous value.
     * The undo copy is not taken again, so an undo after redo restores the same values as before.
     */
    protected void doRedo(final IProgressMonitor monitor) throws Exception {
        for (IMobileExternalPlugin mobileExternalPlugin : ((IMobileObjectContext)getCommandStack()).getMobileExternalPlugins()) {
            if (getMobilePluginURI().equals(mobileExternalPlugin.getPluginURI()) &&
                mobileExternalPlugin instanceof ExternalCordovaPlugin) {
                this.externalCordovaPlugin = (ExternalCordovaPlugin)mobileExternalPlugin;
                
                break;
            }
        }

        // Redo stops here when no plug-in is known or its model is gone, rather than letting the
        // setters fail part way.
        if (getMobilePlugin() == null || getMobilePlugin().getDecoratedObject() == null) {
            throw new IllegalStateException("Cannot redo load of plug-in information.");
        }

        // Re-running doExecute parses the URI again and rebuilds statusMap, so a redo reflects the
        // source as it is now.
        doExecute(monitor);
    }
    
    /**
     * Maps a platform to the matching flag of the given model. For ANDROID on a copy whose
     * isSupportsAndroid() is true the result is true; any other platform value, or no plug-in set
     * on the command, gives false.
     */
    private boolean isSupportedPlatform(final IPlugin plugin, final oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform platform) {
        if (externalCordovaPlugin != null) {
            switch (platform) {
            case ANDROID:
                return ((ICordovaPlugin)plugin).isSupportsAndroid();
                
            case IOS:
                return ((ICordovaPlugin)plugin).isSupportsIOS();
                
            case WINDOWS:
                return ((ICordovaPlugin)plugin).isSupportsWindows();

            default:
                ;
            }
        }
        
        return false;
    }
    
    /**
     * Clears this command's map.
     */
    private void disposeStatusMap() {
        // Once the map is null, getValidationStatus answers an empty map.
        if (statusMap != null) {
            statusMap = null;
        }
    }

    /**
     * Validate the specified Plugin.xml file URI against the specified PluginInformation for the current assembly.
     * Answer an instance of IStatus, and populate a Map that maps validated IObjectProperty objects to their applicable IStatus object.
     * @param assemblyProject An instance of IProject.
     * @param uri An instance of URI.
     * @param originalPluginInfo An instance of PluginInformation.
     * @return The validation result IStatus object.
     */
    public static IStatus validatePluginInfo(final IProject assemblyProject, 
                                             final URI uri,
                                             final PluginHelper.PluginInformation originalPluginInfo) {
        // Three outcomes: the comparison status when the URI can be parsed, an error status when
        // the helper returns no information, and CANCEL_STATUS when anything throws, including
        // while getting the helper.
        try {
            PluginHelper.PluginInformation pluginInfo = PluginHelper.getInstance(assemblyProject).getPluginInfo(uri);

            if (pluginInfo != null) {
                // The map filled by validation is this call's own, so this static check changes no
                // command's getValidationStatus.
                IStatus status = validateAgainstOriginal(pluginInfo, originalPluginInfo, new LinkedHashMap<IObjectProperty,IStatus>());
                
                return status;
            } else {
                return DTRTUtil.createErrorStatus("Not a valid Cordova plug-in source.");
            }
        } catch (Exception ex) {
            // any failure cancels the validation
        }
        
        return Status.CANCEL_STATUS;
    }

     /**
     * Validate the specified PluginInformation against the specified original PluginInformation for the current assembly.
     * Answer an instance of IStatus, and populate a Map that maps validated IObjectProperty objects to their applicable IStatus object.
     * @param pluginInfo An instance of PluginInformation.
     * @param originalPluginInfo An instance of PluginInformation.
     * @param statusMap The Map to populate.
     * @return The validation result IStatus object.
     */
    private static IStatus validateAgainstOriginal(final PluginHelper.PluginInformation pluginInfo, 
                                                   final PluginHelper.PluginInformation originalPluginInfo,
                                                   final Map<IObjectProperty,IStatus> statusMap) {
        // With no original information the map is left untouched and OK_STATUS is returned.
        // Otherwise the comparison results are merged into the map and every map value becomes a
        // child of one MultiStatus, whose severity rises to the worst child: one WARNING and one
        // OK child give WARNING.
        assert (pluginInfo != null);
        
        if (originalPluginInfo != null) {
            statusMap.putAll(originalPluginInfo.compare(pluginInfo));
            
            final MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.OK, "validateAgainstOriginal", null);
            
            for (IStatus status : statusMap.values()) {
                multiStatus.add(status);
            }
            
            return multiStatus;
        }
        
        return Status.OK_STATUS;
    }
    
    /**
     * Set only by doExecute when the helper returned information; neither dispose nor a later
     * failed load sets it back to false.
     */
    private boolean hasMobilePluginInfo;
    private ExternalCordovaPlugin externalCordovaPlugin;
    private URI uri;
    /**
     * EMF copy of the decorated model taken in setMobilePlugin; it is both the undo precondition
     * and the source of the values undo restores.
     */
    private ICordovaPlugin originalPlugin;
}
