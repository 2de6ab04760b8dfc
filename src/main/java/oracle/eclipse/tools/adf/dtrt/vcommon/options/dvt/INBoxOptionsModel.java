/*
 * Options of an NBox: the row and column attributes with their titles and whether each is dynamic,
 * the node labels, the cell layout, and separate options for nodes, icon markers and indicator
 * markers.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Options model of the NBox component.
 */
public interface INBoxOptionsModel {

    String getRow();

    void setRow(String row);

    String getRowTitle();

    boolean isRowDynamic();

    String getColumn();

    void setColumn(String column);

    String getColumnTitle();

    boolean isColumnDynamic();

    String getLabel();

    void setLabel(String label);

    String getSecondaryLabel();

    void setSecondaryLabel(String secondaryLabel);

    boolean isNodeOptionsVisible();

    INBoxCellOptionsModelManager getCellModelManager();

    INBoxNodeOptionsModel getNodeMarkerOptionsModel();

    INBoxMarkerOptionsModel getIconMarkerOptionsModel();

    INBoxMarkerOptionsModel getIndicatorMarkerOptionsModel();

    void resetToDefault(String toReset);

    void setRowTitle(String rowTitle);

    void setColumnTitle(String columnTitle);
}
