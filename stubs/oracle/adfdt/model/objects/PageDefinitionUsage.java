// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.PageDefinitionUsage
package oracle.adfdt.model.objects;

public class PageDefinitionUsage extends BaseElementObject
{
  /**
   * @return the full name of the page definition (the path attribute)
   */
  public String getPath()
  {
    return getAttribute("path");
  }

  public void setPath(String path)
  {
    setAttribute("path", path);
  }

  /**
   * @return the page definition of this usage, found or created through the page definition
   *         service of the design time context
   */
  public PageDefinition findOrCreatePageDefinition()
  {
    oracle.adfdt.model.ModelDesignTimeContext context = getDesigntimeContext();
    if (context == null || context.getPageDefintionService() == null || getPath() == null)
    {
      return null;
    }
    PageDefinition pageDefinition = context.getPageDefintionService().findPageDefinition(getPath());
    return pageDefinition != null ? pageDefinition : context.getPageDefintionService().createPageDefinition(getPath());
  }

  private Application _application;

  /** Records the application (the .cpx) this usage belongs to. */
  public void setApplication(Application application)
  {
    _application = application;
  }

  public Application getApplication()
  {
    return _application;
  }

  /**
   * @return the page definition named by the path, found through the page definition service of
   *         this usage's design time context, else of its application's; null when there is none
   */
  public PageDefinition getPageDefinition()
  {
    oracle.adfdt.model.ModelDesignTimeContext context = getDesigntimeContext();
    if (context == null && _application != null)
    {
      context = _application.getDesigntimeContext();
    }
    if (context == null || context.getPageDefintionService() == null || getPath() == null)
    {
      return null;
    }
    return context.getPageDefintionService().findPageDefinition(getPath());
  }

  /** The tag of a usage in the pageDefinitionUsages of an application: "page". */
  @Override
  public String getXMLElementTag()
  {
    String tag = super.getXMLElementTag();
    return tag != null ? tag : "page";
  }
}
