/*
 * Holds one assembly unit: a list of project names, which the package writes in XML as one project
 * element per name.
 */
package oracle.eclipse.tools.adf.dtrt.oepemetadata.impl;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssemblyUnit;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IMobileAssemblyUnit}: the feature values are kept by the dynamic EMF object.
 */
public class MobileAssemblyUnitImpl extends DynamicEObjectImpl implements IMobileAssemblyUnit
{
    protected MobileAssemblyUnitImpl()
    {
        super(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY_UNIT);
    }

    protected MobileAssemblyUnitImpl(EClass eClass)
    {
        super(eClass);
    }

    @SuppressWarnings("unchecked")
    public EList<String> getProjects()
    {
        // The list is live, so adding a name changes the unit; addAssemblyUnitForSharedProject
        // adds one project name this way.
        return (EList<String>)eGet(IOEPEMetadataPackage.Literals.MOBILE_ASSEMBLY_UNIT__PROJECTS);
    }
}
