package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;

/**
 * An <em>IRemovePluginReferenceCommand</em> is a command used to remove a plug-in reference.
 */
public interface IRemovePluginReferenceCommand extends IContextCommand {

    /**
     * Answer an instance of this command that is equal in value to this instance.
     * @return An instance of IRemovePluginReferenceCommand.
     */
    @Override
    public IRemovePluginReferenceCommand clone();

    /**
     * Set the object used to resolve the plug-in reference.
     * @param object An instance of an IMobileChild object (iFile, FeatureGroup, iFileGroup).
     * @return This instance.
     */
    public IRemovePluginReferenceCommand setObject(IMobileChild object);

    /**
     * Answer an instance of the object used to resolve the plug-in.
     * @return An instance of IMobileChild (iFile, FeatureGroup, iFileGroup).
     */
    public IMobileChild getObject();

    /**
     * Set the MobilePluginReferenceValue object to identify the plug-in reference to be removed.
     * @param pluginReference An instance of MobilePluginReferenceValue.
     * @return This instance.
     */
    public IRemovePluginReferenceCommand setPluginReference(MobilePluginReferenceValue pluginReference);

    /**
     * Answer the MobilePluginReferenceValue object identifying the plug-in reference to be removed.
     * @return An instance of MobilePluginReferenceValue.
     */
    public MobilePluginReferenceValue getPluginReference();
}
