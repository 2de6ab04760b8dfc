/*
 * Adapts an ADF DataControl into the tree's IDataControl and lazily derives and caches related
 * data from it: its data-control type, its structure, its creation info (web services only), its
 * SOAP credentials and its URI prefix. Private resetDataControl clears these caches and the
 * children. getStructureObject calls it when a cached structure has been disposed, and the public
 * overload calls it when the decorated object is replaced. validate and the tooltip read the
 * cached creation info and credentials.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.adfinternal.model.adapter.webservice.WSModel;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder.DataControlObjectTreeBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.common.util.Pair;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.soap.SoapPort;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class DTRTDataControl extends DataControlObject<DataControl> implements IDataControl {

    /**
     * Descriptor returned by getTypeDescriptor when the decorated object has no recognised type.
     */
    private static final BaseDescriptor GENERIC_DATA_CONTROL_TYPE = new BasicDescriptor(Messages.dataControl, null, DTRTBundleIcon.DATA_CONTROL_GENERIC);
    
    /**
     * Credentials read from a web service's SOAP port; the service name is set separately after
     * construction.
     */
    public static final class SecurityInfo {

        private final String userName;
        /**
         * The array passed to the constructor is stored as given and is returned by getPassword
         * without a copy.
         */
        private final char [] password;
        private String serviceName;
        
        public SecurityInfo(String userName, char [] password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isPasswordSet() {
            return password != null && password.length > 0;
        }
        
        /**
         * A non-empty argument is compared character by character with the stored password; a null
         * or empty argument yields isPasswordSet() instead.
         */
        public boolean confirmPassword(String pw) {
            return DTRTUtil.isEmpty(pw)  ? isPasswordSet() : DTRTUtil.equals(pw.toCharArray() , password);
        }

        char[] getPassword() {
            return password;
        }

        void setServiceName(String name) {
            serviceName = name;
        }
        
        String getServiceName() {
            return serviceName;
        }
    }
    
    private SecurityInfo securityInfo;
    private IStructure structure;
    private DataControlType dataControlType;
    private CreationInfo creationInfo;
    private String uriPrefix;

    public DTRTDataControl(DataControl decoratedObject) {
        super(decoratedObject);
    }

    /**
     * Clears the cached derived state before the superclass disposes.
     */
    protected void doDispose() {
        this.structure = null;
        this.securityInfo = null;
        this.dataControlType = null;
        this.creationInfo = null;
        
        super.doDispose();
    }

    /**
     * Clears the children, credentials, structure, type and creation info, so each one is
     * recomputed on next access.
     */
    private void resetDataControl() {
        resetChildren();
        softReset();
        this.structure = null;
        this.dataControlType = null;
        this.creationInfo = null;
    }

    /**
     * Drops only the credentials; the next getSecurityInfo reads them again from the service
     * ports.
     */
    public void softReset() {
        this.securityInfo = null;
    }

    /**
     * Caches are cleared before the decorated object is swapped, so nothing derived from the old
     * object survives.
     */
    public void resetDataControl(DataControl decoratedObject) {
        resetDataControl();
        setDecoratedObject(decoratedObject);
    }

    public IDTRTManager getManager() {
        return DTRTvUtil.getManager(getDecoratedObject());
    }

    /**
     * Computed once. Without a manager the resource is null and the prefix is computed from null.
     */
    protected final String getURIPrefix() {
        if (uriPrefix == null) {
            IDTRTManager manager = getManager();

            IResource resource = manager != null ? manager.getElementFile(getDecoratedObject()) : null;
            uriPrefix = computeURIPrefix("oepe-datacontrol", resource); //$NON-NLS-1$
        }

        return uriPrefix;
    }

    public IDataControlObject getParent() {
        return null;
    }

    /**
     * Built only for web-service data controls. For other types the field stays null and the
     * lookup repeats on every call. A CoreException is logged and null is returned.
     */
    public CreationInfo getCreationInfo() {
        if (this.creationInfo == null) {
            DataControl dataControl = getDecoratedObject();
            if (dataControl != null) {
                if (getDataControlType() == DataControlType.WEB_SERVICE) {
                    try {
                        IDTRTManager manager = DTRTvUtil.getManager(dataControl);
                        IDataControlSourceInfo dataControlSourceInfo = DataControlUtil.computeEditInfo(manager, this);
                        if (dataControlSourceInfo != null) {
                            // The type is read again here from the decorated object, bypassing the
                            // cached value.
                            if (DataControlType.getType(dataControl) == DataControlType.WEB_SERVICE) {
                                creationInfo = new WebServiceCreationInfo((WebServiceSourceInfo) dataControlSourceInfo);
                            }
                        }
                    } catch (CoreException e) {
                        DTRTvBundle.log(e);
                    }
                }
            }
        }
        
        return this.creationInfo;
    }
    
    /**
     * A null type is not cached, so the lookup repeats until a type is found.
     */
    private DataControlType getDataControlType() {
        if (dataControlType == null) {
            dataControlType = DataControlType.getType(getDecoratedObject());   
        }
        
        return dataControlType;
    }

    public IStructure getStructureObject() {
        // Rebuilt when there is no structure or the cached one was disposed, but never after this
        // object is disposed.
        if ((structure == null || structure.isDisposed()) && !isDisposed()) {
            DataControl dataControl = getDecoratedObject();
            if (structure != null) {
                // A disposed previous structure triggers a full reset, because the children and
                // creation info were derived from it.
                resetDataControl();
            }
            if (dataControl != null) {
                IDTRTManager manager = DTRTvUtil.getManager(dataControl);

                if (manager != null) {
                    DataControlDefinition dataControlDefinition = dataControl.getDataControlDefinition();
                    if (dataControlDefinition != null) {
                        try {
                            StructureDefinition structureDefinition = dataControlDefinition.getStructure();

                            if (structureDefinition != null) {
                                // The structure is assigned before analyzeSource runs, so if
                                // analyzeSource fails the structure is still returned and the
                                // error is only logged.
                                structure = manager.getStructureProvider().getStructure(structureDefinition);
                                analyzeSource(dataControl, structure);
                            }
                        } catch (Exception e) {
                            DTRTvBundle.log(e);
                        }
                    }
                }
            }
        }

        return structure;
    }

    public String getId() {
        return getDecoratedObject().getId();
    }
    
    public SecurityInfo getSecurityInfo() {
        // Credentials are taken from the first SOAP port of a web service that has a user name or password
        if (securityInfo == null && getDecoratedObject() instanceof JUDTAdapterDataControl) {
            JUDTAdapterDataControl dataControl = (JUDTAdapterDataControl)getDecoratedObject();
            AbstractDefinition definition = dataControl.getDef();
            if (definition instanceof WSDefinition) {
                WSModel model = ((WSDefinition)definition).getModel();
                if (model != null) {
                    // Each service name yields the service's ports. A port without a SOAP
                    // extension, or one with neither a user name nor a password, is skipped.
                    for (Iterator<?> iter = model.getServices(); iter.hasNext(); ) {
                        QName name = (QName)iter.next();
                        if (name != null) {
                            Service service = model.getService(name);
                            if (service != null) {
                                assert name.equals(service.getName());
                                Port [] ports = service.getPorts();
                                if (ports != null) {
                                    for (Port port : ports) {
                                        SoapPort sPort = (SoapPort)port.getExtension(SoapPort.EXTENSION_TYPE);
                                        if (sPort != null) {
                                            String userName = sPort.getUsername();
                                            char[] password = sPort.getPasswordAsCharArray();
                                            if (!DTRTUtil.isEmpty(userName) || (password != null && password.length > 0)) {
                                                securityInfo = new SecurityInfo(userName, password);
                                                securityInfo.setServiceName(name.toString());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return securityInfo;
    }

    /**
     * Example: with credentials, an empty full name is replaced by the id, and the tooltip shows
     * the name, service, user and whether a password is set. Without credentials, only the plain
     * full name is shown.
     */
    protected String getToolTipText() {
        String dataControlName = getDecoratedObject().getFullName();
        SecurityInfo securityInfo = getSecurityInfo();
        
        return (securityInfo == null) ? dataControlName :  
                    Messages.getWSDataControlToolTipText(DTRTUtil.isEmpty(dataControlName)? getId() : dataControlName,
                                                         securityInfo.getServiceName(),
                                                         securityInfo.getUserName(),
                                                         securityInfo.isPasswordSet());
    }

    /**
     * Reads the type directly, without the cache, and falls back to the generic descriptor.
     */
    public BaseDescriptor getTypeDescriptor() {
        DataControlType type = DataControlType.getType(getDecoratedObject());
        return type != null ? type.getDescriptor() : GENERIC_DATA_CONTROL_TYPE;
    }

    /**
     * Besides the superclass check, a live object counts as deleted when its decorated object, XML
     * element or that element's parent is gone. For example, an element removed from its document
     * has no parent node.
     */
    public boolean isDeleted() {
        if (super.isDeleted()) {
            return true;
        }

        return !isDisposed()
                && (getDecoratedObject() == null
                        || getDecoratedObject().getElement() == null
                        || getDecoratedObject().getElement()
                                .getParentNode() == null);
    }

    protected void initializeChildren(List<IDataControlChild> children) {
        children.addAll(DataControlObjectTreeBuilder.build(this));
    }

    /**
     * Only data controls for which WebServiceHandler finds a source get their structure's source
     * set and its referenced files attached.
     */
    private void analyzeSource(DataControl dataControl, IStructure structure) {
        if (dataControl != null && structure != null) {
            Pair<IStructure.IStructureSource, String> pair = WebServiceHandler.getSource(dataControl);
            if (pair != null) {
                StructureUtil.setNullSource(structure, pair.getFirst(), pair.getSecond());
                Map<? extends IFile, ? extends String> map = WebServiceHandler.getReferencedFiles(getManager(), this);
                StructureUtil.addReferencedFiles(structure, map);
            }
        }
    }

    /**
     * Delegates to the creation info when there is one (only web services have it); otherwise the
     * result is OK.
     */
    public IStatus validate() {
        if (getCreationInfo() != null) {
            return creationInfo.validate();
        }
        return Status.OK_STATUS;
    }
}
