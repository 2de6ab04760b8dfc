/*
 * Binding pattern for a sunburst built on the mapped treemap pattern. New options and options read
 * back from existing markup are both sunburst options, so the node tree and tags use sunburst
 * names while population logic stays with the treemap helper.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.sunburst;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapHelper;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.AMXTreeMapPattern;

import org.w3c.dom.Element;

public class SunburstPattern extends AMXTreeMapPattern {
  public TreemapOptions createOptions(CreatorParams<TreemapOptions> params) {
    return new SunburstOptions();
  }

  @Override
  public TreemapOptions generateOptions(BinderParams<TreemapOptions> params) {
    Element sunburst = getSingleBindRoot(params.getBindRoots());
    TreemapOptions options = new SunburstOptions();
    TreemapHelper.populateOptions(params, options, sunburst);
    // Correct the bound values of the node tree using the element's var
    String var = sunburst.getAttribute("var");
    // DOM getAttribute gives an empty string for a missing attribute, so an absent or empty var
    // skips correction; with no root node there is nothing to correct.
    if (var != null && !var.isEmpty()) {
      if (options.getRootNode() != null)
        correctBindedValues(var, options.getRootNode());
    }
    return options;
  }
}
