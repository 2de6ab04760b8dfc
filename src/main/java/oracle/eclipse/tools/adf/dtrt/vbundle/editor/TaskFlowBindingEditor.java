/*
 * Form editor for a task flow binding, adding five fields to the base binding editor: the task
 * flow id, the refresh option, the refresh condition, the activation option and the active value.
 * addControls creates the labelled widgets in that order after the base controls, and bindControls
 * then ties each widget to its model feature in the data binding context. bindControls reads the
 * viewer fields that addControls fills, so the controls must be added before binding.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.EnumLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TaskFlowBindingEditor extends BaseBindingEditor<DTTaskFlowBinding> {
  /**
   * These viewers are assigned in addControls and stay null until it has run.
   */
  private PropertyEditorViewer<TextPropertyEditor> taskFlowIdText;
  private PropertyEditorViewer<ListBoundComboPropertyEditor> refreshOptionsCombo;
  private PropertyEditorViewer<ListBoundComboPropertyEditor> activationOptions;
  private PropertyEditorViewer<TextPropertyEditor> refreshCondition;
  private PropertyEditorViewer<TextPropertyEditor> active;

  public TaskFlowBindingEditor(final DTTaskFlowBinding object, final IPageDefinitionContext context) {
    super(object, context);
  }

  @Override
  protected void addControls(final IManagedForm managedForm, final FormToolkit toolkit, final Composite parent) {
    // Base controls are created first, so the task flow fields appear after them in the same
    // parent.
    super.addControls(managedForm, toolkit, parent);

    this.taskFlowIdText = new PropertyEditorViewer<TextPropertyEditor>(
      createLabeledTextEditorFactory(toolkit, parent, EditorLabelMessages.TaskFlowBinding_TaskFlowId));
    // Each control grabs horizontal space so the editor stretches with the form width.
    DTRTUIUtil.applyGrabHorizontallyGridData(this.taskFlowIdText.createControl(toolkit, parent, false, false));

    // The refresh combo offers exactly three fixed refresh choices, labelled through the enum
    // label provider, and takes its label text from the variables iterator editor's message key.
    this.refreshOptionsCombo = new PropertyEditorViewer<ListBoundComboPropertyEditor>(
      createLabeledStaticComboPropertyEditorFactory(
        parent,
        Arrays.asList(RefreshOption.PNAME_OPTION_DEFAULT, RefreshOption.PNAME_OPTION_IF_NEEDED,
          RefreshOption.PNAME_OPTION_DEFER), new EnumLabelProvider(),
        EditorLabelMessages.VariablesIteratorEditor_RefreshOption));
    DTRTUIUtil.applyGrabHorizontallyGridData(this.refreshOptionsCombo.createControl(toolkit, parent, false, false));

    this.refreshCondition = new PropertyEditorViewer<TextPropertyEditor>(
      createLabeledTextEditorFactory(toolkit, parent, EditorLabelMessages.TaskFlowBindingEditor_RefreshCondition));
    DTRTUIUtil.applyGrabHorizontallyGridData(this.refreshCondition.createControl(toolkit, parent, false, false));

    // The activation combo lists the values held in ActivationOptions.VALUES.
    this.activationOptions = new PropertyEditorViewer<ListBoundComboPropertyEditor>(
      createLabeledStaticComboPropertyEditorFactory(parent, ActivationOptions.VALUES, new EnumLabelProvider(),
        EditorLabelMessages.TaskFlowBindingEditor_Activation));
    DTRTUIUtil.applyGrabHorizontallyGridData(this.activationOptions.createControl(toolkit, parent, false, false));

    this.active = new PropertyEditorViewer<TextPropertyEditor>(
      createLabeledTextEditorFactory(toolkit, parent, EditorLabelMessages.TaskFlowBindingEditor_Active));
    DTRTUIUtil.applyGrabHorizontallyGridData(this.active.createControl(toolkit, parent, false, false));
  }

  @Override
  public void bindControls(DataBindingContext context, final Object model) {
    // Inherited fields are bound by the superclass before the task flow specific ones.
    super.bindControls(context, model);
    bind(context, this.taskFlowIdText.getPropertyEditor(),
      ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__TASK_FLOW_ID);
    // The refresh combo and refresh condition edit the generic executable refresh features rather
    // than features specific to task flow bindings.
    bind(context, this.refreshOptionsCombo.getPropertyEditor(),
      ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
    bind(context, this.refreshCondition.getPropertyEditor(),
      ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
    bind(context, this.activationOptions.getPropertyEditor(),
      ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION_ENUM);
    bind(context, this.active.getPropertyEditor(), ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVE);
  }

  /**
   * Adds nothing to the superclass refresh.
   */
  @Override
  public void refresh() {
    super.refresh();
  }
}
