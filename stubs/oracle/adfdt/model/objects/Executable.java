// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.Executable
package oracle.adfdt.model.objects;

public class Executable extends ControlBinding
{

  /**
   * @return the condition under which the executable is refreshed (the RefreshCondition attribute)
   */
  public String getImplicitRefreshExpression()
  {
    return getAttribute("RefreshCondition");
  }

  public void setImplicitRefreshExpression(String expression)
  {
    setAttribute("RefreshCondition", expression == null || expression.length() == 0 ? null : expression);
  }

  /**
   * Sets when the executable is refreshed (the Refresh attribute); null or empty removes it.
   */
  public void setImplicitRefreshFlagFromString(String flag)
  {
    setAttribute("Refresh", flag == null || flag.length() == 0 ? null : flag);
  }
}
