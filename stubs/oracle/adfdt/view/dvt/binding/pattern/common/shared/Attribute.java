// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// an attribute tag of a match or exception rule.
package oracle.adfdt.view.dvt.binding.pattern.common.shared;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/** An attribute tag: the name and value of one attribute group property. */
public class Attribute extends ComplexExtendedProperties {
    public String getName() {
        return getAttribute("name");
    }

    public void setName(String name) {
        setAttribute("name", name);
    }
}
