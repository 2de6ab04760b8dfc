package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

/**
 * An object of a structure: the structure itself or one of its descendants.
 */
public interface IStructureObject extends IStructuredTypeObject<IStructureChild>
{
    /**
     * Narrowed so the parent of a structure object is itself a structure object, keeping the tree
     * within one structure.
     */
    IStructureObject getParent();

    /**
     * @return the descriptor of the kind of source the object comes from
     */
    IDescriptor getSourceTypeDescriptor();

    /**
     * @return true if the object may be customized
     */
    boolean canCustomize();

    /**
     * @return true if the object has customizations
     */
    boolean isCustomized();
}
