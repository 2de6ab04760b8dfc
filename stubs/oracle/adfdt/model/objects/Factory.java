// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.Factory
package oracle.adfdt.model.objects;

public class Factory extends BaseElementObject
{

  public String getNameSpace()
  {
    return getAttribute("nameSpace");
  }

  public void setNameSpace(String nameSpace)
  {
    setAttribute("nameSpace", nameSpace);
  }

  public String getClassName()
  {
    return getAttribute("className");
  }

  public void setClassName(String className)
  {
    setAttribute("className", className);
  }

  /** The tag of the element in the definitionFactories of an application: "factory". */
  public String getXMLElementTag()
  {
    String tag = super.getXMLElementTag();
    return tag != null ? tag : "factory";
  }

  /** The namespace of the element, that of applications when there is no element yet. */
  public String getNameSpaceUrl()
  {
    String url = super.getNameSpaceUrl();
    return url != null ? url : "http://xmlns.oracle.com/adfm/application";
  }
}
