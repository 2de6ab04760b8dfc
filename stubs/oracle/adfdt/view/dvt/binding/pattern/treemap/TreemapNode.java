// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// a treemapNode tag.
package oracle.adfdt.view.dvt.binding.pattern.treemap;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroups;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

import org.w3c.dom.Element;

/**
 * One node level of a treemap: its value, label and fill color attributes and its attribute
 * groups.
 */
public class TreemapNode extends ComplexExtendedProperties {
    private List<AttributeGroups> _attributeGroups;

    @Override
    public String getTagName() {
        return "treemapNode";
    }

    public String getValueAsString() {
        return getAttribute("value");
    }

    public void setValueAsString(String value) {
        setAttribute("value", value);
    }

    public String getLabel() {
        return getAttribute("label");
    }

    public void setLabel(String label) {
        setAttribute("label", label);
    }

    public String getFillColor() {
        return getAttribute("fillColor");
    }

    public void setFillColor(String fillColor) {
        setAttribute("fillColor", fillColor);
    }

    public List<AttributeGroups> getAttributeGroups() {
        return _attributeGroups;
    }

    public void setAttributeGroups(List<AttributeGroups> attributeGroups) {
        _attributeGroups = attributeGroups;
    }

    /**
     * Writes the node's attributes; with clearChildTags the existing attribute group tags of the
     * element are removed first, since they are written again from the options.
     */
    @SuppressWarnings("rawtypes")
    public void applyChanges(BinderParams params, Element element, boolean clearChildTags) {
        if (clearChildTags) {
            AttributeGroups groups = new AttributeGroups();
            for (org.w3c.dom.Node child = element.getFirstChild(); child != null;) {
                org.w3c.dom.Node next = child.getNextSibling();
                if (child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE &&
                    groups.getTagName().equals(child.getLocalName())) {
                    element.removeChild(child);
                }
                child = next;
            }
        }
        applyChanges(params, element);
    }
}
