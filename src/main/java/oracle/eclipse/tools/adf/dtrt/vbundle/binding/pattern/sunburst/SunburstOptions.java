/*
 * Treemap options specialised for sunburst: the extended properties report the sunburst tag, and
 * each node configuration added to the node tree is created as a sunburst node.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.sunburst;

import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapNodeConfiguration;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapOptions;
import oracle.adfdt.view.dvt.binding.pattern.treemap.extension.TreemapExtendedProperties;
import oracle.binding.meta.StructureDefinition;

public class SunburstOptions extends TreemapOptions {
  /**
   * One instance per options object, so settings made through getExtendedProperties persist
   * between calls.
   */
  private final TreemapExtendedProperties sunBurstextendedProperties =
    new SunburstExtendedProperties();

  @Override
  public TreemapExtendedProperties getExtendedProperties() {
    return sunBurstextendedProperties;
  }

  @Override
  public TreemapNodeConfiguration
                  createAddTreemapNodeConfiguration(StructureDefinition sd,
                                                    TreemapNodeConfiguration parent) {
    return new SunburstNodeConfiguration(sd, parent);
  }
}
