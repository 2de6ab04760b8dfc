/*
 * Pairs a mobile application with the feature to register in it; setters return this interface
 * type for chaining, and clone returns the same type, so a copy needs no cast.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;

/**
 * Registers a feature in the mobile application.
 */
public interface IRegisterFeatureCommand extends IContextCommand
{
    IRegisterFeatureCommand setApplication(IMobileApplication mobileApplication);

    IMobileApplication getApplication();

    IRegisterFeatureCommand setFeature(IMobileFeature mobileFeature);

    IMobileFeature getFeature();

    IRegisterFeatureCommand clone();
}
