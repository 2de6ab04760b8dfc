/*
 * Features object that holds the list of feature entries in the dynamic EMF object; the
 * no-argument constructor serves createFeatures, the EClass one the factory's reflective create.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IFeatures}: the feature values are kept by the dynamic EMF object.
 */
public class FeaturesImpl extends DynamicEObjectImpl implements IFeatures {

    protected FeaturesImpl() {
        super(IOEPEMafFeaturesPackage.Literals.FEATURES);
    }

    protected FeaturesImpl(EClass eClass) {
        super(eClass);
    }

    @SuppressWarnings("unchecked")
    public EList<IFeature> getFeature() {
        // eGet returns the object's own list, so adding to or removing from it changes the model;
        // the cast is unchecked.
        return (EList<IFeature>)eGet(IOEPEMafFeaturesPackage.Literals.FEATURES__FEATURE);
    }
}
