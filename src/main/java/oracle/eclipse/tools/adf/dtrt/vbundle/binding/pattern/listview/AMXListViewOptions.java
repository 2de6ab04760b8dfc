/*
 * Holds the options for a list-view pattern built over the table model provider carried by the
 * creator params. The constructor collects each column provider's attribute definition, builds the
 * item list for the current format variation and wraps both in one primitive collection. When the
 * variation changes, resetAMXPrimitiveCollection replaces only that collection's items. The other
 * fields are plain settings kept through getters and setters, and mapToColumnModelProvider leads
 * from an attribute definition back to its column provider.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveCollection;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;

public class AMXListViewOptions
    extends PatternOptions {

    /* The creator params holding the table model provider */
    private final CreatorParams<AMXListViewOptions> _params;

    /**
     * Created once by initializeCollection. Later variation changes replace its items but keep the
     * same collection object.
     */
    private IAMXPrimitiveCollection _amxPrimitiveCollection;
    /**
     * Attribute definitions of the column providers, in the providers' iteration order. They are
     * filled once by _init and reused by every reset.
     */
    final List<Object> _definitions;
    private Collection<? extends ColumnModelProvider> _columnModelProviders;
    private String _dividerAttributeValue;
    private String _dividerMode;
    private String _listFormatVariation;
    private String _listViewStyle;

    public static enum SelectionMode {
        SINGLE,
        NONE
    }
    /**
     * Starts as SINGLE, set by the constructor.
     */
    private SelectionMode _selectedMode;
    private String _layout;
    private String _hAlign;

    /**
     * _params must be assigned before _init runs, because _init reads the model provider from it.
     * _listFormatVariation is still null here, so the collection starts with an empty item list.
     */
    AMXListViewOptions(CreatorParams<AMXListViewOptions> params) {
        _params = params;
        _definitions = new ArrayList<Object>();
        _selectedMode = SelectionMode.SINGLE;
        _init();
    }

    public String getDividerAttributeValue() {
        return _dividerAttributeValue;
    }

    public String getDividerMode() {
        return _dividerMode;
    }

    public IAMXPrimitiveCollection getAMXPrimitiveCollection() {
        return _amxPrimitiveCollection;
    }

    private void setAMXPrimitiveCollection(IAMXPrimitiveCollection value) {
        _amxPrimitiveCollection = value;
    }

    private void _init() {
        // The cast assumes the params carry a table provider; any other provider type throws
        // ClassCastException.
        TableModelProvider table = (TableModelProvider)_params.getModelProvider();

        _columnModelProviders = ListViewBindingUtils.getColumnModelProviders(table);
        for (ColumnModelProvider provider : _columnModelProviders) {
            NamedDefinition columnPrimitiveDef = provider.getAttributeDefinition();
            _definitions.add(columnPrimitiveDef);
        }
        List<IAMXPrimitiveDefinition> itemsArrayList = getCollectionItems(_columnModelProviders, _definitions);
        initializeCollection(_definitions, itemsArrayList);
    }

    /**
     * The variation is set first because getCollectionItems reads it. The new items then go into
     * the existing collection instead of building a new one.
     */
    public void resetAMXPrimitiveCollection(String variationName) {
        setListFormatVariation(variationName);
        List<IAMXPrimitiveDefinition> itemsArrayList = getCollectionItems(_columnModelProviders, _definitions);
        this.getAMXPrimitiveCollection().setItems(itemsArrayList);

    }
    public void setListFormatVariation(String listFormatVariation) {
        _listFormatVariation = listFormatVariation;
    }

    /**
     * Passes the table's display name, the inclusion context and the prebuilt items to the
     * utility, which returns the collection stored for later resets.
     */
    protected void initializeCollection(List<Object> definitions, List<IAMXPrimitiveDefinition> itemsArrayList) {
        TableModelProvider table = (TableModelProvider)_params.getModelProvider();
        setAMXPrimitiveCollection(ListViewBindingUtils.createDefinitionCollection(_params.getCreationContext(), table,
                                                                                   table.getDisplayName(), definitions,
                                                                                   getInclusionContext(), itemsArrayList));

    }

    /**
     * Subclasses can override this to change the inclusion context handed to the collection.
     */
    protected List<String> getInclusionContext() {
        return ListViewBindingUtils.getDefaultInclusionContext();
    }

    /**
     * Returns an empty list when no variation is set, when there are no definitions or no column
     * providers, or when the variation has no supported components. Otherwise it makes one item
     * for each supported component, using that component's inclusion context and the default label
     * marker. Example: three columns and components [a, b] give two items, both on the first
     * column's definition.
     */
    protected List<IAMXPrimitiveDefinition> getCollectionItems(Collection<? extends ColumnModelProvider> columnModelProviders,
                                                               List<Object> attrDefinitions) {
        List<IAMXPrimitiveDefinition> itemsArrayList = new ArrayList<IAMXPrimitiveDefinition>();
        if(getListViewFormatVariation() != null) {
            List<String> components = ListViewBindingUtils.getSupportedComponents(getListViewFormatVariation());
            Iterator<? extends ColumnModelProvider> colModelProvidersIterator = columnModelProviders.iterator();
            if (attrDefinitions.size() > 0 && colModelProvidersIterator.hasNext() && components != null) {
                // One item per supported component, all bound to the first attribute
                Object columnPrimitiveDef = attrDefinitions.get(0);
                for (String component : components) {
                    IAMXPrimitiveDefinition defItem =
                        new AMXPrimitiveDefinition(_params.getCreationContext(), (TableModelProvider)_params.getModelProvider(),
                                                    ListViewBindingUtils.getInclusionContext(component),
                                                    AMXPrimitiveDefinition.DEFAULT_LABEL_MARKER, columnPrimitiveDef);
                    defItem.setComponent(component);
                    itemsArrayList.add(defItem);
                }
                return itemsArrayList;
            }
        }
        return itemsArrayList;
    }

    public String getListViewFormatVariation() {
        return _listFormatVariation;
    }

    public String getListViewStyle() {
        return _listViewStyle;
    }

    public void setListViewStyle(String style) {
        _listViewStyle = style;
    }

    /**
     * Scans the column providers in order and compares each one's attribute definition by equals.
     * The first match wins, and null comes back when none matches, for example for a definition
     * that is not one of the table's columns.
     */
    public ColumnModelProvider mapToColumnModelProvider(NamedDefinition def) {
        for (ColumnModelProvider cmp : _columnModelProviders) {
            if (cmp.getAttributeDefinition().equals(def)) {
                return cmp;
            }
        }
        return null;
    }

    public void setDividerAttributeValue(String dividerAttributeName) {
        _dividerAttributeValue = dividerAttributeName;
    }

    public void setDividerMode(String dividerMode) {
        _dividerMode = dividerMode;
    }

    public SelectionMode getSelectedMode() {
        return _selectedMode;
    }

    public void setSelectedMode(SelectionMode selectedMode) {
        _selectedMode = selectedMode;
    }

    public String getLayout() {
        return _layout;
    }

    public void setLayout(String _layout) {
        this._layout = _layout;
    }

    public String getHAlign() {
        return _hAlign;
    }

    public void setHAlign(String _hAlign) {
        this._hAlign = _hAlign;
    }
}
