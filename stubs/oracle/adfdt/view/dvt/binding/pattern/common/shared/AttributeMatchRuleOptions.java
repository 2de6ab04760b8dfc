// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of an attributeMatchRule tag.
package oracle.adfdt.view.dvt.binding.pattern.common.shared;

import java.util.ArrayList;
import java.util.List;

/** Options of a rule of an attribute group: its group and the attributes it sets. */
public class AttributeMatchRuleOptions {
    private String _group;
    private List<Attribute> _attributes = new ArrayList<Attribute>();

    public String getGroup() {
        return _group;
    }

    public void setGroup(String group) {
        _group = group;
    }

    public List<Attribute> getAttributes() {
        return _attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        _attributes = attributes;
    }
}
