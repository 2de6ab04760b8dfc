/*
 * Names the mobile application and the feature whose registration is removed; setters return this
 * interface type for chaining, and clone returns the same type, so copies need no cast.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;

/**
 * Removes the registration of a feature from the mobile application.
 */
public interface IUnregisterFeatureCommand extends IContextCommand
{
    IUnregisterFeatureCommand setApplication(IMobileApplication mobileApplication);

    IMobileApplication getApplication();

    IUnregisterFeatureCommand setFeature(IMobileFeature mobileFeature);

    IMobileFeature getFeature();

    IUnregisterFeatureCommand clone();
}
