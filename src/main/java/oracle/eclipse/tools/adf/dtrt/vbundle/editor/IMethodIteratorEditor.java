/*
 * Edits a method iterator. It reuses the base iterator form and adds two rows after it: a master
 * binding row bound to the method action, and a text row for the bean class name. The bound
 * element row that the base form asks for is a labeled read-only text. addControls must run before
 * bindControls, which binds the rows created there.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of a method iterator: the rows of the base iterator editor, the method action whose
 * result the iterator goes over (a link) and the bean class of the rows.
 */
public class IMethodIteratorEditor extends BaseIteratorBindingEditor<IMethodIteratorBinding, TextPropertyEditor>
{
  /**
   * Bean class row. Its links are off, so it shows plain text.
   */
  private FormTextEditorViewer beanClassText;

  public IMethodIteratorEditor(IMethodIteratorBinding object, IPageDefinitionContext context)
  {
    super(object, context);
    addValidationFeature(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION);
    addValidationFeature(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME);
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    // The base iterator rows come first, so the two rows below are appended after them.
    super.addControls(managedForm, toolkit, parent);
    // Stored through the inherited setter. bindControls later binds the row to the method action
    // feature.
    setMasterBindingText(createMasterBindingText(parent));
    DTRTUIUtil.applyGrabHorizontallyGridData(getMasterBindingText().createControl(toolkit, parent, false, false));
    beanClassText = createBeanClassText(parent);
    DTRTUIUtil.applyGrabHorizontallyGridData(beanClassText.createControl(toolkit, parent, false, false));
  }

  @Override
  public void bindControls(DataBindingContext context, Object model)
  {
    super.bindControls(context, model);
    bindMasterBindingText(context, ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION);
    // Links off: the class name is shown as text only.
    bindFormText(context, beanClassText, ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME, false);
  }

  @Override
  protected PropertyEditorViewer<TextPropertyEditor> createBoundElement(Composite editorComposite)
  {
    // Hook of the base iterator editor. The row is read-only, so the bound element is shown but
    // cannot be typed in.
    return new PropertyEditorViewer<TextPropertyEditor>(createLabeledReadonlyTextEditorFactory(toolkit, editorComposite,
                                                                                               EditorLabelMessages.IAccessorIteratorEditor_Binds));
  }
}
