// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.Configuration
package oracle.adfdt.model.objects;

/**
 * A data controls file: the data controls it declares are its child elements, found by id.
 */
public class Configuration extends BaseElementObject
{
  private final java.util.Map<String, DataControl> _dataControls = new java.util.LinkedHashMap<String, DataControl>();

  /**
   * @return the data control of the given id: the one added, else one read from the child element
   *         of that id; null when there is none
   */
  public DataControl findDataControl(String id)
  {
    if (id == null)
    {
      return null;
    }
    DataControl dataControl = _dataControls.get(id);
    if (dataControl != null && (dataControl.getElement() == null || dataControl.getElement().getParentNode() == getElement()))
    {
      return dataControl;
    }
    _dataControls.remove(id);
    if (getElement() != null)
    {
      for (org.w3c.dom.Node child = getElement().getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child instanceof org.w3c.dom.Element && id.equals(((org.w3c.dom.Element)child).getAttribute("id")))
        {
          String tag = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
          DataControl found = "AdapterDataControl".equals(tag)
            ? new oracle.adfdt.model.datacontrols.JUDTAdapterDataControl() : new DataControl();
          found.initializeFromElement(getTransactionManager(), (org.w3c.dom.Element)child);
          found.setConfigurationParent(this);
          _dataControls.put(id, found);
          return found;
        }
      }
    }
    return null;
  }

  /**
   * @return the data controls of the file, in document order
   */
  public java.util.List<DataControl> getDataControls()
  {
    java.util.List<DataControl> list = new java.util.ArrayList<DataControl>();
    for (org.w3c.dom.Node child = getElement() != null ? getElement().getFirstChild() : null; child != null; child = child.getNextSibling())
    {
      DataControl dataControl = child instanceof org.w3c.dom.Element ? findDataControl(((org.w3c.dom.Element)child).getAttribute("id")) : null;
      if (dataControl != null)
      {
        list.add(dataControl);
      }
    }
    return list;
  }

  /**
   * Adds the data control, and its element as child of this file's element.
   */
  public void addDataControl(DataControl dataControl)
  {
    if (dataControl.getElement() != null && getElement() != null
        && dataControl.getElement().getParentNode() != getElement())
    {
      appendChild(dataControl.getElement());
    }
    dataControl.setConfigurationParent(this);
    if (dataControl.getId() != null)
    {
      _dataControls.put(dataControl.getId(), dataControl);
    }
  }

  @Override
  public String getXMLElementTag()
  {
    return "DataControlConfigs";
  }

  /**
   * @return the namespace of the element, the one of data controls files when there is none yet
   */
  @Override
  public String getNameSpaceUrl()
  {
    String url = super.getNameSpaceUrl();
    return url != null ? url : "http://xmlns.oracle.com/adfm/configuration";
  }

  private Object _nodeObject;

  /**
   * @return the object the model attached to this definition (its node), or null
   */
  public Object getNodeObjectAsObject()
  {
    return _nodeObject;
  }

  public void setNodeObjectAsObject(Object nodeObject)
  {
    _nodeObject = nodeObject;
  }

  /**
   * Sets the Java package of the definition (the Package attribute).
   */
  public void setPackageName(String packageName)
  {
    setAttribute("Package", packageName);
  }

  public String getPackageName()
  {
    return getAttribute("Package");
  }
}
