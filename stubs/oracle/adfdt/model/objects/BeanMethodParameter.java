// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.BeanMethodParameter
package oracle.adfdt.model.objects;

public class BeanMethodParameter extends BaseElementObject
{
  /**
   * @return the Java type of the parameter (its Type attribute)
   */
  public String getType()
  {
    return getAttribute("Type");
  }

  /**
   * @return the parameter's name (its id, else its Name attribute)
   */
  public String getName()
  {
    String id = getId();
    return id != null ? id : getAttribute("Name");
  }
}
