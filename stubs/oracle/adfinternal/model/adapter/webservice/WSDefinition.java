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

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.DTContext;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.binding.meta.StructureDefinition;
import oracle.webservices.model.Operation;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;

/**
 * The definition of a web service data control: the WSDL and service it calls, the operations of
 * each port it exposes (all of them by default), and how it caches and reads responses. Its root
 * structure has one method per exposed operation.
 */
public class WSDefinition extends AbstractDefinition
{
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
   * @return the URL of the WSDL, or null when its location is not a valid URL
   */
  public URL getWSDL()
  {
    try
    {
      return _wsdl != null ? new URL(_wsdl) : null;
    }
    catch (MalformedURLException e)
    {
      return null;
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
