package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a treemap or sunburst; title and description come from the mapper.
 */
public class TreeMapOptionsPageProvider extends ComponentOptionsPageProvider
{
  private final ITreeMapOptionsMapper treeMapMapper;

  public TreeMapOptionsPageProvider(ITreeMapOptionsMapper mapper)
  {
    super((DefaultOptionsMapper<?>)mapper);
    this.treeMapMapper = mapper;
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
