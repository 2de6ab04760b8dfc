package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Features' of the features metadata.
 */
public interface IFeatures extends EObject {

    /**
     * The live containment list, with one entry per feature element.
     */
    EList<IFeature> getFeature();
}
