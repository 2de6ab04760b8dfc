// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.PageDefinitionService
package oracle.adfdt.model;

/**
 * A service of the model design time context.
 */
public interface PageDefinitionService
{
  /**
   * @return the page definition of the given full name, or null
   */
  oracle.adfdt.model.objects.PageDefinition findPageDefinition(String fullName);

  /**
   * @return the page definition of the given full name, created if it does not exist
   */
  oracle.adfdt.model.objects.PageDefinition createPageDefinition(String fullName);
}
