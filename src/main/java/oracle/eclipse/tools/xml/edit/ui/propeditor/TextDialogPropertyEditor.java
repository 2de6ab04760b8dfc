/*
 * Builds a two-column composite with the text from the superclass on the left and a flat toolbar
 * on the right, holding one tool item per dialog strategy. The outermost control is the composite,
 * but the value is bound through the text. getObservableValue connects every strategy to the text
 * and to the observable it returns, so each tool item's dialog edits that same value. Until it has
 * been called, a pressed tool item opens its dialog over the toolbar with a null observable.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A text with buttons that open dialogs to pick the value. When the value must be edited with a
 * dialog the text is read-only.
 */
public class TextDialogPropertyEditor extends TextPropertyEditor
{
  /**
   * A copy of the caller's list, so changing that list later does not change the editor. Its order
   * is the order of the tool items.
   */
  private final List<DialogCreationStrategy> strategies = new ArrayList<DialogCreationStrategy>();
  /**
   * True makes the text read-only, so the value can change only through a dialog.
   */
  private final boolean mustEditWithDialog;
  private Composite composite;
  private ToolBar toolBar;

  public TextDialogPropertyEditor(WidgetAdapter widgetAdapter, int style, boolean mustEditWithDialog, List<DialogCreationStrategy> strategies)
  {
    super(widgetAdapter, style);
    this.mustEditWithDialog = mustEditWithDialog;
    if (strategies != null)
    {
      this.strategies.addAll(strategies);
    }
  }

  @Override
  protected Control doCreateControl(FormToolkit toolkit, Composite parent, int style)
  {
    composite = widgetAdapter.createComposite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(2, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.horizontalSpacing = 2;
    composite.setLayout(layout);
    // SWT.NONE must become SWT.SINGLE here and not in the superclass. With style NONE and
    // mustEditWithDialog set, textStyle would otherwise be READ_ONLY alone, which is not NONE, so
    // the superclass would not add SINGLE.
    int textStyle = style == SWT.NONE ? SWT.SINGLE : style;
    if (mustEditWithDialog)
    {
      textStyle |= SWT.READ_ONLY;
    }
    // The text is created inside the composite, which also sets the field returned by getText.
    Text text = (Text)super.doCreateControl(toolkit, composite, textStyle);
    text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    // Created after the text, so the grid layout places it in the second column.
    toolBar = widgetAdapter.createToolBar(composite, SWT.NONE);
    toolBar.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
    for (DialogCreationStrategy strategy : strategies)
    {
      // Each strategy adds its own item to the toolbar.
      strategy.createToolItem(toolBar, widgetAdapter);
    }
    return composite;
  }

  @Override
  public Control getBindingControl()
  {
    // The outermost control is the composite, so the text is returned instead, for observeText and
    // for the strategies.
    return getText();
  }

  @Override
  public IObservableValue getObservableValue(int event)
  {
    // The superclass observes getBindingControl(), which is the text.
    IObservableValue observable = super.getObservableValue(event);
    for (DialogCreationStrategy strategy : strategies)
    {
      // Every call reconnects all strategies, so they follow the most recently returned
      // observable.
      strategy.connect(getText(), observable);
    }
    return observable;
  }

  public ToolBar getToolBar()
  {
    return toolBar;
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // The toolbar is null until the control is created.
    if (toolBar != null && !toolBar.isDisposed())
    {
      toolBar.setEnabled(enabled);
    }
  }
}
