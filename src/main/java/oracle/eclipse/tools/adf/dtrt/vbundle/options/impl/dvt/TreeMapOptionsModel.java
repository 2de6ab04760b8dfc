/*
 * Holds the tree map option state for one base data control object. It filters a node's children
 * down to accessor children, and it builds, caches and hands out one hierarchy data object per
 * data control object. Hierarchy data is created lazily, and each node is linked to the hierarchy
 * data of its ancestors up to, but not including, the data control root. Only the base data
 * source's entry starts out active. The cache can also be filled directly through
 * setTreeMapHierarchyData, and attribute group managers are looked up through the same cached
 * entries.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapHierarchyData;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;
import oracle.eclipse.tools.common.services.document.IDocument;

public class TreeMapOptionsModel implements ITreeMapOptionsModel
{
  private IDataControlObject _baseDataSource;
  /**
   * Cache keyed by data control object; a parent's cached entry is the same instance that its
   * children link to as their parent.
   */
  private Map<IDataControlObject, ITreeMapHierarchyData> _treeHierarchyMap;
  private final IDocument _document;

  public TreeMapOptionsModel(IDataControlObject dataControlObject, IDocument document)
  {
    _baseDataSource = dataControlObject;
    _treeHierarchyMap = new HashMap<IDataControlObject, ITreeMapHierarchyData>();
    _document = document;
  }

  @Override
  public IDataControlObject getBaseDataSource()
  {
    return _baseDataSource;
  }

  @SuppressWarnings("unchecked")
  public List<? extends IDataControlChild> getChildAccessors(IDataControlObject dcObject)
  {
    // Only children that wrap a NamedDefinition of the accessor definition type are kept; other children are
    // skipped, and the result cannot be modified by callers.
    List<IDataControlChild> list = new ArrayList<IDataControlChild>();
    for (IDataControlChild child : dcObject.getChildren())
    {
      if (child instanceof DataControlChild)
      {
        Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
        if (decoratedObject instanceof NamedDefinition)
        {
          if (((NamedDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ACCESSOR)
          {
            list.add(child);
          }
        }
      }
    }

    return Collections.unmodifiableList(list);
  }

  @Override
  public ITreeMapHierarchyData getTreeMapHierarchyData(IDataControlObject selection)
  {
    ITreeMapHierarchyData dataControlData = _treeHierarchyMap.get(selection);
    if (dataControlData == null)
    {
      ITreeMapHierarchyData parent = null;
      IDataControlObject parentDataControl = selection.getParent();
      // Recursion stops at the data control itself: a node whose parent is an IDataControl gets a
      // null parent, and deeper nodes first build or fetch the entries of their ancestors.
      if (!(parentDataControl instanceof IDataControl))
        parent = getTreeMapHierarchyData(parentDataControl);

      dataControlData = new TreeMapHierarchyData(selection, parent);

      // mark the hierarchyData as the initial active place
      if (selection.equals(getBaseDataSource()))
      {
        dataControlData.setActive(true);
      }

      // Because the entry is cached, a later call for the same selection returns this instance
      // with whatever state was set on it since.
      _treeHierarchyMap.put(selection, dataControlData);
    }
    return dataControlData;
  }

  public Collection<ITreeMapHierarchyData> getTreeMapHierarchyDataList()
  {
    // HashMap.values() is a view, so entries added later also show up in the returned collection.
    return _treeHierarchyMap.values();
  }

  public boolean isChildDataSourceEnabled()
  {
    return false;
  }

  @Override
  public void setTreeMapHierarchyData(IDataControlObject dataControlObject, ITreeMapHierarchyData treeMapHierarchyData)
  {
    _treeHierarchyMap.put(dataControlObject, treeMapHierarchyData);
  }

  public AttributeGroupManager getAttributeGroupManager(Object dataControlObject)
  {
    // Casts the argument and goes through getTreeMapHierarchyData, so asking for a manager also
    // creates and caches the hierarchy data on first use.
    return getTreeMapHierarchyData((IDataControlObject)dataControlObject).getAttributeGroupManager();
  }

  public IDocument getDocument()
  {
    return _document;
  }
}
