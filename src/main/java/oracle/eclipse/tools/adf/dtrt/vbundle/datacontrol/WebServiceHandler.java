/*
 * Builds and rebuilds web-service data controls from a WSDL source description. Creation and
 * update follow the same sequence: make a WSDefinition from the source info and the options, write
 * port credentials and OWSM policy sets, bind the service connection, keep only the selected
 * operations, and rewrite the WSDL location for the project. The definition is then either
 * registered as a new JUDTAdapterDataControl in the local configuration, or loaded into the
 * existing one after its def content is emptied; a bean structure is built in both cases. Static
 * helpers expose a data control's WSDL as a structure source and report the connections file it
 * depends on.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.DTContext;
import oracle.adf.model.adapter.DataControlFactoryImpl;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.transaction.Task;
import oracle.adfinternal.model.adapter.webservice.DataFormat;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.adfinternal.model.adapter.webservice.WSModel;
import oracle.adfinternal.model.adapter.webservice.WSOperation;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOWSMPolicy;
import oracle.eclipse.tools.adf.dtrt.util.OWSMPolicy;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2.BeanStructureBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security.WebServicePolicyUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.wsdefinition.WSDLLocationUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.wsdefinition.WSDefinitionUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.OWSMPolicyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.soap.SoapPort;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every definition it creates takes its WSDL URL and service model from the WebServiceSourceInfo
 * returned by getSourceInfo.
 */
public class WebServiceHandler extends SourceHandler<WebServiceSourceInfo> {

  /**
   * Eclipse content type identifier for WSDL source files.
   */
  public static final String WSDL_CONTENT_TYPE_ID = "org.eclipse.wst.wsdl.wsdlsource";

  /**
   * Returns null unless the data control is an adapter control with a web-service definition. A
   * WSDL that WSDLLocationUtil maps to a workspace file becomes a file source; any other location
   * becomes a URI source with the WSDL icon. The source is paired with the WSDL type label.
   */
  @SuppressWarnings("unchecked")
  public static Pair<IStructure.IStructureSource, String> getSource(DataControl dc) {
    if (dc instanceof JUDTAdapterDataControl) {
      AbstractDefinition def = ((JUDTAdapterDataControl) dc).getDef();
      if (def instanceof WSDefinition) {
        URL wsdlURL = ((WSDefinition) def).getWSDL();
        IStructure.IStructureSource source = null;
        IFile wsdlFile = WSDLLocationUtil.toWSDLFile(wsdlURL);
        if (wsdlFile != null)
          source = StructureSourceFactory.createFileSource(wsdlFile);
        else
          try {
            // URL.toString is reparsed as a URI; a URL with characters a URI rejects, such as a
            // raw space, is logged, and the method then returns null.
            source = StructureSourceFactory.createURISource(new URI(wsdlURL.toString()), DTRTBundleIcon.WSDL);
          }
          catch (URISyntaxException e) {
            DTRTvBundle.log(e);
          }
        if (source != null) {
          return new Pair<IStructure.IStructureSource, String>(source, Messages.wsdlType);
        }
      }
    }
    return null;
  }

  @Override
  public boolean canHandleUpdates() {
    return true;
  }

  /**
   * Only web-service data controls report a file: the connections file, labelled with the
   * connections message. An empty map is returned when the manager, asked with false, gives no
   * connections element.
   */
  public static Map<? extends IFile, ? extends String> getReferencedFiles(IDTRTManager manager, DTRTDataControl dataControl) {
    DataControl decoratedControl = dataControl.getDecoratedObject();
    if (decoratedControl instanceof JUDTAdapterDataControl) {
      AbstractDefinition def = ((JUDTAdapterDataControl) decoratedControl).getDef();
      if (def instanceof WSDefinition) {
        ConnectionsElement ce = manager.getConnectionsElement(false);
        if (ce != null) {
          // With security info present, the same single entry is returned, put in a two-slot map
          // and wrapped as unmodifiable.
          if (dataControl.getSecurityInfo() != null) {
            Map<IFile, String> map = new HashMap<IFile, String>(2);
            map.put(ce.getFile(), Messages.connections);
            return Collections.unmodifiableMap(map);
          }
          return Collections.singletonMap(ce.getFile(), Messages.connections);
        }
      }
    }
    return Collections.emptyMap();
  }

  /**
   * Creates a new instance
   */
  public WebServiceHandler(WebServiceSourceInfo sourceInfo) {
    super(sourceInfo);
  }

  /**
   * No structure is loaded here; create and update build it afterwards through
   * BeanStructureBuilder.
   */
  @Override
  public StructureDef loadStructure(JUDTAdapterDataControl _dc) throws Exception {
    return null; // webservice data control has no structure.
  }

  @Override
  protected void assertCreateCommandExecution() {
    // No pre-execution assertions at this time.
  }

  /**
   * Fails through DTRTUtil.assertTrue with connectionNameExists when a connection already uses the
   * new data control's id. The check is skipped when there is no connections element.
   */
  @Override
  protected void doHandleDataControlId(CreateDataControlCommand cmd, IDataControlSourceInfo info) throws Exception {
    ConnectionsElement ce =
        DTRTvContextUtil.getManager(cmd.getCommandStack()).getConnectionsElement(false);
    if (ce != null) {
      DTRTUtil.assertTrue(!ConnectionsUtil.connectionExists(ce, cmd.getDataControlId()), Messages.connectionNameExists);
    }
  }

  /**
   * Unlike the update path, missing creation info is replaced by defaults built from the source
   * info. The result is the new ADF node translated to an IDataControl.
   */
  @Override
  public IDataControl createDataControl(CreateDataControlCommand cmd, IProgressMonitor monitor) throws Exception {
    assert cmd != null;

    IDTRTManager manager = DTRTvContextUtil.getManager(cmd.getCommandStack());
    IProject project = DataControlUtil.getProject(cmd);
    DTContext ctx = WSDefinitionUtil.createDTContext(manager, project);

    // Two units of work: one goes to the submonitor that creates the node, and done closes the
    // rest.
    ProgressMonitorUtil.beginTask(monitor, 2);
    WebServiceCreationInfo options = (WebServiceCreationInfo) cmd.getCreationInfo();
    // without options, those the wizard starts with: the first service, all its ports and operations
    if (options == null)
      options = new WebServiceCreationInfo(getSourceInfo());
    WSDefinition def = (WSDefinition) createDefinition(cmd.getDataControlId(), options);
    def.setAdapterContext(ctx);
    // Credentials and policy sets are written to the model's SOAP ports before the service
    // connection is bound from the design-time context.
    handlePortOptions(manager, cmd.getDataControlId(), def, options);
    def.bindServiceConnection(ctx.getConnectionContext());
    handleOperations(def, options);
    // The WSDL location is converted to a project-relative data control value before the
    // definition is copied into the node.
    def.setWSDL(WSDLLocationUtil.toDataControlWSDLPathValue(project, def.getWSDL()));
    DataControl dc = createDataControl(manager, cmd, def, ProgressMonitorUtil.submon(monitor, 1));
    assert dc != null;

    // createDefinition starts the definition with caching mode 1; it is set to 0 only after the
    // node is initialized, just before the bean structure is built.
    def.setCachingMode(0);
    BeanStructureBuilder.build(manager, (JUDTAdapterDataControl) dc);

    ProgressMonitorUtil.done(monitor);
    IObjectTranslator translator = OEPEContextImpl.getTranslator(cmd.getCommandStack());
    return translator.fromADFObject(dc, IDataControl.class);
  }

  /**
   * Update data control
   *
   * @param cmd
   * @param monitor
   * @return
   * @throws Exception
   */
  @Override
  public IDataControl updateDataControl(UpdateDataControlCommand cmd, IProgressMonitor monitor) throws Exception {
    assert cmd != null;

    IDTRTManager manager = DTRTvContextUtil.getManager(cmd.getCommandStack());
    IProject project = DataControlUtil.getProject(cmd);
    DTContext dtContext = WSDefinitionUtil.createDTContext(manager, project);

    ProgressMonitorUtil.beginTask(monitor, 2);
    WebServiceCreationInfo options = (WebServiceCreationInfo) cmd.getEditInfo();
    WSDefinition def = (WSDefinition) createDefinition(cmd.getDataControl().getId(), options);
    def.setIncludeHttpHeaders(options.isIncludeHttpHeaderParam());
    def.setAdapterContext(dtContext);
    handlePortOptions(manager, cmd.getDataControl().getId(), def, options);
    def.bindServiceConnection(dtContext.getConnectionContext());
    handleOperations(def, options);
    def.setWSDL(WSDLLocationUtil.toDataControlWSDLPathValue(project, def.getWSDL()));
    DataControl dc = updateDataControl(manager, cmd, def, ProgressMonitorUtil.submon(monitor, 1));
    assert dc != null;

    def.setCachingMode(0);
    BeanStructureBuilder.build(manager, (JUDTAdapterDataControl) dc);
    ProgressMonitorUtil.done(monitor);

    return cmd.getDataControl();
  }

  /**
   * Update the data control def node and initialize itself
   *
   * @param manager
   * @param cmd      - update command
   * @param definition - def node
   * @param monitor  - progress monitor
   * @return - Updated data control node.
   * @throws Exception
   */
  private DataControl updateDataControl(IDTRTManager manager, UpdateDataControlCommand cmd,
      final AbstractDefinition definition,
      IProgressMonitor monitor) throws Exception {
    // remove all children of DataControl/Def node
    DTRTDataControl dtrtDC = (DTRTDataControl) cmd.getDataControl();
    // The command's wrapper decorates an ADF DataControl; that node is emptied and reinitialized,
    // and the wrapper is then reset to it.
    final DataControl dataControl = dtrtDC.getDecoratedObject();
    final DataControl dc = updateDataControl(manager, dataControl, definition);
    assert dc != null;
    ((DTRTDataControl) cmd.getDataControl()).resetDataControl(dc);
    return dc;
  }

  /**
   * Runs in this order: a transaction on the local configuration removes the def content, the data
   * control cache is cleared, the structure provider entry is reset, and the node is reinitialized
   * from the new definition. The local configuration, got with false, must exist.
   */
  private DataControl updateDataControl(IDTRTManager manager, final DataControl dataControl,
      final AbstractDefinition definition)
      throws Exception {
    assert dataControl instanceof JUDTAdapterDataControl;
    final JUDTAdapterDataControl dc = (JUDTAdapterDataControl) dataControl;

    Configuration localConfig = manager.getLocalConfiguration(false);
    Task addStructureDataControl = new Task() {

      @Override
      public void runHandlingExceptions() throws Exception {
        // Nothing is removed when the data control has no def node.
        Node defNode = dc.getDefNode();
        if (defNode != null) {
          Node defParentNode = defNode.getParentNode();
          NodeList nd = defParentNode.getChildNodes();
          // Every child of the def node's parent is removed, the def node included. The loop runs
          // backwards because getChildNodes returns a live NodeList: removing from the end keeps
          // the remaining indices valid.
          for (int i = nd.getLength() - 1; i >=0; i--) {
            Node child = nd.item(i);
            defParentNode.removeChild(child);
          }
        }
      }
    };
    // The string names the transaction that wraps the removal task.
    localConfig.getTransactionManager().runTaskUnderTransaction("WebServiceHandler:updateDataControl", addStructureDataControl);
    dc.clearCache();
    // the structure of the old operations is cached under the same name as the new one
    manager.getStructureProvider().reset(definition.getStructure());

    dc.initializeFromDef(definition);

    return dc;
  }

  /**
   * The local configuration is requested with true, and an IllegalStateException is thrown when a
   * data control with this id already exists there.
   */
  private DataControl createDataControl(IDTRTManager manager, ICreateDataControlCommand cmd,
      final AbstractDefinition definition, IProgressMonitor monitor) throws Exception {
    Configuration localConfig = manager.getLocalConfiguration(true);
    DataControl dc = localConfig.findDataControl(cmd.getDataControlId());
    if (dc != null)
      throw new IllegalStateException(NLS.bind(Messages.existingDataControl, cmd.getDataControlId()));

    dc = createDataControl(manager, localConfig, definition, cmd.getDataControlId());
    assert dc != null;

    return dc;
  }

  /**
   * Creates the element in the configuration document's namespace and initializes the control from
   * it before setting the id and loading the definition. The factory class is
   * DataControlFactoryImpl, and the definition class is the full name of the definition's
   * structure. The control is looked up again by id after being added, so the instance stored in
   * the configuration is returned.
   */
  private DataControl createDataControl(IDTRTManager manager, Configuration configuration,
      final AbstractDefinition definition, String dataControlId) throws Exception {
    final JUDTAdapterDataControl dataControl = new JUDTAdapterDataControl();
    final Element element = configuration.getDocument()
        .createElementNS(dataControl.getNameSpaceUrl(), dataControl.getXMLElementTag());
    dataControl.initializeFromElement(configuration.getTransactionManager(), element);
    dataControl.setId(dataControlId);

    dataControl.initializeFromDef(definition);

    IProject project = getSourceInfo().getProject();
    assert project != null;

    dataControl.setFactoryClass(DataControlFactoryImpl.class.getName());

    dataControl.setDefinitionClass(definition.getStructure().getFullName());
    configuration.addDataControl(dataControl);
    DataControl answer = configuration.findDataControl(dataControlId);

    return answer;
  }

  /**
   * The root structure name is prefixed with wsdlstructure; for example id HelloDC gives
   * wsdlstructure.HelloDC. Caching mode 1 lasts until the caller sets it to 0 after the node is
   * initialized.
   */
  public AbstractDefinition createDefinition(String dataControlId, WebServiceCreationInfo options) {
    URL wsdlURL = getSourceInfo().getWSDLURL();
    QName serviceName = options.getServiceName();
    WSModel serviceModel = getSourceInfo().getModel();
    WSDefinition mDCDef = new WSDefinition(dataControlId, wsdlURL, serviceModel, serviceName);
    mDCDef.setIncludeHttpHeaders(options.isIncludeHttpHeaderParam());
    mDCDef.setCachingMode(1);
    mDCDef.setRootStructureName("wsdlstructure." + dataControlId);
    return mDCDef;
  }

  /**
   * This method is used to set DataControl Operations
   *
   * @param wsDef
   * @param options
   */
  @SuppressWarnings("unchecked")
  private void handleOperations(WSDefinition wsDef, WebServiceCreationInfo options) {
    WebServiceSourceInfo.WSServiceInfo serviceInfo = options.getWsServiceInfo();
    HashMap<String, List> dcOperations = new HashMap<String, List>();
    if (serviceInfo != null) {
      List<WebServiceSourceInfo.WSPortInfo> portInfoList = serviceInfo.getPorts();

      Map dcPorts = wsDef.getDefaultDCOperations(serviceInfo.getServiceName());
      for (WebServiceSourceInfo.WSPortInfo portInfo : portInfoList) {
        if (portInfo.isSelected()) {
          List<WSOperation> wsop = (List<WSOperation>) dcPorts.get(portInfo.getPortName());
          List<WSOperation> lstdcOperations = new ArrayList<WSOperation>();

          if (wsop != null) {
            for (WSOperation ws : wsop) {
              WebServiceSourceInfo.WSOperationInfo operationInfo = portInfo.getOperation(ws.getName());
              if (operationInfo != null && operationInfo.isSelected()) {
                // Set the response format on the operation
                if (operationInfo.getFormatType() != null) {
                  ws.setResponseFormat(new DataFormat(operationInfo.getFormatType(),
                      operationInfo.getFormatPropertiesForOutput()));
                }
                lstdcOperations.add(ws);
              }
            }

            dcOperations.put(portInfo.getPortName(), lstdcOperations);
          }
        }
      }
      wsDef.setDCOperations(dcOperations);
    }
  }

  /**
   * Selected port infos are matched to model ports by the local part of the port QName. Username
   * and password are set only when the port has a SOAP extension and both values are non-null.
   * Policies are handled for every matched port. They are given the whole QName string, for
   * example {urn:x}HelloPort for local name HelloPort.
   */
  private void handlePortOptions(IDTRTManager manager, String dataControlId, WSDefinition wsDef, WebServiceCreationInfo options) {
    WebServiceSourceInfo.WSServiceInfo serviceInfo = options.getWsServiceInfo();

    if (serviceInfo != null) {
      List<WebServiceSourceInfo.WSPortInfo> portInfoList = serviceInfo.getPorts();

      WSModel model = wsDef.getModel();
      Service mService = model.getService(serviceInfo.getServiceName());
      Port[] mPorts = mService.getPorts();
      for (WebServiceSourceInfo.WSPortInfo portInfo : portInfoList) {
        if (portInfo.isSelected()) {
          for (Port mPort : mPorts) {
            if (mPort.getName().getLocalPart().equals(portInfo.getPortName())) {
              SoapPort portExtension = (SoapPort) mPort.getExtension(SoapPort.EXTENSION_TYPE);
              if (portExtension != null && portInfo.getUsername() != null && portInfo.getPassword() != null) {
                portExtension.setUsername(portInfo.getUsername());
                portExtension.setPassword(portInfo.getPassword());
              }
              handlePolicies(manager, portInfo, dataControlId, options, mPort.getName().toString());
            }
          }
        }
      }
    }
  }

  /**
   * Only non-empty policy ids count as references. The policy element is requested with a flag
   * that is true only when there are references.
   */
  private void handlePolicies(IDTRTManager manager, WebServiceSourceInfo.WSPortInfo portInfo, String dataControlId, WebServiceCreationInfo options, String soapPortName) {
    List<String> policyReferences = new ArrayList<String>(portInfo.getPolicies().size());
    for (WebServiceSourceInfo.WSPolicyInfo pi : portInfo.getPolicies()) {
      if (!DTRTUtil.isEmpty(pi.getId())) {
        policyReferences.add(pi.getId());
      }
    }
    OWSMPolicyElement policyElement = manager.getOWSMPolicyElement(policyReferences.size() > 0);
    assert policyElement != null || policyReferences.size() == 0;
    // The default policy set gets its attach-to value and id from the service name and SOAP port
    // name, so each service and port pair has its own set.
    IOWSMPolicy policySet = new OWSMPolicy("STANDALONE_SOAP_CLIENT()");
    policySet.setName("policySet"); // set by default
    String serviceName = options.getServiceName().toString();
    policySet.setAttachTo(WebServicePolicyUtil.generateAttachTo(serviceName, soapPortName));
    policySet.setId(WebServicePolicyUtil.generateId(policySet.getAppliesTo(), serviceName, soapPortName));
    // When editing and a set already exists for this service and port, it is removed if no
    // references remain, replaced if the references changed, or else left alone. The method
    // returns in all three cases, so no second set is created.
    if (options.isEditing()) {
      PolicySet ps = PolicySet.findPolicySet(policyElement, serviceName, soapPortName);
      if (ps != null) {
        if (policyReferences.isEmpty())
          policyElement.removePolicySet(ps);
        else if (havePoliciesChanged(ps, policyReferences))
          ps.replacePolicyReferences(policyReferences);
        return;
      }
    }
    // policies have been added
    if (!policyReferences.isEmpty()) {
      List<IOWSMPolicy.IPolicyReference> prList = new ArrayList<IOWSMPolicy.IPolicyReference>();
      for (String ref : policyReferences)
        prList.add(new OWSMPolicy.PolicyReferenceImpl(ref));
      policySet.setPolicyReferences(prList);
      policyElement.createOWSMPolicy(policySet);
    }
  }

  /**
   * A size difference means the policies changed. Otherwise each stored reference's OWSM id is
   * read as a 1-based position in the current list, and a non-numeric id or a different URI at
   * that position also counts as a change. Example: stored ids 1 and 2 with URIs A and B match the
   * current list A, B. The current list B, A is reported as changed.
   */
  private boolean havePoliciesChanged(PolicySet ps, List<String> currentPolicyList) {
    if (ps.getPolicyReferences().size() != currentPolicyList.size())
      return true;
    for (Iterator iterator = ps.getPolicyReferences().iterator(); iterator.hasNext();) {
      PolicySet.PolicyReference pr = (PolicySet.PolicyReference) iterator.next();
      Integer ordinal = getOrdinal(pr);
      if (ordinal == null)
        return true;
      if (!pr.getURI().equals(currentPolicyList.get(ordinal - 1)))
        return true;
    }
    return false;
  }

  /**
   * Returns null for any id that is not a decimal integer, including a null id, because
   * Integer.valueOf throws NumberFormatException in both cases.
   */
  private Integer getOrdinal(PolicySet.PolicyReference pr) {
    String s = pr.getOWSMId();
    try {
      return Integer.valueOf(s);
    }
    catch (NumberFormatException nfe) {
      return null;
    }
  }
}
