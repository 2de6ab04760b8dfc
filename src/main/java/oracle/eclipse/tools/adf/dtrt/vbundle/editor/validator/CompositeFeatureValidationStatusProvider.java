/*
 * Combines the status observables of several per-feature providers into one observable IStatus.
 * The constructor picks, for each non-null tracked feature, the provider registered for it in the
 * given map. The first call to getValidationStatus takes a snapshot of those providers' status
 * observables and wraps them in a derived value. Reading that value builds a MultiStatus from the
 * children's current statuses. Each child change recomputes it and fires a change from the
 * previous result to the new one.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.EditorValidationStore.FeatureValidationStatusProvider;

import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.DisposeEvent;
import org.eclipse.core.databinding.observable.IDisposeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CompositeFeatureValidationStatusProvider extends ValidationStatusProvider {
    /**
     * Kept in the order the features were iterated; a feature given twice appears twice, so its
     * status is added to the MultiStatus twice.
     */
    private final ArrayList<FeatureValidationStatusProvider> statusProviders;
    private WritableList targets;
    private WritableList models;
    /**
     * Built by the first getValidationStatus call and reused after that; null until then.
     */
    private IObservableValue validationStatus;

    public CompositeFeatureValidationStatusProvider(Collection<? extends EStructuralFeature> featuresToTrack,
                                                    Map<EStructuralFeature, FeatureValidationStatusProvider> diagnostics) {
        statusProviders = new ArrayList<FeatureValidationStatusProvider>();

        // Null features are skipped. A feature with no entry in the map adds a null provider,
        // which getValidationStatus would then dereference.
        for (EStructuralFeature featureToTrack : featuresToTrack) {
            if (featureToTrack != null) {
                FeatureValidationStatusProvider provider = diagnostics.get(featureToTrack);
                statusProviders.add(provider);
            }
        }
    }

    /**
     * Disposes the composite status value, leaving the wrapped providers to the store that
     * shares them.
     */
    public void dispose(){
        super.dispose();

        if (validationStatus != null) {
            validationStatus.dispose();
        }
        // The list is emptied but validationStatus keeps its reference, so a later
        // getValidationStatus returns the disposed value rather than building a new one.
        statusProviders.clear();
    }

    public IObservableValue getValidationStatus() {
        if(validationStatus == null) {
            // The set of children is fixed here, because this block runs only once; providers
            // added to statusProviders afterwards are never picked up.
            final List<IObservableValue> statusObservables = new ArrayList<IObservableValue>(statusProviders.size());

            for(FeatureValidationStatusProvider provider : statusProviders) {
                 IObservableValue validationStatus = provider.getValidationStatus();
                statusObservables.add(validationStatus);
            }

            // Every read rebuilds a MultiStatus from the children's current values and keeps it
            // as the last value.
            validationStatus = new AbstractObservableValue() {
                // False until the first calculate has subscribed to every child, so listeners are
                // attached once and not on every read. Change events only flow after the value has
                // been read at least once.
                private boolean isListening = false;
                // Result of the most recent calculation, used as the old value of the next change
                // event; null before the first read.
                private Object lastValue;
                // Turns each child's change event into a change of this value, so listeners see
                // the composite's old and new status.
                private EventPropagator propagator = new EventPropagator(new PropagateRunnable() {
                        public void propagate(ValueDiff diff) {
                            // The child's diff is ignored and the whole composite is recomputed,
                            // so the event always carries a complete MultiStatus.
                            Object newValue = calculate();
                            Object oldValue = lastValue;
                            lastValue = newValue;
                            fireValueChange(Diffs.createValueDiff(oldValue, newValue));
                        }
                    });
                @Override
                public synchronized void addValueChangeListener(IValueChangeListener listener) {
                    super.addValueChangeListener(listener);
                }

                @Override
                public synchronized void removeValueChangeListener(IValueChangeListener listener) {
                    super.removeValueChangeListener(listener);
                }

                protected Object calculate() {
                    // Every child is added, OK ones included. A MultiStatus takes the highest
                    // severity added to it, so one ERROR child and one OK child give ERROR.
                    MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.OK, "This is container error and should not be seen", null);
                    for(final IObservableValue statusObservable : statusObservables) {
                        if(!isListening) {
                            statusObservable.addValueChangeListener(propagator);
                            // When a child is disposed it drops the propagator itself, so a
                            // disposed child no longer refers to this value.
                            statusObservable.addDisposeListener(new IDisposeListener()  {
                                    public void handleDispose(DisposeEvent event) {
                                        statusObservable.removeValueChangeListener(propagator);
                                    }
                                });
                        }
                        // The cast holds for FeatureValidationStatusProvider children, whose
                        // getValue returns an IStatus in every case.
                        IStatus value = (IStatus) statusObservable.getValue();

                        multiStatus.add(value);
                    }
                    isListening = true;
                    return multiStatus;
                }

                // Disposing the composite detaches it from the child observables, which are the
                // providers' own status observables.
                public synchronized void dispose() {
                    super.dispose();
                    // After this the snapshot is empty and isListening stays true, so any later
                    // calculate yields an empty OK MultiStatus.
                    for(final IObservableValue statusObservable : statusObservables) {
                       statusObservable.removeValueChangeListener(propagator);
                    }
                    statusObservables.clear();
                }

                public Object getValueType() {
                    return IStatus.class;
                }

                // Each read recomputes and records the result, so the next propagated change
                // reports this read as its old value.
                protected Object doGetValue() {
                    lastValue = calculate();
                    return lastValue;
                }

            };
        }
        return validationStatus;
    }

    public IObservableList getTargets() {
        // Created in the default realm on first request and reused after that.
        if(targets == null)
            targets = new WritableList();
        return targets;
    }

    public IObservableList getModels() {
        if(models == null)
            models = new WritableList();
        return models;
    }

    /**
     * Turns a child's value change into a call on the runnable, passing the event's diff.
     */
    private static class EventPropagator implements IValueChangeListener {
        private final PropagateRunnable runnable;

        public EventPropagator(PropagateRunnable runnable) {
            super();
            this.runnable = runnable;
        }

        public void handleValueChange(ValueChangeEvent event) {
            runnable.propagate(event.diff);
        }
    }
    private static abstract class PropagateRunnable {
        public abstract void propagate(ValueDiff diff);
    }
}
