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
}
