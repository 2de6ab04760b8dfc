// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the ledGauge tag's attributes.
package oracle.adfdt.view.dvt.binding.pattern.gauge.extension;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class LedGaugeExtendedProperties extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "ledGauge";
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

    public String getType() {
        return getAttribute("type");
    }

    public void setType(String type) {
        setAttribute("type", type);
    }
}
