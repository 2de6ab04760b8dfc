// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// one threshold of a gauge.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/**
 * A gaugeThreshold tag: id, color and maximum value.
 */
public class GaugeThreshold extends ComplexExtendedProperties {
    @Override
    public String getTagName() {
        return "gaugeThreshold";
    }

    public String getColor() {
        return getAttribute("color");
    }

    public void setColor(String color) {
        setAttribute("color", color);
    }

    public String getMaximumAsString() {
        return getAttribute("maxValue");
    }

    public void setMaximumAsString(String maximum) {
        setAttribute("maxValue", maximum);
    }
}
