/*
 * Lays out the form of an attribute value binding: id and type rows, then a link to the bound
 * attribute, then the iterator and data control rows. It replaces the inherited layout only to put
 * the attribute row before the iterator row. Binding the iterator and data control rows is still
 * left to the base bindControls, which binds them only when it finds them created.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of an attribute value binding: id, type, the bound attribute (a link to the data control
 * attribute), the iterator and its data control.
 */
public class AttributeValueBindingEditor extends BaseCtrlValueBindingEditor<ICtrlAttrs>
{
  private FormTextEditorViewer attributeText;

  public AttributeValueBindingEditor(ICtrlAttrs object, IPageDefinitionContext context)
  {
    super(object, context);
    // Both the attribute names and the target binding are validated, but only the target binding
    // has a row here.
    addValidationFeature(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
    addValidationFeature(ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING);
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite editorComposite)
  {
    // Replaces the base addControls, whose order would put the iterator before the attribute.
    addBasicControls(toolkit, editorComposite);
    // Links on, so the attribute can be followed to the data control attribute.
    attributeText = new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite,
                                                                         EditorLabelMessages.AttributeValueBindingEditor_Attribute),
                                             getContext(), true);
    DTRTUIUtil.applyGrabHorizontallyGridData(attributeText.createControl(toolkit, editorComposite, false, false));
    // Assigns the inherited fields, so the base bindControls finds them non-null and binds them.
    iteratorText = createIteratorText(toolkit, editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, editorComposite, false, false));
    dataControlText = createDataControlText(toolkit, editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, editorComposite, false, false));
  }

  @Override
  public void bindControls(DataBindingContext context, Object model)
  {
    // Binds id, type, iterator and data control before the attribute row.
    super.bindControls(context, model);
    // The attribute row shows the target binding feature.
    bindFormText(context, attributeText, ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING, true);
  }
}
