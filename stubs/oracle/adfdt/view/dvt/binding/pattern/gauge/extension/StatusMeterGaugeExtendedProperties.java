// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the statusMeterGauge tag's attributes.
package oracle.adfdt.view.dvt.binding.pattern.gauge.extension;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class StatusMeterGaugeExtendedProperties extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "statusMeterGauge";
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

    public String getOrientation() {
        return getAttribute("orientation");
    }

    public void setOrientation(String orientation) {
        setAttribute("orientation", orientation);
    }
}
