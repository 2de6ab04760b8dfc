package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'DocumentRoot' of the features metadata.
 */
public interface IDocumentRoot extends EObject {

    /**
     * The single features element at the top of the document.
     */
    IFeatures getFeatures();

    void setFeatures(IFeatures value);
}
