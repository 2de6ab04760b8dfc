// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFModelProviderRegistry
package oracle.adfdt.view.common.binding.provider;

public final class ADFModelProviderRegistry {

    private static final java.util.List<ADFModelProviderFactory> FACTORIES =
        new java.util.concurrent.CopyOnWriteArrayList<ADFModelProviderFactory>();

    private ADFModelProviderRegistry() {
    }

    /**
     * Registers a factory (once).
     */
    public static void registerModelProviderFactory(ADFModelProviderFactory factory) {
        if (factory != null && !FACTORIES.contains(factory)) {
            FACTORIES.add(factory);
        }
    }

    /**
     * @return an iterator over the registered factories (those of the pattern sources
     *         included), in registration order
     */
    public static java.util.Iterator<ADFModelProviderFactory> getModelProviderFactories() {
        // the pattern sources handed in by the host bring their factories on first need
        oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration.ensureRegistered();
        return FACTORIES.iterator();
    }
}
