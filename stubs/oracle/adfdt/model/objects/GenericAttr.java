// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.GenericAttr
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

/**
 * An attribute of a bean structure (an Attribute element): its name, types, flags and UI hints.
 */
public class GenericAttr extends BaseElementObject
{
  public String getName()
  {
    return getAttribute("Name");
  }

  public void setName(String name)
  {
    setAttribute("Name", name);
  }

  public void setFieldName(String fieldName)
  {
    setAttribute("FieldName", fieldName);
  }

  public void setPrimaryKey(boolean primaryKey)
  {
    setAttribute("PrimaryKey", primaryKey ? "true" : null);
  }

  /**
   * @param updateableFlag 0 read only, 1 updateable while new, 2 updateable
   */
  public void setUpdateableFlag(byte updateableFlag)
  {
    setAttribute("IsUpdateable", Byte.toString(updateableFlag));
  }

  public void setNotNull(Boolean notNull)
  {
    setAttribute("IsNotNull", notNull != null ? notNull.toString() : null);
  }

  public void setType(String type)
  {
    setAttribute("Type", type);
  }

  public void setFieldType(String fieldType)
  {
    setAttribute("FieldType", fieldType);
  }

  /**
   * Sets a UI hint (label, tool tip, format...) of the attribute.
   */
  public void addUIHint(String name, String value)
  {
    BeanModelUtil.setUIHint(this, name, value);
  }

  static GenericAttr wrap(BaseElementObject owner, Element element)
  {
    GenericAttr attribute = new GenericAttr();
    attribute.initializeFromElement(owner.getTransactionManager(), element);
    return attribute;
  }
}
