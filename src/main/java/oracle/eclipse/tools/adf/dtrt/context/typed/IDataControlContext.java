package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;

/**
 * An executable context on the data controls of a project. It also provides data controls and
 * object editors. It is initialized either with the assembly project of an application and a
 * project, or with a project alone. It lists the data control types and the structure sources that
 * fit each other. It computes unique ids for new data controls.
 */
public interface IDataControlContext extends IOEPEExecutableContext, IDataControlProvider, IObjectEditor.IObjectEditorProvider
{
    /**
     * @return this context, initialized on a project of an application
     */
    IDataControlContext initialize(org.eclipse.core.resources.IProject assemblyProject, org.eclipse.core.resources.IProject project, org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * @return this context, initialized on a project
     */
    IDataControlContext initialize(org.eclipse.core.resources.IProject project, org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException, org.eclipse.core.runtime.CoreException;

    /**
     * The application project; the single-project initialize does not take one.
     */
    org.eclipse.core.resources.IProject getAssemblyProject();

    /**
     * The project whose data controls the context works on.
     */
    org.eclipse.core.resources.IProject getProject();

    /**
     * @return true if the structure of the source can be updated
     */
    boolean hasUpdateableStructure(oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource structureSource);

    /**
     * @return an id for a new data control of given type on the source, unique in the application
     */
    String computeUniqueDataControlId(oracle.eclipse.tools.adf.dtrt.util.IDescribable dataControlType, oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource structureSource) throws org.eclipse.core.runtime.CoreException;

    /**
     * @return the types of data controls that can be created
     */
    java.util.Collection<? extends oracle.eclipse.tools.adf.dtrt.util.IDescribable> getDataControlTypes();

    /**
     * @return the types of data controls that can be created on the source
     */
    java.util.List<? extends oracle.eclipse.tools.adf.dtrt.util.IDescribable> getDataControlTypes(oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource structureSource) throws org.eclipse.core.runtime.CoreException;

    /**
     * @return the sources a data control of given type can be created on
     */
    java.util.Collection<? extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource> getStructureSources(oracle.eclipse.tools.adf.dtrt.util.IDescribable dataControlType);

    /**
     * @return the structures loaded by the context
     */
    java.util.Collection<? extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure> getLoadedStructures();

}
