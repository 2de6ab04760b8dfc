package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * One cell of an NBox: the row and column values and labels it stands for.
 */
public interface INBoxCellModel {

    /**
     * Row and column each hold a value and a separate label, all as strings.
     */
    String getRowValue();

    void setRowValue(String rowValue);

    String getRowLabel();

    void setRowLabel(String rowLabel);

    String getColumnValue();

    void setColumnValue(String columnValue);

    String getColumnLabel();

    void setColumnLabel(String columnLabel);
}
