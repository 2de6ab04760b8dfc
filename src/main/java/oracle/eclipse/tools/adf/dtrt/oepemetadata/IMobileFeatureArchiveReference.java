package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.common.util.EList;

/**
 * A feature archive used by the mobile application, with the connections, Cordova plug-ins and
 * synchronization server groups of the archive that the application ignores.
 */
public interface IMobileFeatureArchiveReference extends IBaseURIReference
{
    String getLabel();

    void setLabel(String value);

    /**
     * The ignored items are copies of entries of the archive, not references into it.
     */
    EList<IConnectionReference> getIgnoredConnections();

    EList<ICordovaPluginProxy> getIgnoredCordovaPlugins();

    EList<IServerGroupReference> getIgnoredSyncConfigServerGroups();
}
