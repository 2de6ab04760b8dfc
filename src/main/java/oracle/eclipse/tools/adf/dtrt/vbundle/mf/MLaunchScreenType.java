/*
 * A launch screen given by a single url string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MLaunchScreenType extends EObject {
    String getUrl();

    void setUrl(String value);

}
