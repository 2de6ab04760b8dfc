package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;

/**
 * A descendant of a data control, such as an attribute, accessor or operation.
 */
public interface IDataControlChild extends IDataControlObject, IStructuredTypeChild<IDataControlObject>
{
    IDataControlObject getParent();

    /**
     * Narrows the structure object: a data control child exposes a child of a structure.
     */
    IStructureChild getStructureObject();
}
