// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.ActionBindingReference
package oracle.adfdt.model.objects;

/**
 * An invokeAction executable: invokes the action binding named by its Binds attribute.
 */
public class ActionBindingReference extends Executable
{
  public String getBindsName()
  {
    return getAttribute("Binds");
  }

  public void setBindsName(String name)
  {
    setAttribute("Binds", name == null || name.length() == 0 ? null : name);
  }

  /** The action binding of the page definition this executable invokes, or null. */
  public ControlBinding getReferenceActionBinding()
  {
    PageDefinition container = getBindingContainer();
    return container != null ? container.findControlBinding(getBindsName()) : null;
  }
}
