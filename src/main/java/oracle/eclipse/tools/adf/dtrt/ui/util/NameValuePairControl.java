/*
 * Shows a list of name/value pairs in a two-column table with Add, Edit and Remove buttons beside
 * it. The buttons open a small dialog or act on the selection, then pass the outcome to the action
 * handler, which changes the pairs. The control never edits the list itself; it refreshes the
 * viewer over the same input list and recomputes which buttons are enabled. The buttons stay
 * disabled until both an action handler and an input are set.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A table of name/value pairs with Add, Edit and Remove buttons. What the buttons do to the pairs
 * is up to the action handler; the table shows the input list again afterwards.
 */
public class NameValuePairControl extends Composite
{
  /**
   * Applies the changes made with the buttons, and proposes names and values in the add and edit
   * dialogs.
   */
  public abstract static class NameValuePairActionHandler
  {
    private String addTitle;
    /**
     * Shown above the fields of the add dialog when not null; the edit dialog never has a message.
     */
    private String addMessage;
    private String editTitle;

    public String getAddTitle()
    {
      return addTitle;
    }

    public void setAddTitle(String addTitle)
    {
      this.addTitle = addTitle;
    }

    public String getAddMessage()
    {
      return addMessage;
    }

    public String getEditTitle()
    {
      return editTitle;
    }

    /**
     * Names and values offered in the combos of the add dialog; null offers none, and any other
     * text can still be typed.
     */
    protected abstract Iterable<String> getAddNames();

    protected abstract Iterable<String> getAddValues();

    /**
     * The same for the edit dialog; there the name combo is disabled, so only its values can be
     * picked.
     */
    protected abstract Iterable<String> getEditNames();

    protected abstract Iterable<String> getEditValues();

    /**
     * Receives a new pair built from the dialog, with a trimmed, non-blank name and the value as
     * typed.
     */
    protected abstract void add(Shell shell, NameValuePair nameValuePair);

    /**
     * Receives a new pair, not the selected one changed, with the index of the selected pair in
     * the input list.
     */
    protected abstract void set(Shell shell, NameValuePair nameValuePair, int index);

    /**
     * Receives every selected pair, in selection order.
     */
    protected abstract void remove(Shell shell, Iterable<? extends NameValuePair> nameValuePairs);

    protected abstract void move(Shell shell, int index, boolean up);
  }

  /**
   * Asks for a name and a value; the name cannot be changed when editing.
   */
  private static class NameValuePairDialog extends Dialog
  {
    private final String title;
    private final String message;
    private final Iterable<String> names;
    private final Iterable<String> values;
    private final NameValuePair initial;
    private Combo nameCombo;
    private Combo valueCombo;
    /**
     * Set only when OK is pressed; stays null after Cancel.
     */
    private NameValuePair result;

    NameValuePairDialog(Shell shell, String title, String message, Iterable<String> names, Iterable<String> values, NameValuePair initial)
    {
      super(shell);
      this.title = title;
      this.message = message;
      this.names = names;
      this.values = values;
      this.initial = initial;
    }

    @Override
    protected void configureShell(Shell shell)
    {
      super.configureShell(shell);
      shell.setText(title);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
      Composite composite = (Composite)super.createDialogArea(parent);
      GridLayoutFactory.swtDefaults().numColumns(2).applyTo(composite);
      if (message != null)
      {
        Label messageLabel = new Label(composite, SWT.WRAP);
        messageLabel.setText(message);
        GridDataFactory.fillDefaults().span(2, 1).hint(300, SWT.DEFAULT).applyTo(messageLabel);
      }
      new Label(composite, SWT.NONE).setText(Messages.nameLabel);
      nameCombo = createCombo(composite, names, initial != null ? initial.getName() : null);
      // A null initial pair means adding, the only case where the name can be typed.
      nameCombo.setEnabled(initial == null);
      new Label(composite, SWT.NONE).setText(Messages.valueLabel);
      valueCombo = createCombo(composite, values, initial != null ? initial.getValue() : null);
      // Only the name decides whether OK is enabled, so the value combo needs no listener.
      nameCombo.addListener(SWT.Modify, e -> update());
      return composite;
    }

    private static Combo createCombo(Composite parent, Iterable<String> items, String text)
    {
      Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
      if (items != null)
      {
        for (String item : items)
        {
          combo.add(item);
        }
      }
      // A Combo rejects a null text, so a missing initial value becomes empty.
      combo.setText(text != null ? text : ""); //$NON-NLS-1$
      GridDataFactory.fillDefaults().grab(true, false).hint(250, SWT.DEFAULT).applyTo(combo);
      return combo;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
      super.createButtonsForButtonBar(parent);
      // The OK button exists only after super has made the buttons, so the first check runs here
      // rather than in createDialogArea.
      update();
    }

    private void update()
    {
      Button ok = getButton(IDialogConstants.OK_ID);
      if (ok != null)
      {
        ok.setEnabled(!nameCombo.getText().trim().isEmpty());
      }
    }

    @Override
    protected void okPressed()
    {
      // Read before super.okPressed disposes the combos; the name is trimmed, the value kept as
      // typed, e.g. "  port " and " 80" give "port" and " 80".
      result = new NameValuePair(nameCombo.getText().trim(), valueCombo.getText());
      super.okPressed();
    }
  }

  private final TableViewer viewer;
  private final Button addButton;
  private final Button editButton;
  private final Button removeButton;
  private NameValuePairActionHandler actionHandler;
  private List<NameValuePair> input;

  public NameValuePairControl(FormToolkit toolkit, Composite parent, int style)
  {
    super(parent, style);
    toolkit.adapt(this);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(this);
    // MULTI lets Remove act on several rows; Edit needs exactly one.
    Table table = toolkit.createTable(this, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);
    GridDataFactory.fillDefaults().grab(true, true).hint(SWT.DEFAULT, 80).applyTo(table);
    viewer = new TableViewer(table);
    // Shows the elements of the input list as the rows, in list order.
    viewer.setContentProvider(ArrayContentProvider.getInstance());
    createColumn(Messages.nameColumn, true);
    createColumn(Messages.valueColumn, false);

    Composite buttons = toolkit.createComposite(this);
    GridLayoutFactory.fillDefaults().applyTo(buttons);
    GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP).applyTo(buttons);
    addButton = createButton(toolkit, buttons, Messages.addButton);
    editButton = createButton(toolkit, buttons, Messages.editButton);
    removeButton = createButton(toolkit, buttons, Messages.removeButton);
    addButton.addListener(SWT.Selection, e -> add());
    editButton.addListener(SWT.Selection, e -> edit());
    removeButton.addListener(SWT.Selection, e -> remove());
    viewer.addSelectionChangedListener(e -> updateButtons());
    // Double-click reaches edit even while Edit is disabled, which is why edit checks the handler
    // and the selection itself.
    viewer.addDoubleClickListener(e -> edit());
    updateButtons();
  }

  private void createColumn(String text, final boolean name)
  {
    TableViewerColumn column = new TableViewerColumn(viewer, SWT.LEFT);
    column.getColumn().setText(text);
    column.getColumn().setWidth(150);
    column.setLabelProvider(new ColumnLabelProvider()
    {
      @Override
      public String getText(Object element)
      {
        NameValuePair pair = (NameValuePair)element;
        // One label provider class serves both columns; the flag picks the field shown.
        return name ? pair.getName() : pair.getValue();
      }
    });
  }

  private static Button createButton(FormToolkit toolkit, Composite parent, String text)
  {
    Button button = toolkit.createButton(parent, text, SWT.PUSH);
    GridDataFactory.fillDefaults().applyTo(button);
    return button;
  }

  /**
   * Returns this so the handler can be set in a chain right after construction.
   */
  public NameValuePairControl setActionHandler(NameValuePairActionHandler actionHandler)
  {
    this.actionHandler = actionHandler;
    updateButtons();
    return this;
  }

  public void setInput(List<NameValuePair> input)
  {
    // The list itself is kept, so the changes the handler makes to it show after refresh.
    this.input = input;
    viewer.setInput(input);
    updateButtons();
  }

  public TableViewer getViewer()
  {
    return viewer;
  }

  private IStructuredSelection getSelection()
  {
    return viewer.getStructuredSelection();
  }

  private void updateButtons()
  {
    // E.g. with a handler, an input and two rows selected, Add and Remove are enabled and Edit is
    // not.
    boolean enabled = actionHandler != null && input != null;
    addButton.setEnabled(enabled);
    editButton.setEnabled(enabled && getSelection().size() == 1);
    removeButton.setEnabled(enabled && !getSelection().isEmpty());
  }

  private void add()
  {
    NameValuePairDialog dialog = new NameValuePairDialog(getShell(), actionHandler.getAddTitle(), actionHandler.getAddMessage(),
                                                         actionHandler.getAddNames(), actionHandler.getAddValues(), null);
    if (dialog.open() == Window.OK)
    {
      // dialog.result is not null here, since OK is the only path that sets it.
      actionHandler.add(getShell(), dialog.result);
      refresh();
    }
  }

  private void edit()
  {
    if (actionHandler == null || getSelection().size() != 1)
    {
      return;
    }
    NameValuePair selected = (NameValuePair)getSelection().getFirstElement();
    NameValuePairDialog dialog = new NameValuePairDialog(getShell(), actionHandler.getEditTitle(), null,
                                                         actionHandler.getEditNames(), actionHandler.getEditValues(), selected);
    if (dialog.open() == Window.OK)
    {
      // indexOf compares with equals, which NameValuePair does not override, so this is the
      // position of the selected object itself.
      actionHandler.set(getShell(), dialog.result, input.indexOf(selected));
      refresh();
    }
  }

  @SuppressWarnings("unchecked")
  private void remove()
  {
    // The rows are the input's NameValuePair elements, so the selection list holds only those and
    // the unchecked cast holds.
    actionHandler.remove(getShell(), (List<NameValuePair>)getSelection().toList());
    refresh();
  }

  private void refresh()
  {
    // Rereads the input list, then updates the buttons since the selected rows may be gone.
    viewer.refresh();
    updateButtons();
  }
}
