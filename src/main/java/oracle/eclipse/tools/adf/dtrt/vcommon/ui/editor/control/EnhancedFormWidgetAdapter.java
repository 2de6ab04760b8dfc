package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Widget adapter for property editors placed on forms: controls take the background of their
 * parent and texts ask the form toolkit to paint a flat border around them.
 */
public class EnhancedFormWidgetAdapter extends WidgetAdapter
{
  /**
   * Stateless shared instance. The constructor is protected, so subclasses can still be made.
   */
  public static final EnhancedFormWidgetAdapter INSTANCE = new EnhancedFormWidgetAdapter();

  protected EnhancedFormWidgetAdapter()
  {
  }

  @Override
  public <C extends Control> C adapt(C control)
  {
    // Colours are copied once, when adapt() is called, and later changes to the parent's colours
    // are not followed. A control without a parent keeps its own colours.
    if (control.getParent() != null)
    {
      control.setBackground(control.getParent().getBackground());
      control.setForeground(control.getParent().getForeground());
    }
    if (control instanceof Text)
    {
      // Read by FormToolkit.paintBordersFor(parent) to draw the flat form border.
      control.setData(FormToolkit.KEY_DRAW_BORDER, FormToolkit.TEXT_BORDER);
    }
    return control;
  }
}
