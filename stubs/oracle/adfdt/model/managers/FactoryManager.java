// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.managers.FactoryManager
package oracle.adfdt.model.managers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.ElementObjectFactory;

/**
 * Registry of the element object factories contributed by the design time (one instance).
 */
public class FactoryManager
{
  private static final FactoryManager INSTANCE = new FactoryManager();

  private final List<ElementObjectFactory> factories = new ArrayList<ElementObjectFactory>();

  public static FactoryManager getInstance()
  {
    return INSTANCE;
  }

  /**
   * Registers a factory once; registering the same factory again has no effect.
   */
  public synchronized void registerFactory(ElementObjectFactory factory)
  {
    if (factory != null && !factories.contains(factory))
      factories.add(factory);
  }

  public synchronized List<ElementObjectFactory> getFactories()
  {
    return Collections.unmodifiableList(new ArrayList<ElementObjectFactory>(factories));
  }
}
