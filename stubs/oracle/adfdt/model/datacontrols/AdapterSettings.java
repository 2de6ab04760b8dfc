// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.AdapterSettings
package oracle.adfdt.model.datacontrols;

/**
 * Creates the objects (such as data control definitions) that adapters name by class.
 */
public class AdapterSettings
{
  /**
   * @param className the qualified name of a class with a public no-argument constructor
   * @return a new instance, or null when the class cannot be loaded or instantiated here
   */
  public static Object createObjectUsingFactories(String className)
  {
    if (className == null || className.length() == 0)
    {
      return null;
    }
    try
    {
      Class<?> type = Class.forName(className, true, AdapterSettings.class.getClassLoader());
      return type.getConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      return null;
    }
    catch (LinkageError e)
    {
      return null;
    }
  }
}
