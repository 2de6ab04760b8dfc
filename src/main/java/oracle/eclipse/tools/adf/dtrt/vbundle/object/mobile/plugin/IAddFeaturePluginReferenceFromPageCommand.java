package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import oracle.eclipse.tools.adf.dtrt.command.IBaseAddPluginReferenceCommand;

/**
 * Command to add a Feature Plugin reference from a Page
 *
 */
public interface IAddFeaturePluginReferenceFromPageCommand extends IBaseAddPluginReferenceCommand {

	/**
	 * set the FeatureId.
	 * @param featureId
	 * @return this command
	 */
	public IAddFeaturePluginReferenceFromPageCommand setFeatureId(String featureId);
	
	/**
	 * get the FeatureId if one has been set
	 */
	public String getFeatureId();
	
}
