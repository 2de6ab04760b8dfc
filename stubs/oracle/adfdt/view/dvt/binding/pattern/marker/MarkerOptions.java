// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// a marker tag.
package oracle.adfdt.view.dvt.binding.pattern.marker;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroupsOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/** A marker: an image source or a shape, plus its attribute groups. */
public class MarkerOptions extends ComplexExtendedProperties {
    private List<AttributeGroupsOptions> _attributeGroupsOptions = new ArrayList<AttributeGroupsOptions>();

    @Override
    public String getTagName() {
        return "marker";
    }

    public String getSource() {
        return getAttribute("source");
    }

    public void setSource(String source) {
        setAttribute("source", source);
    }

    public String getShape() {
        return getAttribute("shape");
    }

    public void setShape(String shape) {
        setAttribute("shape", shape);
    }

    public List<AttributeGroupsOptions> getAttributeGroupsOptions() {
        return _attributeGroupsOptions;
    }

    public void setAttributeGroupsOptions(List<AttributeGroupsOptions> attributeGroupsOptions) {
        _attributeGroupsOptions = attributeGroupsOptions;
    }
}
