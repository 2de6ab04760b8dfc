/*
 * Declares one NBox row as an ordered list of cells that callers insert into and remove from by
 * index.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * One row of NBox cells.
 */
public interface INBoxRowModel {

    List<INBoxCellModel> getCells();

    int getCellCount();

    void addCell(int index, INBoxCellModel cell);

    void removeCell(int index);
}
