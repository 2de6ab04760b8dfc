// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlHierTypeBinding
package oracle.adfdt.model.objects;

public class CtrlHierTypeBinding extends CtrlValue
{

  /** The accessor names of this rule; empty when it has none. */
  public String[] getAccessorNamesArray()
  {
    String[] names = getItemList("Accessors");
    return names != null ? names : new String[0];
  }

  /**
   * The accessor names of this rule as a list; empty when it has none.
   */
  public java.util.ArrayList<String> getAccessorNames()
  {
    return new java.util.ArrayList<String>(java.util.Arrays.asList(getAccessorNamesArray()));
  }

  public void setAccessorNames(java.util.List<String> names)
  {
    setAccessorNames(names == null ? null : names.toArray(new String[names.size()]));
  }

  public void setAccessorNames(String[] names)
  {
    setItemList("Accessors", names);
  }

  public void setAccessorNamesArray(String[] names)
  {
    setAccessorNames(names);
  }

  public String getViewDefName()
  {
    return getAttribute("DefName");
  }

  public void setViewDefName(String name)
  {
    setAttribute("DefName", name);
  }

  public String getTypebindingName()
  {
    return getAttribute("Name");
  }

  public void setTypebindingName(String name)
  {
    setAttribute("Name", name);
  }
}
