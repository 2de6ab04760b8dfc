/*
 * Holds a plugin proxy with two string features, pluginId and mafId, read and written through eGet
 * and eSet with the package's feature literals. The package uses this one class as the type of two
 * containments: the assembly's Cordova plugin references and a feature archive reference's ignored
 * Cordova plugins.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.ICordovaPluginProxy;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICordovaPluginProxy}: the feature values are kept by the dynamic EMF object.
 */
public class CordovaPluginProxyImpl extends DynamicEObjectImpl implements ICordovaPluginProxy
{
    protected CordovaPluginProxyImpl()
    {
        super(IOEPEMetadataPackage.Literals.CORDOVA_PLUGIN_PROXY);
    }

    protected CordovaPluginProxyImpl(EClass eClass)
    {
        super(eClass);
    }

    public String getPluginId()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.CORDOVA_PLUGIN_PROXY__PLUGIN_ID);
    }

    public void setPluginId(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.CORDOVA_PLUGIN_PROXY__PLUGIN_ID, value);
    }

    public String getMafId()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.CORDOVA_PLUGIN_PROXY__MAF_ID);
    }

    public void setMafId(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.CORDOVA_PLUGIN_PROXY__MAF_ID, value);
    }
}
