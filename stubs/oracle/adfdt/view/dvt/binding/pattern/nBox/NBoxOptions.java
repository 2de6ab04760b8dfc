// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// options of the nBox pattern.
package oracle.adfdt.view.dvt.binding.pattern.nBox;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.ExtendedPatternOptions;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

/**
 * Options of an nBox: the tag's attributes (titles included), its rows and columns with the facet
 * names they go in, and its node.
 */
public class NBoxOptions extends PatternOptions implements ExtendedPatternOptions {
    private final ComplexExtendedProperties _extendedProperties = new ComplexExtendedProperties() {
        @Override
        public String getTagName() {
            return "nBox";
        }
    };
    private String _rowsFacetName = "rows";
    private List<NBoxRowOptions> _rowOptions = new ArrayList<NBoxRowOptions>();
    private String _columnsFacetName = "columns";
    private List<NBoxColumnOptions> _columnOptions = new ArrayList<NBoxColumnOptions>();
    private NBoxNodeOptions _nodeOptions;

    public ComplexExtendedProperties getExtendedProperties() {
        return _extendedProperties;
    }

    public String getRowsTitle() {
        return _extendedProperties.getAttribute("rowsTitle");
    }

    public void setRowsTitle(String rowsTitle) {
        _extendedProperties.setAttribute("rowsTitle", rowsTitle);
    }

    public String getColumnsTitle() {
        return _extendedProperties.getAttribute("columnsTitle");
    }

    public void setColumnsTitle(String columnsTitle) {
        _extendedProperties.setAttribute("columnsTitle", columnsTitle);
    }

    public NBoxRowOptions makeNBoxRowOptions() {
        return new NBoxRowOptions();
    }

    public NBoxColumnOptions makeNBoxColumnOptions() {
        return new NBoxColumnOptions();
    }

    public NBoxNodeOptions makeNBoxNodeOptions() {
        return new NBoxNodeOptions();
    }

    public List<NBoxRowOptions> getNBoxRowOptions() {
        return _rowOptions;
    }

    public void setNBoxRowOptions(String facetName, List<NBoxRowOptions> rowOptions) {
        _rowsFacetName = facetName;
        _rowOptions = rowOptions;
    }

    public List<NBoxColumnOptions> getNBoxColumnOptions() {
        return _columnOptions;
    }

    public void setNBoxColumnOptions(String facetName, List<NBoxColumnOptions> columnOptions) {
        _columnsFacetName = facetName;
        _columnOptions = columnOptions;
    }

    public NBoxNodeOptions getNBoxNodeOptions() {
        return _nodeOptions;
    }

    public void setNBoxNodeOptions(NBoxNodeOptions nodeOptions) {
        _nodeOptions = nodeOptions;
    }

    String getRowsFacetName() {
        return _rowsFacetName;
    }

    String getColumnsFacetName() {
        return _columnsFacetName;
    }
}
