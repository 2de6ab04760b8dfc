// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.common.ClassUtils
package oracle.adf.share.common;

/**
 * Class loading helpers.
 */
public final class ClassUtils
{
  private ClassUtils()
  {
  }

  /**
   * @return the class loader of the class, else the thread's context class loader
   */
  public static ClassLoader getClassLoader(Class<?> clazz)
  {
    ClassLoader loader = clazz != null ? clazz.getClassLoader() : null;
    return loader != null ? loader : Thread.currentThread().getContextClassLoader();
  }

  /**
   * Loads a class with the loader of the given class, then with the thread's context class loader.
   */
  public static Class<?> forName(String name, Class<?> relativeTo) throws ClassNotFoundException
  {
    ClassLoader loader = getClassLoader(relativeTo);
    try
    {
      return Class.forName(name, true, loader);
    }
    catch (ClassNotFoundException e)
    {
      ClassLoader context = Thread.currentThread().getContextClassLoader();
      if (context != null && context != loader)
        return Class.forName(name, true, context);
      throw e;
    }
  }
}
