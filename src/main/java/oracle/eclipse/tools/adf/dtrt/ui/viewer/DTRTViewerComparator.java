package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;

import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Sorts viewer elements by their labels, case insensitively; tree elements (folders) come first,
 * those with a higher category before the others.
 */
public class DTRTViewerComparator extends ViewerComparator
{
  @Override
  public int category(Object element)
  {
    // ViewerComparator sorts lower categories first: category 3 gives -4, 0 or a negative one
    // gives -1, and other elements 0, so higher categories lead.
    return element instanceof DescribableTreeElement ? -1 - Math.max(0, ((DescribableTreeElement)element).getCategory()) : 0;
  }
}
