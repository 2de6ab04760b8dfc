// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// an attributeMatchRule tag.
package oracle.adfdt.view.dvt.binding.pattern.common.shared;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class AttributeMatchRule extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "attributeMatchRule";
    }
}
