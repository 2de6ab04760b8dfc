// Stand-in for the outside Oracle Bali XML library (no registry serves it): oracle.bali.xml.dom.util.DomUtils
package oracle.bali.xml.dom.util;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers working on the direct children of an element.
 */
public final class DomUtils
{
  private DomUtils()
  {
  }

  private static String localName(Node node)
  {
    return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
  }

  /**
   * @return the child elements of the parent with the qualified name, in document order
   */
  public static List<Element> getNamedChildElements(Element parent, QualifiedName name)
  {
    List<Element> list = new ArrayList<Element>();
    if (parent != null && name != null)
    {
      for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child instanceof Element && name.matches(child.getNamespaceURI(), localName(child)))
          list.add((Element)child);
      }
    }
    return list;
  }

  /**
   * @return the first child element of the parent with the namespace and local name, null if none
   */
  public static Element getNamedChild(Element parent, String namespace, String localName)
  {
    List<Element> children = getNamedChildElements(parent, QualifiedName.getQualifiedName(namespace, localName));
    return children.isEmpty() ? null : children.get(0);
  }

  /**
   * @return the concatenated text (and CDATA) children of the node, trimmed; null if it has none
   */
  public static String getTextNodeValue(Node node)
  {
    if (node == null)
      return null;
    StringBuilder sb = null;
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
      {
        if (sb == null)
          sb = new StringBuilder();
        sb.append(child.getNodeValue());
      }
    }
    return sb != null ? sb.toString().trim() : null;
  }
}
