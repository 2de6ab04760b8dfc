/*
 * Editor for one mobile preference object. When the object is a MobilePreferenceValue, it rechecks
 * the default-value bindings each time the value property is set, so a default validated against
 * the old value is checked again. The listener is created at most once in addControls and removed
 * in dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.databinding.Binding;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class MobilePreferenceObjectEditor extends BaseMobileObjectEditor {
	private BaseObjectListener listValueValueListener;
	
	public MobilePreferenceObjectEditor(IOEPEExecutableContext context, MobilePreferenceObject<?> object) {
		super(context, object);
	}

	@Override
	public void dispose() {
		// The listener is removed from the property before it is disposed and then nulled, so a
		// later addControls call would register a fresh one.
		if(listValueValueListener != null) {
			MobilePreferenceValue.PROPERTY_VALUE.removeListener(listValueValueListener);
			listValueValueListener.dispose();
			listValueValueListener = null;
		}
		super.dispose();
	}

	@Override
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		// The null check keeps repeated addControls calls from stacking listeners. Non-value
		// preference objects never get one.
		if((listValueValueListener == null) && (getObject() instanceof MobilePreferenceValue)) {
			// Revalidate the default value bindings whenever the value changes
			listValueValueListener = new BaseObjectListener(getContext(),getObject()) {
				protected void handleSet(IObjectProperty objectProperty, Object oldValue, Object newValue) {
					final List<Binding> bindings;
					// The bindings are looked up when the event fires, not captured at creation.
					// If the default value has no bindings yet, the map returns null and nothing
					// is validated.
					bindings = getObjectPropertyBindingMap().get(MobilePreferenceValue.PROPERTY_DEFAULT_VALUE);
					if(bindings != null) {
						for(Binding binding : bindings) {
							// This reruns the target-to-model validation for the default value's
							// widgets without changing the model, so the displayed validation
							// status follows the new value.
							binding.validateTargetToModel();
						}
					}
				}
			};
			MobilePreferenceValue.PROPERTY_VALUE.addListener(listValueValueListener);
		}
		super.addControls(managedForm, toolkit, parent);
	}
	
}
