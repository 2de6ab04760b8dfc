/*
 * Forwards reads, creation and removal of attribute groups to a single owner fixed at
 * construction, either a treemap hierarchy level or an NBox node options model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.NBoxNodeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapHierarchyData;

/**
 * Gives the options pages access to the attribute groups of a treemap level or of an NBox marker;
 * the groups live in the owner.
 */
public class AttributeGroupManager
{
  /**
   * Each constructor sets exactly one of these two fields. The methods test hierarchyData first
   * and otherwise use nodeOptionsModel, so a null argument to either constructor leaves no owner
   * to call.
   */
  private final ITreeMapHierarchyData hierarchyData;
  private final NBoxNodeOptionsModel nodeOptionsModel;

  public AttributeGroupManager(ITreeMapHierarchyData hierarchyData)
  {
    this.hierarchyData = hierarchyData;
    this.nodeOptionsModel = null;
  }

  public AttributeGroupManager(NBoxNodeOptionsModel nodeOptionsModel)
  {
    this.hierarchyData = null;
    this.nodeOptionsModel = nodeOptionsModel;
  }

  public List<IAttributeGroup> getAttributeGroups()
  {
    return hierarchyData != null ? hierarchyData.getAttributeGroups() : nodeOptionsModel.getAttributeGroups();
  }

  public IAttributeGroup createAttributeGroup()
  {
    return hierarchyData != null ? hierarchyData.createAttributeGroup() : nodeOptionsModel.createAttributeGroup();
  }

  public void removeAttributeGroup(IAttributeGroup attributeGroup)
  {
    // Removal uses the same dispatch as the getters, going to whichever owner was given.
    if (hierarchyData != null)
    {
      hierarchyData.removeAttributeGroup(attributeGroup);
    }
    else
    {
      nodeOptionsModel.removeAttributeGroup(attributeGroup);
    }
  }
}
