package oracle.eclipse.tools.adf.dtrt.context;

/**
 * Creates the contexts of the typed context interfaces.
 */
public interface IOEPEContextFactory
{
    /**
     * @return a new uninitialized context of the given type, or null if the type is unknown
     */
    <T extends IOEPEContext> T createContext(Class<T> contextType);
}
