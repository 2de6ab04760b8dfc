/*
 * Edits a list-of-values control binding. It adds the base editor's basic controls, then shows the
 * server list binding name as a hyperlinked form text row, followed by the iterator and data
 * control rows. A click on the LOV link opens the file declaring the model's data control and
 * selects the object that best matches the LOV. The choice of object runs through three fallbacks:
 * a data control child whose customization names the same LOV, then a structure reached through
 * the iterator binding's data control object, then the model's own data control object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.FormTextPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class LOVListBindingEditor extends BaseCtrlValueBindingEditor<ICtrlList> {

  public LOVListBindingEditor(ICtrlList object,final IPageDefinitionContext context) {
    super(object,context);
    // Registers the server list binding name feature with addValidationFeature, the only feature
    // this class adds.
    addValidationFeature(ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME);
  }
  public void bindControls(DataBindingContext bindingContext, Object modelObject) {
    // Base bindings run first, then the LOV row is bound.
    super.bindControls(bindingContext,modelObject);
    bindLOVText(bindingContext);
  }
  protected void addControls(IManagedForm managedForm,
                           final FormToolkit toolkit,
                           Composite editorComposite) {
    // Calls addBasicControls instead of the superclass addControls, then adds the LOV, iterator
    // and data control rows in that order. iteratorText and dataControlText are inherited fields.
    super.addBasicControls(toolkit, editorComposite);
    lovText = createLOVText(toolkit,editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(lovText.createControl(toolkit, editorComposite, false, false));    
    iteratorText= createIteratorText(toolkit,editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(iteratorText.createControl(toolkit, editorComposite, false, false));
    
    dataControlText= createDataControlText(toolkit,editorComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(dataControlText.createControl(toolkit, editorComposite, false, false));
    
  }

  private FormTextEditorViewer lovText;

  /**
   * Passes null where the other editors pass a dialog creation strategy.
   */
  private FormTextEditorViewer createLOVText(FormToolkit toolkit, Composite parent) {
    return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, parent, 
                                                EditorLabelMessages.LOVBindingEditor_LOVLabel,null
                                                ),getContext(),true);
   }

  protected void bindLOVText(DataBindingContext bindingContext) {
    ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(getContext(),
                                                                                                   getModel(), 
                                                                                                   ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME);
    manageObservable(trueModelBinding);
    Binding binding = lovText.bind(
                           bindingContext,
                           trueModelBinding,
                           toolkit);
    // The data control object is checked once, at bind time. Without one, no listener is added and
    // links are never underlined. With one, the listener is added and reads the model again on
    // each click.
    if( getModel().getDataControlObject() != null )
    {
        ((FormText)lovText.getPropertyEditor().getBindingControl()).addHyperlinkListener(new HyperlinkAdapter() {
          public void linkActivated(HyperlinkEvent e) {
            // If the model's data control object has no structure object at click time, the click
            // does nothing.
            if (getModel().getDataControlObject().getStructureObject() != null) {
              Object navigateObject = null;
              // First pass: the first child whose structure customization has an LOV named exactly
              // like the model's server list binding name wins. For example, with the name A and
              // children whose LOVs are B, A and A, the second child's structure object is chosen
              // and the loop stops.
              for (IDataControlObject child : getModel().getDataControlObject().getChildren()) {
                StructureObjectCustomization customization =  StructureUtil.getCustomization(child.getStructureObject());
                if (customization != null && customization.getLOV() != null && getModel().getServerListBindingName().equals(customization.getLOV().getName())){
                  navigateObject = child.getStructureObject();
                  break;
                }
              }
              // Second pass, used only if no child matched and the model has an iterator binding.
              // It starts from the structure object of the iterator's data control object.
              if (navigateObject == null && getModel().getIteratorBinding() != null){
                IDataControlObject dataControlObject = getModel().getIteratorBinding().getDataControlObject();
                  if (dataControlObject != null) {
                    IStructureObject structureObject = dataControlObject.getStructureObject();
                    if (structureObject != null) {
                      // A structure child yields its first non-null referenced structure whose
                      // qualified name differs from its id. A structure is used as is. Any other
                      // kind leaves navigateObject null.
                      if (structureObject instanceof IStructureChild) {
                        IStructureChild currObject = (IStructureChild)structureObject;
                        for (IStructure structure : currObject.getReferencedStructures()){
                          if (structure != null) {
                              //if the structure name & the application id are the same then the structure is the application id
                              //so pick the other structure
                              if (!(structure.getQualifiedName().equals(structure.getId()))) {
                                  navigateObject = structure;
                                  break;
                              }
                          }
                        }
                      } else if (structureObject instanceof IStructure){
                        navigateObject = structureObject;
                      }
                    }
                  }
                }
                // Last resort: the model's own data control object becomes the selection target.
                if (navigateObject == null) {
                  navigateObject = getModel().getDataControlObject();
                }
                if (navigateObject != null) {
                  // The file opened is the accessible declaration of the data control that owns
                  // the model's data control object, whichever object was chosen for selection.
                  IFileMarker fileMarker = getContext().getAccessibleDeclaration(DTRTObjectUtil.getDataControl(getModel().getDataControlObject()));
                  try {
                    IEditorPart editor = DTRTUIUtil.openEditor(fileMarker);
                    // The selection is applied only when the opened editor is a CommonEditor; any
                    // other editor is just opened.
                    if (editor instanceof CommonEditor){
                      ((CommonEditor)editor).setSelection(new StructuredSelection(navigateObject));
                    }
                  } catch (CoreException e1) {
                    // A CoreException from opening the editor is logged, and the click has no
                    // further effect.
                    DTRTvBundle.log(e1);
                  }
                }
              }     
            }
        });
    } else
    {
          ((FormText)lovText.getPropertyEditor().getBindingControl()).getHyperlinkSettings().setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_NEVER);
    }
    
    // The widget-side target is registered with the validation provider and passed to the
    // decorator, which is keyed by the server list binding name feature alone.
    IObservableValue target = (IObservableValue)binding.getTarget();
    addBindingToValidationProvider(trueModelBinding,target);
    addControlDecorator(Arrays.asList(new EStructuralFeature[] { ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME }),
                      lovText.createFormTextControlValidationDecorator(
                             bindingContext,
                             toolkit,
                             lovText.getPropertyEditor()),target);
  }

}
