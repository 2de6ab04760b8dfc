/*
 * Describes how a web service data control is created from a WSDL source: the chosen service, its
 * ports with endpoint, credentials, operations and policies, and whether HTTP headers are passed
 * as a parameter. Choosing a service through setServiceName derives the port and operation tree
 * from the source info. When an existing data control is being edited, that tree is then
 * pre-filled from the stored definition, its SOAP port credentials and the matching policy set.
 * createWorkingCopy rebuilds an instance with the same selection, validate gathers problems from
 * the whole tree into one multi status, and the static assertSame compares two instances down to
 * their output format properties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.adfinternal.model.adapter.webservice.WSOperation;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSOperationInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSPolicyInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSPortInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo.WSServiceInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.OWSMPolicyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.soap.SoapPort;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 * Holds on to the data for how the data control is created.
 * 
 */
public class WebServiceCreationInfo extends CreationInfo
{

    //
    // Verification utilities
    //
    /**
     * Verifies whether the given WebServiceCreationInfos are the same
     * @param info1 
     * @param info2
     * @return
     */
    public static IStatus assertSame(WebServiceCreationInfo info1, WebServiceCreationInfo info2)
    {
        // The verify methods signal a mismatch through AssertionFailedException, so the first
        // failed check ends the comparison and its message becomes the message of the returned
        // error status.
        try
        {
            verifyWebServiceCreationInfo(info1, info2);
            return Status.OK_STATUS;
        }
        catch (AssertionFailedException e)
        {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", e.getMessage());
        }
    }
    
    private static void verifyWebServiceCreationInfo(WebServiceCreationInfo info1, WebServiceCreationInfo info2)
    {
        DTRTUtil.assertTrue(DTRTUtil.equals(info1.getServiceName(), info2.getServiceName()), "info2 is different from info1 (service name)");
        DTRTUtil.assertTrue(info1.isIncludeHttpHeaderParam() == info2.isIncludeHttpHeaderParam(), "info2 is different from info1 (service name)");
        
        // Both instances must have a service info here; a null one, as left by a null service
        // name, would fail on getPorts.
        verifyPorts(info1.getWsServiceInfo().getPorts(), info2.getWsServiceInfo().getPorts());
    }

    private static void verifyPorts(List<WSPortInfo> ports1, List<WSPortInfo> ports2)
    {
        // The size check comes first because the loop below only looks up ports of the first list
        // in the second list, so extra ports in the second list would otherwise go unnoticed.
        DTRTUtil.assertTrue(DTRTUtil.equals(ports1.size(), ports2.size()), "info2 is different from info1 (ports size)");
        
        for (WSPortInfo port1Info : ports1)
        {
            // Ports are paired by port name only; the first port in ports2 with that name is the
            // one compared.
            WSPortInfo port2Info = find(ports2, port1Info);
            
            DTRTUtil.assertTrue(port2Info != null, "info2 is different from info1 (port not found)");
            DTRTUtil.assertTrue(DTRTUtil.equals(port1Info.isSelected(), port2Info.isSelected()), "info2 is different from info1 (selected)");
            DTRTUtil.assertTrue(DTRTUtil.equals(port1Info.getEndpointUrl(), port2Info.getEndpointUrl()), "info2 is different from info1 (endpoint url)");
            DTRTUtil.assertTrue(DTRTUtil.equals(port1Info.getUsername(), port2Info.getUsername()), "info2 is different from info1 (username)");
            DTRTUtil.assertTrue(DTRTUtil.equals(port1Info.getPassword(), port2Info.getPassword()), "info2 is different from info1 (password)");
            
            // Operations and policies are compared per matched port pair, so the same operation
            // name may carry different settings on different ports.
            verifyOperations(port1Info.getOperations(), port2Info.getOperations());
            verifyPolicies(port1Info.getPolicies(), port2Info.getPolicies());
        }
    }
    
    private static void verifyPolicies(List<WSPolicyInfo> policies1, List<WSPolicyInfo> policies2)
    {
        DTRTUtil.assertTrue(DTRTUtil.equals(policies1.size(), policies2.size()), "info2 is different from info1 (operations size)");
        for (WSPolicyInfo policy1 : policies1)
        {
            // Policies are paired only by id; no other policy attribute is compared.
            WSPolicyInfo loadedPolicy = find(policies2, policy1);
            DTRTUtil.assertTrue(loadedPolicy != null, "info2 is different from info1 (operation not found)");
        }
    }
    

    private static WSPolicyInfo find(List<WSPolicyInfo> policies1, WSPolicyInfo policy2)
    {
        // Linear scan returning the first entry whose id equals the given policy's id, or null
        // when none does. The ids of the scanned entries must not be null, since equals is called
        // on them.
        for (WSPolicyInfo loadedPolicy : policies1)
        {
            if (loadedPolicy.getId().equals(policy2.getId()))
                return loadedPolicy;
        }
        return null;
    }

    private static void verifyOperations(List<WSOperationInfo> operations1, List<WSOperationInfo> operations2)
    {
        DTRTUtil.assertTrue(DTRTUtil.equals(operations1.size(), operations2.size()), "info2 is different from info1 (possible operations)");
        for (WSOperationInfo operation1 : operations1)
        {
            WSOperationInfo operation2 = find(operations2, operation1);
            DTRTUtil.assertTrue(operation2 != null, "info2 is different from info1 (operation not found)");
            DTRTUtil.assertTrue(DTRTUtil.equals(operation1.isSelected(), operation2.isSelected()), "info2 is different from info1 (selected)");
            DTRTUtil.assertTrue(DTRTUtil.equals(operation1.getFormatType(), operation2.getFormatType()), "info2 is different from info1 (password)");
            
            // Only the output format properties are compared, key by key.
            verifyFormatProperties(operation1.getFormatPropertiesForOutput(), operation2.getFormatPropertiesForOutput());
        }
    }
    
    private static void verifyFormatProperties(Map<String, Object> formatProperties1, Map<String, Object> formatProperties2)
    {
        DTRTUtil.assertTrue(DTRTUtil.equals(formatProperties1.size(), formatProperties2.size()), "info2 is different from info1 (format props size)");
        for (String key : formatProperties1.keySet())
        {
            // containsKey is checked separately because get returns null both for a missing key
            // and for a key mapped to null. For example, {a=null} against {b=null} has equal sizes
            // and equal get("a") results, and only this check tells them apart.
            DTRTUtil.assertTrue(formatProperties2.containsKey(key), "info2 is different from info1 (format prop not found)");
            DTRTUtil.assertTrue(DTRTUtil.equals(formatProperties1.get(key), formatProperties2.get(key)), "info2 is different from info1 (format prop value not same)");
        }
    }
    

    /**
     * Pairs operations by their operation value, taking the first match or null. The three find
     * overloads share an erased List parameter and are told apart by the type of the second
     * argument.
     */
    private static WSOperationInfo find(List<WSOperationInfo> operations1, WSOperationInfo operation2)
    {
        for (WSOperationInfo operation1 : operations1)
        {
            if (operation1.getOperation().equals(operation2.getOperation()))
                return operation1;
        }
        return null;
    }

    private static WSPortInfo find(List<WSPortInfo> ports1, WSPortInfo portInfo)
    {
        for (WSPortInfo port1 : ports1)
        {
            // Port names of the scanned list must not be null, since equals is called on them.
            if (port1.getPortName().equals(portInfo.getPortName()))
                return port1;
        }
        return null;
    }
    
    
    /**
     * Selected name of the service when multiple services are defined in a WSDL
     * document
     */
    private QName serviceName;

    /**
     * Whether HTTP headers become an input parameter. In edit mode, deriving the service info
     * overwrites it with the stored definition's value.
     */
    private boolean includeHttpHeaderParam;
    
    /**
     * The ports and operations of the selected service. setServiceName keeps it in step with
     * serviceName, and it is null when no service is selected.
     */
    private WSServiceInfo wsServiceInfo;
    
    /**
     * Collects problems during validate. It is reset at the start of each run and created on
     * demand by getMultiStatus.
     */
    private MultiStatus multiStatus;

    /**
     * Constructor
     * 
     * @param sourceInfo
     */
    public WebServiceCreationInfo(WebServiceSourceInfo sourceInfo)
    {
        // In the order the copy constructor passes them, the four flags are query method, managed,
        // transactional and updateable support; only updateable support is enabled here.
        super(sourceInfo, false, false, false, true);
        // Without this step no service would be selected and wsServiceInfo would stay null.
        initialize();
    }
    
    /**
     * Copy constructor
     * 
     * @param webServiceCreationInfo
     */
    private WebServiceCreationInfo(WebServiceCreationInfo webServiceCreationInfo)
    {
        // Builds a fresh instance from the same source info and capability flags, then selects the
        // given instance's service, whose ports and operations are derived again in a service info
        // of its own, and copies its header flag.
        super(webServiceCreationInfo.getSourceInfo(), webServiceCreationInfo.isQueryMethodSupported(), 
            webServiceCreationInfo.canSetManagedDCSupported, 
            webServiceCreationInfo.canSetTransactionalDCSupported, 
            webServiceCreationInfo.canSetUpdateableDCSupported);

        // serviceName is still null on the fresh instance, so any non-null name counts as a change
        // and the service info is derived again. A null name leaves it null.
        setServiceName(webServiceCreationInfo.serviceName);
        // This has to follow setServiceName: in edit mode that call resets the header flag from
        // the stored definition, and this line then restores the value of the instance being
        // copied.
        this.includeHttpHeaderParam = webServiceCreationInfo.includeHttpHeaderParam;
    }

    @Override
    public WebServiceSourceInfo getSourceInfo()
    {
        return (WebServiceSourceInfo) super.getSourceInfo();
    }

    // -----------------------------------------------------------------------
    //
    // Getters / setters
    //
    // -----------------------------------------------------------------------
    
    /**
     * @return the serviceName
     */
    public QName getServiceName()
    {
        return serviceName;
    }

    /**
     * @param serviceName the serviceName to set
     */
    public void setServiceName(QName serviceName)
    {
        // The tree is rebuilt only when the name actually changes, so setting the same QName again
        // keeps any edits made to its ports and operations. Passing null always clears the
        // selection.
        if (serviceName == null || !serviceName.equals(this.serviceName)) 
        {
            this.serviceName = serviceName;
            
            // Update the selected ports and operations
            if (serviceName != null) 
                wsServiceInfo = isEditing() ? initEditWSServiceInfo() : getSourceInfo().getService(getServiceName());
            else
                wsServiceInfo = null;
        }
    }

    /**
     * @return the serviceInfo
     */
    public WSServiceInfo getWsServiceInfo()
    {
        return wsServiceInfo;
    }
    
    /**
     * whether httpheader is a input parameter
     */
    public boolean isIncludeHttpHeaderParam()
    {
        return this.includeHttpHeaderParam;
    }

    public void setIncludeHttpHeaderParam(boolean includeHttpHeaderParam)
    {
        this.includeHttpHeaderParam = includeHttpHeaderParam;
    }

    // -----------------------------------------------------------------------
    //
    // Helper methods
    //
    // -----------------------------------------------------------------------
    
    /**
     * Initializes the creation of a web service based data control
     */
    private void initialize()
    {
        QName[] serviceNames = getSourceInfo().getServiceNames();
        if (serviceNames != null && serviceNames.length > 0) 
        {
            // Defaults to the first service of the source; with no services the selection stays
            // empty.
            setServiceName(serviceNames[0]);
        }
    }
    
    /**
     * Whether we are editing a existing data control
     * @return
     */
    public boolean isEditing()
    {
        return getSourceInfo().isEditing();
    }


    /**
     * This method will create the wsdlServiceInfo for the
     * existing wsdl definition in editing mode
     */
    private WSServiceInfo initEditWSServiceInfo()
    {
        WSServiceInfo wsServiceInfo = null;
        WSDefinition wsDefinition = getSourceInfo().getWSDefinition();
        
        if (wsDefinition != null) 
        {
            // Side effect: selecting a service in edit mode replaces any header flag set earlier
            // with the stored one.
            includeHttpHeaderParam = wsDefinition.isIncludeHttpHeaders();
            
            // The ports come from the selected service, but they are matched against the ports of
            // the service named in the stored definition.
            wsServiceInfo = getSourceInfo().getService(getServiceName());
            Service service = wsDefinition.getModel().getService(wsDefinition.getServiceName());
            Port[] mPorts = service.getPorts();
            OWSMPolicyElement owsmPolicyElement = getOWMSPolicyElement();

            for (WSPortInfo wsPortInfo : wsServiceInfo.getPorts())
            {
                // Ports are matched on the local part of the definition port's name. A port the
                // definition lacks is deselected.
                Port definitionPortInfo = getDefinitionPortInfo(mPorts, wsPortInfo);
                if (definitionPortInfo != null)
                {
                    SoapPort soapPort = (SoapPort)definitionPortInfo.getExtension(SoapPort.EXTENSION_TYPE);
                    if (soapPort != null)
                    {
                        wsPortInfo.setUsername(soapPort.getUsername());
                        char[] password = soapPort.getPasswordAsCharArray();
                        // The password is set only when the SOAP port holds a non-empty one, so an
                        // empty stored password keeps the value the port info already had.
                        if (password != null && password.length > 0)
                            wsPortInfo.setPassword(new String(password));
                    }
                    
                    // The stored operations are grouped by port name; a port without an entry
                    // yields null, and then every operation of that port is deselected.
                    List<WSOperation> definitionOperations = (List<WSOperation>) wsDefinition.getDCOperations().get(wsPortInfo.getPortName());
                    for (WSOperationInfo wsOperationInfo : wsPortInfo.getOperations()) 
                    {
                        WSOperation definitionOperationInfo = getDefinitionOperationInfo(definitionOperations, wsOperationInfo);
                        if (definitionOperationInfo != null)
                        {
                            // A port is marked selected as soon as any of its operations matches.
                            // When none matches, the port keeps the selection state it came with.
                            wsPortInfo.setSelected(true);
                            
                            wsOperationInfo.setSelected(true);
                            if (definitionOperationInfo.getResponseFormat() != null)
                            {
                                wsOperationInfo.setFormatType(definitionOperationInfo.getResponseFormat().getFormat());
                                // putAll merges the stored response format properties into the
                                // existing map rather than replacing it.
                                wsOperationInfo.getFormatProperties().putAll(definitionOperationInfo.getResponseFormat().getProperties());
                            }
                        }
                        else
                            wsOperationInfo.setSelected(false);
                    }

                    // account necessary policies for the selected ports/operations
                    PolicySet policySet = PolicySet.findPolicySet(owsmPolicyElement, wsDefinition.getServiceName().getLocalPart(), definitionPortInfo.getName().toString());
                    // The policy set is looked up by service local name and port name. The policy
                    // element may be null when the source info has no manager.
                    if (policySet != null)
                    {
                        for (PolicySet.PolicyReference policyReference : policySet.getPolicyReferences()) 
                        {
                            wsPortInfo.addPolicy(new WSPolicyInfo(policyReference.getURI()));
                        }
                    }
                }
                else
                    wsPortInfo.setSelected(false);
            }
        }
        return wsServiceInfo;
    }

    private OWSMPolicyElement getOWMSPolicyElement()
    {
        IDTRTManager manager = getSourceInfo().getManager();
        // Returns null when no manager is available.
        return manager != null ? manager.getOWSMPolicyElement(false) : null;
    }
    
    private Port getDefinitionPortInfo(Port[] mPorts, WSPortInfo wsPortInfo)
    {
        Port definitionPortInfo = null;
        
        if (mPorts != null && mPorts.length > 0)
        {
            for (Port port : mPorts) 
            {
                // Returns the first port with a matching local name, or null for a null or empty
                // port array.
                if (DTRTUtil.equals(port.getName().getLocalPart(), wsPortInfo.getPortName()))
                {
                    definitionPortInfo = port;
                    break;
                }
            }
        }
        
        return definitionPortInfo;
    }

    private WSOperation getDefinitionOperationInfo(List<WSOperation> definitionOperations, WSOperationInfo wsOperationInfo)
    {
        WSOperation definitionOperationInfo = null;
        if (definitionOperations != null && !definitionOperations.isEmpty())
        {
            for (WSOperation operation : definitionOperations)
            {
               // Names are compared without any parameter list, so a stored operation named
               // getItems(int) matches an operation info named getItems.
               if (DTRTUtil.equals(getOperationName(operation), wsOperationInfo.getOperation()))
               {
                   definitionOperationInfo = operation;
                   break;
               }
            }
        }

        return definitionOperationInfo;
    }
    
    /**
     * Returns the local name of the operation without any parameter list.
     */
    private String getOperationName(WSOperation operation)
    {
        String operationName = operation.getOperation().getName().getLocalPart();
        if (operationName != null)
        {
            int i = operationName.indexOf('(');
            // The check is i > 0 rather than i >= 0, so a name that starts with '(' is kept whole
            // instead of being cut to an empty string.
            if (i > 0)
                operationName = operationName.substring(0, i);
        }
        
        return operationName;
    }

    /**
     * Creates a copy of the object
     * 
     * @return new instance of the object
     */
    public WebServiceCreationInfo createWorkingCopy()
    {
        // The copy keeps the selected service and header flag, but its port and operation tree is
        // derived again instead of shared, so edits to the copy's tree leave this instance
        // unchanged.
        return new WebServiceCreationInfo(this);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("WebServiceCreationInfo [serviceName=");
        builder.append(serviceName);
        builder.append("]");
        
        //
        // Dump service info
        //
        dumpWSServiceInfo(builder, wsServiceInfo);
        
        return builder.toString();
    }

    private void dumpWSServiceInfo(StringBuilder builder, WSServiceInfo serviceInfo)
    {
        if (serviceInfo != null && !serviceInfo.getPorts().isEmpty())
        {
            for (WSPortInfo portInfo : serviceInfo.getPorts())
            {
                builder.append('\t').append(portInfo.toString()).append('\n');

                for (WSOperationInfo operationInfo : portInfo.getOperations()) 
                {
                    builder.append('\t').append('\t').append(operationInfo.toString()).append('\n');
                }
            }
        }
    }

    @Override
    public IStatus validate()
    {
        // Clearing first keeps problems from an earlier run from piling up in the result.
        multiStatus = null;
        if (wsServiceInfo != null)
        {
            reportProblems(wsServiceInfo.validate());
            for (WSPortInfo portInfo : wsServiceInfo.getPorts())
            {
                reportProblems(portInfo.validate());
                for (WebServiceSourceInfo.WSOperationInfo operationInfo : portInfo.getOperations()) 
                    reportProblems(operationInfo.validate());
                
                for (WSPolicyInfo policyInfo : portInfo.getPolicies())
                    reportProblems(policyInfo.validate());
            }
        }
        
        // Because getMultiStatus creates the status on demand, validate never returns null, even
        // with no service selected and no problem reported.
        return getMultiStatus();
    }

    private void reportProblems(IStatus status)
    {
        if (!status.isOK())
        {
            // Child problems of a multi status are merged one level up through addAll instead of
            // being nested as one entry.
            if (status.isMultiStatus())
                getMultiStatus().addAll(status);
            else
                getMultiStatus().add(status);
        }
    }

    private MultiStatus getMultiStatus()
    {
        if (multiStatus == null)
            multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.ERROR, Messages.wsdlDataControlDefinitionProblem, null);
        return multiStatus;
    }
}
