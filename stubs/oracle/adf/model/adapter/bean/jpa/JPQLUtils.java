// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.jpa.JPQLUtils
package oracle.adf.model.adapter.bean.jpa;

/**
 * Helpers on JPQL statements.
 */
public final class JPQLUtils
{
  private JPQLUtils()
  {
  }

  /**
   * @return the statement selecting every instance of the entity
   */
  public static String getDefaultStmt(String entityName)
  {
    return "SELECT o FROM " + entityName + " o";
  }
}
