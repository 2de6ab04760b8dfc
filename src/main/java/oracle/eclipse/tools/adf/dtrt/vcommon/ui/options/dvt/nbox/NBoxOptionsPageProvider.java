package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.NBoxOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.NBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxRowModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;

/**
 * Options pages of an NBox: the node's attributes first, then a page for the value and label of
 * each row, from the top, and of each column, then one page for each marker (node, icon,
 * indicator).
 */
public class NBoxOptionsPageProvider extends ComponentOptionsPageProvider
{
  private final NBoxOptionsMapper nboxMapper;
  /** The cells whose row, or column, a page values. */
  private final List<INBoxCellModel> rowCells = new ArrayList<INBoxCellModel>();
  private final List<INBoxCellModel> columnCells = new ArrayList<INBoxCellModel>();

  public NBoxOptionsPageProvider(NBoxOptionsMapper mapper)
  {
    super(mapper);
    this.nboxMapper = mapper;
  }

  @Override
  protected void createPages(List<IWizardPage> pages)
  {
    super.createPages(pages);
    INBoxOptionsModel model = nboxMapper.getModel();
    // the first cell of a row holds its value, the cells of the top row hold the column values
    List<INBoxRowModel> rows = model.getCellModelManager().getRowModel();
    // The rows are walked from the last to the first, so the last row in the list is page "1".
    // With 3 rows, i = 2 gives row 1 and i = 0 gives row 3.
    for (int i = rows.size() - 1; i >= 0; i--)
    {
      // Every row must have at least one cell, or get(0) throws. The cell is recorded here because
      // isOffered relies on this list.
      rowCells.add(rows.get(i).getCells().get(0));
      pages.add(createModelPage(NLS.bind(Messages.NBoxOptionsPage_row, rows.size() - i), rows.get(i).getCells().get(0)));
    }
    // The isEmpty test keeps rows.get(rows.size() - 1) from throwing. With no rows, no column
    // pages are added. Columns are numbered from 1.
    for (int i = 0; !rows.isEmpty() && i < rows.get(rows.size() - 1).getCellCount(); i++)
    {
      columnCells.add(rows.get(rows.size() - 1).getCells().get(i));
      pages.add(createModelPage(NLS.bind(Messages.NBoxOptionsPage_column, i + 1), rows.get(rows.size() - 1).getCells().get(i)));
    }
    // The three marker pages always come last, even when there are no rows.
    pages.add(createModelPage(Messages.NBoxNodeOptionsComposite_node, model.getNodeMarkerOptionsModel()));
    pages.add(createModelPage(Messages.NBoxNodeOptionsComposite_icon, model.getIconMarkerOptionsModel()));
    pages.add(createModelPage(Messages.NBoxNodeOptionsComposite_indicator, model.getIndicatorMarkerOptionsModel()));
  }

  /**
   * The node's row, column and labels name attributes of the NBox's collection.
   */
  @Override
  public List<?> getChoices(Object model, PropertyDescriptor property)
  {
    // String properties whose names end in "Title" fall through to the base class's choices.
    if (model instanceof NBoxOptionsModel && property.getPropertyType() == String.class && !property.getName().endsWith("Title")) //$NON-NLS-1$
    {
      return ((NBoxOptionsModel)model).getLabelItems();
    }
    return super.getChoices(model, property);
  }

  /**
   * A row page offers the row value and label of its cell, a column page the column ones.
   */
  @Override
  public boolean isOffered(Object model, PropertyDescriptor property)
  {
    if (model instanceof INBoxCellModel)
    {
      // Properties whose names start with "row" show only on a row page, and all others only on a
      // column page. The first cell of the top row is in both lists, so both of its pages offer
      // both sets.
      return property.getName().startsWith("row") ? rowCells.contains(model) : columnCells.contains(model); //$NON-NLS-1$
    }
    // Models other than cells offer every property.
    return true;
  }
}
