// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.AccessorIterator
package oracle.adfdt.model.objects;

public class AccessorIterator extends IteratorBinding
{

  /** The id of the iterator this accessor iterator reads its master rows from. */
  public String getMasterIteratorBinding()
  {
    return getAttribute("MasterBinding");
  }

  public void setMasterIteratorBinding(String id)
  {
    setAttribute("MasterBinding", id);
  }

  /** The master iterator, looked up in the page definition; null when it cannot be found. */
  public IteratorBinding getMasterIterator()
  {
    PageDefinition container = getBindingContainer();
    String id = getMasterIteratorBinding();
    return container != null && id != null ? container.findIteratorBinding(id) : null;
  }

  public String getBeanClass()
  {
    return getAttribute("BeanClass");
  }

  public void setBeanClass(String value)
  {
    setAttribute("BeanClass", value == null || value.length() == 0 ? null : value);
  }
}
