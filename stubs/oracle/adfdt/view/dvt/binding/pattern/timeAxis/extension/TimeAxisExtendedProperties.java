// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimeAxisExtendedProperties
package oracle.adfdt.view.dvt.binding.pattern.timeAxis.extension;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class TimeAxisExtendedProperties extends ComplexExtendedProperties {

    /** Local name of the time axis tag. */
    @Override
    public String getTagName() {
        return "timeAxis";
    }

    /** The axis scale, e.g. "months"; null when not set. */
    public String getScale() {
        return getAttribute("scale");
    }

    public void setScale(String scale) {
        setAttribute("scale", scale);
    }
}
