package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Form colors matching dialogs and wizards: the widget background instead of the white form
 * background.
 */
public final class DialogColors extends FormColors
{
  private DialogColors(Display display)
  {
    super(display);
  }

  @Override
  protected void initialize()
  {
    // FormColors calls initialize while it is constructed. Running super first keeps its other
    // colors and replaces only background and foreground.
    super.initialize();
    background = getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
    foreground = getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
  }

  /**
   * A form toolkit whose controls look like dialog controls.
   */
  public static FormToolkit createDialogToolkit(Display display)
  {
    FormToolkit toolkit = new FormToolkit(new DialogColors(display));
    // Native borders, as dialog controls have, rather than borders painted by the toolkit.
    toolkit.setBorderStyle(SWT.BORDER);
    return toolkit;
  }
}
