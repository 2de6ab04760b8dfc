// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the top label of a gauge.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

/**
 * The top label: its text, where it is placed and what the text means.
 */
public class GaugeTopLabel {
    /** ATTRIBUTE: the text names a bound attribute; METRIC_ATTRIBUTE: the metric's label hint; TEXT: literal text. */
    public enum LabelOptions {
        ATTRIBUTE, METRIC_ATTRIBUTE, TEXT
    }

    private String _label;
    private LabelOptions _labelOptions;
    private String _position;

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public LabelOptions getLabelOptions() {
        return _labelOptions;
    }

    public void setLabelOptions(LabelOptions labelOptions) {
        _labelOptions = labelOptions;
    }

    public String getPosition() {
        return _position;
    }

    public void setPosition(String position) {
        _position = position;
    }
}
