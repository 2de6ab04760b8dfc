package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The attribute a value binding is bound to, as the user model of a selection dialog. Its value is
 * the bound data control object; setting a new one runs one undoable command that binds the
 * binding to it and, when an iterator was chosen, to that iterator.
 */
public class RebindAttributeValueBinding extends AbstractObservableValue
{
  private final IPageDefinitionContext context;
  private final ICtrlValue model;
  private final String commandLabel;
  private Object current;
  private IObservableValue iteratorObservable;

  public RebindAttributeValueBinding(DataBindingContext dialogContext, IPageDefinitionContext context, ICtrlValue model,
                                     IDataControlObject current, String commandLabel)
  {
    // Values are read and change events fired in the dialog's validation realm.
    super(dialogContext.getValidationRealm());
    this.context = context;
    this.model = model;
    this.current = current;
    this.commandLabel = commandLabel;
  }

  public ICtrlValue getBinding()
  {
    return model;
  }

  public IPageDefinitionContext getContext()
  {
    return context;
  }

  /**
   * @param iteratorObservable holds the iterator (a page definition object) to bind together with
   *          the attribute; null binds the attribute only
   */
  public void setIteratorObservable(IObservableValue iteratorObservable)
  {
    this.iteratorObservable = iteratorObservable;
  }

  /**
   * @return the feature holding the bound attribute
   */
  protected EStructuralFeature getFeature()
  {
    return ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING;
  }

  /**
   * @return the feature holding the name of the iterator the attribute is read through
   */
  protected EStructuralFeature getIteratorFeature()
  {
    return ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME;
  }

  @Override
  protected Object doGetValue()
  {
    return current;
  }

  @Override
  protected void doSetValue(final Object value)
  {
    // Null and the current value are ignored: no command runs and no event fires, so reselecting
    // the same object adds nothing to the undo stack. Null never clears the binding through this
    // path.
    if (value == null || value.equals(current))
    {
      return;
    }
    CompoundCommand command = new CompoundCommand(commandLabel);
    // The iterator goes first and in the same compound command, so one undo reverts both. Only an
    // IObject iterator counts, and its id is stored rather than the object; any other value binds
    // the attribute alone.
    Object iterator = iteratorObservable != null ? iteratorObservable.getValue() : null;
    if (iterator instanceof IObject)
    {
      command.addCommand(new SetCommandFactory(context, model, getIteratorFeature()).create(((IObject)iterator).getId()));
    }
    command.addCommand(new SetCommandFactory(context, model, getFeature()).create(value));
    // The value and the change event follow only a command that ran. A refused or cancelled
    // command leaves the old value showing.
    if (executeCommand(context, command))
    {
      final Object oldValue = current;
      current = value;
      fireValueChange(new ValueDiff()
      {
        @Override
        public Object getOldValue()
        {
          return oldValue;
        }

        @Override
        public Object getNewValue()
        {
          return value;
        }
      });
    }
  }

  public Object getValueType()
  {
    return IDataControlObject.class;
  }

  /**
   * Runs a command on the command stack of the context.
   *
   * @return true if the command ran
   */
  public static boolean executeCommand(IOEPEExecutableContext context, ICommand command)
  {
    // A null command returns false without touching the context.
    if (command == null)
    {
      return false;
    }
    try
    {
      context.setExecuteCommand(command);
      // Runs only when the canExecute status allows it; otherwise false.
      if (DTRTUtil.canPerformOperation(context.canExecute()))
      {
        context.execute(null);
        return true;
      }
    }
    catch (InterruptedException e)
    {
      // Cancelled by the user.
    }
    catch (Exception e)
    {
      DTRTvBundle.log(e);
    }
    return false;
  }
}
