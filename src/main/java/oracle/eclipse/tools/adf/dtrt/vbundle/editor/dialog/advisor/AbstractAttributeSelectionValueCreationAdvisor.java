/*
 * Runs an attribute selection dialog through three chained observables in the dialog's binding
 * context: the tree selection feeds the intermediate model, which in turn feeds the user model.
 * The dialog calls getInitialSelection on open, selectionChanged and getSelectionStatus on each
 * selection, and okPressed on OK. The intermediate value is pushed to the user model only in
 * okPressed, and only when the status is not an error. When a factory is given, the iterator combo
 * is rebuilt each time the dialog area is created.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindAttributeValueBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;

/**
 * Advisor of the dialogs that rebind a value binding to another attribute. Three models are bound
 * in the dialog context: the selection of the dialog, an intermediate model that receives the
 * selections passing the selection validators, and the user model (the binding itself), which
 * receives the intermediate value only when OK is pressed. An iterator combo below the tree offers
 * the iterators of the page definition that can serve the selected attribute.
 */
public abstract class AbstractAttributeSelectionValueCreationAdvisor extends AbstractDialogEditorCreationAdvisor
{
  private final SimplifiedValueBindingMediator<RebindAttributeValueBinding> userModel;
  private final AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel;
  private final SimplifiedDeferredValueBindingMediator selectionModel;
  private final IPageDefinition page;
  private final IteratorComboUpdater.IteratorComboUpdateFactory comboUpdaterFactory;
  private final Binding selectionBinding;
  private final Binding userBinding;
  /**
   * Replaced on each createEditorControls call and cleared by dispose.
   */
  private IteratorComboUpdater comboUpdater;

  protected AbstractAttributeSelectionValueCreationAdvisor(DataBindingContext dialogContext, String title, IObservableValue messageSource,
                                                          SimplifiedValueBindingMediator<RebindAttributeValueBinding> userModel,
                                                          AbstractBindingMediator<IObservableValue, UpdateValueStrategy> intermediateModel,
                                                          SimplifiedDeferredValueBindingMediator selectionModel, IPageDefinition page,
                                                          IteratorComboUpdater.IteratorComboUpdateFactory comboUpdaterFactory, String helpId)
  {
    super(dialogContext, title, messageSource, helpId);
    this.userModel = userModel;
    this.intermediateModel = intermediateModel;
    this.selectionModel = selectionModel;
    this.page = page;
    this.comboUpdaterFactory = comboUpdaterFactory;
    // The intermediate model is the target and the user model is the model. Target-to-model comes
    // from the intermediate mediator and model-to-target from the user mediator;
    // getInitialSelection and okPressed trigger each direction explicitly.
    userBinding = getDialogContext().bindValue(intermediateModel.getModel(), userModel.getModel(), intermediateModel.getTargetToModel(),
                                               userModel.getModelToTarget());
    // The selection model is the target and the intermediate model is the model; the validation
    // status of this binding is what getSelectionStatus reports.
    selectionBinding = getDialogContext().bindValue(selectionModel.getModel(), intermediateModel.getModel(), selectionModel.getTargetToModel(),
                                                    selectionModel.getModelToTarget());
  }

  @Override
  public void createEditorControls(Composite parent)
  {
    // With no factory there is no iterator combo, and the user model's iterator observable is left
    // untouched.
    if (comboUpdaterFactory == null)
    {
      return;
    }
    // The dialog area can be created again on a later opening, so the updater left from the
    // earlier opening is disposed before the new one replaces it.
    if (comboUpdater != null)
    {
      comboUpdater.dispose();
    }
    comboUpdater = comboUpdaterFactory.create(intermediateModel.getModel(), page);
    comboUpdater.createControl(parent, EditorLabelMessages.SelectionDialog_Iterator);
    // Gives the user model the observable of the iterator selected in the combo.
    userModel.getModel().setIteratorObservable(comboUpdater.getSelectedIterator());
  }

  @Override
  public Object getInitialSelection()
  {
    // Copies the user model's value into the intermediate model first, so a new opening starts
    // from the binding's current attribute and not from the previous opening's selection.
    userBinding.updateModelToTarget();
    return userModel.getModel().getValue();
  }

  @Override
  public void selectionChanged(Object selected)
  {
    // Setting the selection model lets the selection binding validate the value and, as its
    // strategy allows, update the intermediate model.
    selectionModel.getModel().setValue(selected);
  }

  @Override
  public IStatus getSelectionStatus()
  {
    if (selectionModel.getModel().getValue() == null)
    {
      // An empty selection is always an error; it carries the dialog message, or an empty string,
      // so the dialog's OK button stays disabled.
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", getMessage() != null ? getMessage() : ""); //$NON-NLS-1$ //$NON-NLS-2$
    }
    Object status = selectionBinding.getValidationStatus().getValue();
    // A validation value that is not a status counts as OK.
    return status instanceof IStatus ? (IStatus)status : Status.OK_STATUS;
  }

  @Override
  public void okPressed()
  {
    // The status is checked again, and a rejected selection leaves the user model unchanged.
    IStatus status = getSelectionStatus();
    if (status.getSeverity() != IStatus.ERROR)
    {
      userBinding.updateTargetToModel();
    }
  }

  @Override
  public void dispose()
  {
    if (comboUpdater != null)
    {
      comboUpdater.dispose();
      // Clearing the field makes a second dispose call skip the updater.
      comboUpdater = null;
    }
    super.dispose();
  }
}
