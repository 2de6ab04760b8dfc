package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the editors of bindings and executables: shows the id and the type of the binding, and
 * offers the data control row the subclasses place where they need it.
 */
public abstract class BaseBindingEditor<T extends IControlBinding> extends AbstractEditor<T>
{
  private FormTextEditorViewer idText;
  private FormTextEditorViewer typeLabel;
  /**
   * Null until a subclass creates the row. bindDataControlText does not check for null.
   */
  protected FormTextEditorViewer dataControlText;

  public BaseBindingEditor(T eObj, IPageDefinitionContext editorContext)
  {
    super(eObj, editorContext);
  }

  /**
   * Adds the id and type rows.
   */
  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    createObjectViewer(toolkit, parent);
    setTypeLabel(createTypeLabelFormText(parent));
    DTRTUIUtil.applyGrabHorizontallyGridData(getTypeLabel().createControl(toolkit, parent, false, false));
  }

  /**
   * Binds the id and type rows; the data control row is bound by the subclass that created it.
   */
  @Override
  public void bindControls(DataBindingContext context, Object model)
  {
    // The data control row is not bound here. A subclass that creates it must call
    // bindDataControlText.
    bindIdText(context);
    bindTypeLabel(context);
  }

  /**
   * Creates the id row of the binding.
   */
  protected void createObjectViewer(FormToolkit toolkit, Composite editorComposite)
  {
    idText = new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseBindingEditor_1), getContext(),
                                      false);
    DTRTUIUtil.applyGrabHorizontallyGridData(idText.createControl(toolkit, editorComposite, false, false));
  }

  /**
   * Binds the id row created by {@link #createObjectViewer(FormToolkit, Composite)}; subclasses
   * showing the id in another viewer bind that one instead.
   */
  protected void bindIdText(DataBindingContext context)
  {
    // idText is null when a subclass skips createObjectViewer. Skipping the bind avoids binding a
    // viewer that was never created.
    if (idText != null)
    {
      bindFormText(context, idText, ExecutablePackage.Literals.IBASE_OBJECT__ID, false);
    }
  }

  /**
   * Creates the type row, which shows the label of the binding's type.
   */
  protected FormTextEditorViewer createTypeLabelFormText(Composite editorComposite)
  {
    // Uses the inherited toolkit field rather than a parameter, so the toolkit must already be set
    // when this is called.
    return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseBindingEditor_0), getContext(),
                                    false);
  }

  protected void setTypeLabel(FormTextEditorViewer typeLabel)
  {
    this.typeLabel = typeLabel;
  }

  protected FormTextEditorViewer getTypeLabel()
  {
    return typeLabel;
  }

  protected void bindTypeLabel(DataBindingContext context)
  {
    if (typeLabel != null)
    {
      // Shows the type descriptor as read-only form text without links.
      bindFormText(context, typeLabel, ExecutablePackage.Literals.IBASE_OBJECT__TYPE_DESCRIPTOR, false);
    }
  }

  protected void setDataControlText(FormTextEditorViewer dataControlText)
  {
    this.dataControlText = dataControlText;
  }

  /**
   * Creates the data control row; its value is a link to the data control.
   */
  protected FormTextEditorViewer createDataControlText(FormToolkit toolkit, Composite editorComposite)
  {
    return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseIteratorBindingEditor_DataControl),
                                    getContext(), true);
  }

  /**
   * Binds the data control row to the data control of the binding; a click on the link selects the
   * data control.
   */
  protected void bindDataControlText(DataBindingContext context)
  {
    // No null check: call only after createDataControlText's result has been assigned to
    // dataControlText.
    bindFormText(context, dataControlText, ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL, true);
  }

  /**
   * Shows a feature of the model in a form text row, decorated with the feature's validation
   * status; with links on, a click selects the linked object.
   */
  protected Binding bindFormText(DataBindingContext context, FormTextEditorViewer viewer, EStructuralFeature feature, boolean followLinks)
  {
    ErrorTolerantEObjectObservableValue modelObservable = new ErrorTolerantEObjectObservableValue(getContext(), getModel(), feature);
    manageObservable(modelObservable);
    Binding binding = viewer.bind(context, modelObservable, toolkit);
    if (followLinks)
    {
      // Each call adds a new listener. Binding the same viewer twice would notify selection
      // listeners twice per click.
      viewer.addHyperlinkListener(new HyperlinkAdapter()
      {
        @Override
        public void linkActivated(HyperlinkEvent e)
        {
          // The link's href object itself becomes the single selected element.
          notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
        }
      });
    }
    // Assumes viewer.bind returns a value binding. Any other target type fails this cast.
    IObservableValue target = (IObservableValue)binding.getTarget();
    // The observable is tied to the binding's target, so the validation provider can read the
    // status that blocks writes of erroneous values.
    addBindingToValidationProvider(modelObservable, target);
    // The decorator reacts only to this one feature's validation status.
    addControlDecorator(Collections.singletonList(feature),
                        viewer.createFormTextControlValidationDecorator(context, toolkit, viewer.getPropertyEditor()), target);
    return binding;
  }
}
