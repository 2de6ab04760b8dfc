package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Advisor of the dialogs that set one name feature of a page definition object from the selected
 * object: the selection is checked by a validator and, on OK, the feature receives the selected
 * object's id through an undoable set command.
 */
public abstract class AbstractFeatureSelectionValueCreationAdvisor extends AbstractDialogEditorCreationAdvisor
{
  private final IPageDefinitionContext context;
  private final EObject model;
  private final EStructuralFeature feature;
  private final IValidator validator;
  private Object selected;
  private IStatus status = Status.OK_STATUS;

  protected AbstractFeatureSelectionValueCreationAdvisor(DataBindingContext dialogContext, String title, String message,
                                                        IPageDefinitionContext context, EObject model, EStructuralFeature feature,
                                                        IValidator validator, String helpId)
  {
    // The fixed message is wrapped in an observable because the superclass takes a message source.
    super(dialogContext, title, new MessageSourceObservableValue(message), helpId);
    this.context = context;
    this.model = model;
    this.feature = feature;
    this.validator = validator;
  }

  public IPageDefinitionContext getContext()
  {
    return context;
  }

  public EObject getModel()
  {
    return model;
  }

  /**
   * @return the object named by the feature's current value, or null
   */
  protected abstract Object findCurrent(String name);

  /**
   * Shows the current value of the feature below the selection, so the user sees what the choice
   * replaces.
   */
  @Override
  public void createEditorControls(Composite parent)
  {
    Object current = model.eGet(feature);
    Label label = new Label(parent, SWT.WRAP);
    // An unset feature is shown as empty text.
    label.setText(NLS.bind(EditorLabelMessages.AbstractFeatureSelectionValueCreationAdvisor_CurrentValue, current != null ? current : "")); //$NON-NLS-1$
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
  }

  @Override
  public Object getInitialSelection()
  {
    Object name = model.eGet(feature);
    // An unset or non-string feature value gives no initial selection.
    return name instanceof String ? findCurrent((String)name) : null;
  }

  @Override
  public void selectionChanged(Object selection)
  {
    selected = selection;
    // Without a validator every selection, including null, is accepted. The status is kept for
    // getSelectionStatus and okPressed.
    status = validator != null ? validator.validate(selection) : Status.OK_STATUS;
  }

  @Override
  public IStatus getSelectionStatus()
  {
    return status != null ? status : Status.OK_STATUS;
  }

  /**
   * @return the value the feature takes for the selected object: its id
   */
  protected Object toFeatureValue(Object selection)
  {
    // Anything that is not an IObject gives null, which okPressed ignores.
    return selection instanceof IObject ? ((IObject)selection).getId() : null;
  }

  @Override
  public void okPressed()
  {
    // With nothing selected or an error status, the feature is left untouched.
    if (selected == null || getSelectionStatus().getSeverity() == IStatus.ERROR)
    {
      return;
    }
    Object value = toFeatureValue(selected);
    // A null id, or one equal to the current value, executes no command.
    if (value != null && !value.equals(model.eGet(feature)))
    {
      RebindAttributeValueBinding.executeCommand(context, new SetCommandFactory(context, model, feature).create(value));
    }
  }
}
