/*
 * Creates the objects of the assembly metadata model, one create method per class, through the
 * shared instance in eINSTANCE, which also reaches the model's package.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.impl.OEPEMetadataFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the assembly metadata model.
 */
public interface IOEPEMetadataFactory extends EFactory
{
    /**
     * Built when this interface is first initialized, and shared by every caller.
     */
    IOEPEMetadataFactory eINSTANCE = OEPEMetadataFactoryImpl.init();

    IMobileAssembly createMobileAssembly();

    IMobileAssemblyUnit createMobileAssemblyUnit();

    IMobileFeatureArchiveReference createMobileFeatureArchiveReference();

    IConnectionReference createConnectionReference();

    IServerGroupReference createServerGroupReference();

    ICordovaPluginProxy createCordovaPluginProxy();

    IOEPEMetadataPackage getOEPEMetadataPackage();
}
