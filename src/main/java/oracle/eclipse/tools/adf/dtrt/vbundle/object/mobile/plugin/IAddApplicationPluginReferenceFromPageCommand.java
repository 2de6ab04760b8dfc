package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import oracle.eclipse.tools.adf.dtrt.command.IBaseAddPluginReferenceCommand;

/**
 * Command to add an Application Plugin reference from a Page
 *
 */
public interface IAddApplicationPluginReferenceFromPageCommand extends IBaseAddPluginReferenceCommand {

	
	
}
