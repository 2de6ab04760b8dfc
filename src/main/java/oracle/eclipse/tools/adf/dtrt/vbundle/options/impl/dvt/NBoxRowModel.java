/*
 * Keeps one row of an N-box as an ordered list of cells, changed only through index-based add and
 * remove under a lock on that list, with a read-only view for reading.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxRowModel;

public class NBoxRowModel implements INBoxRowModel {
	
	private List<INBoxCellModel> cells = new ArrayList<INBoxCellModel>();

	@Override
	public List<INBoxCellModel> getCells() {
		// The view is live, so it shows later adds and removes.
		return Collections.unmodifiableList(this.cells);
	}

	@Override
	public void addCell(int index, INBoxCellModel cell) {
		synchronized (this.cells) {
			this.cells.add(index, cell);
		}
	}

	@Override
	public void removeCell(int index) {
		synchronized (this.cells) {
			this.cells.remove(index);
		}
	}

	@Override
	public int getCellCount() {
		synchronized (this.cells) {
			return this.cells.size();
		}
	}
}
