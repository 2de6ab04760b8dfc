// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.DataControlReference
package oracle.adfdt.model.objects;

/**
 * A "dc" element of an application: refers by path to a data control of a data controls file.
 */
public class DataControlReference extends DataControl
{
  public String getXMLElementTag()
  {
    return "dc";
  }

  /** The namespace of the element, that of applications when there is no element yet. */
  public String getNameSpaceUrl()
  {
    String url = super.getNameSpaceUrl();
    return url != null ? url : "http://xmlns.oracle.com/adfm/application";
  }

  public void setPath(String path)
  {
    setAttribute("path", path);
  }

  /** The path attribute: package of the data controls file and id of the data control. */
  public String getReferencePath()
  {
    return getAttribute("path");
  }

  /**
   * The data control the path names, found by its id through the data control service of the
   * design time context; this reference when it cannot be found.
   */
  public DataControl getRealDataControl()
  {
    String path = getReferencePath();
    oracle.adfdt.model.ModelDesignTimeContext context = getDesigntimeContext();
    if (path == null || context == null || context.getDataControlService() == null)
    {
      return this;
    }
    DataControl real = context.getDataControlService().findDataControl(path.substring(path.lastIndexOf('.') + 1));
    return real != null ? real : this;
  }

  /** A reference and a data control are the same definition when their paths match. */
  public boolean isSameDefinition(Object other)
  {
    if (other instanceof DataControl && ((DataControl)other).supportsReferenceNotation())
    {
      String path = getReferencePath();
      return path != null && path.equals(((DataControl)other).getReferencePath());
    }
    return super.isSameDefinition(other);
  }
}
