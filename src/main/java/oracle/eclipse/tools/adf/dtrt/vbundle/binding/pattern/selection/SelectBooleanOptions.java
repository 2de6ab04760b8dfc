/*
 * Mutable holder for the boolean pattern's choices. It keeps the data control given at
 * construction, the attribute definition, the selected and unselected values, and an optional
 * model list binding name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.binding.meta.NamedDefinition;

/**
 * Holds the select value options, used by {@link BaseSelectBooleanPattern}.
 */
public class SelectBooleanOptions extends PatternOptions {

    /**
     * Written to index 0 of the binding's value list; _unSelectedValue goes to index 1.
     */
    private String _selectedValue;
    private String _unSelectedValue;
    private DataControl _attributeDataControl;
    private NamedDefinition _attributeDefinition;
    /**
     * A null or empty name makes BaseSelectBooleanPattern mark the binding's list static.
     */
    private String _modelListBindingName;
    
    /**
     * Construct the options and set the underlying 
     * Data Control.
     * @param dataControl
     */
    public SelectBooleanOptions(DataControl dataControl) {
        // Only the data control is set here; the attribute definition and both values start as
        // null.
        _attributeDataControl = dataControl;
    }

    public NamedDefinition getAttributeDefinition() {
        return _attributeDefinition;
    }

    /**
     * Must be set before binding, since populateBinding reads its name without a null check.
     */
    public void setAttributeDefinition(NamedDefinition attributeDef) {
        _attributeDefinition = attributeDef;
    }

    public DataControl getAttributeDataControl() {
        return _attributeDataControl;
    }

    public void setAttributeDataControl(DataControl dataControl) {
        this._attributeDataControl = dataControl;
    }

    public String getSelectedValue() {
        return _selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this._selectedValue = selectedValue;
    }

    public String getUnSelectedValue() {
        return _unSelectedValue;
    }

    public void setUnSelectedValue(String unSelectedValue) {
        this._unSelectedValue = unSelectedValue;
    }

    public String getModelListBindingName() {
        return _modelListBindingName;
    }

    public void setModelListBindingName(String name) {
        this._modelListBindingName = name;
    }


}
