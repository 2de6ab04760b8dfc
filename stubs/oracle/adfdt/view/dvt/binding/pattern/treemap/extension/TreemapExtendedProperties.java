// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the treemap tag's attributes.
package oracle.adfdt.view.dvt.binding.pattern.treemap.extension;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class TreemapExtendedProperties extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "treemap";
    }
}
