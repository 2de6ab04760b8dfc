package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;

/**
 * A structure child whose referenced structures are loaded lazily, on the first call to
 * {@link #getReferencedStructures()}.
 */
interface IReferencedStructureProvider
{
    /**
     * @return the structures this child refers to, loading them if not done yet (never null)
     */
    List<? extends IStructure> getReferencedStructures();

    /**
     * @return true once the referenced structures have been loaded, so asking for them costs nothing
     */
    boolean isReferencedStructuresInitialzed();
}
