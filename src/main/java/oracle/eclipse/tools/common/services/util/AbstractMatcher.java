package oracle.eclipse.tools.common.services.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides whether objects match a condition, and picks the matching ones out of a collection.
 */
public abstract class AbstractMatcher<T>
{
  protected AbstractMatcher()
  {
  }

  /**
   * @return true if the object matches
   */
  public abstract boolean matches(T testMe);

  /**
   * @return the matching objects, in iteration order
   */
  public List<T> filter(Iterable<? extends T> objects)
  {
    List<T> result = new ArrayList<T>();
    if (objects != null)
    {
      for (T object : objects)
      {
        if (matches(object))
        {
          result.add(object);
        }
      }
    }
    return result;
  }
}
