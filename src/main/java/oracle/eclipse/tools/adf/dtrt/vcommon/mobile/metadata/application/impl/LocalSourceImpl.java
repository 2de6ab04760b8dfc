/*
 * Holds a local source's single string value, its uri, in the dynamic EMF object, and reads or
 * writes it through eGet and eSet.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ILocalSource}: the feature values are kept by the dynamic EMF object.
 */
public class LocalSourceImpl extends DynamicEObjectImpl implements ILocalSource {

    protected LocalSourceImpl() {
        super(IOEPEMafApplicationPackage.Literals.LOCAL_SOURCE);
    }

    protected LocalSourceImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * Returns null while no uri has been set, since the default of a string attribute is null.
     */
    public String getUri() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.LOCAL_SOURCE__URI);
    }

    public void setUri(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.LOCAL_SOURCE__URI, value);
    }
}
