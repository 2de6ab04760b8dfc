// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.DomIterableFactory
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Iterables over DOM nodes.
 */
public final class DomIterableFactory
{
  private DomIterableFactory()
  {
  }

  /**
   * The child elements of the parent in document order. The list is taken when this is called, so
   * the children may be removed while iterating.
   */
  public static Iterable<Element> elementIterable(Element parent)
  {
    List<Element> children = new ArrayList<Element>();
    if (parent != null)
    {
      for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child.getNodeType() == Node.ELEMENT_NODE)
        {
          children.add((Element)child);
        }
      }
    }
    return children;
  }
}
