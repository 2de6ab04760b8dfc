package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'DocumentRoot' of the application metadata.
 */
public interface IDocumentRoot extends EObject {

    /**
     * The application is the top element of the document.
     */
    IApplication getApplication();

    void setApplication(IApplication value);
}
