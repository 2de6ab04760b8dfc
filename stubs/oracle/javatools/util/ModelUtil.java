// Stand-in for the outside IDE utility library (no registry serves it): oracle.javatools.util.ModelUtil
package oracle.javatools.util;

/**
 * Null-safe helpers on values.
 */
public final class ModelUtil
{
  private ModelUtil()
  {
  }

  /**
   * @return true if both are null or equal
   */
  public static boolean areEqual(Object o1, Object o2)
  {
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  /**
   * @return true if the string is not null and not empty
   */
  public static boolean hasLength(String s)
  {
    return s != null && s.length() > 0;
  }
}
