package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.IObserving;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.ISWTObservable;

/**
 * Binds a target observable value (usually a widget property) to an
 * {@link ObjectSimplePropertyObservableValue}. The values typed in the target are converted and
 * validated by the object property before they reach the model.
 *
 * @param <T> the type of the target observable value
 */
public class ObjectSimplePropertyBindingHelper<T extends IObservableValue>
{
  private final T targetObservableValue;
  private final ObjectSimplePropertyObservableValue objectObservableValue;
  /**
   * Set converters before create: the strategies are built only once, so later setters do not
   * change an existing binding.
   */
  private IConverter targetToModelConverter;
  private IConverter modelToTargetConverter;
  private Binding binding;

  public ObjectSimplePropertyBindingHelper(T targetObservableValue, ObjectSimplePropertyObservableValue objectObservableValue)
  {
    assert targetObservableValue != null && objectObservableValue != null;
    this.targetObservableValue = targetObservableValue;
    this.objectObservableValue = objectObservableValue;
  }

  public T getTargetObservableValue()
  {
    return targetObservableValue;
  }

  public ObjectSimplePropertyObservableValue getObjectObservableValue()
  {
    return objectObservableValue;
  }

  public IObjectProperty getObjectProperty()
  {
    return objectObservableValue.getObjectProperty();
  }

  /**
   * @return the widget or viewer observed by the target value, or null if it observes nothing
   */
  public Object getWidget()
  {
    if (targetObservableValue instanceof ISWTObservable)
      return ((ISWTObservable)targetObservableValue).getWidget();
    return (targetObservableValue instanceof IObserving) ? ((IObserving)targetObservableValue).getObserved() : null;
  }

  public void setTargetToModelConverter(IConverter targetToModelConverter)
  {
    this.targetToModelConverter = targetToModelConverter;
  }

  public void setModelToTargetConverter(IConverter modelToTargetConverter)
  {
    this.modelToTargetConverter = modelToTargetConverter;
  }

  /**
   * @return the binding made by {@link #create(DataBindingContext)}, or null before
   */
  public Binding getBinding()
  {
    return binding;
  }

  /**
   * Binds the two values in the data binding context. Calling it again returns the binding made
   * the first time.
   */
  @SuppressWarnings("unchecked")
  public Binding create(DataBindingContext dataBindingContext)
  {
    // Once a binding exists, the given context is ignored.
    if (binding == null)
    {
      binding = dataBindingContext.bindValue(targetObservableValue, objectObservableValue, createTargetToModelStrategy(),
                                             createModelToTargetStrategy());
    }
    return binding;
  }

  @SuppressWarnings("rawtypes")
  protected UpdateValueStrategy createTargetToModelStrategy()
  {
    UpdateValueStrategy strategy = new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE);
    if (targetToModelConverter != null)
    {
      strategy.setConverter(targetToModelConverter);
    }
    // The validator sees the value after conversion. An ERROR status keeps it from reaching the
    // model, and a null status counts as OK.
    strategy.setBeforeSetValidator(new IValidator()
    {
      public IStatus validate(Object value)
      {
        IStatus status = getObjectProperty().validateValue(objectObservableValue.getContext(), objectObservableValue.getObject(),
                                                           value);
        return status != null ? status : Status.OK_STATUS;
      }
    });
    return strategy;
  }

  @SuppressWarnings("rawtypes")
  protected UpdateValueStrategy createModelToTargetStrategy()
  {
    UpdateValueStrategy strategy = new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE);
    if (modelToTargetConverter != null)
    {
      strategy.setConverter(modelToTargetConverter);
    }
    return strategy;
  }

  /**
   * The binding is disposed first so it stops syncing before the observables go. The helper owns
   * both observables: they are disposed with it.
   */
  public void dispose()
  {
    if (binding != null)
    {
      binding.dispose();
      binding = null;
    }
    objectObservableValue.dispose();
    targetObservableValue.dispose();
  }
}
