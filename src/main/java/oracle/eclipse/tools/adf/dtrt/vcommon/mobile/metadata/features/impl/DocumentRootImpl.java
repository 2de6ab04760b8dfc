/*
 * Root object of a features document, holding the single features element; the value lives in the
 * dynamic EMF object and is read and written through eGet and eSet with the package's literal. The
 * no-argument constructor serves the factory's createDocumentRoot, the EClass one its reflective
 * create.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IDocumentRoot}: the feature values are kept by the dynamic EMF object.
 */
public class DocumentRootImpl extends DynamicEObjectImpl implements IDocumentRoot {

    protected DocumentRootImpl() {
        super(IOEPEMafFeaturesPackage.Literals.DOCUMENT_ROOT);
    }

    protected DocumentRootImpl(EClass eClass) {
        super(eClass);
    }

    public IFeatures getFeatures() {
        return (IFeatures)eGet(IOEPEMafFeaturesPackage.Literals.DOCUMENT_ROOT__FEATURES);
    }

    public void setFeatures(IFeatures value) {
        eSet(IOEPEMafFeaturesPackage.Literals.DOCUMENT_ROOT__FEATURES, value);
    }
}
