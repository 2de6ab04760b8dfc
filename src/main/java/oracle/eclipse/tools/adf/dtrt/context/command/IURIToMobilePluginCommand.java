package oracle.eclipse.tools.adf.dtrt.context.command;

import java.net.URI;

/**
 * Creates or changes an external plug-in from the URI of the plug-in.
 */
public interface IURIToMobilePluginCommand extends IContextCommand
{
    /**
     * Untyped target; IMobileApplicationContext.MOBILE_PLUGINS stands for the list of plug-ins.
     */
    IURIToMobilePluginCommand setTarget(Object target);

    Object getTarget();

    IURIToMobilePluginCommand setURI(URI uri);

    URI getURI();

    IURIToMobilePluginCommand clone();
}
