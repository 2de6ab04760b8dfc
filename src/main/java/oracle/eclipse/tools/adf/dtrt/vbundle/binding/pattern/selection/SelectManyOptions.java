package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

/**
 * Options for a select-many binding, used by {@link BaseSelectManyPattern}: the base attribute the
 * selection is stored in and the attribute names shown for each choice.
 */
public class SelectManyOptions extends PatternOptions {

    /**
     * Not final: setDataControl may replace it after construction, and it may be null.
     */
    private DataControl _dataControl;
    /**
     * Null until set.
     */
    private AttributeDef _baseAttribute;
    /**
     * Stored as given, not copied.
     */
    private List<String> _displayAttributeNames;

    public SelectManyOptions(DataControl dataControl) {
        _dataControl = dataControl;
    }

    public DataControl getDataControl() {
        return _dataControl;
    }

    public void setDataControl(DataControl dataControl) {
        _dataControl = dataControl;
    }

    public AttributeDef getBaseAttribute() {
        return _baseAttribute;
    }

    public void setBaseAttribute(AttributeDef baseAttribute) {
        _baseAttribute = baseAttribute;
    }

    public List<String> getDisplayAttributeNames() {
        // Returns the stored list itself, so changes made through it reach these options.
        return _displayAttributeNames;
    }

    public void setDisplayAttributeNames(List<String> displayAttributeNames) {
        _displayAttributeNames = displayAttributeNames;
    }
}
