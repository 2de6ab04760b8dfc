package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'LocalSource' of the application metadata.
 */
public interface ILocalSource extends EObject {

    /**
     * The local source location is held as plain text.
     */
    String getUri();

    void setUri(String value);
}
