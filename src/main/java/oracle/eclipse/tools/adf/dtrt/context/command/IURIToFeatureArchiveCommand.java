package oracle.eclipse.tools.adf.dtrt.context.command;

import java.net.URI;

/**
 * Creates or changes a feature archive from the URI of an archive file.
 */
public interface IURIToFeatureArchiveCommand extends IContextCommand
{
    /**
     * Untyped target; IMobileApplicationContext.MOBILE_FEATURE_ARCHIVES stands for the list of
     * feature archives.
     */
    IURIToFeatureArchiveCommand setTarget(Object target);

    Object getTarget();

    /**
     * The URI of the archive file.
     */
    IURIToFeatureArchiveCommand setURI(URI uri);

    URI getURI();

    IURIToFeatureArchiveCommand clone();
}
