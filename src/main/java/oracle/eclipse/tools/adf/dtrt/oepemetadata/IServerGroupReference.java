package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.ecore.EObject;

/**
 * A copy of a synchronization server group of a feature archive: its id, base URI, redirect URL
 * and position in the server groups of the archive.
 */
public interface IServerGroupReference extends EObject
{
    String getId();

    void setId(String value);

    /**
     * Both the base URI and the redirect URL are kept as plain strings; nothing here checks them
     * as a URI or URL.
     */
    String getBaseUri();

    void setBaseUri(String value);

    String getRedirectUrl();

    void setRedirectUrl(String value);

    int getIndex();

    void setIndex(int value);
}
