// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of an attributeGroups tag.
package oracle.adfdt.view.dvt.binding.pattern.common.shared;

import java.util.ArrayList;
import java.util.List;

/** Options of an attribute group: value, label, type, section label and its rules. */
public class AttributeGroupsOptions {
    private String _value;
    private String _label;
    private String _type;
    private String _sectionLabel;
    private List<AttributeMatchRuleOptions> _matchRuleOptions = new ArrayList<AttributeMatchRuleOptions>();
    private List<AttributeExceptionRuleOptions> _exceptionRuleOptions = new ArrayList<AttributeExceptionRuleOptions>();

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public String getType() {
        return _type;
    }

    public void setType(String type) {
        _type = type;
    }

    public String getSectionLabel() {
        return _sectionLabel;
    }

    public void setSectionLabel(String sectionLabel) {
        _sectionLabel = sectionLabel;
    }

    public AttributeMatchRuleOptions makeAttributeMatchRuleOptions() {
        return new AttributeMatchRuleOptions();
    }

    public AttributeExceptionRuleOptions makeAttributeExceptionRuleOptions() {
        return new AttributeExceptionRuleOptions();
    }

    public List<AttributeMatchRuleOptions> getAttributeMatchRuleOptions() {
        return _matchRuleOptions;
    }

    public void setAttributeMatchRuleOptions(List<AttributeMatchRuleOptions> matchRuleOptions) {
        _matchRuleOptions = matchRuleOptions;
    }

    public List<AttributeExceptionRuleOptions> getAttributeExceptionRuleOptions() {
        return _exceptionRuleOptions;
    }

    public void setAttributeExceptionRuleOptions(List<AttributeExceptionRuleOptions> exceptionRuleOptions) {
        _exceptionRuleOptions = exceptionRuleOptions;
    }
}
