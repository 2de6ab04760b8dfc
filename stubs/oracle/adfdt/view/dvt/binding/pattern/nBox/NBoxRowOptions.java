// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// an nBoxRow tag.
package oracle.adfdt.view.dvt.binding.pattern.nBox;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/** One row of an nBox: its value and label. */
public class NBoxRowOptions extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "nBoxRow";
    }

    public String getLabel() {
        return getAttribute("label");
    }

    public void setLabel(String label) {
        setAttribute("label", label);
    }
}
