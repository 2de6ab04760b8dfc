package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.net.URI;
import java.util.List;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;

import org.w3c.dom.Element;

/**
 * TestHelper provides access to certain DTRTManagerImpl functionality.
 */
public class TestHelper {

	/**
	 * Get instance.
	 * @return Instance.
	 */
	public static TestHelper invoke() {
		// Lazily creates one shared instance; there is no synchronization, so two threads calling
		// this first can each create one.
		return instance == null ? instance = new TestHelper() : instance;
	}

	private static TestHelper instance;

	private TestHelper() {
	}

	/**
	 * Get the ModelDesignTimeContext.
	 * @param manager a IDTRTManager.
	 * @return The ModelDesignTimeContext.
	 */
	public ModelDesignTimeContext getModelDesignTimeContext(IDTRTManager manager) {
		// Every manager passed to these methods must be a DTRTManagerImpl, or the cast throws
		// ClassCastException.
		return ((DTRTManagerImpl) manager).getModelDesignTimeContext();
	}

	/**
	 * Get Local Registry.
	 * @param manager a IDTRTManager.
	 * @param createIfNotExists should the Local Registry be created (if not present already).
	 * @return The Local Registry.
	 */
	public BaseElementObject getLocalRegistry(IDTRTManager manager, boolean createIfNotExists) {
		return ((DTRTManagerImpl) manager).getLocalRegistry(createIfNotExists);
	}

	/**
	 * Get the Registries associated with this DTRTManager.
	 * @param manager a IDTRTManager.
	 * @return A List<BaseElementObject>
	 */
	public List<? extends BaseElementObject> getRegistries(IDTRTManager manager) {
		return ((DTRTManagerImpl) manager).getRegistries();
	}

	/**
	 * Get Configuration.
	 * @param manager a IDTRTManager.
	 * @param viewName Configuration name.
	 * @param createIfNotExists should the Configuration be created (if not present already).
	 * @return The Configuration.
	 */
	public Configuration getConfiguration(IDTRTManager manager, String viewName, boolean createIfNotExists) {
		return ((DTRTManagerImpl) manager).getConfiguration(viewName, createIfNotExists);
	}

	/**
	 * Get Application.
	 * @param manager a IDTRTManager.
	 * @param createIfNotExists should the Application be created (if not present already.
	 * @return The Application.
	 */
	public Application getApplication(IDTRTManager manager, boolean createIfNotExists) {
		return ((DTRTManagerImpl) manager).getApplication(createIfNotExists);
	}

	/**
	 * Get Application.
	 * @param manager a IDTRTManager.
	 * @param applicationFullName Application full name
	 * @param createIfNotExists should the Application be created (if not present already.
	 * @return The Application.
	 */
	public Application getApplication(IDTRTManager manager, String applicationFullName, boolean createIfNotExists) {
		return ((DTRTManagerImpl) manager).getApplication(applicationFullName, createIfNotExists);
	}

	/**
	 * Get registered Applications.
	 * @param manager a IDTRTManager.
	 * @return The registered Applications.
	 */
	public List<Application> getApplications(IDTRTManager manager) {
		return ((DTRTManagerImpl) manager).getApplications();
	}

	/**
	 * Get PageDefinition.
	 * @param manager a IDTRTManager.
	 * @param pageDefinitionFullName PageDefinition full name.
	 * @param createIfNotExists should the PageDefinition be created (if not present already.
	 * @return The PageDefinition.
	 */
	public PageDefinition getPageDefinition(IDTRTManager manager, String pageDefinitionFullName,
			boolean createIfNotExists) {
		return ((DTRTManagerImpl) manager).getPageDefinition(pageDefinitionFullName, createIfNotExists);
	}

	/**
	 * Get PageDefinition.
	 * @param manager a IDTRTManager.
	 * @param application Application object.
	 * @param createIfNotExists should the PageDefinition be created (if not present already.
	 * @return The PageDefinition.
	 */
	public PageDefinition getPageDefinition(IDTRTManager manager, Application application, boolean createIfNotExists) {
		return ((DTRTManagerImpl) manager).getPageDefinition(application, createIfNotExists);
	}

	/**
	 * Get DataControl.
	 * @param manager a IDTRTManager.
	 * @param application Application object.
	 * @param dataControlName DataControl name.
	 * @return The DataControl.
	 */
	public DataControl getDataControl(IDTRTManager manager, Application application, String dataControlName) {
		return ((DTRTManagerImpl) manager).getDataControl(application, dataControlName);
	}

	/**
	 * Get DataControl.
	 * @param manager a IDTRTManager.
	 * @param dataControlName DataControl name.
	 * @return The DataControl.
	 */
	public DataControl getDataControl(IDTRTManager manager, String dataControlName) {
		return ((DTRTManagerImpl) manager).getDataControl(dataControlName);
	}

	/**
	 * Get an element currently registered with vBundle, either through its element data
	 * or, if it has none, through the given URI; otherwise returns null.
	 * @param manager a IDTRTManager.
	 * @param element An IElement.
	 * @param elementURI A URI referencing the element.
	 * @return The IElement.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getElement(IDTRTManager manager, T element, URI elementURI) {
		DTRTManagerImpl dtmi = (DTRTManagerImpl) manager;
		// Element data, when present, wins over the URI; the URI is used only for an element that
		// has none.
		ElementData elementData = ElementType.getElementData(element);
		if (elementData != null) {
			return (T) dtmi.getElement(ElementType.getElementData(element));
		}
		if (elementURI != null) {
			// The element type still comes from the element itself, so the element must not be
			// null here.
			return dtmi.getElement(ElementType.getElementType(element), elementURI);
		}
		return null;
	}

	/**
	 * Load an element that must currently be registered with vBundle.
	 * @param manager a IDTRTManager.
	 * @param element An IElement.
	 * @return The loaded IElement.
	 */
	public <T> T loadRegisteredElement(IDTRTManager manager, T element) throws Exception {
		DTRTManagerImpl mapImpl = (DTRTManagerImpl) manager;
		// The element must be registered: without element data this line throws
		// NullPointerException.
		ElementData elementData = ElementType.getElementData(element);
		return mapImpl.loadRegisteredElementOfType(elementData.getType(), elementData.getURI());
	}

	/**
	 * Ask if the IElementChange is associated with a managed-element resource.
	 * @param elementChange an element change.
	 * @param elementResourceURI A URI referencing a managed-element resource
	 * @return true if URI is associated with the associated IElement.
	 */
	public boolean appliesTo(IElementChange elementChange, URI elementResourceURI) {
		// Only ElementChange instances carry element data; any other IElementChange, or a null
		// URI, yields false.
		if (elementResourceURI != null && elementChange instanceof ElementChange) {
			if (DTRTUtil.equals(((ElementChange) elementChange).getElementData().getURI(), elementResourceURI)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compute a unique PageDefinition full name associated with the manager.
	 * @param manager a IDTRTManager.
	 * @return a unique PageDefinition full name.
	 */
	public String computeUniquePageDefinitionFullName(IDTRTManager manager) {
		return ((DTRTManagerImpl) manager).computeUniquePageDefinitionFullName();
	}

	/**
	 * Get the JPSConfigElement associated with a CredentialHelper
	 * @param credentialHelper A CredentialHelper.
	 * @return The JPSConfigElement.
	 */
	public Object getJPSConfigElement(CredentialHelper credentialHelper) {
		return credentialHelper.getJPSConfigElement();
	}

	/**
	 * Get the SSP JPS Context name associated with JPSConfigElement
	 * @param jpsConfigElement The JPSConfigElement
	 * @return The SSP JPS Context name.
	 */
	public String getJPSContextForSSPCredentialStore(Object jpsConfigElement) {
		// The argument must be an object obtained from getJPSConfigElement, or the cast fails.
		return ((JPSConfigElement) jpsConfigElement).getJPSContextForSSPCredentialStore();
	}

	/**
	 * Get the XML Element associated with JPSConfigElement
	 * @param jpsConfigElement The JPSConfigElement
	 * @return The XML Element.
	 */
	public Element getJPSConfigElementElement(Object jpsConfigElement) {
		return ((JPSConfigElement) jpsConfigElement).getElement();
	}
}
