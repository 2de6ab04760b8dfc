/*
 * Same shape as the features-side bundle load, but this is the type used by the application
 * element and the document root.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface MLoadBundleType1 extends EObject {
    FeatureMap getMixed();

    String getBasename();

    void setBasename(String value);

    String getVar();

    void setVar(String value);

}
