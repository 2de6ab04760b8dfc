/*
 * Provides the property editor for an invoke action executable: a "binds" row naming the
 * referenced action binding, plus refresh option, refresh expression and refresh-after rows.
 * addControls appends these rows after whatever the base editor adds. bindControls then binds them
 * to executable features that the constructor also registers for validation. The "binds" row is
 * bound through an error-tolerant observable, turns hyperlink clicks into object selection events
 * and gets a validation decorator. Its browse button opens an action selection dialog that
 * bindBoundElement builds over the page definition, so binding must come before that button is
 * used.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.InvokeActionActionSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.InvokeActionBindingSelectionDialogEditorCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.FormTextPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.BindingsContentProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.EnumLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class InvokeActionEditor extends BaseBindingEditor<IActionBindingReference> {

  /**
   * These rows are created in addControls and read in bindControls, so they are null until
   * addControls has run.
   */
  private PropertyEditorViewer<ListBoundComboPropertyEditor> refreshOptionsCombo;
  private PropertyEditorViewer<TextPropertyEditor> refreshExpressionText;
  private PropertyEditorViewer<TextPropertyEditor> refreshAfterText;

  /**
   * Registers five features with addValidationFeature: the binds name, the referenced action
   * binding, and the three refresh features that bindControls binds.
   */
  public InvokeActionEditor(IActionBindingReference object,final IPageDefinitionContext context) {
    super(object,context);
    addValidationFeature(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME);
    addValidationFeature(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING);
    addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
    addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
    addValidationFeature(ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER);
  }

  protected void addControls(IManagedForm managedForm,
                             FormToolkit toolkit,
                             Composite editorComposite) {
    // Base controls are added first, so every row created here appears below them.
    super.addControls(managedForm, toolkit, editorComposite);
    
    boundElement = createBoundElement(editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(boundElement.createControl(toolkit, 
                                                             editorComposite, 
                                                             false, 
                                                             false));
    
    // The combo offers a fixed list of three options, in the order default, always, defer.
    // EnumLabelProvider supplies their display text, and bindControls binds the selection to the
    // implicit refresh flag feature.
    refreshOptionsCombo =
        new PropertyEditorViewer<ListBoundComboPropertyEditor>(createLabeledStaticComboPropertyEditorFactory(editorComposite, 
                                                                                                             Arrays.asList(new RefreshOption[] {RefreshOption.PNAME_OPTION_DEFAULT,
                                                                                                                                                RefreshOption.PNAME_OPTION_ALWAYS,
                                                                                                                                                RefreshOption.PNAME_OPTION_DEFER}),
                                                                                                             new EnumLabelProvider(),
                                                                                                             EditorLabelMessages.VariablesIteratorEditor_RefreshOption));
    DTRTUIUtil.applyGrabHorizontallyGridData(refreshOptionsCombo.createControl(toolkit,
                                                                    editorComposite,
                                                                    false, false));

    // Free text row. bindControls binds it to the implicit refresh expression feature.
    refreshExpressionText =
        new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(this.toolkit,
                                                                                    editorComposite, 
                                                                                    EditorLabelMessages.Executable_RefreshExpression));
    DTRTUIUtil.applyGrabHorizontallyGridData(refreshExpressionText.createControl(toolkit,
                                                                      editorComposite,
                                                                      false, false));

    // Free text row. bindControls binds it to the refresh after feature.
    refreshAfterText =
        new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(this.toolkit,
                                                                                    editorComposite, 
                                                                                    EditorLabelMessages.Executable_RefreshAfter));
    DTRTUIUtil.applyGrabHorizontallyGridData(refreshAfterText.createControl(toolkit,
                                                                 editorComposite,
                                                                 false, false));
  }
  
  public void bindControls(DataBindingContext bindingContext,
                           Object modelObject) {
    // Runs super first, then bindBoundElement, then the three refresh rows. bindBoundElement also
    // builds the browse dialog, so the button works only after this method has run.
    super.bindControls(bindingContext, modelObject);
    bindBoundElement(bindingContext);
    
    bind(bindingContext, 
         refreshOptionsCombo.getPropertyEditor(), 
         ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
    bind(bindingContext, 
         refreshExpressionText.getPropertyEditor(), 
         ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
    bind(bindingContext, 
         refreshAfterText.getPropertyEditor(), 
         ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER);
  }

  /**
   * Unlike the refresh rows, this is a FormTextEditorViewer, so the value shows as form text whose
   * links bindBoundElement turns into selection events.
   */
  private FormTextEditorViewer boundElement;


  /**
   * The browse strategy's doOpenDialog opens invokeActionBindDialog, which is null until
   * bindBoundElement has assigned it.
   */
  protected FormTextEditorViewer createBoundElement(Composite parent) {
    return new FormTextEditorViewer(createFormTextEditorFactory(toolkit,
                                                                parent,
                                                                EditorLabelMessages.InvokeActionEditor_Binds,
                                                                new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
                                                                  protected void doOpenDialog() {
                                                                    invokeActionBindDialog.open();
                                                                  }
                                                                  
                                                                }),
                                    getContext(),true);
  }

  /**
   * Built in bindBoundElement over the page definition, after the bound element's control exists.
   */
  private InvokeActionActionSelectionDialog invokeActionBindDialog;


  protected void bindBoundElement(DataBindingContext bindingContext) {
    // Observes the binds name feature of the model through ErrorTolerantEObjectObservableValue,
    // which also takes the page definition context. The observable is then handed to
    // manageObservable.
    ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(getContext(),
                                                                                                   getModel(), 
                                                                                                   ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME);
    manageObservable(trueModelBinding);
    // The returned Binding supplies the widget-side target observable used below for validation
    // and decoration.
    Binding binding =
      boundElement.bind(
                        bindingContext,
                        trueModelBinding,
                        toolkit);
    // A click on a link in the form text notifies object selection listeners with a one-element
    // selection that holds the link's href.
    boundElement.addHyperlinkListener(new HyperlinkAdapter() {
      public void linkActivated(HyperlinkEvent e) {
        notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
      }
    });
    // The same target observable is registered with the validation provider and passed to the
    // control decorator. The decorator is keyed by the binds name feature only.
    IObservableValue target = (IObservableValue)binding.getTarget();
    addBindingToValidationProvider(trueModelBinding,
                                   target);
    addControlDecorator(Collections.singletonList(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME),
                        boundElement.createFormTextControlValidationDecorator(
                                                                              bindingContext,
                                                                              toolkit,
                                                                              boundElement.getPropertyEditor()),
                        target);

    // The dialog's creation advisor gets its own binding context, separate from the editor's
    // bindingContext.
    DataBindingContext localBindingContext = new DataBindingContext();
    // The dialog takes its shell from the bound element's control, so that control must already
    // exist. BindingsContentProvider supplies the bindings shown under the dialog input.
    invokeActionBindDialog = new InvokeActionActionSelectionDialog(boundElement.getPropertyEditor().getControl().getShell(),
                                                                   new DescribableLabelProvider(),
                                                                   new BindingsContentProvider(),
                                                                   new InvokeActionBindingSelectionDialogEditorCreationAdvisor(localBindingContext,
                                                                                                                               getContext(),
                                                                                                                               getModel(),
                                                                                                                               UIHelpContext.INVOKE_ACTION_DLG.getId()));
    // The page definition from the context is the root the dialog lists bindings from.
    invokeActionBindDialog.setInput(getContext().getPageDefinition());
  }
}
