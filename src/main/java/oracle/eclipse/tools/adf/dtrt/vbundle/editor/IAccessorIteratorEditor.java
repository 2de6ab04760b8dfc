/*
 * Builds and binds the form editor for an accessor iterator, adding master binding and "binds"
 * rows to the iterator rows of its generic base. The constructor registers three model features
 * for validation, addControls lays out the widgets from top to bottom, and bindControls wires them
 * to the model. The "binds" row opens an accessor selection dialog that exists only after
 * bindBoundElement has run, because the dialog needs that row's shell. So controls must be created
 * before binding, and binding must happen before the browse button is used.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.binding.meta.Definition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.AccessorSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.AccessorIteratorSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.FilterByDefinitionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class IAccessorIteratorEditor extends
                                   BaseIteratorBindingEditor<IAccessorIterator, TextDialogPropertyEditor> {

  /**
   * Registers the master iterator binding, master iterator and bean class features with
   * addValidationFeature while the object is constructed, before any control exists.
   */
  public IAccessorIteratorEditor(IAccessorIterator object,final IPageDefinitionContext context) {
    super(object,context);
    addValidationFeature(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING);
    addValidationFeature(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR);
    addValidationFeature(ExecutablePackage.Literals.IACCESSOR_ITERATOR__BEAN_CLASS);
  }
  
  /**
   * Does not call the superclass addControls, so this method alone decides which rows appear. Each
   * row is built the same way: create the viewer, store it through its setter, then create its SWT
   * control and make it grab horizontal space. The call order here sets the vertical order on the
   * form.
   */
  protected void addControls(IManagedForm managedForm,
                             FormToolkit toolkit,
                             Composite editorComposite) {   
    createObjectViewer(toolkit, editorComposite);
    
    setTypeLabel(createTypeLabelFormText(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getTypeLabel().createControl(toolkit, editorComposite, false, false));  
    
    // Iterator-Binding section
    setDataControlText(createDataControlText(toolkit, editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, editorComposite, false, false));

    setMasterBindingText(createMasterBindingText(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getMasterBindingText().createControl(toolkit, editorComposite, false, false));
    
    setBoundElement(createBoundElement(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getBoundElement().createControl(toolkit, editorComposite, false, false));

    setRangeSizeText(createRangeSizeText(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getRangeSizeText().createControl(toolkit, editorComposite, false, false));
    
    setRefreshOptionsCombo(createRefreshOptionsCombo(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getRefreshOptionsCombo().createControl(toolkit, editorComposite, false, false));

    setRefreshExpressionText(createRefreshExpressionText(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getRefreshExpressionText().createControl(toolkit, editorComposite, false, false));

    setRefreshAfterText(createRefreshAfterText(editorComposite));
    DTRTUIUtil.applyGrabHorizontallyGridData(getRefreshAfterText().createControl(toolkit, editorComposite, false, false));

  }

  public void bindControls(DataBindingContext bindingContext,
                           Object modelObject) {
    // Base bindings run first. The master binding text is then bound to the master iterator
    // binding feature, which the constructor also registers for validation.
    super.bindControls(bindingContext, modelObject);
    // bind the master iterator binding
    bindMasterBindingText(bindingContext,
                          ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING);
  }
  
  /**
   * Builds the data control row as a form text viewer with the base editor's data control label
   * and the page definition context. Unlike the bound element row, it is given no dialog strategy.
   */
  protected FormTextEditorViewer createDataControlText(FormToolkit toolkit,
                                                       Composite editorComposite) {
    return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, 
                                                                editorComposite,
                                                                EditorLabelMessages.BaseIteratorBindingEditor_DataControl),
                                    getContext(),
                                    true);                                
  }                                  

  /**
   * Assigned in bindBoundElement, not in the constructor, so it stays null until binding has run.
   * The browse button of the bound element row depends on it.
   */
  private AccessorSelectionDialog iteratorBindsToDialog;

  /**
   * Adds a section label with the same text as the row, then a read-only text editor with a dialog
   * button. The strategy's doOpenDialog opens iteratorBindsToDialog, so a click before
   * bindBoundElement has run would find no dialog.
   */
  protected PropertyEditorViewer<TextDialogPropertyEditor> createBoundElement(Composite parent) {
    DTRTUIUtil.createSectionLabel(toolkit, parent, EditorLabelMessages.IAccessorIteratorEditor_Binds);
    return new PropertyEditorViewer<TextDialogPropertyEditor>(createReadOnlyLabeledTextEditorWithDialogButtonFactory(toolkit, 
                                                                                                                     parent,
                                                                                                                     EditorLabelMessages.IAccessorIteratorEditor_Binds,
                                                                                                                     new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
                                                                                                                       protected void doOpenDialog() {
                                                                                                                         iteratorBindsToDialog.open();
                                                                                                                       }
                                                                                                                     }));
  }

  protected void bindBoundElement(DataBindingContext bindingContext) {
    // The superclass binding of the row runs before the dialog is built.
    super.bindBoundElement(bindingContext);
    // The dialog's value creation advisor gets its own binding context, kept apart from the
    // bindingContext this editor binds its rows with.
    DataBindingContext localBindingContext = new DataBindingContext();
    // The dialog takes its parent shell from the bound element's control, so createBoundElement
    // and createControl must have run before this method. The filter gets a one-element array, so
    // only definitions of type TYPE_ATTRIBUTE are accepted.
    iteratorBindsToDialog = new AccessorSelectionDialog(getBoundElement().getPropertyEditor().getControl().getShell(),
                                                        new DescribableLabelProvider(),
                                                        new DataControlObjectContentProvider(),
                                                        new AccessorIteratorSelectionValueCreationAdvisor(localBindingContext,getContext(),getModel(),UIHelpContext.ACCESSOR_ITERATOR_DLG.getId()),
                                                        new FilterByDefinitionType(new Integer[] {Integer.valueOf(Definition.TYPE_ATTRIBUTE)}));
    // The dialog's content starts from every data control that DTRTObjectUtil finds for the page
    // definition context.
    iteratorBindsToDialog.setInput(DTRTObjectUtil.getDataControls(getContext()));
  }

}
