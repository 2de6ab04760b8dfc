// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.BeanModelUtil (shared part of the bean structure objects of this stand-in)
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The element names of bean structure files, and helpers on their elements.
 */
final class BeanModelUtil
{
  static final String BEAN_NS = "http://xmlns.oracle.com/adfm/beanmodel";

  private BeanModelUtil()
  {
  }

  /**
   * @return the direct child elements of the element with the local name, in document order
   */
  static List<Element> children(Element parent, String localName)
  {
    List<Element> list = new ArrayList<Element>();
    if (parent != null)
    {
      for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child instanceof Element)
        {
          String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
          if (localName.equals(name))
          {
            list.add((Element)child);
          }
        }
      }
    }
    return list;
  }

  /**
   * Creates a detached element in the document of the owner.
   */
  static Element createElement(BaseElementObject owner, String localName)
  {
    if (owner.getDocument() == null)
    {
      throw new IllegalStateException(owner + " has no element");
    }
    String namespace = owner.getElement().getNamespaceURI() != null ? owner.getElement().getNamespaceURI() : BEAN_NS;
    return owner.getDocument().createElementNS(namespace, localName);
  }

  /**
   * Writes a UI hint as Properties/SchemaBasedProperties/NAME[@Value] under the object's element.
   */
  static void setUIHint(final BaseElementObject object, final String name, final String value)
  {
    final Element element = object.getElement();
    if (element == null || name == null)
    {
      return;
    }
    Element properties = first(element, "Properties");
    if (properties == null)
    {
      properties = createElement(object, "Properties");
      element.appendChild(properties);
    }
    Element schemaBased = first(properties, "SchemaBasedProperties");
    if (schemaBased == null)
    {
      schemaBased = createElement(object, "SchemaBasedProperties");
      properties.appendChild(schemaBased);
    }
    Element hint = first(schemaBased, name);
    if (hint == null)
    {
      hint = createElement(object, name);
      schemaBased.appendChild(hint);
    }
    hint.setAttributeNS(null, "Value", value);
  }

  static Element first(Element parent, String localName)
  {
    List<Element> list = children(parent, localName);
    return list.isEmpty() ? null : list.get(0);
  }
}
