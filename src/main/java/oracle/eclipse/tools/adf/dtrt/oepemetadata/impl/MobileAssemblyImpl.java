/*
 * Root object of the assembly metadata model. It holds three contained lists (feature archive
 * references, assembly units and Cordova plugin references) plus two strings, the mobile runtime
 * version and the default package. Every accessor goes through eGet or eSet with a feature literal
 * of the package.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.ICordovaPluginProxy;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssemblyUnit;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IMobileAssembly}: the feature values are kept by the dynamic EMF object.
 */
public class MobileAssemblyImpl extends DynamicEObjectImpl implements IMobileAssembly
{
    protected MobileAssemblyImpl()
    {
        super(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY);
    }

    protected MobileAssemblyImpl(EClass eClass)
    {
        super(eClass);
    }

    /**
     * For a many-valued feature, eGet on a dynamic object returns the live list, so callers add or
     * remove entries on it directly, as addAssemblyUnitForSharedProject does. The cast is
     * unchecked because eGet returns Object.
     */
    @SuppressWarnings("unchecked")
    public EList<IMobileFeatureArchiveReference> getFeatureArchiveReferences()
    {
        return (EList<IMobileFeatureArchiveReference>)eGet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY__FEATURE_ARCHIVE_REFERENCES);
    }

    @SuppressWarnings("unchecked")
    public EList<IMobileAssemblyUnit> getAssemblyUnits()
    {
        return (EList<IMobileAssemblyUnit>)eGet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY__ASSEMBLY_UNITS);
    }

    @SuppressWarnings("unchecked")
    public EList<ICordovaPluginProxy> getCordovaPluginReferences()
    {
        return (EList<ICordovaPluginProxy>)eGet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY__CORDOVA_PLUGIN_REFERENCES);
    }

    public String getMobileRuntimeVersion()
    {
        // Returns the raw stored string, which may be null or blank; OEPEMetadataUtil trims it and
        // turns a blank value into null.
        return (String)eGet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY__MOBILE_RUNTIME_VERSION);
    }

    public void setMobileRuntimeVersion(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY__MOBILE_RUNTIME_VERSION, value);
    }

    public String getDefaultPackage()
    {
        return (String)eGet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY__DEFAULT_PACKAGE);
    }

    public void setDefaultPackage(String value)
    {
        eSet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY__DEFAULT_PACKAGE, value);
    }
}
