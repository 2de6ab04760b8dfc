/*
 * Holds one feature archive reference of an assembly: a URI, notes and a label. It also holds
 * three contained lists of connections, Cordova plugins and sync config server groups marked as
 * ignored. All values go through eGet and eSet with the package's feature literals.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IConnectionReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.ICordovaPluginProxy;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IServerGroupReference;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IMobileFeatureArchiveReference}: the feature values are kept by the dynamic EMF object.
 */
public class MobileFeatureArchiveReferenceImpl extends DynamicEObjectImpl implements IMobileFeatureArchiveReference
{
    protected MobileFeatureArchiveReferenceImpl()
    {
        super(IOEPEMetadataPackage.Literals.MOBILE_FEATURE_ARCHIVE_REFERENCE);
    }

    protected MobileFeatureArchiveReferenceImpl(EClass eClass)
    {
        super(eClass);
    }

    public String getURI()
    {
        // The URI and notes use the BASE_URI_REFERENCE literals because the package adds
        // BaseURIReference as a super type of this class. These features are inherited rather than
        // declared on it.
        return (String)eGet(IOEPEMetadataPackage.Literals.BASE_URI_REFERENCE__URI);
    }

    public void setURI(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.BASE_URI_REFERENCE__URI, value);
    }

    public String getNotesValue()
    {
        // Kept under the feature name notesValue but written in XML as notes, since the package
        // renames it in its extended metadata.
        return (String)eGet(IOEPEMetadataPackage.Literals.BASE_URI_REFERENCE__NOTES_VALUE);
    }

    public void setNotesValue(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.BASE_URI_REFERENCE__NOTES_VALUE, value);
    }

    public String getLabel()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.MOBILE_FEATURE_ARCHIVE_REFERENCE__LABEL);
    }

    public void setLabel(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.MOBILE_FEATURE_ARCHIVE_REFERENCE__LABEL, value);
    }

    @SuppressWarnings("unchecked")
    public EList<IConnectionReference> getIgnoredConnections()
    {
        // Each ignored list is live and a containment, so adding an object moves it under this
        // reference. Entries are written as ignoredConnection, ignoredCordovaPlugin or
        // ignoredServerGroup elements.
        return (EList<IConnectionReference>)eGet(IOEPEMetadataPackage.Literals.MOBILE_FEATURE_ARCHIVE_REFERENCE__IGNORED_CONNECTIONS);
    }

    @SuppressWarnings("unchecked")
    public EList<ICordovaPluginProxy> getIgnoredCordovaPlugins()
    {
        return (EList<ICordovaPluginProxy>)eGet(IOEPEMetadataPackage.Literals.MOBILE_FEATURE_ARCHIVE_REFERENCE__IGNORED_CORDOVA_PLUGINS);
    }

    @SuppressWarnings("unchecked")
    public EList<IServerGroupReference> getIgnoredSyncConfigServerGroups()
    {
        return (EList<IServerGroupReference>)eGet(IOEPEMetadataPackage.Literals.MOBILE_FEATURE_ARCHIVE_REFERENCE__IGNORED_SYNC_CONFIG_SERVER_GROUPS);
    }
}
