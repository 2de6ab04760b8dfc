package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options model of the components that lay out cells in rows and columns (NBox).
 */
public interface INBoxCellOptionsModelManager {

    List<INBoxRowModel> getRowModel();

    int getNumberOfRows();

    /**
     * Row and column counts are set as plain ints.
     */
    void setNumberOfRows(int noOfRows);

    int getNumberOfColumns();

    void setNumberOfColumns(int col);

    /**
     * Sets one named property of the cell at columnIndex in row.
     */
    void setProperty(INBoxRowModel row, int columnIndex, String propertyName, String value);
}
