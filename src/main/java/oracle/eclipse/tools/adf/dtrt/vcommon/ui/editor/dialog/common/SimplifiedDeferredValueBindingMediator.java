package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;

/**
 * The selection of a dialog: a value the dialog sets as the user selects, bound with the given
 * strategies to the dialog's intermediate model; nothing reaches the edited model before OK.
 */
public class SimplifiedDeferredValueBindingMediator extends AbstractBindingMediator<IObservableValue, UpdateValueStrategy>
{
  public SimplifiedDeferredValueBindingMediator(UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget)
  {
    // Each mediator gets its own empty, untyped value as its model; the strategies decide when its
    // value is copied on.
    super(new WritableValue(), targetToModel, modelToTarget);
  }
}
