// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.BeanStructureService
package oracle.adfdt.model;

/**
 * A service of the model design time context.
 */
public interface BeanStructureService
{
  void dispose();

  /**
   * @return the bean structure of the class, or null when it has none
   */
  oracle.adfdt.model.objects.BeanStructure findBeanStructure(String fullName);

  /**
   * @return the bean structure of the class, created when it has none
   */
  oracle.adfdt.model.objects.BeanStructure createBeanStructure(String fullName);
}
