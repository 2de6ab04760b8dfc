// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.VariablesIterator
package oracle.adfdt.model.objects;

public class VariablesIterator extends IteratorBinding
{
  /**
   * @return the names of the variable elements of this iterator, in document order
   */
  public java.util.List<String> getVariableNames()
  {
    java.util.List<String> names = new java.util.ArrayList<String>();
    for (org.w3c.dom.Node n = getElement() != null ? getElement().getFirstChild() : null; n != null; n = n.getNextSibling())
    {
      if (n instanceof org.w3c.dom.Element && "variable".equals(n.getLocalName()))
      {
        names.add(((org.w3c.dom.Element)n).getAttribute("Name"));
      }
    }
    return names;
  }
}
