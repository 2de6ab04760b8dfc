// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.webservice.WSDefinition
package oracle.adfinternal.model.adapter.webservice;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.DTContext;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.binding.meta.StructureDefinition;
import oracle.webservices.model.Operation;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The definition of a web service data control: the WSDL and service it calls, the operations of
 * each port it exposes (all of them by default), and how it caches and reads responses. Its root
 * structure has one method per exposed operation.
 */
public class WSDefinition extends AbstractDefinition
{
  private static final String NAMESPACE = "http://xmlns.oracle.com/adfm/adapter/webservice";

  private String _wsdl;
  private WSModel _model;
  private QName _serviceName;
  private Map<String, List> _dcOperations;
  private boolean _includeHttpHeaders;
  private int _cachingMode;
  private String _rootStructureName;
  private DTContext _adapterContext;
  private Context _connectionContext;
  private StructureDef _structure;

  /**
   * For the factories, which set the values afterwards.
   */
  public WSDefinition()
  {
  }

  public WSDefinition(String name, URL wsdl, WSModel model, QName serviceName)
  {
    super(name);
    _wsdl = wsdl != null ? wsdl.toString() : null;
    _model = model;
    _serviceName = serviceName;
  }

  /**
   * @return the URL of the WSDL: its location when that is a URL, else the URL the adapter context
   *         gives the location (a path in the project); null when neither
   */
  public URL getWSDL()
  {
    try
    {
      return _wsdl != null ? new URL(_wsdl) : null;
    }
    catch (MalformedURLException e)
    {
      return _adapterContext != null ? _adapterContext.getFileURL(_wsdl) : null;
    }
  }

  /**
   * @param location the location of the WSDL as written in the data control
   */
  public void setWSDL(String location)
  {
    _wsdl = location;
  }

  public WSModel getModel()
  {
    if (_model == null && getWSDL() != null)
    {
      _model = new WSModel(getWSDL());
    }
    return _model;
  }

  public QName getServiceName()
  {
    return _serviceName;
  }

  /**
   * @return for each port of the service (by local name), all its operations
   */
  public Map<String, List> getDefaultDCOperations(QName serviceName)
  {
    Map<String, List> operations = new LinkedHashMap<String, List>();
    Service service = getModel() != null ? getModel().getService(serviceName) : null;
    if (service != null)
    {
      for (Port port : service.getPorts())
      {
        List<WSOperation> list = new ArrayList<WSOperation>();
        for (Operation operation : port.getOperations())
        {
          list.add(new WSOperation(operation));
        }
        operations.put(port.getName().getLocalPart(), list);
      }
    }
    return operations;
  }

  /**
   * @return the exposed operations by port; all of them unless set otherwise
   */
  public Map<String, List> getDCOperations()
  {
    if (_dcOperations == null)
    {
      _dcOperations = getDefaultDCOperations(_serviceName);
    }
    return _dcOperations;
  }

  public void setDCOperations(HashMap<String, List> dcOperations)
  {
    _dcOperations = dcOperations;
    _structure = null;
  }

  public boolean isIncludeHttpHeaders()
  {
    return _includeHttpHeaders;
  }

  public void setIncludeHttpHeaders(boolean includeHttpHeaders)
  {
    _includeHttpHeaders = includeHttpHeaders;
  }

  /**
   * @param cachingMode 0 to call the service each time, 1 to cache the responses
   */
  public void setCachingMode(int cachingMode)
  {
    _cachingMode = cachingMode;
  }

  public void setRootStructureName(String rootStructureName)
  {
    _rootStructureName = rootStructureName;
    _structure = null;
  }

  public DTContext getAdapterContext()
  {
    return _adapterContext;
  }

  public void setAdapterContext(DTContext adapterContext)
  {
    _adapterContext = adapterContext;
  }

  /**
   * Uses the given naming context to find the connection of the service.
   */
  public void bindServiceConnection(Context connectionContext)
  {
    _connectionContext = connectionContext;
  }

  /**
   * @return {@code <web-service wsdl="..." service="{namespace}name" includeHttpHeaders="...">} with,
   *         for each port, its exposed operations and the format of their responses
   */
  @Override
  public Node getMetadata()
  {
    Document document;
    try
    {
      document = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
    Element metadata = document.createElementNS(NAMESPACE, "web-service");
    metadata.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", NAMESPACE);
    setAttribute(metadata, "wsdl", _wsdl);
    setAttribute(metadata, "service", _serviceName != null ? _serviceName.toString() : null);
    metadata.setAttributeNS(null, "includeHttpHeaders", String.valueOf(_includeHttpHeaders));
    for (Map.Entry<String, List> port : getDCOperations().entrySet())
    {
      Element portElement = append(metadata, "port", port.getKey());
      for (Object operation : port.getValue())
      {
        WSOperation wsOperation = (WSOperation)operation;
        Element operationElement = append(portElement, "operation", wsOperation.getName());
        DataFormat format = wsOperation.getResponseFormat();
        if (format != null)
        {
          setAttribute(operationElement, "format", format.getFormat());
          for (Map.Entry<String, Object> property : format.getProperties().entrySet())
          {
            append(operationElement, "property", property.getKey()).setAttributeNS(null, "value", String.valueOf(property.getValue()));
          }
        }
      }
    }
    document.appendChild(metadata);
    return metadata;
  }

  /**
   * Reads the WSDL location, the service and the exposed operations from the metadata.
   */
  @Override
  public void loadFromMetadata(DataControlStructure dataControlStructure)
  {
    super.loadFromMetadata(dataControlStructure);
    Node node = dataControlStructure.getRuntimeSettings();
    if (!(node instanceof Element))
    {
      return;
    }
    Element metadata = (Element)node;
    _wsdl = metadata.hasAttribute("wsdl") ? metadata.getAttribute("wsdl") : null;
    _serviceName = metadata.hasAttribute("service") ? QName.valueOf(metadata.getAttribute("service")) : null;
    _includeHttpHeaders = Boolean.parseBoolean(metadata.getAttribute("includeHttpHeaders"));
    String namespace = _serviceName != null ? _serviceName.getNamespaceURI() : "";
    HashMap<String, List> dcOperations = new LinkedHashMap<String, List>();
    for (Element port : children(metadata, "port"))
    {
      List<WSOperation> operations = new ArrayList<WSOperation>();
      for (Element operation : children(port, "operation"))
      {
        final QName operationName = new QName(namespace, operation.getAttribute("name"));
        WSOperation wsOperation = new WSOperation(new Operation()
        {
          public QName getName()
          {
            return operationName;
          }
        });
        if (operation.hasAttribute("format"))
        {
          Map<String, Object> properties = new HashMap<String, Object>();
          for (Element property : children(operation, "property"))
          {
            properties.put(property.getAttribute("name"), property.getAttribute("value"));
          }
          wsOperation.setResponseFormat(new DataFormat(operation.getAttribute("format"), properties));
        }
        operations.add(wsOperation);
      }
      dcOperations.put(port.getAttribute("name"), operations);
    }
    setDCOperations(dcOperations);
  }

  private static void setAttribute(Element element, String name, String value)
  {
    if (value != null)
    {
      element.setAttributeNS(null, name, value);
    }
  }

  private static Element append(Element parent, String localName, String name)
  {
    Element child = parent.getOwnerDocument().createElementNS(NAMESPACE, localName);
    setAttribute(child, "name", name);
    parent.appendChild(child);
    return child;
  }

  private static List<Element> children(Element parent, String localName)
  {
    return DomUtils.getNamedChildElements(parent, QualifiedName.getQualifiedName(NAMESPACE, localName));
  }

  @Override
  public StructureDefinition getStructure()
  {
    if (_structure == null)
    {
      String name = _rootStructureName != null ? _rootStructureName : "wsdlstructure." + getName();
      StructureDef structure = new StructureDef(name);
      for (Object operations : getDCOperations().values())
      {
        for (Object operation : (List<?>)operations)
        {
          if (operation instanceof WSOperation)
          {
            structure.addMethod(new MethodDef(((WSOperation)operation).getName(), structure, (String)null));
          }
        }
      }
      _structure = structure;
    }
    return _structure;
  }
}
