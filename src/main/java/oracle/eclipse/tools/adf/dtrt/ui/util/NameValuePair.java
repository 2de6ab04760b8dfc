/*
 * A mutable name with its value, shown and edited as one table row.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

/**
 * A name with its value, as edited by {@link NameValuePairControl}.
 */
public class NameValuePair
{
  private String name;
  private String value;

  public NameValuePair(String name, String value)
  {
    this.name = name;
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

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  @Override
  public String toString()
  {
    // E.g. name "timeout" and value "30" give "timeout=30"; a null part prints as null.
    return name + '=' + value;
  }
}
