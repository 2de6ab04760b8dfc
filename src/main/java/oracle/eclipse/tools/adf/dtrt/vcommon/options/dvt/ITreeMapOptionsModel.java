package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * Options model of the tree map: one hierarchy data per data control object of the hierarchy.
 */
public interface ITreeMapOptionsModel {

    /**
     * The data control object at the root of the hierarchy.
     */
    IDataControlObject getBaseDataSource();

    /**
     * Looks up the hierarchy data kept for a data control object.
     */
    ITreeMapHierarchyData getTreeMapHierarchyData(IDataControlObject selection);

    /**
     * Records the hierarchy data of a data control object.
     */
    void setTreeMapHierarchyData(IDataControlObject dataControlObject, ITreeMapHierarchyData treeMapHierarchyData);
}
