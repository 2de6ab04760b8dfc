/*
 * Edits a method action binding by giving its parent editor two text fields, one for the method
 * name and one for the class name, in the place of the action choice. The constructor registers
 * both features for validation. addActionControls creates and stores the two viewers, and
 * bindActionControls binds those stored viewers, so it relies on the controls having been created
 * first.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of a method action binding: like an action binding, but the action is the invocation of a
 * method, so the method and the class declaring it are shown instead of the action choice.
 */
public class MethodActionBindingEditor extends ActionBindingEditor
{
  /**
   * Null until addActionControls runs, which also sets classText.
   */
  private FormTextEditorViewer methodText;
  private FormTextEditorViewer classText;

  public MethodActionBindingEditor(ICtrlMethodAction object, IPageDefinitionContext context)
  {
    super(object, context);
    // Both features this editor writes are validated: the method name, which is declared on the
    // action binding, and the class name, which is declared on the method action.
    addValidationFeature(ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME);
    addValidationFeature(ExecutablePackage.Literals.ICTRL_METHOD_ACTION__CLASS_NAME);
  }

  @Override
  protected void addActionControls(FormToolkit toolkit, Composite parent)
  {
    // Each field is built from a factory that adds its label on the same parent and is then made
    // to grab horizontal space, so the method row comes before the class row.
    methodText = new FormTextEditorViewer(createFormTextEditorFactory(toolkit, parent, EditorLabelMessages.MethodActionBindingEditor_MethodName),
                                          getContext(), false);
    DTRTUIUtil.applyGrabHorizontallyGridData(methodText.createControl(toolkit, parent, false, false));
    classText = new FormTextEditorViewer(createFormTextEditorFactory(toolkit, parent, EditorLabelMessages.MethodActionBindingEditor_ClassName),
                                         getContext(), false);
    DTRTUIUtil.applyGrabHorizontallyGridData(classText.createControl(toolkit, parent, false, false));
  }

  @Override
  protected void bindActionControls(DataBindingContext context)
  {
    // Binds each viewer to its feature in the context that the parent editor supplies, with the
    // same flag for both fields.
    bindFormText(context, methodText, ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME, false);
    bindFormText(context, classText, ExecutablePackage.Literals.ICTRL_METHOD_ACTION__CLASS_NAME, false);
  }
}
