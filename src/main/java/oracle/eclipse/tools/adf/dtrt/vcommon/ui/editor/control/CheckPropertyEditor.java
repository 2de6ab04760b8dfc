/*
 * Renders a boolean property as an SWT check box created through a WidgetAdapter, falling back to
 * EnhancedFormWidgetAdapter.INSTANCE when none is given. The check box's selection state is the
 * observable value that gets bound.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Edits a boolean property with a check box.
 */
public class CheckPropertyEditor extends PropertyEditor
{
  private final WidgetAdapter widgetAdapter;

  public CheckPropertyEditor(WidgetAdapter widgetAdapter, int style)
  {
    super(style);
    this.widgetAdapter = widgetAdapter != null ? widgetAdapter : EnhancedFormWidgetAdapter.INSTANCE;
  }

  @Override
  protected Control doCreateControl(FormToolkit toolkit, Composite parent, int style)
  {
    // Adds SWT.CHECK to the caller's style bits and passes no label text.
    return widgetAdapter.createButton(parent, null, SWT.CHECK | style);
  }

  @Override
  public IObservableValue getObservableValue(int event)
  {
    // Ignores the event argument: the check box selection is observed the same way for any event
    // kind.
    return SWTObservables.observeSelection(getBindingControl());
  }
}
