/*
 * Holds the source of a web service data control, which is either a WSDL URL for creating one or
 * an existing data control being edited. From its WSDL model, read lazily, it builds a tree of
 * service, port and operation infos that an editor fills in. The editing constructor takes the
 * definition, URL and model out of the wrapped adapter data control. The creation constructor
 * resolves the source URI to a URL and leaves the model to the first getModel call. getService
 * copies the default operations of each port into new, fully selected infos, and each nested info
 * checks its own settings through its validate method, returning an Eclipse IStatus. equals,
 * hashCode and appliesTo compare the data control and the WSDL URL text.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.adfinternal.model.adapter.webservice.WSModel;
import oracle.adfinternal.model.adapter.webservice.WSOperation;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IURISource;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security.IHttpAuthType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.url.IDataFormatType;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.soap.SoapPort;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * The WSDL document a web service data control is created from, or the data control being edited,
 * with the services, ports and operations it offers.
 */
public class WebServiceSourceInfo implements IDataControlSourceInfo
{
  /**
   * Plug-in id put on each error status and multi-status built in this class; where nothing fails,
   * the platform's shared OK status is returned instead.
   */
  private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

  /**
   * Builds an ERROR-severity status around an already localized message; the validate methods
   * below report each problem through it.
   */
  private static IStatus error(String message)
  {
    return new Status(IStatus.ERROR, PLUGIN_ID, message);
  }

  /**
   * A service of the WSDL document with its ports.
   */
  public static final class WSServiceInfo
  {
    private final QName serviceName;
    /**
     * Filled by getService in the order the service declares its ports; getPorts returns this list
     * itself, so callers add to it and read it directly.
     */
    private final List<WSPortInfo> ports = new ArrayList<WSPortInfo>();

    WSServiceInfo(QName serviceName)
    {
      this.serviceName = serviceName;
    }

    public QName getServiceName()
    {
      return serviceName;
    }

    public List<WSPortInfo> getPorts()
    {
      return ports;
    }

    /**
     * At least one operation must be selected, and an operation can be selected in one port only.
     */
    public IStatus validate()
    {
      // Counts each checked operation name over the selected ports only, so an operation left
      // checked in an unselected port neither meets the minimum nor counts as a duplicate; the
      // linked map keeps names in first-seen order for the message.
      Map<String, Integer> selected = new LinkedHashMap<String, Integer>();
      for (WSPortInfo port : ports)
      {
        if (port.isSelected())
        {
          for (WSOperationInfo operation : port.getOperations())
          {
            if (operation.isSelected())
            {
              Integer count = selected.get(operation.getOperation());
              selected.put(operation.getOperation(), count == null ? 1 : count + 1);
            }
          }
        }
      }
      // Empty when no port is selected or no operation is checked in the selected ports.
      if (selected.isEmpty())
        return error(Messages.noOperationsSelected);

      List<String> duplicates = new ArrayList<String>();
      for (Map.Entry<String, Integer> entry : selected.entrySet())
      {
        if (entry.getValue() > 1)
          duplicates.add(entry.getKey());
      }
      // E.g. op1 checked in ports A and B has count 2 and gives the single-name message; two such
      // names, op1 and op2, give the list text [op1, op2].
      if (duplicates.size() == 1)
        return error(NLS.bind(Messages.duplicateOperationSelected, duplicates.get(0)));
      if (duplicates.size() > 1)
        return error(NLS.bind(Messages.multipleDuplicatedOperationsSelected, duplicates.toString()));
      return Status.OK_STATUS;
    }

    @Override
    public String toString()
    {
      return String.valueOf(serviceName);
    }
  }

  /**
   * A port of a service, with its operations, the credentials of its HTTP authentication and the
   * policies attached to it.
   */
  public static final class WSPortInfo implements IHttpAuthType
  {
    private final String portName;
    private final String endpointUrl;
    private final List<WSOperationInfo> operations = new ArrayList<WSOperationInfo>();
    private final List<WSPolicyInfo> policies = new ArrayList<WSPolicyInfo>();
    /**
     * Ports start selected, as do their operations, so a fresh service info offers everything
     * until the user unchecks it.
     */
    private boolean selected = true;
    private String username;
    private String password;

    WSPortInfo(String portName, String endpointUrl)
    {
      this.portName = portName;
      this.endpointUrl = endpointUrl;
    }

    public String getPortName()
    {
      return portName;
    }

    @Override
    public String getEndpointUrl()
    {
      return endpointUrl;
    }

    public boolean isSelected()
    {
      return selected;
    }

    public void setSelected(boolean selected)
    {
      this.selected = selected;
    }

    @Override
    public String getUsername()
    {
      return username;
    }

    public void setUsername(String username)
    {
      this.username = username;
    }

    @Override
    public String getPassword()
    {
      return password;
    }

    public void setPassword(String password)
    {
      this.password = password;
    }

    public List<WSOperationInfo> getOperations()
    {
      return operations;
    }

    /**
     * Linear search by exact, case-sensitive name; returns null when the port has no such
     * operation.
     */
    public WSOperationInfo getOperation(String operation)
    {
      for (WSOperationInfo info : operations)
      {
        if (info.getOperation().equals(operation))
          return info;
      }
      return null;
    }

    public List<WSPolicyInfo> getPolicies()
    {
      return policies;
    }

    /**
     * A policy is added once: policies are told apart by their id.
     */
    public void addPolicy(WSPolicyInfo policy)
    {
      // Relies on WSPolicyInfo.equals, so a new info with the id of a listed one is not added
      // again.
      if (!policies.contains(policy))
        policies.add(policy);
    }

    public void removePolicy(WSPolicyInfo policy)
    {
      // Also goes through equals, so an equal info with the same id removes the listed one.
      policies.remove(policy);
    }

    /**
     * The HTTP authentication needs both a user name and a password, or neither.
     */
    public IStatus validate()
    {
      // An unselected port is not checked, so credentials left on it never block validation.
      if (selected)
      {
        if (!DTRTUtil.isEmpty(password) && DTRTUtil.isEmpty(username))
          return error(NLS.bind(Messages.HttpAuthenticationComposite_usernameNull, portName));
        if (!DTRTUtil.isEmpty(username) && DTRTUtil.isEmpty(password))
          return error(NLS.bind(Messages.HttpAuthenticationComposite_passwordNull, portName));
      }
      return Status.OK_STATUS;
    }

    @Override
    public String toString()
    {
      return "WSPortInfo [portName=" + portName + ", selected=" + selected + ", endpointUrl=" + endpointUrl + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
  }

  /**
   * An operation of a port with the format of its response: none, "xml" or "csv" with their
   * schema, transformation and CSV properties.
   */
  public static final class WSOperationInfo implements IDataFormatType
  {
    static final String SCHEMA_URL = "ResultTransform"; //$NON-NLS-1$
    static final String TRANSFORM_URL = "TransLoc"; //$NON-NLS-1$
    static final String ENCODING = "Encoding"; //$NON-NLS-1$
    static final String QUOTE_CHAR = "QuoteChar"; //$NON-NLS-1$
    static final String DELIMITER = "Delimiter"; //$NON-NLS-1$
    static final String CSV = "csv"; //$NON-NLS-1$
    static final String XML = "xml"; //$NON-NLS-1$

    /**
     * Choices offered for the CSV quote character.
     */
    private static final String[] CSV_TEXT_QUALIFIERS = { "\"", "'" }; //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Choices offered for the CSV delimiter; the last entry is the two characters backslash and t,
     * not a tab character.
     */
    private static final String[] CSV_DELIMITERS = { ",", ";", "|", "\\t" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    public static String[] getPossibleCSVEncodings()
    {
      // Canonical names of the charsets this JVM supports, in the sorted key order of
      // availableCharsets.
      return Charset.availableCharsets().keySet().toArray(new String[0]);
    }

    public static String[] getPossibleCSVTextQualifiers()
    {
      // Cloned so a caller changing the returned array cannot change the shared constant.
      return CSV_TEXT_QUALIFIERS.clone();
    }

    public static String[] getCSVDelimiters()
    {
      return CSV_DELIMITERS.clone();
    }

    private final WSPortInfo port;
    private final String operation;
    private boolean selected = true;
    /**
     * Null means the response is not formatted; otherwise CSV or XML, and only CSV makes the
     * encoding, quote and delimiter properties count.
     */
    private String formatType;
    /**
     * Holds all format settings under the key constants above; the typed setters write here and
     * getProperty reads back their string form.
     */
    private final Map<String, Object> formatProperties = new HashMap<String, Object>();

    WSOperationInfo(WSPortInfo port, String operation)
    {
      this.port = port;
      this.operation = operation;
    }

    public WSPortInfo getPort()
    {
      return port;
    }

    public String getOperation()
    {
      return operation;
    }

    public boolean isSelected()
    {
      return selected;
    }

    public void setSelected(boolean selected)
    {
      this.selected = selected;
    }

    @Override
    public String getFormatType()
    {
      return formatType;
    }

    public void setFormatType(String formatType)
    {
      this.formatType = formatType;
    }

    public Map<String, Object> getFormatProperties()
    {
      return formatProperties;
    }

    /**
     * Returns the properties of the response format, without the empty ones and without those
     * the format does not use (the CSV ones for XML).
     */
    public Map<String, Object> getFormatPropertiesForOutput()
    {
      // E.g. format xml with ResultTransform=s.xsd, Delimiter=, and an empty TransLoc yields only
      // ResultTransform: Delimiter is CSV-only and the empty value is dropped. A null format type
      // yields an empty map whatever is stored.
      Map<String, Object> map = new HashMap<String, Object>();
      if (formatType != null)
      {
        for (Map.Entry<String, Object> entry : formatProperties.entrySet())
        {
          boolean csvOnly = ENCODING.equals(entry.getKey()) || QUOTE_CHAR.equals(entry.getKey()) || DELIMITER.equals(entry.getKey());
          if (entry.getValue() != null && !"".equals(entry.getValue()) && (!csvOnly || CSV.equals(formatType))) //$NON-NLS-1$
            map.put(entry.getKey(), entry.getValue());
        }
      }
      return map;
    }

    private String getProperty(String key)
    {
      Object value = formatProperties.get(key);
      // Values of other types put in through getFormatProperties come back as their toString text.
      return value != null ? value.toString() : null;
    }

    @Override
    public String getSchemaURL()
    {
      return getProperty(SCHEMA_URL);
    }

    public void setSchemaURL(String schemaURL)
    {
      formatProperties.put(SCHEMA_URL, schemaURL);
    }

    @Override
    public String getTransformURL()
    {
      return getProperty(TRANSFORM_URL);
    }

    public void setTransformURL(String transformURL)
    {
      formatProperties.put(TRANSFORM_URL, transformURL);
    }

    @Override
    public String getEncoding()
    {
      return getProperty(ENCODING);
    }

    public void setEncoding(String encoding)
    {
      formatProperties.put(ENCODING, encoding);
    }

    @Override
    public String getQuoteChar()
    {
      return getProperty(QUOTE_CHAR);
    }

    public void setQuoteChar(String quoteChar)
    {
      formatProperties.put(QUOTE_CHAR, quoteChar);
    }

    @Override
    public String getDelimiter()
    {
      return getProperty(DELIMITER);
    }

    public void setDelimiter(String delimiter)
    {
      formatProperties.put(DELIMITER, delimiter);
    }

    /**
     * A formatted response needs its schema; the given URLs must be valid, and CSV needs a known
     * encoding, a one character qualifier and a delimiter.
     */
    public IStatus validate()
    {
      // Unchecked operations and unformatted responses need no checks.
      if (!selected || formatType == null)
        return Status.OK_STATUS;

      // Starts at OK severity and each added error raises it, so isOK at the end tells whether any
      // check failed; the message names the operation.
      MultiStatus status = new MultiStatus(PLUGIN_ID, IStatus.OK, NLS.bind(Messages.dataFormatProblem, operation), null);
      String schema = getSchemaURL();
      if (DTRTUtil.isEmpty(schema))
        status.add(error(NLS.bind(Messages.cannotBeEmpty, Messages.transResult)));
      else
        validateURL(status, Messages.transResult, schema);
      if (!DTRTUtil.isEmpty(getTransformURL()))
        validateURL(status, Messages.transLoc, getTransformURL());
      if (CSV.equals(formatType))
      {
        String encoding = getEncoding();
        if (!DTRTUtil.isEmpty(encoding) && !isSupportedEncoding(encoding))
          status.add(error(NLS.bind(Messages.invalidCSVEncoding, encoding)));
        String quoteChar = getQuoteChar();
        // Length counts UTF-16 units: one double or single quote passes, two quote characters are
        // reported.
        if (!DTRTUtil.isEmpty(quoteChar) && quoteChar.length() != 1)
          status.add(error(NLS.bind(Messages.invalidQuoteChar, quoteChar)));
        // The delimiter is only checked for presence, so the two-character tab entry passes.
        if (DTRTUtil.isEmpty(getDelimiter()))
          status.add(error(NLS.bind(Messages.cannotBeEmpty, Messages.delimiter)));
      }
      // Hands back the shared OK status rather than an empty multi-status, so callers see a plain
      // OK.
      return status.isOK() ? Status.OK_STATUS : status;
    }

    private static boolean isSupportedEncoding(String encoding)
    {
      try
      {
        // isSupported throws IllegalCharsetNameException, a subclass of IllegalArgumentException,
        // for a name with illegal characters; that is counted as unsupported instead of escaping
        // validate.
        return Charset.isSupported(encoding);
      }
      catch (IllegalArgumentException e)
      {
        return false;
      }
    }

    private static void validateURL(MultiStatus status, String label, String url)
    {
      try
      {
        // A URI that parses but has no scheme, such as schema.xsd, is reported as not a valid URL;
        // one that fails to parse is reported with the parser's message instead.
        if (!new URI(url).isAbsolute())
          status.add(error(NLS.bind(Messages.notValidUrl, label, url)));
      }
      catch (Exception e)
      {
        status.add(error(NLS.bind(Messages.uriSyntaxError, e.getMessage())));
      }
    }

    @Override
    public String toString()
    {
      return "WSOperationInfo [operation=" + operation + ", selected=" + selected + ", formatType=" + formatType + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
  }

  /**
   * A policy attached to a port, identified by its URI.
   */
  public static final class WSPolicyInfo
  {
    private final String id;

    public WSPolicyInfo(String id)
    {
      this.id = id;
    }

    public String getId()
    {
      return id;
    }

    public IStatus validate()
    {
      return DTRTUtil.isEmpty(id) ? error(NLS.bind(Messages.cannotBeEmpty, Messages.policiesLabel)) : Status.OK_STATUS;
    }

    @Override
    public boolean equals(Object obj)
    {
      // Identity is the id alone, matching hashCode, which lets addPolicy and removePolicy find a
      // policy through an equal new instance.
      return obj instanceof WSPolicyInfo && DTRTUtil.equals(id, ((WSPolicyInfo)obj).id);
    }

    @Override
    public int hashCode()
    {
      return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString()
    {
      return id;
    }
  }

  private final IDTRTManager manager;
  private final IProject project;
  private final IDataControl dataControl;
  private final WSDefinition wsDefinition;
  private final URL wsdlURL;
  /**
   * Not final: the editing constructor takes it from the definition, the creation constructor
   * leaves it null, and getModel fills it on demand.
   */
  private WSModel model;

  /**
   * Creates the info of an existing data control, for its edition.
   */
  public WebServiceSourceInfo(IDTRTManager manager, IDataControl dataControl) throws CoreException
  {
    this.manager = manager;
    this.project = manager != null ? manager.getProject() : null;
    this.dataControl = dataControl;
    WSDefinition definition = null;
    // Only a DTRTDataControl wrapping an adapter data control whose definition is a web service
    // definition yields a definition; anything else leaves definition, URL and model null.
    Object adfObject = dataControl instanceof DTRTDataControl ? ((DTRTDataControl)dataControl).getDecoratedObject() : null;
    if (adfObject instanceof JUDTAdapterDataControl)
    {
      AbstractDefinition def = ((JUDTAdapterDataControl)adfObject).getDef();
      if (def instanceof WSDefinition)
        definition = (WSDefinition)def;
    }
    this.wsDefinition = definition;
    this.wsdlURL = definition != null ? definition.getWSDL() : null;
    this.model = definition != null ? definition.getModel() : null;
  }

  /**
   * Creates the info of the WSDL document of the given URI, for the creation of a data control.
   */
  public WebServiceSourceInfo(IURISource source, IProject project) throws CoreException
  {
    this.manager = null;
    this.project = project;
    this.dataControl = null;
    this.wsDefinition = null;
    // The model stays null here and is read from this URL by the first getModel call.
    this.wsdlURL = toURL(source.getURI());
  }

  private static URL toURL(URI uri)
  {
    try
    {
      // A URI inside the workspace becomes the file-system location of its resource; any other URI
      // is converted directly, and any failure, such as a relative URI that URI.toURL rejects,
      // gives null.
      IResource resource = DTRTUtil.toResource(uri);
      return (resource != null && resource.getLocationURI() != null) ? resource.getLocationURI().toURL() : uri.toURL();
    }
    catch (Exception e)
    {
      return null;
    }
  }

  public IDTRTManager getManager()
  {
    return manager;
  }

  public IProject getProject()
  {
    return project;
  }

  public IDataControl getDataControl()
  {
    return dataControl;
  }

  public boolean isEditing()
  {
    return dataControl != null;
  }

  public WSDefinition getWSDefinition()
  {
    return wsDefinition;
  }

  public URL getWSDLURL()
  {
    return wsdlURL;
  }

  /**
   * Returns the model of the WSDL document, read on the first request.
   */
  public WSModel getModel()
  {
    // With no WSDL URL the model stays null, and getServiceNames and getService then return an
    // empty array and null.
    if (model == null && wsdlURL != null)
      model = new WSModel(wsdlURL);
    return model;
  }

  public QName[] getServiceNames()
  {
    WSModel wsModel = getModel();
    List<QName> names = new ArrayList<QName>();
    if (wsModel != null)
    {
      for (Iterator<?> iter = wsModel.getServices(); iter.hasNext();)
      {
        Object name = iter.next();
        // Entries of the model's untyped iterator that are not QName are skipped.
        if (name instanceof QName)
          names.add((QName)name);
      }
    }
    return names.toArray(new QName[names.size()]);
  }

  /**
   * Returns a new info of the given service, with all its ports and operations selected: each
   * creation info (and each working copy of one) selects in its own.
   */
  @SuppressWarnings("unchecked")
  public WSServiceInfo getService(QName serviceName)
  {
    if (serviceName == null)
      return null;
    WSServiceInfo serviceInfo = null;
    WSModel wsModel = getModel();
    if (wsModel != null)
    {
      Service service = wsModel.getService(serviceName);
      if (service == null)
        return null;
      serviceInfo = new WSServiceInfo(serviceName);
      // A temporary definition built from this info's id, URL and model supplies the default
      // operations, which are looked up below by the port's local name.
      Map<?, ?> defaultOperations = new WSDefinition(getBaseDataControlId(), wsdlURL, wsModel, serviceName).getDefaultDCOperations(serviceName);
      Port[] ports = service.getPorts();
      // A null port array counts as no ports, giving a service info with an empty port list.
      for (Port port : ports != null ? ports : new Port[0])
      {
        String portName = port.getName().getLocalPart();
        // Ports without a SOAP extension get a null endpoint URL.
        SoapPort soapPort = (SoapPort)port.getExtension(SoapPort.EXTENSION_TYPE);
        WSPortInfo portInfo = new WSPortInfo(portName, soapPort != null ? soapPort.getAddress() : null);
        List<WSOperation> operations = defaultOperations != null ? (List<WSOperation>)defaultOperations.get(portName) : null;
        // A port with no entry among the default operations gets no operations, so selecting only
        // that port fails WSServiceInfo.validate.
        for (WSOperation operation : operations != null ? operations : Collections.<WSOperation>emptyList())
          portInfo.getOperations().add(new WSOperationInfo(portInfo, operation.getName()));
        serviceInfo.getPorts().add(portInfo);
      }
    }
    return serviceInfo;
  }

  /**
   * The id is the name of the WSDL document without its extension, e.g. "OrderService" for
   * ".../OrderService.wsdl?WSDL".
   */
  @Override
  public String getBaseDataControlId()
  {
    // When editing, the existing data control's id is used instead of the URL.
    if (dataControl != null)
      return dataControl.getId();
    String path = wsdlURL != null ? wsdlURL.getPath() : null;
    if (DTRTUtil.isEmpty(path))
      return "WebService"; //$NON-NLS-1$
    // Takes the last path segment and cuts it at its first dot: a/b.v2.wsdl gives b; a segment
    // starting with a dot, such as .wsdl, has dot 0 and is returned whole; a path ending in a
    // slash gives an empty segment and falls back to WebService.
    String name = path.substring(path.lastIndexOf('/') + 1);
    int dot = name.indexOf('.');
    return dot > 0 ? name.substring(0, dot) : name.isEmpty() ? "WebService" : name; //$NON-NLS-1$
  }

  @Override
  public boolean appliesTo(Object obj)
  {
    // A data control matches only an editing info of that same control.
    if (obj instanceof IDataControl)
      return dataControl != null ? dataControl.equals(obj) : false;
    if (obj instanceof URL)
      return DTRTUtil.equals(String.valueOf(wsdlURL), obj.toString());
    // The URI is converted with toURL just as the creation constructor converts its source, so a
    // workspace URI matches the file URL stored here; a URI that cannot be converted matches
    // nothing.
    return obj instanceof URI && wsdlURL != null && DTRTUtil.equals(wsdlURL.toString(), toURL((URI)obj) != null ? toURL((URI)obj).toString() : null);
  }

  /**
   * Infos of the same data control, or of the same WSDL document, are equal, so a creation info
   * matches a command of the same source.
   */
  @Override
  public boolean equals(Object obj)
  {
    // The URL is compared as text through String.valueOf, so a missing URL compares as the text
    // null.
    return obj instanceof WebServiceSourceInfo && DTRTUtil.equals(dataControl, ((WebServiceSourceInfo)obj).dataControl)
      && DTRTUtil.equals(String.valueOf(wsdlURL), String.valueOf(((WebServiceSourceInfo)obj).wsdlURL));
  }

  @Override
  public int hashCode()
  {
    // Uses only the URL text, which equals also requires to match, so it stays consistent with
    // equals.
    return String.valueOf(wsdlURL).hashCode();
  }
}
