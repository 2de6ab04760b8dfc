package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.AbstractPropertyEditorFactory;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Holds the property editor a factory creates and creates its control on a form.
 */
public class PropertyEditorViewer<T extends PropertyEditor>
{
  /**
   * Editors come from this factory; each call to createControl asks it for a new one.
   */
  private final AbstractPropertyEditorFactory<? extends T> factory;
  private T propertyEditor;

  public PropertyEditorViewer(AbstractPropertyEditorFactory<? extends T> factory)
  {
    this.factory = factory;
  }

  /**
   * Creates the editor and its control.
   *
   * @param grabHorizontal whether the control fills and takes the extra horizontal space
   * @param grabVertical whether the control fills and takes the extra vertical space
   * @return the control of the editor
   */
  public Control createControl(FormToolkit toolkit, Composite parent, boolean grabHorizontal, boolean grabVertical)
  {
    // The new editor is the one getPropertyEditor, getControl and dispose refer to from now on.
    propertyEditor = factory.create();
    Control control = propertyEditor.createControl(toolkit, parent);
    // Layout data is set only when a grab is asked for; otherwise the control keeps what the
    // editor or the parent layout gave it.
    if (grabHorizontal || grabVertical)
    {
      control.setLayoutData(new GridData(grabHorizontal ? SWT.FILL : SWT.BEGINNING, grabVertical ? SWT.FILL : SWT.CENTER, grabHorizontal,
                                         grabVertical));
    }
    return control;
  }

  /**
   * @return the editor, or null before {@link #createControl(FormToolkit, Composite, boolean, boolean)}
   */
  public T getPropertyEditor()
  {
    return propertyEditor;
  }

  public Control getControl()
  {
    return propertyEditor != null ? propertyEditor.getControl() : null;
  }

  /**
   * Redraws the control with the current values.
   */
  public void refresh()
  {
    Control control = getControl();
    // Null before createControl and after dispose; SWT throws when redrawing a disposed widget.
    if (control != null && !control.isDisposed())
    {
      control.redraw();
    }
  }

  public void dispose()
  {
    // May be called before createControl or more than once; clearing the field makes getControl
    // return null afterwards.
    if (propertyEditor != null)
    {
      propertyEditor.dispose();
      propertyEditor = null;
    }
  }
}
