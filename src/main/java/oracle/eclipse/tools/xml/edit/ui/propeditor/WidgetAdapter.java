package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Creates the widgets of the property editors, so a subclass can give them another look (for
 * example the flat look of a form).
 */
public class WidgetAdapter
{
  public Composite createComposite(Composite parent, int style)
  {
    // Every create method passes the new control through adapt, so a subclass can override adapt
    // alone to change the look of all of them.
    return adapt(new Composite(parent, style));
  }

  public Text createText(Composite parent, int style)
  {
    return adapt(new Text(parent, style));
  }

  public Combo createCombo(Composite parent, int style)
  {
    return adapt(new Combo(parent, style));
  }

  public Button createButton(Composite parent, String text, int style)
  {
    Button button = adapt(new Button(parent, style));
    // With a null text the button is left without a label.
    if (text != null)
    {
      button.setText(text);
    }
    return button;
  }

  public ToolBar createToolBar(Composite parent, int style)
  {
    // SWT.FLAT is always added, whatever style is passed.
    return adapt(new ToolBar(parent, style | SWT.FLAT));
  }

  /**
   * Gives a created control its look; the plain adapter keeps the platform look.
   */
  public <C extends Control> C adapt(C control)
  {
    // Returns the same control so that creation and adapting can be written as one expression.
    return control;
  }
}
