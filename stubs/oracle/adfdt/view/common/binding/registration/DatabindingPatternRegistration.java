// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DatabindingPatternRegistration
package oracle.adfdt.view.common.binding.registration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderRegistry;

/**
 * The registry of the pattern sources. The host hands in a supplier of its sources; they are
 * registered on first need: each source's model provider factories go to the
 * {@link ADFModelProviderRegistry} and its creator configurations, read through the source's
 * class loader, give the creators every creation context offers.
 */
public final class DatabindingPatternRegistration {

    private static Supplier<? extends Collection<? extends Source>> _sourceSupplier;
    private static boolean _suppliedRegistered;
    private static final Set<String> _registeredSources = new HashSet<String>();
    private static final List<CreatorInfo> _creators = new ArrayList<CreatorInfo>();

    private DatabindingPatternRegistration() {
    }

    /**
     * Sets where the sources come from; they are registered when creators or factories are first
     * asked for.
     */
    public static synchronized void setSourceSupplier(Supplier<? extends Collection<? extends Source>> supplier) {
        _sourceSupplier = supplier;
        _suppliedRegistered = false;
    }

    /**
     * Registers a source once (by class): its model provider factories and the creators of its
     * creator configurations.
     */
    public static synchronized void registerSource(Source source) {
        if (source == null || !_registeredSources.add(source.getClass().getName())) {
            return;
        }
        RegistrationConfiguration configuration = new RegistrationConfiguration();
        Collection<ADFModelProviderFactory> factories = source.constructModelProviderFactories(configuration);
        if (factories != null) {
            for (ADFModelProviderFactory factory : factories) {
                ADFModelProviderRegistry.registerModelProviderFactory(factory);
            }
        }
        Collection<CreatorInfoConfigurationFactory> configurations =
            source.constructCreatorConfigurationFactories(configuration);
        if (configurations != null) {
            for (CreatorInfoConfigurationFactory configurationFactory : configurations) {
                _creators.addAll(configurationFactory.createCreatorInfos(source.getClass().getClassLoader()));
            }
        }
    }

    /** Registers the supplied sources when not done yet. */
    public static synchronized void ensureRegistered() {
        if (_sourceSupplier != null && !_suppliedRegistered) {
            _suppliedRegistered = true;
            Collection<? extends Source> sources = _sourceSupplier.get();
            if (sources != null) {
                for (Source source : sources) {
                    registerSource(source);
                }
            }
        }
    }

    /**
     * @return the creators of the registered sources, in registration order
     */
    public static synchronized List<CreatorInfo> getCreatorInfos() {
        ensureRegistered();
        return Collections.unmodifiableList(new ArrayList<CreatorInfo>(_creators));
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
