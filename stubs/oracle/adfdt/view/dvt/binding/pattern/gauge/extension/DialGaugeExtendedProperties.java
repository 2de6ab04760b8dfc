// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the dialGauge tag's attributes.
package oracle.adfdt.view.dvt.binding.pattern.gauge.extension;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class DialGaugeExtendedProperties extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "dialGauge";
    }

    public String getValueAsString() {
        return getAttribute("value");
    }

    public void setValueAsString(String value) {
        setAttribute("value", value);
    }

    public String getMinimumAsString() {
        return getAttribute("minimum");
    }

    public void setMinimumAsString(String minimum) {
        setAttribute("minimum", minimum);
    }

    public String getMaximumAsString() {
        return getAttribute("maximum");
    }

    public void setMaximumAsString(String maximum) {
        setAttribute("maximum", maximum);
    }

    public String getBackground() {
        return getAttribute("background");
    }

    public void setBackground(String background) {
        setAttribute("background", background);
    }

    public String getIndicator() {
        return getAttribute("indicator");
    }

    public void setIndicator(String indicator) {
        setAttribute("indicator", indicator);
    }
}
