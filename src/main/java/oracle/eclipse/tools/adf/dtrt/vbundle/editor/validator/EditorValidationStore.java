/*
 * Runs an EMF validator over one EObject and publishes the results as observable statuses: one
 * overall status and one per structural feature. validate() groups the validator's child
 * diagnostics by the feature named in their ErrorDescriptor data. It writes each group into that
 * feature's cached WritableValue and resets features with no errors to OK. Per-feature providers
 * wrap those values and convert diagnostics to IStatus, and composites combine several of them.
 * Observables added to the models list whose value type is among the features to validate trigger
 * validate() on every change.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;

import org.apache.commons.collections.Factory;
import org.apache.commons.collections.map.LazyMap;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.Observables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ListChangeEvent;
import org.eclipse.core.databinding.observable.list.ListDiffEntry;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EValidator;

public class EditorValidationStore extends ValidationStatusProvider {

    private final EValidator emfValidator;
    /**
     * Backs the overall status; it is written only by validate() and exposed only through an
     * unmodifiable wrapper.
     */
    private final WritableValue curStatusValue;
    private final EObject eObject;
    private final Map<Object, Object> context;

    /**
     * Creates the per-feature status holders on demand, in the default realm, typed as
     * BasicDiagnostic and starting at null.
     */
    private static class WritableFactory implements Factory {
        @Override
        public Object create() {
            return new WritableValue(Realm.getDefault(), null, BasicDiagnostic.class);
        }
    }

    /**
     * LazyMap inserts a fresh WritableValue on the first get of an unknown key. A feature
     * therefore has an entry only once something has asked for its status, and validate() updates
     * only those entries.
     */
    private final Map<EStructuralFeature, WritableValue> perFeatureCache = LazyMap.decorate(new HashMap(), new WritableFactory());
    /**
     * One provider per feature, shared by every caller and composite that asks for that feature.
     */
    private final Map<EStructuralFeature, FeatureValidationStatusProvider> featureValidationProviders =
        new HashMap<EStructuralFeature, FeatureValidationStatusProvider>();
    private IObservableList targets;
    private IObservableList models;

    public EditorValidationStore(EValidator emfValidator, EObject eObject, Map<Object, Object> context, Realm realm) {
        super();
        this.emfValidator = emfValidator;
        this.eObject = eObject;
        this.context = context;
        curStatusValue = new WritableValue(realm);

    }

    public ValidationStatusProvider getValidationStatus(EStructuralFeature feature) {
        return getOrCreateValidationStatus(feature);

    }

    /**
     * Repeated calls for the same feature return the same provider, so the provider and its
     * WritableValue are each created once.
     */
    private FeatureValidationStatusProvider getOrCreateValidationStatus(EStructuralFeature feature) {
        FeatureValidationStatusProvider featureValidationStatusProvider = featureValidationProviders.get(feature);
        if (featureValidationStatusProvider == null) {
            WritableValue statusValue = perFeatureCache.get(feature);
            featureValidationStatusProvider = new FeatureValidationStatusProvider(feature, statusValue);
            featureValidationProviders.put(feature, featureValidationStatusProvider);
        }
        return featureValidationStatusProvider;
    }

    /**
     * Each feature is registered through getOrCreateValidationStatus first, so the store's map,
     * which is passed to the composite, has a provider for every requested feature.
     */
    public ValidationStatusProvider getValidationStatus(Collection<? extends EStructuralFeature> features) {
        Map<EStructuralFeature, FeatureValidationStatusProvider> providers = new HashMap<EStructuralFeature,
                                                                                         FeatureValidationStatusProvider>();
        for (EStructuralFeature feature : features) {
            providers.put(feature, getOrCreateValidationStatus(feature));
        }
        return new CompositeFeatureValidationStatusProvider(features, featureValidationProviders);
    }

    public IStatus validate() {
        BasicDiagnostic diagnostic =
            new BasicDiagnostic("oracle.eclipse.tools.adf.dtrt.mobile.v23", 0, "Multistatus", null);
        IStatus newStatus = Status.OK_STATUS;
        // A false result means the validator reported problems, and diagnostic then holds them as
        // children.
        if (!emfValidator.validate(this.eObject, diagnostic, context)) {// validation with errors
            //build feature to diagnostic VO mapping and sets value onto WritableValues of individual features
            Map<EStructuralFeature, BasicDiagnostic> newDiags = new HashMap<EStructuralFeature,
                                                                            BasicDiagnostic>();
            @SuppressWarnings("unchecked")
            List<Diagnostic> children = diagnostic.getChildren();
            for (Diagnostic diag : children) {

                // Only children whose first data element is an ErrorDescriptor are assigned to a
                // feature. Others still count in the overall status built below but reach no
                // feature's value.
                if (!diag.getData().isEmpty()) {
                    Object data = diag.getData().get(0);
                    if (data instanceof ExecutableValidator.ErrorDescriptor) {
                        ExecutableValidator.ErrorDescriptor errorDesc =
                            (ExecutableValidator.ErrorDescriptor) data;
                        // Diagnostics for the same feature are gathered under one container, so a
                        // feature with two errors gets one BasicDiagnostic holding both.
                        BasicDiagnostic byFeature = newDiags.get(errorDesc.getFeature());
                        if (byFeature == null) {
                            byFeature =
                                    new BasicDiagnostic("oracle.eclipse.tools.adf.dtrt.mobile.v23", 0,
                                                        "This diag is a container", null);
                            newDiags.put(errorDesc.getFeature(), byFeature);
                        }
                        byFeature.add(diag);
                    }
                }

            }
            // Walks only features already in the cache, and get on an existing key returns the
            // stored value, so the LazyMap adds no entry during the loop. A group for a feature
            // nobody requested is dropped.
            for (Map.Entry<EStructuralFeature, WritableValue> curDiag : perFeatureCache.entrySet()) {
                if (newDiags.containsKey(curDiag.getKey())) {
                    //new diag
                    perFeatureCache.get(curDiag.getKey()).setValue(newDiags.get(curDiag.getKey()));
                } else {
                    perFeatureCache.get(curDiag.getKey()).setValue(Diagnostic.OK_INSTANCE);
                }
            }

            // The overall status comes from the full diagnostic, including children that name no
            // feature.
            newStatus = BasicDiagnostic.toIStatus(diagnostic);
            curStatusValue.setValue(newStatus);
        } else {
            //set OK value
            for (Map.Entry<EStructuralFeature, WritableValue> change : perFeatureCache.entrySet()) {
               // A valid object resets every cached feature to OK.
               change.getValue().setValue(Diagnostic.OK_INSTANCE);
            }
            newStatus = Status.OK_STATUS;
            curStatusValue.setValue(newStatus);
        }
        // Returns what was just stored, so the result equals newStatus.
        return (IStatus) curStatusValue.getValue();
    }

    public void dispose() {
        // Disposes each shared feature provider and each per-feature value, then empties the
        // caches. The context map given to the constructor is cleared too, so a caller still
        // holding it sees it empty.
        super.dispose();
        if (models != null) {
            models.clear();
            models = null;
        }
        if (targets != null) {
            targets.clear();
            targets = null;
        }

        if (featureValidationProviders != null) {
            for (Map.Entry<EStructuralFeature, FeatureValidationStatusProvider> featureProviders :
                 featureValidationProviders.entrySet()) {
                featureProviders.getValue().dispose();
            }
        }
        if (perFeatureCache != null) {
            for (Map.Entry<EStructuralFeature, WritableValue> perFeatureStatus : perFeatureCache.entrySet()) {
                perFeatureStatus.getValue().dispose();
            }
            perFeatureCache.clear();
        }

        if (context != null)
            context.clear();
    }

    /**
     * Exposes one feature's stored diagnostic as a status. The WritableValue belongs to the store,
     * which disposes it separately.
     */
    static class FeatureValidationStatusProvider extends ValidationStatusProvider {

        private final WritableValue diagnostic;
        private WritableList models;
        private WritableList targets;
        private DecoratingObservableValue validationStatusObservable;

        public FeatureValidationStatusProvider(EStructuralFeature feature, WritableValue diagnostic) {
            this.diagnostic = diagnostic;
        }

        public IObservableValue getValidationStatus() {
            if (validationStatusObservable == null) {
                // exposes the stored diagnostic of the feature as an IStatus
                validationStatusObservable = new DecoratingObservableValue(diagnostic, false) {
                    @Override
                    public Object getValue() {
                        Object value = super.getValue();
                        if (value instanceof Diagnostic) {
                            return BasicDiagnostic.toIStatus((Diagnostic) value);
                        }
                        // Anything else, including the null a fresh value starts with, reads as
                        // OK.
                        return Status.OK_STATUS;
                    }

                    @Override
                    public Object getValueType() {
                        return IStatus.class;
                    }
                };
            }
            return validationStatusObservable;
        }

        public IObservableList getTargets() {
            if (targets == null) {
                targets = new WritableList();
            }
            return targets;
        }

        public IObservableList getModels() {
            if (models == null) {
                models = new WritableList();
            }
            return models;
        }

        public void dispose() {
            // Nulling the observable means a later getValidationStatus builds a new decorator over
            // the same stored value.
            if (validationStatusObservable != null) {
                validationStatusObservable.dispose();
                validationStatusObservable = null;
            }
            if (targets != null) {
                targets.clear();
                targets = null;
            }
            if (models != null) {
                models.clear();
                models = null;
            }
            super.dispose();
        }

    }

    public IObservableValue getValidationStatus() {
        // Callers can read and listen to the overall status but cannot set it.
        return Observables.unmodifiableObservableValue(curStatusValue);
    }

    public IObservableList getTargets() {
        if (targets == null) {
            targets = new WritableList();
        }
        return targets;
    }

    /**
     * Re-runs the whole validation on any change of a tracked model observable.
     */
    private IValueChangeListener modelChangeListener = new IValueChangeListener() {
        @Override
        public void handleValueChange(ValueChangeEvent event) {
            validate();
        }
    };

    public IObservableList getModels() {
        if (models == null) {
            models = new WritableList();

            models.addListChangeListener(new IListChangeListener() {
                @Override
                public void handleListChange(ListChangeEvent event) {
                    // Additions attach the listener and removals detach it. This applies only to
                    // EObjectObservableValues whose value type is among the features
                    // ExecutableValidator reports for this context; other elements are ignored.
                    for (ListDiffEntry diffEntry : event.diff.getDifferences()) {
                        Object element = diffEntry.getElement();
                        if (element instanceof EObjectObservableValue) {
                            if (ExecutableValidator.getFeaturesToValidate(context).contains((((EObjectObservableValue) element).getValueType()))) {
                                if (diffEntry.isAddition())
                                    ((IObservableValue) element).addValueChangeListener(modelChangeListener);
                                else
                                    ((IObservableValue) element).removeValueChangeListener(modelChangeListener);
                            }
                        }
                    }
                }
            });
        }
        return models;
    }
}
