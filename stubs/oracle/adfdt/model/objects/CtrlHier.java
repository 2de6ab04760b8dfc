// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlHier
package oracle.adfdt.model.objects;

public class CtrlHier extends CtrlValue
{

  /**
   * A new, not yet initialized rule (nodeDefinition) object for this tree binding.
   */
  public CtrlHierTypeBinding createJUDTCtrlHierTypeBindingClass()
  {
    return new CtrlHierTypeBinding();
  }

  /**
   * The rules (nodeDefinition children) of this tree binding, in document order.
   */
  public java.util.List<CtrlHierTypeBinding> getTypeBindings()
  {
    java.util.List<CtrlHierTypeBinding> rules = new java.util.ArrayList<CtrlHierTypeBinding>();
    if (getElement() == null)
    {
      return rules;
    }
    for (org.w3c.dom.Node n = getElement().getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof org.w3c.dom.Element && "nodeDefinition".equals(n.getLocalName()))
      {
        CtrlHierTypeBinding rule = new CtrlHierTypeBinding();
        rule.initializeFromElement(getTransactionManager(), (org.w3c.dom.Element)n);
        rules.add(rule);
      }
    }
    return rules;
  }


}
