// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.ADFContext
package oracle.adf.share;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A context of named scopes, each a map of values. Contexts are found by name; the null name gives
 * the default context.
 */
public class ADFContext
{
  private static final String DEFAULT_NAME = "";
  private static final Map<String, ADFContext> CONTEXTS = new ConcurrentHashMap<String, ADFContext>();

  private final Map<String, Map<String, Object>> _scopes = new ConcurrentHashMap<String, Map<String, Object>>();

  /**
   * @param name the name of the context, or null for the default context
   * @return the context of that name, created on first use
   */
  public static ADFContext getContext(String name)
  {
    return CONTEXTS.computeIfAbsent(name != null ? name : DEFAULT_NAME, k -> new ADFContext());
  }

  /**
   * @return the scope of the given name, created empty if missing
   */
  public Map<String, Object> getScope(String name)
  {
    return _scopes.computeIfAbsent(name, k -> new ConcurrentHashMap<String, Object>());
  }

  /**
   * @return the scope of the given name, or null if it does not exist
   */
  public Map<String, Object> findScope(String name)
  {
    return name != null ? _scopes.get(name) : null;
  }

  public void removeScope(String name)
  {
    if (name != null)
    {
      _scopes.remove(name);
    }
  }
}
