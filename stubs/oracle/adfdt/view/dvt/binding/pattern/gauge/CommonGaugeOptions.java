// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options shared by the gauge patterns.
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedPatternOptions;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedProperties;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.AttributeDefinition;

/**
 * Options of a gauge: its id, the attributes bound to metric, minimum and maximum, the client
 * listener and the popup behaviour; the tag's other attributes are in the extended properties.
 */
public abstract class CommonGaugeOptions extends PatternOptions implements ExtendedPatternOptions {
    public enum PopupBehaviorAlignType {
        none, afterEnd, afterStart, beforeEnd, beforeStart, endAfter, endBefore, overlap, startAfter, startBefore
    }

    private String _id;
    private AttributeDefinition _metricValue;
    private AttributeDefinition _minimum;
    private AttributeDefinition _maximum;
    private String _clientListenerType;
    private String _clientListenerMethod;
    private PopupBehaviorAlignType _popupBehaviorAlign = PopupBehaviorAlignType.none;
    private String _popupBehaviorAlignId;
    private String _popupBehaviorId;
    private String _popupBehaviorTriggerType;
    private boolean _popupBehaviorDisabled;

    public abstract ExtendedProperties getExtendedProperties();

    /** Writes the id and the extended properties onto the gauge element being bound. */
    @SuppressWarnings("rawtypes")
    public void applyChanges(BinderParams params) {
        DvtPatternOptionsUtils.applyChanges(params, this, null);
        if (_id != null) {
            DvtPatternOptionsUtils.setAttribute(DvtPatternOptionsUtils.getRootElement(params), "id", _id);
        }
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public AttributeDefinition getMetricValue() {
        return _metricValue;
    }

    public void setMetricValue(AttributeDefinition metricValue) {
        _metricValue = metricValue;
    }

    public AttributeDefinition getMinimum() {
        return _minimum;
    }

    public void setMinimum(AttributeDefinition minimum) {
        _minimum = minimum;
    }

    public AttributeDefinition getMaximum() {
        return _maximum;
    }

    public void setMaximum(AttributeDefinition maximum) {
        _maximum = maximum;
    }

    public String getClientListenerType() {
        return _clientListenerType;
    }

    public void setClientListenerType(String clientListenerType) {
        _clientListenerType = clientListenerType;
    }

    public String getClientListenerMethod() {
        return _clientListenerMethod;
    }

    public void setClientListenerMethod(String clientListenerMethod) {
        _clientListenerMethod = clientListenerMethod;
    }

    public PopupBehaviorAlignType getPopupBehaviorAlign() {
        return _popupBehaviorAlign;
    }

    public void setPopupBehaviorAlign(PopupBehaviorAlignType popupBehaviorAlign) {
        _popupBehaviorAlign = popupBehaviorAlign;
    }

    public String getPopupBehaviorAlignId() {
        return _popupBehaviorAlignId;
    }

    public void setPopupBehaviorAlignId(String popupBehaviorAlignId) {
        _popupBehaviorAlignId = popupBehaviorAlignId;
    }

    public String getPopupBehaviorId() {
        return _popupBehaviorId;
    }

    public void setPopupBehaviorId(String popupBehaviorId) {
        _popupBehaviorId = popupBehaviorId;
    }

    public String getPopupBehaviorTriggerType() {
        return _popupBehaviorTriggerType;
    }

    public void setPopupBehaviorTriggerType(String popupBehaviorTriggerType) {
        _popupBehaviorTriggerType = popupBehaviorTriggerType;
    }

    public boolean isPopupBehaviorDisabled() {
        return _popupBehaviorDisabled;
    }

    public void setPopupBehaviorDisabled(boolean popupBehaviorDisabled) {
        _popupBehaviorDisabled = popupBehaviorDisabled;
    }
}
