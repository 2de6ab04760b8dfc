/*
 * Treemap node configuration reused for sunburst nodes: structure and parent handling come from
 * the superclass, and only the emitted tag name changes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.sunburst;

import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapNodeConfiguration;
import oracle.binding.meta.StructureDefinition;

public class SunburstNodeConfiguration extends TreemapNodeConfiguration {

  protected SunburstNodeConfiguration(StructureDefinition sd, TreemapNodeConfiguration parent) {
    super(sd, parent);
  }

  @Override
  public String getTagName() {
    return "sunburstNode";
  }
}
