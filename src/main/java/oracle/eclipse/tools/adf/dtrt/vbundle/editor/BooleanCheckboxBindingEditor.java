/*
 * Extends the value binding form with a check box for the binding's boolean value. The inherited
 * rows are created and bound first, then the check box is appended. It is bound to the bool value
 * feature, which is also registered for validation.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.CheckPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of a boolean (check box) binding: the rows of a value binding and the value the attribute
 * takes when the box is selected.
 */
public class BooleanCheckboxBindingEditor extends BaseCtrlValueBindingEditor<ICtrlBool>
{
  /**
   * Created in addControls. bindControls assumes it already exists.
   */
  private PropertyEditorViewer<CheckPropertyEditor> valueCheck;

  public BooleanCheckboxBindingEditor(ICtrlBool object, IPageDefinitionContext context)
  {
    super(object, context);
    addValidationFeature(ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE);
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite editorComposite)
  {
    // The id, type, iterator and data control rows come first.
    super.addControls(managedForm, toolkit, editorComposite);
    valueCheck = new PropertyEditorViewer<CheckPropertyEditor>(createLabeledCheckBoxPropertyEditorFactory(toolkit, editorComposite,
                                                                                                     EditorLabelMessages.BooleanCheckboxBindingEditor_Value));
    // Unlike the text rows, the check box gets no horizontal grab layout data.
    valueCheck.createControl(toolkit, editorComposite, false, false);
  }

  @Override
  public void bindControls(DataBindingContext context, Object model)
  {
    super.bindControls(context, model);
    // Binds the check state to the bool value feature through the editor's generic bind.
    bind(context, valueCheck.getPropertyEditor(), ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE);
  }
}
