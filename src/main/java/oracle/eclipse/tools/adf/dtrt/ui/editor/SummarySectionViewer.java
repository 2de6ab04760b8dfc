/*
 * A provider turns the input into an ISummary each time refresh runs. That happens on setInput and
 * again at the end of createContents, so the input may be set before or after the controls exist.
 * refresh fills the four message labels in the order valid, not valid, used, not used, and hands
 * the summary's objects to a table viewer. That viewer's label provider reads icons and messages
 * from the same summary field. Table selection changes reach the listeners registered here with
 * this viewer as source, and dispose drops references without disposing any widget.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Shows a summary of a group of objects: four lines telling how many are valid, not valid, used and
 * not used, and a table of the objects with their validation message. The summary is computed by a
 * provider from the input; selecting a row selects its object.
 */
public class SummarySectionViewer implements ISelectionProvider
{
  /**
   * Computes the summary of an input.
   */
  public interface ISummaryProvider
  {
    /**
     * @return the summary, or null when none can be computed
     */
    ISummary computeSummary(Object input);
  }

  /**
   * The summary of a group of objects.
   */
  public interface ISummary
  {
    List<Object> getObjects();

    IStatus getStatus(Object object);

    boolean isUsed(Object object);

    String getValidObjectsMessage();

    String getNotValidObjectsMessage();

    String getUsedObjectsMessage();

    String getNotUsedObjectsMessage();
  }

  /**
   * Keeps three parallel lists that each add call extends together, so index i of objects,
   * statuses and used describes the same object.
   */
  public static class Summary implements ISummary
  {
    private final List<Object> objects = new ArrayList<Object>();
    private final List<IStatus> statuses = new ArrayList<IStatus>();
    private final List<Boolean> used = new ArrayList<Boolean>();
    private String validObjectsMessage;
    private String notValidObjectsMessage;
    private String usedObjectsMessage;
    private String notUsedObjectsMessage;

    public void add(Object object, IStatus status, boolean isUsed)
    {
      objects.add(object);
      statuses.add(status);
      used.add(Boolean.valueOf(isUsed));
    }

    public List<Object> getObjects()
    {
      // A read-only view of the live list, so objects added later show through it.
      return Collections.unmodifiableList(objects);
    }

    public IStatus getStatus(Object object)
    {
      // Lookup goes by equals through indexOf, so when an object is added twice the first entry's
      // status wins; an object never added yields null.
      int index = objects.indexOf(object);
      return index >= 0 ? statuses.get(index) : null;
    }

    public boolean isUsed(Object object)
    {
      int index = objects.indexOf(object);
      // An object never added counts as not used.
      return index >= 0 && used.get(index).booleanValue();
    }

    public String getValidObjectsMessage()
    {
      return validObjectsMessage;
    }

    public void setValidObjectsMessage(String message)
    {
      validObjectsMessage = message;
    }

    public String getNotValidObjectsMessage()
    {
      return notValidObjectsMessage;
    }

    public void setNotValidObjectsMessage(String message)
    {
      notValidObjectsMessage = message;
    }

    public String getUsedObjectsMessage()
    {
      return usedObjectsMessage;
    }

    public void setUsedObjectsMessage(String message)
    {
      usedObjectsMessage = message;
    }

    public String getNotUsedObjectsMessage()
    {
      return notUsedObjectsMessage;
    }

    public void setNotUsedObjectsMessage(String message)
    {
      notUsedObjectsMessage = message;
    }
  }

  private final ISummaryProvider provider;
  /**
   * Listeners of this viewer, which receive events forwarded from the table viewer.
   */
  private final ListenerList<ISelectionChangedListener> listeners = new ListenerList<ISelectionChangedListener>();
  private Object input;
  /**
   * Result of the last refresh; the label provider reads it, so rows, icons and messages come from
   * the same summary.
   */
  private ISummary summary;
  /**
   * Null until createContents runs and again after dispose; refresh checks it to know whether
   * widgets exist.
   */
  private Label[] messageLabels;
  private TableViewer tableViewer;

  public SummarySectionViewer(ISummaryProvider provider)
  {
    this.provider = provider;
  }

  public void setInput(Object input)
  {
    this.input = input;
    refresh();
  }

  public Object getInput()
  {
    return input;
  }

  public Control createContents(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    Composite composite = toolkit.createComposite(parent);
    composite.setLayout(new GridLayout(1, false));
    // One label per message of ISummary, filled by refresh in the order valid, not valid, used,
    // not used.
    messageLabels = new Label[4];
    for (int i = 0; i < messageLabels.length; i++)
    {
      messageLabels[i] = toolkit.createLabel(composite, "", SWT.WRAP); //$NON-NLS-1$
      messageLabels[i].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    }
    // SINGLE selection, so a selection event carries at most one object.
    Table table = toolkit.createTable(composite, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
    table.setHeaderVisible(false);
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
    // Preferred height of 150 pixels, while the table still grabs any extra space.
    data.heightHint = 150;
    table.setLayoutData(data);
    // Column 0 shows the object's label and status icon, column 1 its validation message, matching
    // the indexes checked in SummaryLabelProvider.
    new TableColumn(table, SWT.LEFT).setWidth(200);
    new TableColumn(table, SWT.LEFT).setWidth(400);
    tableViewer = new TableViewer(table);
    tableViewer.setContentProvider(ArrayContentProvider.getInstance());
    tableViewer.setLabelProvider(new SummaryLabelProvider());
    // Re-fires the table's selection with this viewer as source, so listeners added through
    // addSelectionChangedListener are told.
    tableViewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        fireSelectionChanged(event.getSelection());
      }
    });
    toolkit.paintBordersFor(composite);
    // Shows the summary of an input set before the controls existed.
    refresh();
    return composite;
  }

  /**
   * Computes the summary again and shows it.
   */
  public void refresh()
  {
    // The summary is computed even without widgets, so getSummary is current after setInput alone.
    summary = provider != null ? provider.computeSummary(input) : null;
    // Before createContents or after dispose the labels are null; once the widgets are disposed
    // only the computed summary is kept.
    if (messageLabels == null || messageLabels[0].isDisposed())
    {
      return;
    }
    // With no summary, four nulls clear every label to the empty string.
    String[] messages = summary != null ? new String[] { summary.getValidObjectsMessage(), summary.getNotValidObjectsMessage(),
                                                         summary.getUsedObjectsMessage(), summary.getNotUsedObjectsMessage() }
                                        : new String[4];
    for (int i = 0; i < messageLabels.length; i++)
    {
      messageLabels[i].setText(messages[i] != null ? messages[i] : ""); //$NON-NLS-1$
    }
    // An empty array rather than null, so the table shows no rows.
    tableViewer.setInput(summary != null ? summary.getObjects().toArray() : new Object[0]);
    // Lays the composite out again, since new wrapped message text can change the labels' heights.
    messageLabels[0].getParent().layout(true);
  }

  public ISummary getSummary()
  {
    return summary;
  }

  public void addSelectionChangedListener(ISelectionChangedListener listener)
  {
    listeners.add(listener);
  }

  public void removeSelectionChangedListener(ISelectionChangedListener listener)
  {
    listeners.remove(listener);
  }

  public ISelection getSelection()
  {
    // Empty selection, not null, before the table exists.
    return tableViewer != null ? tableViewer.getSelection() : StructuredSelection.EMPTY;
  }

  public void setSelection(ISelection selection)
  {
    if (tableViewer != null)
    {
      // The second argument reveals the selected row by scrolling it into view.
      tableViewer.setSelection(selection, true);
    }
  }

  private void fireSelectionChanged(ISelection selection)
  {
    SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
    for (ISelectionChangedListener listener : listeners)
    {
      listener.selectionChanged(event);
    }
  }

  public void dispose()
  {
    // Only references are dropped here; later refresh calls compute a summary but skip the
    // widgets, and selection calls do nothing.
    listeners.clear();
    summary = null;
    input = null;
    tableViewer = null;
    messageLabels = null;
  }

  private class SummaryLabelProvider extends LabelProvider implements ITableLabelProvider
  {
    public Image getColumnImage(Object element, int columnIndex)
    {
      // Icons appear only in column 0, and only while the workbench runs, since the shared images
      // come from it.
      if (columnIndex != 0 || summary == null || !PlatformUI.isWorkbenchRunning())
      {
        return null;
      }
      IStatus status = summary.getStatus(element);
      // A missing status counts as OK; only ERROR and WARNING get an icon, while OK, INFO and
      // CANCEL rows get none.
      int severity = status != null ? status.getSeverity() : IStatus.OK;
      String key = severity == IStatus.ERROR ? ISharedImages.IMG_OBJS_ERROR_TSK
        : severity == IStatus.WARNING ? ISharedImages.IMG_OBJS_WARN_TSK : null;
      return key != null ? PlatformUI.getWorkbench().getSharedImages().getImage(key) : null;
    }

    public String getColumnText(Object element, int columnIndex)
    {
      if (columnIndex == 0)
      {
        // A describable whose descriptor has a label shows that label; otherwise String.valueOf is
        // used, giving "null" for a null element.
        IDescriptor descriptor = element instanceof IDescribable ? ((IDescribable)element).getDescriptor() : null;
        return descriptor != null && descriptor.getLabel() != null ? descriptor.getLabel() : String.valueOf(element);
      }
      IStatus status = summary != null ? summary.getStatus(element) : null;
      // Empty text for an OK or missing status, else the status message.
      return status != null && !status.isOK() ? status.getMessage() : ""; //$NON-NLS-1$
    }
  }
}
