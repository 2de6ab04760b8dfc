package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;

/**
 * An <em>IAddPluginReferenceCommand</em> is a command used to add a plug-in reference.
 */
public interface IAddPluginReferenceCommand extends IContextCommand {
    
    /**
     * Answer an instance of this command that is equal in value to this instance.
     * @return An instance of IAddPluginReferenceCommand.
     */
    @Override
    public IAddPluginReferenceCommand clone();
    
    /**
     * Set the object used to resolve the FeaturePlugin object.
     * @param object An instance of an IMobileChild object (iFile, FeatureGroup, iFileGroup).
     * @return This instance.
     */
    public IAddPluginReferenceCommand setObject(IMobileChild object);
    
    /**
     * Answer an instance of the object used to resolve the FeaturePlugin.
     * @return An instance of IMobileChild (iFile, FeatureGroup, iFileGroup).
     */
    public IMobileChild getObject();
        
    /**
     * Set the IMobileObject to be added as a FeaturePlugin to the object returned by this instance's {@link #getObject()} method.
     * @param plugin An IMobileObject.
     * @return This instance.
     */
    public IAddPluginReferenceCommand setPlugin(IMobileObject plugin);
    
    /**
     * Answer the IMobileObject to be added as a FeaturePlugin to the object returned by this instance's getObject() method.
     * @return An IMobileObject.
     */
    public IMobileObject getPlugin();
    
    /**
     * Set the set of enabled Platform values.
     * @param enabledPlatforms A set of Platform values.
     * @return This instance.
     */
    public IAddPluginReferenceCommand setEnabledPlatforms(Set<ICordovaPlugin.Platform> enabledPlatforms);
    
    /**
     * Answer the set of enabled Platform values.
     * @return A set of Platform values.
     */
    public Set<ICordovaPlugin.Platform> getEnabledPlatforms();
}
