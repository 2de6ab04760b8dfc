// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DeclarativeCreatorInfoConfigurationFactory
package oracle.adfdt.view.common.binding.creator;

import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;

/**
 * Reads creator configurations from a declarative XML resource found on the class path.
 */
public class DeclarativeCreatorInfoConfigurationFactory implements CreatorInfoConfigurationFactory {
    private final String _resourcePath;
    private final RegistrationConfiguration _configuration;

    public DeclarativeCreatorInfoConfigurationFactory(String resourcePath, RegistrationConfiguration configuration) {
        _resourcePath = resourcePath;
        _configuration = configuration;
    }

    public String getResourcePath() {
        return _resourcePath;
    }

    public RegistrationConfiguration getConfiguration() {
        return _configuration;
    }
}
