// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.MethodIteratorBinding
package oracle.adfdt.model.objects;

public class MethodIteratorBinding extends IteratorBinding
{

  public String getBeanClassName()
  {
    return getAttribute("BeanClass");
  }

  public void setBeanClassName(String name)
  {
    setAttribute("BeanClass", name == null || name.length() == 0 ? null : name);
  }

  /**
   * The method action of the page definition whose result this iterator iterates over (Binds is
   * "action.result"), or null.
   */
  public ControlBinding getMethodAction()
  {
    String binds = getVOName();
    PageDefinition container = getBindingContainer();
    return binds != null && container != null ? container.findControlBinding(binds.split("\\.", 2)[0]) : null;
  }
}
