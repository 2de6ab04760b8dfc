/*
 * Edits a mobile constraint object, showing its value property as a text viewer row with selection
 * and modify actions and keeping that row in step with the mobile property. addBindingHelper
 * watches helpers as they are registered: it remembers the value row's TextViewer and, when the
 * mobile property's helper arrives, installs a single listener on that property. Each time the
 * mobile property is set, the listener reloads the value's possible values, decides whether free
 * typing is allowed and pushes model values back to the widgets. dispose removes the listener.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.TextViewer;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraint;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;

import org.eclipse.core.databinding.observable.IObserving;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class MobileConstraintObjectEditor extends BaseMobileObjectEditor {
    /**
     * Captured from the value row's binding; null until that binding is added and after dispose.
     */
    private TextViewer valueTextViewer;
    /**
     * Registered on the mobile property at most once; dispose removes it from the property before
     * disposing it.
     */
    private BaseObjectListener mobilePropertyListener;

    public MobileConstraintObjectEditor(IOEPEExecutableContext context, MobileConstraintObject<?> object) {
        super(context, object);
    }

    @Override
    public void dispose() {
        if (mobilePropertyListener != null) {
            MobileConstraint.PROPERTY_MOBILE_PROPERTY.removeListener(mobilePropertyListener);
            mobilePropertyListener.dispose();
            mobilePropertyListener = null;
        }

        valueTextViewer = null;

        super.dispose();
    }

    /**
     * The value row is a combo even while the mobile property offers no choices, so that the
     * listener can refill it when the property changes.
     */
    @Override
    protected ObjectSimplePropertyBindingHelper<?> renderObjectProperty(IManagedForm managedForm, FormToolkit toolkit,
        Composite parent, IObjectProperty objectProperty) {
        if (objectProperty != MobileConstraint.PROPERTY_VALUE) {
            return super.renderObjectProperty(managedForm, toolkit, parent, objectProperty);
        }
        // The value row gets the text viewer so the listener can later replace its values; every
        // other property uses the base rendering.
        return addBindingHelper(ObjectPropertyUIUtil.createTextViewerRow(getContext(), getObject(), objectProperty, toolkit,
            parent, new ObjectPropertyUIUtil.ObjectPropertyValueLabelProvider(objectProperty), null, null,
            new DTRTViewer.IViewerAction[] { TextViewer.ACTION_SELECTION, TextViewer.ACTION_MODIFY }));
    }

    @Override
    protected ObjectSimplePropertyBindingHelper<?> addBindingHelper(ObjectSimplePropertyBindingHelper<?> bindingHelper) {
        ObjectSimplePropertyBindingHelper<?> ret = super.addBindingHelper(bindingHelper);

        // Only helpers the base class accepted are inspected.
        if (ret != null) {
            IObjectProperty objectProperty = bindingHelper.getObjectObservableValue().getObjectProperty();

            if (objectProperty == MobileConstraint.PROPERTY_MOBILE_PROPERTY) {
                // The null check keeps a second helper for the same property from adding a second
                // listener.
                if (mobilePropertyListener == null) {
                    mobilePropertyListener = new BaseObjectListener(getContext(), getObject()) {
                        protected void handleSet(IObjectProperty objectProperty, Object oldValue, Object newValue) {
                            List<?> possibleValues =
                                MobileConstraint.PROPERTY_VALUE.getPossibleValues(getContext(), getObject());

                            // The value row, rendered as a combo, is set in the branch below.
                            valueTextViewer.setValues(possibleValues);

                            // Typing is allowed when there are no choices or the property does not
                            // restrict values to them. With three choices and a restricting
                            // property, the viewer is not editable.
                            valueTextViewer.setEditable(possibleValues.isEmpty()
                                || !MobileConstraint.PROPERTY_VALUE.isValueRestrictedToPossibleValues());

                            // Pushes the model's current values into the widgets, so they reflect
                            // the state after the new choices are set.
                            getDataBindingContext().updateTargets();
                        }
                    };
                    MobileConstraint.PROPERTY_MOBILE_PROPERTY.addListener(mobilePropertyListener);
                }
            } else if ((objectProperty == MobileConstraint.PROPERTY_VALUE)
                && (bindingHelper.getTargetObservableValue() instanceof IObserving)) {
                // The value row's viewer is reachable only through what its target observable
                // observes.
                Object observed = ((IObserving) bindingHelper.getTargetObservableValue()).getObserved();

                if (observed instanceof TextViewer) {
                    valueTextViewer = (TextViewer) observed;
                }
            }
        }

        return ret;
    }
}
