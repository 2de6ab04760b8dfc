package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * One item of a graph edge (series or groups): an attribute, how it is shown, and whether it is
 * the data item.
 */
public abstract class EdgeItemContext {

    /**
     * Both flags start false.
     */
    private boolean dataItem;
    private boolean treatAsText;

    public abstract String getName();

    public abstract boolean isNumeric();

    /**
     * Null until set; toString and getLabel both depend on it.
     */
    private String label;

    /**
     * The label set on this item, or null when it has none and the binding's label hint is used.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label shown for this item, e.g. the attribute giving labels; null for the default.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isDataItem() {
        return dataItem;
    }

    public void setDataItem(boolean dataItem) {
        this.dataItem = dataItem;
    }

    /**
     * Whether a numeric item is shown as text rather than used as a value.
     */
    public boolean isTreatAsText() {
        return treatAsText;
    }

    public void setTreatAsText(boolean treatAsText) {
        this.treatAsText = treatAsText;
    }

    /**
     * Falls back to the attribute name while no label is set, so a list never shows null.
     */
    @Override
    public String toString() {
        return label != null ? label : getName();
    }
}
