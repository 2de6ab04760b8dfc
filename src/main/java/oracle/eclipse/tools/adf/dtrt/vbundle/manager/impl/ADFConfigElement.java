package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Wraps the adf-config root element. All DOM reads and changes go through the transaction manager
 * as Task or FetchingTask.
 */
public final class ADFConfigElement extends DTRTBaseElementObject {

    /**
     * The namespace for Top level element and atributes for ADF.
     */
    public static final String NAMESPACE_URI = "http://xmlns.oracle.com/adf/config"; //$NON-NLS-1$

    /**
     * The namespace for the adfm configuration level element
     */
    private static final String ADFM_CONFIG_NAMESPACE_URI = "http://xmlns.oracle.com/adfm/config"; //$NON-NLS-1$
    /**
     * The name of the adfm config root element
     */
    private static final String ADFM_CONFIG_ROOT_ELEMENT_NAME = "adf-adfm-config"; //$NON-NLS-1$
    /**
     * The name of the defaults element
     */
    private static final String DEFAULTS_ELEMENT_NAME = "defaults"; //$NON-NLS-1$
    /**
     * The name of the startup element
     */
    private static final String STARTUP_ELEMENT_NAME = "startup"; //$NON-NLS-1$
    /**
     * The name of the amconfig-overrides element
     */
    private static final String AMCONFIG_OVERRIDES_ELEMENT_NAME = "amconfig-overrides"; //$NON-NLS-1$
    /**
     * The config namespace URI
     */
    private static final String CONFIG_NAMESPACE_URI = "http://xmlns.oracle.com/bc4j/configuration"; //$NON-NLS-1$
    /**
     * The Database element
     */
    private static final String DATABASE_ELEMENT_NAME = "config:Database"; //$NON-NLS-1$
    /**
     * The namespace for the adf security child node
     */
    private static final String SEC_NAMESPACE_URI = "http://xmlns.oracle.com/adf/security/config"; //$NON-NLS-1$
    /**
     * The adf security child prefix
     */
    private static final String ADF_SECURITY_CHILD_PREFIX = "sec"; //$NON-NLS-1$
    /**
     * The name of the adf security child node
     */
    private static final String ADF_SECURITY_CHILD_ELEMENT_NAME = "adf-security-child"; //$NON-NLS-1$
    /**
     * The credential store class.
     */
    public static final String CSFCREDENTIALSTORE_CLASS_NAME = "oracle.adf.share.security.providers.jps.CSFCredentialStore"; //$NON-NLS-1$
    /**
     * The name of the credential store context element
     */
    private static final String CREDENTIAL_STORE_CONTEXT_ELEMENT_NAME = "CredentialStoreContext"; //$NON-NLS-1$
    /**
     * The UID is the project name followed by the current milliseconds. It is synchronized, but
     * two calls within the same millisecond for one project still give the same value.
     */
    private static synchronized String getAppUID(IFile file) {
        String uid = file.getProject().getName();
        uid += System.currentTimeMillis();
        return uid;
    }

    public ADFConfigElement(IFile file) {
        super(file);
    }

    @Override
    public String getXMLElementTag() {
        return "adf-config"; //$NON-NLS-1$
    }

    @Override
    public String getNameSpaceUrl() {
        return NAMESPACE_URI;
    }

    /**
     * Writes an application UID if it doesnt exist
     */
    void setAppUID() {

        // Forces creation of adf-properties-child so the UID always has an element to be written
        // to.
        ADFPropertyChildElement childElement = getADFPropertiesChildObject(true);
        Map<String, String> properties = childElement.getChildProperties();
        // if no properties return or if there is no app id specififed we
        // need to write one out
        if (properties == null || DTRTUtil.isEmpty(properties.get("adfAppUID"))) { //$NON-NLS-1$
            Map<String, String> uidMap = Collections.singletonMap("adfAppUID", //$NON-NLS-1$
                    getAppUID(getFile()));
            childElement.addProperties(uidMap);
        }
    }

    /**
     * Adds the adf-adfm-config block with its fixed defaults only when it is absent. An existing
     * block is left untouched, even if it is partial.
     */
    void createADFMConfigElement() {
        Task task = new Task() {

            @Override // NOSONAR
            public void run() {

                Element adfmConfig = XMLUtil.findChildElement(getElement(), ADFM_CONFIG_NAMESPACE_URI, ADFM_CONFIG_ROOT_ELEMENT_NAME,
                        null, null);
                if (adfmConfig == null) {
                    adfmConfig = createAndAddElement(ADFM_CONFIG_NAMESPACE_URI, ADFM_CONFIG_ROOT_ELEMENT_NAME);
                    Element defaults = XMLUtil.createAndAppendChild(adfmConfig, null, DEFAULTS_ELEMENT_NAME);
                    defaults.setAttribute("changeEventPolicy", "ppr"); //$NON-NLS-1$ //$NON-NLS-2$

                    defaults.setAttribute("useBindVarsForViewCriteriaLiterals", Boolean.TRUE.toString()); //$NON-NLS-1$
                    defaults.setAttribute("useBindValuesInFindByKey", Boolean.TRUE.toString()); //$NON-NLS-1$
                    defaults.setAttribute("mapNegativeScaleToIntegerTypes", Boolean.TRUE.toString()); //$NON-NLS-1$
                    defaults.setAttribute("executeEmptyOnException", Boolean.TRUE.toString()); //$NON-NLS-1$

                    Element startup = XMLUtil.createAndAppendChild(adfmConfig, null, STARTUP_ELEMENT_NAME);
                    Element amConfigOverrides = XMLUtil.createAndAppendChild(startup, null, AMCONFIG_OVERRIDES_ELEMENT_NAME);
                    // The qualified name "config:Database" carries its prefix together with
                    // CONFIG_NAMESPACE_URI.
                    Element database = XMLUtil.createAndAppendChild(amConfigOverrides, CONFIG_NAMESPACE_URI, DATABASE_ELEMENT_NAME);
                    database.setAttribute("jbo.locking.mode", "optimistic"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        };
        getTransactionManager().runTaskUnderTransaction("createADFMConfigElement", task);

    }

    @SuppressWarnings("unchecked")
    public ADFPropertyChildElement getADFPropertiesChildObject(boolean create) {

        // Uses the first adf-properties-child if there are several. When none exists and create is
        // false, the wrapper is initialized with a null element.
        FetchingTask task = new FetchingTask() {
            @Override // NOSONAR
            public Object run() {

                // we need to get the element or create it
                Element propertiesChild = null;
                List<? extends Element> children = XMLUtil.findChildElements(ADFConfigElement.this.getElement(),
                        "http://xmlns.oracle.com/adf/config/properties", //$NON-NLS-1$
                        "adf-properties-child", null, null); //$NON-NLS-1$
                if (children.size() == 0 && create) {
                    propertiesChild = createAndAddElement("http://xmlns.oracle.com/adf/config/properties", //$NON-NLS-1$
                            "adf-properties-child"); //$NON-NLS-1$
                    // tell it to use the adf prefix
                    propertiesChild.setPrefix("adf"); //$NON-NLS-1$
                } else {
                    propertiesChild = children.size() > 0 ? children.get(0) : null;
                }

                // now lets wrap it in to an object
                ADFPropertyChildElement adfPropertyChild = new ADFPropertyChildElement(ADFConfigElement.this);
                adfPropertyChild.initializeFromElement(ADFConfigElement.this.getTransactionManager(), propertiesChild);
                return adfPropertyChild;
            }
        };
        return (ADFPropertyChildElement) getTransactionManager().fetchUnderTransaction("get adf-properties-child object", task); //$NON-NLS-1$

    }

    /**
     * Returns the credential store location. This is the jps-config.xml or any arbritary location which is specified in
     * the <b>adf-config.xml</b> file. The credential store is described in the <b>adf-config.xml</b> file with respect
     * to the file location. So the framework needs to convert from the file relative path to a project relative path.
     * This will then enable us to resolve the project file.
     * 
     * @return the credential store location
     */
    IFile getCSFCredentialStoreLocation() {
        FetchingTask task = new FetchingTask() {

            @Override // NOSONAR
            public Object run() {
                // Walks any child, then adf-security-child in the security namespace, then a
                // CredentialStoreContext whose credentialStoreClass is the CSF class, and ends at
                // its credentialStoreLocation attribute.
                Node node = XMLUtil.find(ADFConfigElement.this.getElement(), new IPredicate[] {
                        PredicateUtil.getTrue(),
                        new XMLUtil.ElementPredicate(SEC_NAMESPACE_URI, ADF_SECURITY_CHILD_ELEMENT_NAME),
                        new XMLUtil.ElementPredicate(CREDENTIAL_STORE_CONTEXT_ELEMENT_NAME).addAttributePredicate(

                        new XMLUtil.AttributePredicate("credentialStoreClass").setValue(CSFCREDENTIALSTORE_CLASS_NAME)),
                        new XMLUtil.AttributePredicate("credentialStoreLocation") });
                return node instanceof Attr ? XMLUtil.getAttributeValue((Attr) node) : null;
            }

        };
        String location = (String) getTransactionManager().fetchUnderTransaction("getCSFCredentialStoreLocation", task); //$NON-NLS-1$
        // We now need to convert it to a usable IFile
        if (location != null) {
            // The location is relative to the folder of this file, so
            // prepend the project relative path of that folder.
            IPath basePath = this.getFile().getParent().getProjectRelativePath();
            IPath relativePath = new Path(location);
            IFile file = this.getFile().getProject().getFile(basePath.append(relativePath));
            return file;
        }

        return null;
    }

    void setCSFCredentialStoreLocation(final IFile jpsConfigFile) {
        // A store in another project could not be expressed through the project-relative
        // resolution used by getCSFCredentialStoreLocation, so it is rejected before any change is
        // made.
        if (jpsConfigFile != null && !DTRTUtil.equals(jpsConfigFile.getProject(), this.getFile().getProject())) {
            throw new IllegalArgumentException(String.format(
                    "The credential store must be located in the project '%s' (%s)",//$NON-NLS-1$
                    this.getFile().getProject(), jpsConfigFile));
        }
        Task task = new Task() {

            @Override // NOSONAR
            public void run() {
                // Find the node for the current credential store
                Element adfSecurityChild = XMLUtil.findChildElement(ADFConfigElement.this.getElement(), SEC_NAMESPACE_URI,
                        ADF_SECURITY_CHILD_ELEMENT_NAME, null, null);
                Element credentialStoreContext = XMLUtil.findChildElement(adfSecurityChild, null,
                        CREDENTIAL_STORE_CONTEXT_ELEMENT_NAME, "credentialStoreClass",
                        CSFCREDENTIALSTORE_CLASS_NAME);

                // A non-null file creates any missing elements and sets the location. A null file
                // removes the CSF context and then drops adf-security-child if it has become
                // empty.
                if (jpsConfigFile != null) {
                    // Create missing elements
                    if (adfSecurityChild == null) {
                        adfSecurityChild = XMLUtil.createAndAppendChild(ADFConfigElement.this.getElement(), SEC_NAMESPACE_URI,
                                ADF_SECURITY_CHILD_PREFIX + ":" + ADF_SECURITY_CHILD_ELEMENT_NAME);
                    }

                    if (credentialStoreContext == null) {
                        credentialStoreContext = XMLUtil.createAndAppendChild(adfSecurityChild, null,
                                CREDENTIAL_STORE_CONTEXT_ELEMENT_NAME);
                        credentialStoreContext.setAttribute("credentialStoreClass", CSFCREDENTIALSTORE_CLASS_NAME);
                    }

                    credentialStoreContext.setAttribute("credentialStoreLocation", getLocation(jpsConfigFile));
                } else {
                    // Remove the old CredentialStoreContext element
                    if (credentialStoreContext != null) {
                        // adfSecurityChild is non-null here, because credentialStoreContext was
                        // found inside it.
                        adfSecurityChild.removeChild(credentialStoreContext);
                    }

                    // Runs even when adfSecurityChild is null. The outcome then depends on
                    // XMLUtil.isEmptyElement's handling of null.
                    if (XMLUtil.isEmptyElement(adfSecurityChild)) {
                        getElement().removeChild(adfSecurityChild);
                    }
                }
            }

            // Produces a path relative to this file's folder, the inverse of
            // getCSFCredentialStoreLocation. For example, /proj/src/META-INF/jps-config.xml
            // becomes "jps-config.xml".
            private String getLocation(final IFile jpsConfigFile) {
                IPath basePath = ADFConfigElement.this.getFile().getParent().getFullPath();
                IPath path = jpsConfigFile.getFullPath();

                return path.makeRelativeTo(basePath).toString();
            }
        };

        // Update the credential store elements
        getTransactionManager().runTaskUnderTransaction("createADFMConfigElement", task);
    }

}
