/*
 * Keeps an observable value in step with one single-valued property of one object. Reads go
 * straight to the property, and writes become a set command that the context runs only when it
 * reports it can. A property listener and every write both refresh `cachedValue`, the last value
 * reported, so each real change fires exactly one value change. `dispose` detaches the listener.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.runtime.IStatus;

/**
 * Observable value of one single-valued property of one object. Reading asks the property for the
 * value; writing runs a set command on the context. Changes made through the property, by this
 * value or by anyone else, are reported to the value change listeners.
 */
public class ObjectSimplePropertyObservableValue extends AbstractObservableValue<Object>
{
  private final IOEPEExecutableContext context;
  private final IObject object;
  private final IObjectProperty objectProperty;
  private boolean treatEmptyStringAsNull = true;
  private boolean showErrorDialog = true;
  /**
   * Old value for the next diff; it is filled in the constructor so the first refresh compares
   * against the real starting value.
   */
  private Object cachedValue;
  private IObjectProperty.IObjectPropertyListener propertyListener;

  public ObjectSimplePropertyObservableValue(IOEPEExecutableContext context, IObject object, IObjectProperty objectProperty)
  {
    assert objectProperty != null;
    this.context = context;
    this.object = object;
    this.objectProperty = objectProperty;
    this.cachedValue = objectProperty.getValue(context, object);
    propertyListener = new IObjectProperty.IObjectPropertyListener()
    {
      public void handleSet(IOEPEExecutableContext setContext, IObject setObject, IObjectProperty property, Object oldValue,
                            Object newValue)
      {
        // The listener hears sets on this property for every object, so only this object's sets
        // are used, and none after dispose.
        if (setObject == ObjectSimplePropertyObservableValue.this.object && !isDisposed())
        {
          // Value changes are fired inside the observable's realm, so the refresh is handed to it
          // instead of running in the caller.
          getRealm().exec(new Runnable()
          {
            public void run()
            {
              updateCachedValue();
            }
          });
        }
      }
    };
    objectProperty.addListener(propertyListener);
  }

  public IOEPEExecutableContext getContext()
  {
    return context;
  }

  public IObject getObject()
  {
    return object;
  }

  public IObjectProperty getObjectProperty()
  {
    return objectProperty;
  }

  public boolean isTreatEmptyStringAsNull()
  {
    return treatEmptyStringAsNull;
  }

  public boolean isShowErrorDialog()
  {
    return showErrorDialog;
  }

  public Object getValueType()
  {
    return objectProperty.getType();
  }

  @Override
  protected Object doGetValue()
  {
    return objectProperty.getValue(context, object);
  }

  /**
   * Runs a set command on the context. An empty string is turned into null for string properties
   * when {@link #isTreatEmptyStringAsNull()}.
   */
  @Override
  protected void doSetValue(Object value)
  {
    // For example, "" written to a String-typed property becomes null, so clearing a text field
    // unsets the value.
    if (treatEmptyStringAsNull && objectProperty.getType() == String.class && value instanceof String &&
        ((String)value).isEmpty())
    {
      value = null;
    }
    Object currentValue = objectProperty.getValue(context, object);
    // An unchanged value builds no command.
    if (DTRTUtil.equals(currentValue, value))
    {
      return;
    }
    ISetCommand command = context.createCommand(ISetCommand.class);
    if (command == null)
    {
      return;
    }
    command.setObject(object).setProperty(objectProperty).setValue(value);
    // The command is installed on the context before `canExecute`, and it is cleared again when
    // refused so it is not left pending.
    context.setExecuteCommand(command);
    try
    {
      IStatus status = context.canExecute();
      if (DTRTUtil.canPerformOperation(status))
      {
        context.execute(null);
      }
      else
      {
        context.setExecuteCommand(null);
        // Only ERROR severity shows a dialog, with the message of the leaf status; warnings and
        // cancels pass silently.
        if (showErrorDialog && status != null && status.getSeverity() == IStatus.ERROR)
        {
          UIExceptionHandler.DEFAULT.handleException(new IllegalArgumentException(DTRTUtil.getLeafStatus(status).getMessage()));
        }
      }
    }
    catch (Exception e)
    {
      if (showErrorDialog)
      {
        UIExceptionHandler.DEFAULT.handleException(e);
      }
    }
    // Runs whether the command executed, was refused or threw, so listeners see the property's
    // actual value. If the listener already refreshed, the equality check stops a second event.
    updateCachedValue();
  }

  /**
   * Reads the property again and tells the listeners when the value is not the one last seen.
   */
  protected void updateCachedValue()
  {
    // A disposed value neither reads the property nor fires events.
    if (isDisposed())
    {
      return;
    }
    Object oldValue = cachedValue;
    Object newValue = objectProperty.getValue(context, object);
    cachedValue = newValue;
    if (!DTRTUtil.equals(oldValue, newValue))
    {
      fireValueChange(Diffs.createValueDiff(oldValue, newValue));
    }
  }

  @Override
  public synchronized void dispose()
  {
    // The null guard makes a second dispose harmless.
    if (propertyListener != null)
    {
      objectProperty.removeListener(propertyListener);
      propertyListener = null;
    }
    cachedValue = null;
    super.dispose();
  }
}
