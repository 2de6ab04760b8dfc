// Stand-in for the outside ADF business components library (no registry serves it): oracle.jbo.mom.PropertyNameValueDef
package oracle.jbo.mom;

/**
 * A named, typed value (for example a parameter of an action binding).
 */
public class PropertyNameValueDef
{
  private String name;
  private Class<?> type;
  private Object value;

  public PropertyNameValueDef()
  {
  }

  public PropertyNameValueDef(String name, Class<?> type, Object value)
  {
    this.name = name;
    this.type = type;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public Class<?> getType()
  {
    return type;
  }

  public void setType(Class<?> type)
  {
    this.type = type;
  }

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object value)
  {
    this.value = value;
  }
}
