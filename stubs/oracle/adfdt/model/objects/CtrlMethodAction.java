// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlMethodAction
package oracle.adfdt.model.objects;

public class CtrlMethodAction extends CtrlAction
{

  /**
   * @return the name of the method the action invokes (the MethodName attribute)
   */
  public String getMethodName()
  {
    return getAttribute("MethodName");
  }

  /** A method action invokes its method on the data control, not through an iterator. */
  public boolean requiresIterator(oracle.binding.meta.NamedDefinition definition)
  {
    return false;
  }

  public String getClassName()
  {
    return getAttribute("ClassName");
  }

  public void setClassName(String value)
  {
    setAttribute("ClassName", value == null || value.length() == 0 ? null : value);
  }
}
