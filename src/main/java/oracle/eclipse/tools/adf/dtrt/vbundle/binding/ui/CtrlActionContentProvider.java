package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the rows of the action parameter table: the elements of the input collection (the
 * parameter models built by EditParametersPage), or the elements of an input array.
 */
class CtrlActionContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection<?>) {
			// toArray gives a new array, so the viewer never shares the collection's storage.
			return ((Collection<?>) inputElement).toArray();
		}
		if (inputElement instanceof Object[]) {
			// An array input is returned as it is, not copied.
			return (Object[]) inputElement;
		}
		// Null or any other input gives no rows.
		return new Object[0];
	}

	public void dispose() {
		// holds no state of its own
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// the elements are read from the input on each refresh
	}
}
