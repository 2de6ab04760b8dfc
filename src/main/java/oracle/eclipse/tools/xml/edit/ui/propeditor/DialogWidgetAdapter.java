package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.swt.widgets.Control;

/**
 * Widget adapter for property editors placed in dialogs: the controls take the dialog font.
 */
public class DialogWidgetAdapter extends WidgetAdapter
{
  /** The adapter for dialogs; it keeps no state, so one instance serves all. */
  public static final DialogWidgetAdapter INSTANCE = new DialogWidgetAdapter();

  @Override
  public <C extends Control> C adapt(C control)
  {
    // Copies the parent's font, so the parent needs its font set before its children are adapted,
    // and the control must have a parent.
    control.setFont(control.getParent().getFont());
    return control;
  }
}
