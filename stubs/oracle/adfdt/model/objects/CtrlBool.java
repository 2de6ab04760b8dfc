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
}
