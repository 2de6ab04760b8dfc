/*
 * Maps a rating gauge's minimum and maximum onto the "minValue" and "maxValue" attributes. The
 * deprecated string accessors and the minValue/maxValue accessors both use those attributes, so a
 * value written through one pair can be read through the other. For example, setMinValue("1")
 * makes getMinimumAsString() return "1".
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.RatingGaugeExtendedProperties;

public class AMXRatingGaugeExtendedProperties extends RatingGaugeExtendedProperties {

    /**
     * The inherited deprecated accessors are redirected to the attribute names that the newer
     * accessors further down also use.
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
