/*
 * Extends the simple property binding helper so that a binding whose target is an SWT widget
 * observable shows its validation status as a decoration at the widget's top-left corner. create
 * attaches the decoration support right after the parent creates the binding, and dispose removes
 * it before the parent's own cleanup.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyObservableValue;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.swt.SWT;

/**
 * Binding helper for a widget: the validation status of the binding is shown as a decoration next
 * to the widget.
 *
 * @param <T> the type of the target observable value
 */
public class ObjectSimplePropertyBindingUIHelper<T extends IObservableValue> extends ObjectSimplePropertyBindingHelper<T>
{
  private ControlDecorationSupport controlDecorationSupport;

  public ObjectSimplePropertyBindingUIHelper(T targetObservableValue, ObjectSimplePropertyObservableValue objectObservableValue)
  {
    super(targetObservableValue, objectObservableValue);
  }

  @Override
  public Binding create(DataBindingContext dataBindingContext)
  {
    // Read before super.create, so decoration support is attached only on a call that found no
    // binding yet; a later call does not attach a second one.
    boolean created = getBinding() == null;
    Binding binding = super.create(dataBindingContext);
    // A decoration needs a control, so only SWT observables get one; a null binding or a non-SWT
    // target is left undecorated.
    if (created && binding != null && getTargetObservableValue() instanceof ISWTObservableValue)
    {
      // ControlDecorationSupport follows the binding's validation status and draws the matching
      // icon on the widget at the given corner.
      controlDecorationSupport = ControlDecorationSupport.create(binding, SWT.TOP | SWT.LEFT);
    }
    return binding;
  }

  @Override
  public void dispose()
  {
    // Disposed before super.dispose so the decoration goes while the binding it follows still
    // exists; nulling the field makes a second dispose do nothing.
    if (controlDecorationSupport != null)
    {
      controlDecorationSupport.dispose();
      controlDecorationSupport = null;
    }
    super.dispose();
  }
}
