package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits a value as text in a combo whose list holds the possible values, followed by the viewer
 * actions. Typing is reported as {@link #ACTION_MODIFY}, picking a value of the list as
 * {@link #ACTION_SELECTION}; the input is the value shown.
 */
public class TextViewer extends DTRTViewer
{
  public static final IViewerAction ACTION_SELECTION = new ViewerAction("TextViewer::Selection", null, null); //$NON-NLS-1$
  public static final IViewerAction ACTION_MODIFY = new ViewerAction("TextViewer::Modify", null, null); //$NON-NLS-1$

  private Composite composite;
  private CCombo combo;
  private List<?> values = Collections.emptyList();
  private boolean editable = true;
  /**
   * True while update() writes into the combo, so the Modify and Selection events it raises there
   * are not reported as user actions.
   */
  private boolean updating;

  public Control createControl(FormToolkit toolkit, Composite parent, IViewerAction[] actions)
  {
    setActions(actions);
    composite = toolkit.createComposite(parent);
    // One column for the combo, then one per action hyperlink.
    GridLayoutFactory.fillDefaults().numColumns(1 + getActions().length).applyTo(composite);
    combo = new CCombo(composite, SWT.FLAT | SWT.BORDER);
    toolkit.adapt(combo);
    GridDataFactory.fillDefaults().grab(true, false).applyTo(combo);
    combo.addListener(SWT.Modify, e -> {
      if (!updating && hasAction(ACTION_MODIFY)) fireAction(ACTION_MODIFY);
    });
    combo.addListener(SWT.Selection, e -> {
      if (!updating && hasAction(ACTION_SELECTION)) fireAction(ACTION_SELECTION);
    });
    createActionHyperlinks(toolkit, composite, getActions());
    // Shows the values, input and editable flag already set before the control existed.
    update();
    updateActionEnablementState();
    return composite;
  }

  @Override
  public Control getControl()
  {
    return composite;
  }

  /**
   * The text typed or picked by the user.
   */
  public String getText()
  {
    // Null before createControl and once the combo is disposed.
    return DTRTUIUtil.isNotDisposed(combo) ? combo.getText() : null;
  }

  /**
   * The values offered in the list of the combo.
   */
  public void setValues(List<?> values)
  {
    // The list is copied, so later changes to the caller's list are not shown until this is called
    // again; null means no values.
    this.values = values != null ? new ArrayList<Object>(values) : Collections.emptyList();
    update();
  }

  public List<?> getValues()
  {
    return values;
  }

  /**
   * When false only the values of the list can be picked.
   */
  public void setEditable(boolean editable)
  {
    this.editable = editable;
    // Before the combo exists the flag is only stored; update() applies it when the control is
    // created.
    if (DTRTUIUtil.isNotDisposed(combo)) combo.setEditable(editable);
  }

  public boolean isEditable()
  {
    return editable;
  }

  @Override
  protected void inputChanged(Object oldInput, Object newInput)
  {
    update();
  }

  @Override
  protected void doRefresh()
  {
    update();
  }

  private void update()
  {
    if (!DTRTUIUtil.isNotDisposed(combo))
    {
      return;
    }
    updating = true;
    try
    {
      String[] items = new String[values.size()];
      for (int i = 0; i < items.length; i++)
      {
        items[i] = DTRTUtil.toNotNullString(DTRTUtil.getLabel(values.get(i)));
      }
      combo.setItems(items);
      combo.setEditable(editable);
      Object input = getInput();
      // A String input is shown as it is and any other input by its label; null shows as empty.
      String text = input == null ? "" : input instanceof String ? (String)input : DTRTUtil.getLabel(input); //$NON-NLS-1$
      // The text is only rewritten when it differs, so a refresh that matches what the field
      // already shows leaves it untouched.
      if (!combo.getText().equals(text))
      {
        combo.setText(text != null ? text : ""); //$NON-NLS-1$
      }
    }
    finally
    {
      // Cleared even when updating fails, or user edits would stop being reported.
      updating = false;
    }
  }

  @Override
  public void dispose()
  {
    composite = null;
    combo = null;
    super.dispose();
  }
}
