// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.BaseElementObject
package oracle.adfdt.model.objects;

import java.beans.PropertyVetoException;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A model object backed by one DOM element. Properties are attributes of that element; reads run
 * under the transaction manager's read lock and changes run as transaction tasks.
 */
public class BaseElementObject extends BaseObject
{
  private TransactionManager _transactionManager;
  private Element _element;
  private String _nameSpaceUrl;

  public void initializeFromElement(TransactionManager manager, Element element)
  {
    _transactionManager = manager;
    _element = element;
  }

  public Element getElement()
  {
    return _element;
  }

  public void clearElement()
  {
    _element = null;
  }

  public Document getDocument()
  {
    return _element != null ? _element.getOwnerDocument() : null;
  }

  public TransactionManager getTransactionManager()
  {
    return _transactionManager;
  }

  /**
   * The namespace set on this object, else the namespace of its element.
   */
  public String getNameSpaceUrl()
  {
    if (_nameSpaceUrl != null)
    {
      return _nameSpaceUrl;
    }
    return _element != null ? _element.getNamespaceURI() : null;
  }

  /**
   * Sets the namespace and moves the element, if any, into it.
   */
  public void setNameSpaceUrl(String url)
  {
    _nameSpaceUrl = url;
    saveNameSpace();
  }

  /**
   * Moves the element into the namespace of this object when it is in another one.
   */
  public void saveNameSpace()
  {
    final String url = getNameSpaceUrl();
    if (_element == null || url == null || url.equals(_element.getNamespaceURI()))
    {
      return;
    }
    fetchUnderTransaction("saveNameSpace", new FetchingTask()
    {
      public Object run()
      {
        _element = (Element)_element.getOwnerDocument().renameNode(_element, url, _element.getTagName());
        return _element;
      }
    });
  }

  public String getXMLElementTag()
  {
    if (_element == null)
    {
      return null;
    }
    return _element.getLocalName() != null ? _element.getLocalName() : _element.getNodeName();
  }

  public String getId()
  {
    return getAttribute("id");
  }

  public void setId(String id) throws PropertyVetoException
  {
    setAttribute("id", id);
  }

  public String getFullName()
  {
    return getId();
  }

  public String getAttribute(final String name)
  {
    if (_element == null)
    {
      return null;
    }
    return (String)fetchUnderReadLock(new FetchingTask()
    {
      public Object run()
      {
        return getElementAttribute(_element, name);
      }
    });
  }

  public String getXMLAttribute(String name)
  {
    return getAttribute(name);
  }

  /**
   * Sets an attribute of the element; a null value removes it.
   */
  public void setAttribute(final String name, final String value)
  {
    runUnderTransaction("setAttribute " + name, new Task()
    {
      public void run()
      {
        if (value == null)
        {
          _element.removeAttribute(name);
        }
        else
        {
          _element.setAttributeNS(null, name, value);
        }
      }
    });
  }

  public boolean getBooleanAttribute(String name)
  {
    return Boolean.parseBoolean(getAttribute(name));
  }

  public void setBooleanAttribute(String name, boolean value)
  {
    setAttribute(name, String.valueOf(value));
  }

  public int getIntAttribute(String name, int defaultValue)
  {
    String value = getAttribute(name);
    return value == null || value.length() == 0 ? defaultValue : Integer.parseInt(value.trim());
  }

  /**
   * Reads a list attribute written as space separated names; null when the attribute is absent.
   */
  public String[] getStringArrayAttribute(String name)
  {
    String value = getAttribute(name);
    if (value == null)
    {
      return null;
    }
    value = value.trim();
    return value.length() == 0 ? new String[0] : value.split("\\s+");
  }

  public void setStringArrayAttribute(String name, String[] values)
  {
    setAttribute(name, values == null ? null : String.join(" ", values));
  }

  public Document getOwnerDocument()
  {
    return getDocument();
  }

  public boolean hasChildNodes()
  {
    return _element.hasChildNodes();
  }

  public Node getFirstChild()
  {
    return _element.getFirstChild();
  }

  public NodeList getElementsByTagName(String name)
  {
    return _element.getElementsByTagName(name);
  }

  public NodeList getElementsByTagNameNS(String namespace, String localName)
  {
    return _element.getElementsByTagNameNS(namespace, localName);
  }

  public Node appendChild(final Node child)
  {
    return (Node)fetchUnderTransaction("appendChild", new FetchingTask()
    {
      public Object run()
      {
        return _element.appendChild(child);
      }
    });
  }

  public Node insertBefore(final Node child, final Node reference)
  {
    return (Node)fetchUnderTransaction("insertBefore", new FetchingTask()
    {
      public Object run()
      {
        return _element.insertBefore(child, reference);
      }
    });
  }

  public Node removeChild(final Node child)
  {
    return (Node)fetchUnderTransaction("removeChild", new FetchingTask()
    {
      public Object run()
      {
        return _element.removeChild(child);
      }
    });
  }

  /**
   * Appends the element of the child object to this object's element.
   */
  public void appendChild(BaseElementObject child)
  {
    child.addToParent(_element);
  }

  public void addToParent(final Element parent)
  {
    runUnderTransaction("addToParent", new Task()
    {
      public void run()
      {
        parent.appendChild(adoptInto(parent));
      }
    });
  }

  public void addToParentAsFirstChild(final Element parent)
  {
    runUnderTransaction("addToParentAsFirstChild", new Task()
    {
      public void run()
      {
        parent.insertBefore(adoptInto(parent), parent.getFirstChild());
      }
    });
  }

  /**
   * Inserts the element of this object into the parent before the reference node (appended when
   * the reference is null).
   */
  public void addToParentBefore(final Element parent, final Node reference)
  {
    runUnderTransaction("addToParentBefore", new Task()
    {
      public void run()
      {
        parent.insertBefore(adoptInto(parent), reference);
      }
    });
  }

  public void removeFromParent(final Element parent)
  {
    runUnderTransaction("removeFromParent", new Task()
    {
      public void run()
      {
        if (parent != null && _element != null && _element.getParentNode() == parent)
        {
          parent.removeChild(_element);
        }
      }
    });
  }

  public void removeFromParent()
  {
    if (_element != null && _element.getParentNode() instanceof Element)
    {
      removeFromParent((Element)_element.getParentNode());
    }
  }

  private Element adoptInto(Element parent)
  {
    Document target = parent.getOwnerDocument();
    if (_element.getOwnerDocument() != target)
    {
      _element = (Element)target.importNode(_element, true);
    }
    return _element;
  }

  /**
   * First child element of this object's element with the local name, in the namespace when one
   * is given.
   */
  protected Element findDirectChild(String namespace, String localName)
  {
    return _element == null ? null : findChildElement(_element, namespace, localName);
  }

  /**
   * Creates an element and appends it to the element of this object. Called inside a transaction.
   */
  protected Element createAndAddElement(String namespace, String qualifiedName)
  {
    Element created = getDocument().createElementNS(namespace, qualifiedName);
    _element.appendChild(created);
    return created;
  }

  /**
   * Sets an attribute of an element (a null value removes it). Called inside a transaction.
   */
  protected void setAttribute(Element element, String name, String value)
  {
    if (value == null)
    {
      element.removeAttribute(name);
    }
    else
    {
      element.setAttribute(name, value);
    }
  }

  protected Element findOrCreateDirectChild(final String namespace, final String localName)
  {
    Element child = findDirectChild(namespace, localName);
    if (child != null)
    {
      return child;
    }
    return (Element)fetchUnderTransaction("create " + localName, new FetchingTask()
    {
      public Object run()
      {
        Element created = getDocument().createElementNS(namespace, localName);
        _element.appendChild(created);
        return created;
      }
    });
  }

  protected static Element findChildElement(Element parent, String namespace, String localName)
  {
    for (Element child : DomIterableFactory.elementIterable(parent))
    {
      if (isElement(child, namespace, localName))
      {
        return child;
      }
    }
    return null;
  }

  protected static boolean isElement(Element element, String namespace, String localName)
  {
    String name = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
    return localName.equals(name) && (namespace == null || namespace.equals(element.getNamespaceURI()));
  }

  protected Element findChildWithAttribute(Element parent, String attribute, String value)
  {
    if (parent == null || value == null)
    {
      return null;
    }
    for (Element child : DomIterableFactory.elementIterable(parent))
    {
      if (value.equals(getElementAttribute(child, attribute)))
      {
        return child;
      }
    }
    return null;
  }

  protected Element findChildWitId(Element parent, String id)
  {
    return findChildWithAttribute(parent, "id", id);
  }

  protected void removeChildWitAttribute(final Element parent, final String attribute, final String value)
  {
    runUnderTransaction("removeChild", new Task()
    {
      public void run()
      {
        Element child = findChildWithAttribute(parent, attribute, value);
        if (child != null)
        {
          parent.removeChild(child);
        }
      }
    });
  }

  protected void removeChildWitId(Element parent, String id)
  {
    removeChildWitAttribute(parent, "id", id);
  }

  /**
   * The attribute of the element, or null when it is absent.
   */
  protected static String getElementAttribute(Element element, String name)
  {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  protected Object fetchUnderReadLock(FetchingTask task)
  {
    return _transactionManager != null ? _transactionManager.fetchUnderReadLock(task) : task.run();
  }

  protected Object fetchUnderTransaction(String name, FetchingTask task)
  {
    return _transactionManager != null ? _transactionManager.fetchUnderTransaction(name, task) : task.run();
  }

  protected void runUnderTransaction(String name, Task task)
  {
    if (_transactionManager != null)
    {
      _transactionManager.runTaskUnderTransaction(name, task);
    }
    else
    {
      task.run();
    }
  }

  /**
   * Reads a list kept as a child element holding Item children, e.g.
   * &lt;AttrNames&gt;&lt;Item Value="x"/&gt;&lt;/AttrNames&gt;; null when the list element is absent.
   */
  protected String[] getItemList(String listTag)
  {
    if (_element == null)
    {
      return null;
    }
    Element list = findChildElement(_element, _element.getNamespaceURI(), listTag);
    if (list == null)
    {
      return null;
    }
    java.util.List<String> values = new java.util.ArrayList<String>();
    for (Node n = list.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
      {
        values.add(((Element)n).getAttribute("Value"));
      }
    }
    return values.toArray(new String[values.size()]);
  }

  /**
   * Replaces the Item children of the given list element; a null array removes the list element.
   */
  protected void setItemList(final String listTag, final String[] values)
  {
    if (_element == null)
    {
      return;
    }
    runUnderTransaction("set " + listTag, new Task()
    {
      public void run()
      {
        String ns = _element.getNamespaceURI();
        Element list = findChildElement(_element, ns, listTag);
        if (list != null)
        {
          _element.removeChild(list);
        }
        if (values == null)
        {
          return;
        }
        list = _element.getOwnerDocument().createElementNS(ns, listTag);
        for (String value : values)
        {
          Element item = _element.getOwnerDocument().createElementNS(ns, "Item");
          item.setAttributeNS(null, "Value", value);
          list.appendChild(item);
        }
        _element.appendChild(list);
      }
    });
  }
}
