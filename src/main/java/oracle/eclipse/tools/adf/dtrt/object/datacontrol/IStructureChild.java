package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;

/**
 * A descendant of a structure, such as an attribute, accessor or method.
 */
public interface IStructureChild extends IStructureObject, IStructuredTypeChild<IStructureObject>
{
    /**
     * Narrowed so the parent is the structure or another child of it.
     */
    IStructureObject getParent();

    /**
     * @return the structures this child refers to, such as the type of an accessor
     */
    List<? extends IStructure> getReferencedStructures();
}
