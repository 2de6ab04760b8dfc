// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlList
package oracle.adfdt.model.objects;

public class CtrlList extends CtrlAttrs
{

  public String[] getListDisplayAttrNames()
  {
    return getItemList("ListDisplayAttrNames");
  }

  public void setListDisplayAttrNames(String[] names)
  {
    setItemList("ListDisplayAttrNames", names);
  }

  public String[] getListAttrNames()
  {
    return getItemList("ListAttrNames");
  }

  public void setListAttrNames(String[] names)
  {
    setItemList("ListAttrNames", names);
  }

  public String[] getValueList()
  {
    return getItemList("ValueList");
  }

  public void setValueList(String[] values)
  {
    setItemList("ValueList", values);
  }

  /** ListOperMode values, indexed by mode: set an attribute (the default), navigate, select many. */
  private static final String[] LIST_OPER_MODES = { "setAttribute", "navigation", "multiSelect" };

  public int getListOperMode()
  {
    int mode = java.util.Arrays.asList(LIST_OPER_MODES).indexOf(getAttribute("ListOperMode"));
    return mode >= 0 ? mode : getIntAttribute("ListOperMode", 0);
  }

  public void setListOperMode(int mode)
  {
    setAttribute("ListOperMode", mode > 0 && mode < LIST_OPER_MODES.length ? LIST_OPER_MODES[mode] : null);
  }

  /**
   * The model-defined list (LOV) this binding uses, from its Uses attribute.
   */
  public String getServerListBindingName()
  {
    return getAttribute("Uses");
  }

  /**
   * Sets the model-defined list this binding uses; a null or empty name removes the attribute.
   */
  public void setServerListBindingName(String name)
  {
    setAttribute("Uses", name == null || name.length() == 0 ? null : name);
  }

  public boolean isStaticList()
  {
    return getBooleanAttribute("StaticList");
  }

  public void setStaticList(boolean staticList)
  {
    setBooleanAttribute("StaticList", staticList);
  }

  public void setListIteratorBindingName(String name)
  {
    setAttribute("ListIter", name == null || name.length() == 0 ? null : name);
  }

  public String getListIteratorBindingName()
  {
    return getAttribute("ListIter");
  }

  public int getMRUCount()
  {
    return getIntAttribute("MRUCount", 0);
  }

  public void setMRUCount(int count)
  {
    setAttribute("MRUCount", count > 0 ? String.valueOf(count) : null);
  }

  /**
   * Sets the most-recently-used value entry and its label; null values remove them.
   */
  public void setMRUValueString(String value, String label)
  {
    setAttribute("MRUId", value);
    setAttribute("MRULabel", label);
  }

  /**
   * Sets the entry shown for "no selection"; null removes it.
   */
  public void setNullValue(String value)
  {
    setAttribute("NullValueId", value);
    setAttribute("NullValueFlag", value == null ? null : "start");
  }

  public String getDelimiter()
  {
    return getAttribute("Delimiter");
  }

  public void setDelimiter(String value)
  {
    setAttribute("Delimiter", value == null || value.length() == 0 ? null : value);
  }

  public String getMRUId()
  {
    return getAttribute("MRUId");
  }

  public void setMRUId(String value)
  {
    setAttribute("MRUId", value == null || value.length() == 0 ? null : value);
  }

  public String getListVOName()
  {
    return getAttribute("ListVOName");
  }

  public void setListVOName(String value)
  {
    setAttribute("ListVOName", value == null || value.length() == 0 ? null : value);
  }

  public int getComboDisplayAttributeCount()
  {
    return getIntAttribute("ComboDisplayAttributeCount", 0);
  }

  public void setComboDisplayAttributeCount(int value)
  {
    setAttribute("ComboDisplayAttributeCount", String.valueOf(value));
  }
}
