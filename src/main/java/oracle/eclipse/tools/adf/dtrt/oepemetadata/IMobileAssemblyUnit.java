package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A unit of the mobile assembly: the names of the projects shared with the assembly project.
 */
public interface IMobileAssemblyUnit extends EObject
{
    /**
     * @return the names of the projects of this unit
     */
    EList<String> getProjects();
}
