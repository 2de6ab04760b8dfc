/*
 * Models the adf-properties-child element of the config descriptor as a set of adf-property
 * children, each with a name and a value attribute. getChildProperties reads those children into a
 * map inside a fetching transaction. addProperties appends one new child for each map entry. The
 * owning ADFConfigElement is stored by the constructor and returned to package code through
 * getParent.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.transaction.FetchingTask;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;

import org.w3c.dom.Element;

/**
 * ADFPropertyChild Element of ADFConfig descriptor.
 */
public class ADFPropertyChildElement extends BaseElementObject
{
  public static final String PREFIX_ADF = "adf";
  public static final String ADF_PROPERTIES_CHILD_NAMESPACE_URI = "http://xmlns.oracle.com/adf/config/properties";
  public static final String ADF_PROPERTIES_CHILD_ROOT_ELEMENT_NAME = "adf-properties-child";

  private static final String ADF_PROPERTY_ELEMENT_NAME = "adf-property";

  private ADFConfigElement parent;

  protected ADFPropertyChildElement(ADFConfigElement parent)
  {
    super();
    setParent(parent);
  }

  @Override
  public String getXMLElementTag()
  {
    return ADF_PROPERTIES_CHILD_ROOT_ELEMENT_NAME;
  }

  @Override
  public String getNameSpaceUrl()
  {
    return ADF_PROPERTIES_CHILD_NAMESPACE_URI;
  }

  public Map<String, String> getChildProperties()
  {
    // The task fills this map and returns it through the transaction manager, so it is created
    // outside the anonymous class as a final local.
    final Map<String, String> propertiesMap = new HashMap<String, String>();
    final Element propertiesChildElement = getElement();

    FetchingTask task = new FetchingTask()
    {
      @Override
      public Object run()
      {
        List<? extends Element> properties =
          XMLUtil.findChildElements(propertiesChildElement, null, ADF_PROPERTY_ELEMENT_NAME, null, null);
        // Only children named adf-property are read. An entry with a missing or empty name is
        // skipped, so an element carrying only a value adds nothing. When a name repeats, the
        // value read last is the one kept.
        if (properties != null)
        {
          for (Element element : properties)
          {
            String name = element.getAttribute("name");
            if (name != null && !name.isEmpty())
            {
              String value = element.getAttribute("value");
              propertiesMap.put(name, value);
            }
          }
        }
        return propertiesMap;
      }
    };

    return (Map<String, String>)getTransactionManager().fetchUnderTransaction("get adf-property map", task);
  }

  public void addProperties(Map<String, String> properties)
  {
    if (properties != null)
    {
      // Each entry becomes a new adf-property child and existing children are not checked. Adding
      // a name that is already present therefore gives a second element with that name, which
      // getChildProperties collapses to whichever value it reads last.
      for (String name : properties.keySet())
      {
        String value = properties.get(name);
        Element propertyChild =
          createAndAddElement(ADF_PROPERTIES_CHILD_NAMESPACE_URI, ADF_PROPERTY_ELEMENT_NAME);
        setAttribute(propertyChild, "name", name);
        setAttribute(propertyChild, "value", value);
      }
    }
  }

  protected ADFConfigElement getParent()
  {
    return parent;
  }

  private void setParent(ADFConfigElement parent)
  {
    this.parent = parent;
  }
}
