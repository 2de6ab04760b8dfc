package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Observes one feature of a model object for an editor. Reading a value the model cannot compute
 * (an unresolved reference, a missing definition...) gives null instead of failing the binding.
 * Writing goes through a set command on the context's command stack, so the change can be undone;
 * a value the binding reports as an error is not written.
 */
public class ErrorTolerantEObjectObservableValue extends EObjectObservableValue
{
  private final IOEPEExecutableContext context;
  private IObservableValue validationStatusObservable;

  public ErrorTolerantEObjectObservableValue(IOEPEExecutableContext context, EObject eObject, EStructuralFeature eStructuralFeature)
  {
    // Uses the default realm, so it must be created where a default realm is set.
    this(Realm.getDefault(), context, eObject, eStructuralFeature);
  }

  public ErrorTolerantEObjectObservableValue(Realm realm, IOEPEExecutableContext context, EObject eObject, EStructuralFeature eStructuralFeature)
  {
    super(realm, eObject, eStructuralFeature);
    this.context = context;
  }

  public IOEPEExecutableContext getContext()
  {
    return context;
  }

  public EStructuralFeature getFeature()
  {
    return eStructuralFeature;
  }

  /**
   * The status of the binding that writes into this observable; while it is an error the value is
   * not written.
   */
  public void setValidationStatusObservable(IObservableValue validationStatusObservable)
  {
    this.validationStatusObservable = validationStatusObservable;
  }

  @Override
  protected Object doGetValue()
  {
    try
    {
      // Only runtime exceptions become null. Errors still propagate.
      return super.doGetValue();
    }
    catch (RuntimeException e)
    {
      // The model could not compute the value; the editor shows nothing and validation reports the
      // problem.
      return null;
    }
  }

  @Override
  protected void doSetValue(Object value)
  {
    // Without a status observable, every differing value is written.
    if (validationStatusObservable != null)
    {
      Object status = validationStatusObservable.getValue();
      // Only ERROR severity blocks the write. Warnings and infos are written.
      if (status instanceof IStatus && ((IStatus)status).getSeverity() == IStatus.ERROR)
      {
        return;
      }
    }
    // An equal value creates no command and so leaves no undo entry. A value that fails to read
    // counts as null here, so setting null is then skipped.
    Object current = doGetValue();
    if (current == value || (current != null && current.equals(value)))
    {
      return;
    }
    // Without a context, the value is set directly on the object and cannot be undone.
    if (context == null)
    {
      super.doSetValue(value);
      return;
    }
    try
    {
      ICommand command = new SetCommandFactory(context, eObject, eStructuralFeature).create(value);
      if (command == null)
      {
        // A factory returning no command leaves the model as it is.
        return;
      }
      context.setExecuteCommand(command);
      // The command is executed only when the context reports that it can be executed.
      if (DTRTUtil.canPerformOperation(context.canExecute()))
      {
        context.execute(null);
      }
    }
    catch (InterruptedException e)
    {
      // Cancelled by the user: the model keeps its value.
    }
    catch (Exception e)
    {
      // Logged and not rethrown, so the binding does not see the failure.
      DTRTvBundle.log(e);
    }
  }
}
