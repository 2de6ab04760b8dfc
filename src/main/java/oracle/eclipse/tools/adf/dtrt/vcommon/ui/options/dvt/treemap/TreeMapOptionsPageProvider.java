package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap;

import java.beans.PropertyDescriptor;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.TreeMapHierarchyData;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a treemap or sunburst: the value and label of the nodes of its collection are
 * chosen from its attributes; title and description come from the mapper.
 */
public class TreeMapOptionsPageProvider extends ComponentOptionsPageProvider
{
  private final ITreeMapOptionsMapper treeMapMapper;

  public TreeMapOptionsPageProvider(ITreeMapOptionsMapper mapper)
  {
    // The mapper must also be a DefaultOptionsMapper, or construction throws ClassCastException.
    super((DefaultOptionsMapper<?>)mapper);
    this.treeMapMapper = mapper;
  }

  @Override
  protected Object getModel()
  {
    // The page edits the hierarchy data of the base data source, not the treemap model itself.
    return treeMapMapper.getModel().getTreeMapHierarchyData(treeMapMapper.getModel().getBaseDataSource());
  }

  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    if ("selectedValue".equals(property.getName())) //$NON-NLS-1$
    {
      // This cast holds only for the model that getModel returns.
      return ((TreeMapHierarchyData)model).getValueItems();
    }
    if ("selectedLabel".equals(property.getName())) //$NON-NLS-1$
    {
      // The label is chosen from the hierarchy data's label items.
      return ((TreeMapHierarchyData)model).getLabelItems();
    }
    return super.getChoices(model, property);
  }

  @Override
  protected String getPageTitle()
  {
    return treeMapMapper.getPageTitle();
  }

  @Override
  protected String getPageDescription()
  {
    return treeMapMapper.getPageDescription();
  }
}
