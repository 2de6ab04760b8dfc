// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of an attributeExceptionRule tag.
package oracle.adfdt.view.dvt.binding.pattern.common.shared;

import java.util.ArrayList;
import java.util.List;

/** Options of a rule of an attribute group: its condition, label and the attributes it sets. */
public class AttributeExceptionRuleOptions {
    private String _condition;
    private String _label;
    private List<Attribute> _attributes = new ArrayList<Attribute>();

    public String getCondition() {
        return _condition;
    }

    public void setCondition(String condition) {
        _condition = condition;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }
    public List<Attribute> getAttributes() {
        return _attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        _attributes = attributes;
    }
}
