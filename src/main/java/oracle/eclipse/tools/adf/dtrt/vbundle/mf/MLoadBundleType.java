/*
 * Bundle load used by the features element, with basename and var strings. The mixed map keeps any
 * text content in document order.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface MLoadBundleType extends EObject {
    FeatureMap getMixed();

    String getBasename();

    void setBasename(String value);

    String getVar();

    void setVar(String value);

}
