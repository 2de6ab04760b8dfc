package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Records that a feature uses a plug-in.
 */
public interface IAddFeaturePluginUsageCommand extends IContextCommand
{
    /**
     * The feature that uses the plug-in given by setPluginId.
     */
    IAddFeaturePluginUsageCommand setFeatureId(String featureId);

    String getFeatureId();

    IAddFeaturePluginUsageCommand setPluginId(String pluginId);

    String getPluginId();
}
