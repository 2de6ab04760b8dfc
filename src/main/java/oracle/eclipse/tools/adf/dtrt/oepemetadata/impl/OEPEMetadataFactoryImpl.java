/*
 * Makes the objects of the assembly metadata model by two paths. create(EClass) serves EMF when it
 * builds objects from an EClass, and hands that EClass to the implementation. The typed createX
 * methods call the no-argument constructors, which take the class literal of the package. init
 * reuses the factory already registered under the namespace URI when there is one, so callers of
 * init and the registered package get the same factory.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssemblyUnit;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IConnectionReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IServerGroupReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.ICordovaPluginProxy;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataFactory;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Implementation of {@link IOEPEMetadataFactory}: creates the implementation class of each model
 * class, also for objects read from XML or copied.
 */
public class OEPEMetadataFactoryImpl extends EFactoryImpl implements IOEPEMetadataFactory
{
    /**
     * Returns the factory registered for the package, or a new one.
     */
    public static IOEPEMetadataFactory init()
    {
        EPackage registered = (EPackage)EPackage.Registry.INSTANCE.get(IOEPEMetadataPackage.eNS_URI);
        // The instanceof check skips a registry entry whose factory is of another type; in that
        // case a new factory is made instead.
        if (registered != null && registered.getEFactoryInstance() instanceof IOEPEMetadataFactory)
        {
            return (IOEPEMetadataFactory)registered.getEFactoryInstance();
        }
        return new OEPEMetadataFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass)
    {
        // Only classes of this factory's own package are dispatched. A class from any other
        // package, even one with a matching name, reaches the exception.
        if (eClass.getEPackage() == getOEPEMetadataPackage())
        {
            // Dispatch is by name, so the cases must match the names the package gives to
            // newClass. For example, the class named MobileAssembly yields a MobileAssemblyImpl
            // holding that same EClass. BaseURIReference has no case and so always ends in the
            // exception here.
            switch (eClass.getName())
            {
            case "MobileAssembly": //$NON-NLS-1$
                return new MobileAssemblyImpl(eClass);
            case "MobileAssemblyUnit": //$NON-NLS-1$
                return new MobileAssemblyUnitImpl(eClass);
            case "MobileFeatureArchiveReference": //$NON-NLS-1$
                return new MobileFeatureArchiveReferenceImpl(eClass);
            case "ConnectionReference": //$NON-NLS-1$
                return new ConnectionReferenceImpl(eClass);
            case "ServerGroupReference": //$NON-NLS-1$
                return new ServerGroupReferenceImpl(eClass);
            case "CordovaPluginProxy": //$NON-NLS-1$
                return new CordovaPluginProxyImpl(eClass);
            default:
                break;
            }
        }
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IMobileAssembly createMobileAssembly()
    {
        return new MobileAssemblyImpl();
    }

    public IMobileAssemblyUnit createMobileAssemblyUnit()
    {
        return new MobileAssemblyUnitImpl();
    }

    public IMobileFeatureArchiveReference createMobileFeatureArchiveReference()
    {
        return new MobileFeatureArchiveReferenceImpl();
    }

    public IConnectionReference createConnectionReference()
    {
        return new ConnectionReferenceImpl();
    }

    public IServerGroupReference createServerGroupReference()
    {
        return new ServerGroupReferenceImpl();
    }

    public ICordovaPluginProxy createCordovaPluginProxy()
    {
        return new CordovaPluginProxyImpl();
    }

    public IOEPEMetadataPackage getOEPEMetadataPackage()
    {
        return (IOEPEMetadataPackage)getEPackage();
    }
}
