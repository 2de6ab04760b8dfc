// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// the nBoxNode tag.
package oracle.adfdt.view.dvt.binding.pattern.nBox;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.view.dvt.binding.pattern.common.shared.AttributeGroupsOptions;
import oracle.adfdt.view.dvt.binding.pattern.marker.MarkerOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/**
 * The node of an nBox: the attributes giving its column, row, label and secondary label, its
 * attribute groups and its markers by facet name.
 */
public class NBoxNodeOptions extends ComplexExtendedProperties {
    private List<AttributeGroupsOptions> _attributeGroupsOptions = new ArrayList<AttributeGroupsOptions>();
    private final Map<String, MarkerOptions> _markers = new LinkedHashMap<String, MarkerOptions>();

    @Override
    public String getTagName() {
        return "nBoxNode";
    }

    public String getColumn() {
        return getAttribute("column");
    }

    public void setColumn(String column) {
        setAttribute("column", column);
    }

    public String getRow() {
        return getAttribute("row");
    }

    public void setRow(String row) {
        setAttribute("row", row);
    }

    public String getLabel() {
        return getAttribute("label");
    }

    public void setLabel(String label) {
        setAttribute("label", label);
    }

    public String getSecondaryLabel() {
        return getAttribute("secondaryLabel");
    }

    public void setSecondaryLabel(String secondaryLabel) {
        setAttribute("secondaryLabel", secondaryLabel);
    }

    public List<AttributeGroupsOptions> getAttributeGroupsOptions() {
        return _attributeGroupsOptions;
    }

    public void setAttributeGroupsOptions(List<AttributeGroupsOptions> attributeGroupsOptions) {
        _attributeGroupsOptions = attributeGroupsOptions;
    }

    public AttributeGroupsOptions makeAttributeGroupsOptions() {
        return new AttributeGroupsOptions();
    }

    public MarkerOptions makeMarkerOptions() {
        return new MarkerOptions();
    }

    public MarkerOptions getMarkerOptions(String facetName) {
        return _markers.get(facetName);
    }

    public void setMarkerOptions(String facetName, MarkerOptions markerOptions) {
        _markers.put(facetName, markerOptions);
    }

    Map<String, MarkerOptions> getMarkers() {
        return _markers;
    }
}
