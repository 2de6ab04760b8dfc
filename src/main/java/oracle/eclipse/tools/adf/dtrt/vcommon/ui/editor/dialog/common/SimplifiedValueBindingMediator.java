package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;

/**
 * A value model of a dialog with the usual strategies: the dialog's value reaches the model only
 * on request (when OK is pressed), the model's value reaches the dialog at once.
 */
public class SimplifiedValueBindingMediator<T extends IObservableValue> extends AbstractBindingMediator<T, UpdateValueStrategy>
{
  public SimplifiedValueBindingMediator(T model)
  {
    // On request: the dialog's value is written only when the binding is updated explicitly. Model
    // to target uses the default policy and updates at once.
    this(model, new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST), new UpdateValueStrategy());
  }

  public SimplifiedValueBindingMediator(T model, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget)
  {
    super(model, targetToModel, modelToTarget);
  }

  /**
   * An intermediate model holding the value the dialog selected; the validator checks it again
   * before it is passed on.
   */
  public static SimplifiedValueBindingMediator<IObservableValue> intermediate(WritableValue model, IValidator validator)
  {
    // The value is passed on only when the binding is updated explicitly.
    UpdateValueStrategy targetToModel = new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST);
    if (validator != null)
    {
      // The validator runs just before the value is set, so a selection that is no longer valid is
      // rejected at that point. Without a validator nothing is checked.
      targetToModel.setBeforeSetValidator(validator);
    }
    return new SimplifiedValueBindingMediator<IObservableValue>(model, targetToModel, new UpdateValueStrategy());
  }
}
