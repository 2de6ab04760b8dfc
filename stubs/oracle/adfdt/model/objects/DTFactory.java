// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.DTFactory
package oracle.adfdt.model.objects;

public class DTFactory extends BaseElementObject
{
  /**
   * @return the class of the element object factory (its className attribute)
   */
  public String getClassName()
  {
    return getAttribute("className");
  }

  public void setClassName(String className)
  {
    setAttribute("className", className);
  }

  /** The tag of the element in the definitionFactories of an application: "dtfactory". */
  public String getXMLElementTag()
  {
    String tag = super.getXMLElementTag();
    return tag != null ? tag : "dtfactory";
  }

  /** The namespace of the element, that of applications when there is no element yet. */
  public String getNameSpaceUrl()
  {
    String url = super.getNameSpaceUrl();
    return url != null ? url : "http://xmlns.oracle.com/adfm/application";
  }
}
