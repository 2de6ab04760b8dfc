package oracle.eclipse.tools.adf.dtrt.context.util;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;

/**
 * Gives access to the mobile application and the mobile features known to a context.
 */
public interface IMobileObjectProvider
{
    /**
     * Target standing for the list of mobile features itself, for instance when a file is dropped
     * on the features rather than on one feature.
     */
    String MOBILE_FEATURES = "oracle.eclipse.tools.adf.dtrt.mobileFeatures"; //$NON-NLS-1$

    /**
     * @return the mobile application, or null when there is none
     */
    IMobileApplication getMobileApplication();

    /**
     * @return every mobile feature, registered in the application or not
     */
    List<? extends IMobileFeature> getMobileFeatures();

    /**
     * @return whether the application registers the given feature
     */
    boolean isRegistered(IMobileFeature mobileFeature);
}
