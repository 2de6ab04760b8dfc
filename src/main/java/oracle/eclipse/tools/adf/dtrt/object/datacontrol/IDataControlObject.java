package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * An object of a data control: the data control itself or one of its descendants.
 */
public interface IDataControlObject extends IStructuredTypeObject<IDataControlChild>
{
    /**
     * Narrowed so the parent stays in the data control tree, or is null for a root.
     */
    IDataControlObject getParent();

    /**
     * @return the structure object this data control object exposes, or null
     */
    IStructureObject getStructureObject();
}
