// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.Variable
package oracle.adfdt.model.objects;

public class Variable extends BaseElementObject
{
  /** A variable is an element of the page definition namespace, also before it has one. */
  @Override
  public String getNameSpaceUrl()
  {
    return "http://xmlns.oracle.com/adfm/uimodel";
  }

  @Override
  public String getXMLElementTag()
  {
    return "variable";
  }

  /**
   * @return the Name attribute of the variable's element
   */
  public String getName()
  {
    return getAttribute("Name");
  }

  public void setName(String name)
  {
    setAttribute("Name", name);
  }

  /**
   * A variable is identified by its name.
   */
  @Override
  public String getId()
  {
    return getName();
  }

  /**
   * @return the Type attribute (the Java type) of the variable's element
   */
  public String getType()
  {
    return getAttribute("Type");
  }

  public void setType(String type)
  {
    setAttribute("Type", type);
  }
}
