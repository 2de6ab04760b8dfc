/*
 * Reuses the treemap extended properties unchanged, except that they are written under the
 * sunburst tag name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.sunburst;

import oracle.adfdt.view.dvt.binding.pattern.treemap.extension.TreemapExtendedProperties;

public class SunburstExtendedProperties extends TreemapExtendedProperties {
  @Override
  public String getTagName() {
    return "sunburst";
  }
}
