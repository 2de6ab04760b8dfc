package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the rows of a table by the text of their first column, falling back to the label order of
 * {@link DTRTViewerComparator} when the table has no table label provider.
 */
public class TableViewerComparator extends DTRTViewerComparator
{
  /**
   * Rows are compared only on the text of column 0, so other columns never affect the order.
   */
  @Override
  public int compare(Viewer viewer, Object e1, Object e2)
  {
    if (viewer instanceof StructuredViewer && ((StructuredViewer)viewer).getLabelProvider() instanceof ITableLabelProvider)
    {
      ITableLabelProvider labelProvider = (ITableLabelProvider)((StructuredViewer)viewer).getLabelProvider();
      String text1 = labelProvider.getColumnText(e1, 0);
      String text2 = labelProvider.getColumnText(e2, 0);
      // A null column text compares as the empty string, so the comparator never receives null.
      return getComparator().compare(text1 != null ? text1 : "", text2 != null ? text2 : ""); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return super.compare(viewer, e1, e2);
  }
}
