// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of the generic gauge pattern.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedPatternOptions;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.options.GaugeBindingOptions;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;

/**
 * Options of the generic gauge tag: its type, top and bottom labels, binding options and the
 * tag's attributes.
 */
public class GaugeOptions extends PatternOptions implements ExtendedPatternOptions {
    private final ComplexExtendedProperties _extendedProperties = new ComplexExtendedProperties() {
        @Override
        public String getTagName() {
            return "gauge";
        }
    };
    private final GaugeBindingOptions _bindingOptions = new GaugeBindingOptions();
    private String _gaugeType;
    private GaugeTopLabel _gaugeTopLabel;
    private GaugeBottomLabel _gaugeBottomLabel;

    public ComplexExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }

    public GaugeBindingOptions getBindingOptions() {
        return _bindingOptions;
    }

    public String getGaugeType() {
        return _gaugeType;
    }

    public void setGaugeType(String gaugeType) {
        _gaugeType = gaugeType;
    }

    public GaugeTopLabel getGaugeTopLabel() {
        return _gaugeTopLabel;
    }

    public GaugeBottomLabel getGaugeBottomLabel() {
        return _gaugeBottomLabel;
    }

    /** Writes the tag's attributes onto the gauge element being bound. */
    @SuppressWarnings("rawtypes")
    public void applyChanges(BinderParams params) {
        DvtPatternOptionsUtils.applyChanges(params, this, null);
    }
}
