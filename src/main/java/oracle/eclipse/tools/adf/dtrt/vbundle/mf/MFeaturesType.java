/*
 * Top of a features descriptor: repeated bundle loads of the features-side type and the repeated
 * feature definitions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MFeaturesType extends EObject {
    EList<MLoadBundleType> getLoadBundle();

    EList<MFeatureType> getFeature();

}
