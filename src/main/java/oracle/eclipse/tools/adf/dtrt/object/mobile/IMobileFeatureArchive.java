package oracle.eclipse.tools.adf.dtrt.object.mobile;

import java.net.URI;

/**
 * A feature archive the application refers to.
 */
public interface IMobileFeatureArchive extends IMobileObject
{
    /**
     * @return the URI of the archive file
     */
    URI getArchiveURI();
}
