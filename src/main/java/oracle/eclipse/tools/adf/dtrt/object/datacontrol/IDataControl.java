package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

/**
 * A data control, the root of a tree of data control objects.
 */
public interface IDataControl extends IDataControlObject
{
    /**
     * Narrows the structure object: a data control exposes a whole structure.
     */
    IStructure getStructureObject();
}
