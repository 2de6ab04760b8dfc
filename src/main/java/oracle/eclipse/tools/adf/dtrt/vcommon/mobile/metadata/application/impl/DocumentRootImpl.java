/*
 * Top object of an application document, holding the single application element in the dynamic EMF
 * object's feature slot.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link IDocumentRoot}: the feature values are kept by the dynamic EMF object.
 */
public class DocumentRootImpl extends DynamicEObjectImpl implements IDocumentRoot {

    /**
     * The no-argument form, used by createDocumentRoot, takes its class from the Literals
     * constant; the other form, used by create(EClass), takes the class it is given.
     */
    protected DocumentRootImpl() {
        super(IOEPEMafApplicationPackage.Literals.DOCUMENT_ROOT);
    }

    protected DocumentRootImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * Null until an application has been set.
     */
    public IApplication getApplication() {
        return (IApplication)eGet(IOEPEMafApplicationPackage.Literals.DOCUMENT_ROOT__APPLICATION);
    }

    public void setApplication(IApplication value) {
        eSet(IOEPEMafApplicationPackage.Literals.DOCUMENT_ROOT__APPLICATION, value);
    }
}
