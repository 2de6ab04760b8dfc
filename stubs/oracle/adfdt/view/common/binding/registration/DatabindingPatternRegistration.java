// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DatabindingPatternRegistration
package oracle.adfdt.view.common.binding.registration;

import java.util.Collection;

import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;

public final class DatabindingPatternRegistration {

    private DatabindingPatternRegistration() {
    }

    /**
     * A named source of patterns: it contributes model provider factories and creator
     * configuration factories for a registration configuration.
     */
    public abstract static class Source {
        private final String _name;

        protected Source(String name) {
            _name = name;
        }

        public String getName() {
            return _name;
        }

        public abstract Collection<ADFModelProviderFactory> constructModelProviderFactories(
                RegistrationConfiguration configuration);

        public abstract Collection<CreatorInfoConfigurationFactory> constructCreatorConfigurationFactories(
                RegistrationConfiguration configuration);

        @Override
        public String toString() {
            return _name;
        }
    }
}
