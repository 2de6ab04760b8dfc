// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.webservice.WSModel
package oracle.adfinternal.model.adapter.webservice;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.webservices.model.Operation;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.soap.SoapPort;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The services of a WSDL (1.1) document, read when first asked for: each service with its ports,
 * each port with the operations of its binding and its SOAP address.
 */
public class WSModel
{
  private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

  private final URL _wsdl;
  private Map<QName, Service> _services;

  public WSModel(URL wsdl)
  {
    _wsdl = wsdl;
  }

  /**
   * @return an iterator over the qualified names of the services
   */
  public Iterator<QName> getServices()
  {
    return load().keySet().iterator();
  }

  /**
   * @return the service of the given name, or null
   */
  public Service getService(QName name)
  {
    return name != null ? load().get(name) : null;
  }

  private synchronized Map<QName, Service> load()
  {
    if (_services == null)
    {
      Map<QName, Service> services = new LinkedHashMap<QName, Service>();
      if (_wsdl != null)
      {
        try
        {
          DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
          factory.setNamespaceAware(true);
          Document document;
          InputStream stream = _wsdl.openStream();
          try
          {
            document = factory.newDocumentBuilder().parse(stream);
          }
          finally
          {
            stream.close();
          }
          read(document.getDocumentElement(), services);
        }
        catch (Exception e)
        {
          throw new IllegalStateException("Unable to read the WSDL document " + _wsdl, e);
        }
      }
      _services = services;
    }
    return _services;
  }

  private static void read(Element definitions, Map<QName, Service> services)
  {
    String targetNamespace = definitions.getAttribute("targetNamespace");
    Map<String, List<String>> bindingOperations = new HashMap<String, List<String>>();
    for (Element binding : children(definitions, WSDL_NS, "binding"))
    {
      List<String> operations = new ArrayList<String>();
      for (Element operation : children(binding, WSDL_NS, "operation"))
      {
        operations.add(operation.getAttribute("name"));
      }
      bindingOperations.put(binding.getAttribute("name"), operations);
    }
    for (Element serviceElement : children(definitions, WSDL_NS, "service"))
    {
      QName serviceName = new QName(targetNamespace, serviceElement.getAttribute("name"));
      List<Port> ports = new ArrayList<Port>();
      for (Element portElement : children(serviceElement, WSDL_NS, "port"))
      {
        String binding = portElement.getAttribute("binding");
        binding = binding.substring(binding.indexOf(':') + 1);
        List<String> operationNames = bindingOperations.get(binding);
        String address = null;
        for (Node child = portElement.getFirstChild(); child != null; child = child.getNextSibling())
        {
          if (child instanceof Element && "address".equals(child.getLocalName()))
          {
            address = ((Element)child).getAttribute("location");
          }
        }
        List<Operation> operations = new ArrayList<Operation>();
        if (operationNames != null)
        {
          for (String operationName : operationNames)
          {
            operations.add(new ModelOperation(new QName(targetNamespace, operationName)));
          }
        }
        ports.add(new ModelPort(new QName(targetNamespace, portElement.getAttribute("name")),
          operations.toArray(new Operation[operations.size()]), address));
      }
      services.put(serviceName, new ModelService(serviceName, ports.toArray(new Port[ports.size()])));
    }
  }

  private static List<Element> children(Element parent, String namespace, String localName)
  {
    List<Element> elements = new ArrayList<Element>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child instanceof Element && localName.equals(child.getLocalName()) && namespace.equals(child.getNamespaceURI()))
      {
        elements.add((Element)child);
      }
    }
    return elements;
  }

  private static final class ModelService implements Service
  {
    private final QName _name;
    private final Port[] _ports;

    ModelService(QName name, Port[] ports)
    {
      _name = name;
      _ports = ports;
    }

    public QName getName()
    {
      return _name;
    }

    public Port[] getPorts()
    {
      return _ports.clone();
    }
  }

  private static final class ModelOperation implements Operation
  {
    private final QName _name;

    ModelOperation(QName name)
    {
      _name = name;
    }

    public QName getName()
    {
      return _name;
    }
  }

  private static final class ModelPort implements Port, SoapPort
  {
    private final QName _name;
    private final Operation[] _operations;
    private final String _address;
    private String _username;
    private char[] _password;

    ModelPort(QName name, Operation[] operations, String address)
    {
      _name = name;
      _operations = operations;
      _address = address;
    }

    public QName getName()
    {
      return _name;
    }

    public Operation[] getOperations()
    {
      return _operations.clone();
    }

    public Object getExtension(Object extensionType)
    {
      return extensionType == SoapPort.EXTENSION_TYPE && _address != null ? this : null;
    }

    public String getAddress()
    {
      return _address;
    }

    public String getUsername()
    {
      return _username;
    }

    public void setUsername(String username)
    {
      _username = username;
    }

    public char[] getPasswordAsCharArray()
    {
      return _password != null ? _password.clone() : null;
    }

    public void setPassword(String password)
    {
      _password = password != null ? password.toCharArray() : null;
    }
  }
}
