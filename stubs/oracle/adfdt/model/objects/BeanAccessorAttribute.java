// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.BeanAccessorAttribute
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

/**
 * An accessor of a bean structure (an AccessorAttribute element): the bean (or collection of
 * beans) it leads to, and for a collection of plain values its element attribute.
 */
public class BeanAccessorAttribute extends BaseElementObject
{
  public void setAccessorName(String accessorName)
  {
    setAttribute("AccessorName", accessorName);
  }

  public void setAccessorSourceName(String sourceName)
  {
    setAttribute("SourceName", sourceName);
  }

  public void seIsCollection(boolean collection)
  {
    setAttribute("IsCollection", Boolean.toString(collection));
  }

  public boolean isCollection()
  {
    return getBooleanAttribute("IsCollection");
  }

  public void setFieldType(String fieldType)
  {
    setAttribute("FieldType", fieldType);
  }

  public void setAddMethod(String addMethod)
  {
    setAttribute("AddMethod", addMethod);
  }

  public void setRemoveMethod(String removeMethod)
  {
    setAttribute("RemoveMethod", removeMethod);
  }

  public String getBeanClass()
  {
    return getAttribute("BeanClass");
  }

  public void setBeanClass(String beanClass)
  {
    setAttribute("BeanClass", beanClass);
  }

  public String getCollectionBeanClass()
  {
    return getAttribute("CollectionBeanClass");
  }

  public void setCollectionBeanClass(String collectionBeanClass)
  {
    setAttribute("CollectionBeanClass", collectionBeanClass);
  }

  /**
   * @return the element attribute of a collection of plain values, or null
   */
  public GenericAttr getElementAttribute()
  {
    Element element = BeanModelUtil.first(getElement(), "Attribute");
    return element != null ? GenericAttr.wrap(this, element) : null;
  }

  /**
   * @return a new element attribute named "element", not yet added to this accessor
   */
  public GenericAttr createCollectionElementAttribute()
  {
    Element element = BeanModelUtil.createElement(this, "Attribute");
    element.setAttributeNS(null, "Name", "element");
    return GenericAttr.wrap(this, element);
  }

  /**
   * @return the bean structure of the bean class loaded in the design time context of this
   *         accessor, or null
   */
  public BeanStructure getBeanDefinition()
  {
    return BeanStructure.findLoaded(getDesigntimeContext(), getBeanClass());
  }

  public void addUIHint(String name, String value)
  {
    BeanModelUtil.setUIHint(this, name, value);
  }
}
