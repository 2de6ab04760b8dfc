// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the ratingGauge tag's attributes.
package oracle.adfdt.view.dvt.binding.pattern.gauge.extension;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class RatingGaugeExtendedProperties extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "ratingGauge";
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

    public String getShape() {
        return getAttribute("shape");
    }

    public void setShape(String shape) {
        setAttribute("shape", shape);
    }
}
