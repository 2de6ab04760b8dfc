/*
 * Builds the form of an action binding: the id and type rows of its base editor, then an iterator
 * link, the action choice, and a check box for updating the model first. addControls creates the
 * viewers, and bindControls later binds each one to its model feature, so addControls must run
 * first. The action rows are created and bound through two protected hooks. A subclass can
 * override them to replace what describes the action while keeping the rows around it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.CheckPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.EnumLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of an action binding: id, type, the iterator the action works on, the action itself, and
 * whether the model must be updated before the action runs.
 */
public class ActionBindingEditor extends BaseBindingEditor<ICtrlAction>
{
  /**
   * Created in addControls and read in bindControls, so all three stay null until the form is
   * built.
   */
  private FormTextEditorViewer iteratorText;
  private PropertyEditorViewer<ListBoundComboPropertyEditor> actionCombo;
  private PropertyEditorViewer<CheckPropertyEditor> requiresUpdateModelCheck;

  public ActionBindingEditor(ICtrlAction object, IPageDefinitionContext context)
  {
    super(object, context);
    // These features are validated along with those registered by the base editors.
    addValidationFeature(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
    addValidationFeature(ExecutablePackage.Literals.ICTRL_ACTION__ACTION_OPTIONS);
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    // The base rows come first, so id and type head the form.
    super.addControls(managedForm, toolkit, parent);
    // The true flag turns on links, so the iterator name can be followed to the iterator binding.
    iteratorText = new FormTextEditorViewer(createFormTextEditorFactory(toolkit, parent, EditorLabelMessages.BaseCtrlValueBindingEditor_Iterator),
                                            getContext(), true);
    DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, parent, false, false));
    // Placed between the iterator and the check box. An override changes only the action rows.
    addActionControls(toolkit, parent);
    requiresUpdateModelCheck = new PropertyEditorViewer<CheckPropertyEditor>(createLabeledCheckBoxPropertyEditorFactory(toolkit, parent,
                                                                                                                   EditorLabelMessages.ActionBindingEditor_RequiresUpdateModel));
    // Unlike the text rows, the check box gets no horizontal grab layout data.
    requiresUpdateModelCheck.createControl(toolkit, parent, false, false);
  }

  /**
   * Adds the rows describing what the action does: the choice of the action.
   */
  protected void addActionControls(FormToolkit toolkit, Composite parent)
  {
    // The combo offers every ActionOptions value, each labelled by EnumLabelProvider.
    actionCombo = new PropertyEditorViewer<ListBoundComboPropertyEditor>(createLabeledStaticComboPropertyEditorFactory(parent, ActionOptions.VALUES,
                                                                                                                       new EnumLabelProvider(),
                                                                                                                       EditorLabelMessages.ActionBindingEditor_Action));
    DTRTUIUtil.applyGrabHorizontallyGridData(actionCombo.createControl(toolkit, parent, false, false));
  }

  @Override
  public void bindControls(DataBindingContext context, Object model)
  {
    super.bindControls(context, model);
    // With links on, a click on the iterator name passes the link target to the editor's selection
    // listeners.
    bindFormText(context, iteratorText, ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME, true);
    // Reads actionCombo. A subclass that overrides addActionControls without creating it must
    // override this method too, or it would dereference null.
    bindActionControls(context);
    bind(context, requiresUpdateModelCheck.getPropertyEditor(), ExecutablePackage.Literals.ICTRL_ACTION__REQUIRES_UPDATE_MODEL);
  }

  protected void bindActionControls(DataBindingContext context)
  {
    // Writes the chosen option to the action options feature.
    bind(context, actionCombo.getPropertyEditor(), ExecutablePackage.Literals.ICTRL_ACTION__ACTION_OPTIONS);
  }
}
