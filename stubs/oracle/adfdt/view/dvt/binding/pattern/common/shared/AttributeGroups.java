// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// an attributeGroups tag.
package oracle.adfdt.view.dvt.binding.pattern.common.shared;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/** An attributeGroups tag: value, label and type attributes plus its match and exception rules. */
public class AttributeGroups extends ComplexExtendedProperties {
    private final List<AttributeMatchRule> _matchRules = new ArrayList<AttributeMatchRule>();
    private final List<AttributeExceptionRule> _exceptionRules = new ArrayList<AttributeExceptionRule>();

    public String getLabel() {
        return getAttribute("label");
    }

    public void setLabel(String label) {
        setAttribute("label", label);
    }

    public String getType() {
        return getAttribute("type");
    }

    public void setType(String type) {
        setAttribute("type", type);
    }

    public List<AttributeMatchRule> getAttributeMatchRule() {
        return _matchRules;
    }

    public List<AttributeExceptionRule> getAttributeExceptionRule() {
        return _exceptionRules;
    }
}
