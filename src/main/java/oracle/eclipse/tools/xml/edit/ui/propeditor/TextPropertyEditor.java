/*
 * Creates a single Text through a widget adapter and keeps it for getText, which returns null
 * until the control is created.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits a property as a single line of text.
 */
public class TextPropertyEditor extends PropertyEditor
{
  protected final WidgetAdapter widgetAdapter;
  private Text text;

  public TextPropertyEditor(WidgetAdapter widgetAdapter, int style)
  {
    super(style);
    // A null adapter becomes a plain one, so subclasses can use widgetAdapter without checking for
    // null.
    this.widgetAdapter = widgetAdapter != null ? widgetAdapter : new WidgetAdapter();
  }

  @Override
  protected Control doCreateControl(FormToolkit toolkit, Composite parent, int style)
  {
    // SWT.NONE (0) becomes SWT.SINGLE; any other style is used as given.
    text = widgetAdapter.createText(parent, style == SWT.NONE ? SWT.SINGLE : style);
    return text;
  }

  public Text getText()
  {
    return text;
  }
}
