// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlBool
package oracle.adfdt.model.objects;

public class CtrlBool extends CtrlAttrs
{

  /**
   * The selected then unselected values of this boolean binding.
   */
  public String[] getValueList()
  {
    return getItemList("ValueList");
  }

  public void setValueList(String[] values)
  {
    setItemList("ValueList", values);
  }

  public String getServerListBindingName()
  {
    return getAttribute("Uses");
  }

  public void setServerListBindingName(String name)
  {
    setAttribute("Uses", name == null || name.length() == 0 ? null : name);
  }

  public void setStaticList(boolean staticList)
  {
    setBooleanAttribute("StaticList", staticList);
  }

  /**
   * Whether the value of the selected state, the first of the value list, is true.
   */
  public boolean isBoolValue()
  {
    String[] values = getValueList();
    return values != null && values.length > 0 && Boolean.parseBoolean(values[0]);
  }

  /**
   * Makes the value list the given boolean for the selected state and the other one for the
   * unselected state.
   */
  public void setBoolValue(boolean value)
  {
    setValueList(new String[] { String.valueOf(value), String.valueOf(!value) });
  }
}
