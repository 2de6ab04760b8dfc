package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;

/**
 * One level of a tree map hierarchy: the data control object of the level, its label and value
 * attributes, its attribute groups and its child levels.
 */
public interface ITreeMapHierarchyData {

    /**
     * The data control object of this level, fixed for the level.
     */
    IDataControlObject getDataControlObject();

    /**
     * Selected value and label attributes are held as strings.
     */
    String getSelectedValue();

    void setSelectedValue(String value);

    String getSelectedLabel();

    void setSelectedLabel(String label);

    List<IAttributeGroup> getAttributeGroups();

    AttributeGroupManager getAttributeGroupManager();

    /**
     * Creates a group for this level; removeAttributeGroup removes one.
     */
    IAttributeGroup createAttributeGroup();

    void removeAttributeGroup(IAttributeGroup attributeGroup);

    /**
     * Whether this level takes part in the hierarchy.
     */
    boolean isActive();

    void setActive(boolean active);

    /**
     * Child levels; each is another hierarchy data.
     */
    List<ITreeMapHierarchyData> getChildren();
}
