package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the editors of value bindings (list, tree, attribute...): besides the id and type rows it
 * shows the iterator the binding reads from and that iterator's data control.
 */
public abstract class BaseCtrlValueBindingEditor<T extends ICtrlValue> extends BaseBindingEditor<T>
{
  protected FormTextEditorViewer iteratorText;

  public BaseCtrlValueBindingEditor(T eObj, IPageDefinitionContext editorContext)
  {
    super(eObj, editorContext);
    // Every value binding editor validates the iterator binding name.
    addValidationFeature(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
  }

  /**
   * Adds the id and type rows, then the iterator and data control rows.
   */
  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite editorComposite)
  {
    // Row order is id, type, iterator, then data control.
    addBasicControls(toolkit, editorComposite);
    iteratorText = createIteratorText(toolkit, editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, editorComposite, false, false));
    dataControlText = createDataControlText(toolkit, editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, editorComposite, false, false));
  }

  /**
   * Adds the id and type rows only.
   */
  protected void addBasicControls(FormToolkit toolkit, Composite editorComposite)
  {
    // Same rows as BaseBindingEditor.addControls. Subclasses that override addControls call this
    // instead of super to insert their own rows right after the type row.
    createObjectViewer(toolkit, editorComposite);
    setTypeLabel(createTypeLabelFormText(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getTypeLabel().createControl(toolkit, editorComposite, false, false));
  }

  /**
   * Binds the id and type rows, and the iterator and data control rows when they were created.
   */
  @Override
  public void bindControls(DataBindingContext context, Object model)
  {
    super.bindControls(context, model);
    // Subclasses that only call addBasicControls leave these rows null. The checks keep
    // bindFormText from receiving a null viewer.
    if (iteratorText != null)
    {
      bindIteratorText(context);
    }
    if (dataControlText != null)
    {
      bindDataControlText(context);
    }
  }

  /**
   * Creates the iterator row; its value links to the iterator binding.
   */
  protected FormTextEditorViewer createIteratorText(FormToolkit toolkit, Composite editorComposite)
  {
    return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseCtrlValueBindingEditor_Iterator),
                                    getContext(), true);
  }

  protected void bindIteratorText(DataBindingContext context)
  {
    // Links are on, so clicking the iterator name selects the iterator binding.
    bindFormText(context, iteratorText, ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME, true);
  }

  /**
   * Creates a read-only attribute editor whose value is picked with the dialog of the strategy; the
   * caller adds the row's label.
   */
  protected PropertyEditorViewer<TextDialogPropertyEditor> createAttributesText(FormToolkit toolkit, Composite editorComposite,
                                                                                DialogCreationStrategy dialogCreationStrategy, String label)
  {
    // The text is read-only, so the value changes only through the strategy's dialog.
    return new PropertyEditorViewer<TextDialogPropertyEditor>(createReadOnlyLabeledTextEditorWithDialogButtonFactory(toolkit, editorComposite, label,
                                                                                                                     dialogCreationStrategy));
  }
}
