/*
 * Maps a dial gauge's minimum and maximum onto two attributes, "minValue" and "maxValue". The
 * deprecated string accessors and the newer minValue/maxValue accessors read and write those same
 * attributes. A value set through either pair can therefore be read back through the other, for
 * example setMinimumAsString("0") followed by getMinValue() returns "0".
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.DialGaugeExtendedProperties;

public class AMXDialGaugeExtendedProperties extends DialGaugeExtendedProperties {

    /**
     * The inherited deprecated accessors are overridden to use the attribute names that the newer
     * accessors below also use.
     */
    @Override
    @Deprecated
    public void setMinimumAsString(String p_minimumAsString) {
        setAttribute("minValue", p_minimumAsString);
    }

    @Override
    @Deprecated
    public String getMinimumAsString() {
        return getAttribute("minValue");
    }

    @Override
    @Deprecated
    public void setMaximumAsString(String p_maximumAsString) {
        setAttribute("maxValue", p_maximumAsString);
    }

    @Override
    @Deprecated
    public String getMaximumAsString() {
        return getAttribute("maxValue");
    }

    public void setMinValue(String p_minimumAsString) {
        setAttribute("minValue", p_minimumAsString);
    }

    public String getMinValue() {
        return getAttribute("minValue");
    }

    public void setMaxValue(String p_maximumAsString) {
        setAttribute("maxValue", p_maximumAsString);
    }

    public String getMaxValue() {
        return getAttribute("maxValue");
    }
}
