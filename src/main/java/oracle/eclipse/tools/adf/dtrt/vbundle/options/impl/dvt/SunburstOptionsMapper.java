package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapOptions;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;

/**
 * Mapper for Sunburst - uses the Treemap class
 */
public class SunburstOptionsMapper extends TreeMapOptionsMapper 
{

  /**
   * All behavior except the page title is taken from the treemap mapper.
   */
  public SunburstOptionsMapper(BindOperationType opType, Widget<TreemapOptions> widget, CreatorParams<TreemapOptions> params, IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }

  /**
  * get the title to show in the Page of the Wizard.
  * @return the page title
  */
  @Override
  public String getPageTitle() {
   return oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.SunburstOptionsMapper_pageTitle;
  }
  
}
