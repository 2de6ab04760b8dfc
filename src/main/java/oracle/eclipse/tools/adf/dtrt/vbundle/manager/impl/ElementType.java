/*
 * Describes a closed set of twenty element kinds, each pairing a numeric ordinal with an element
 * class and a file extension, and uses that ordinal in switches to create elements, pick the
 * managed-file wrapper, and read or attach the per-element ElementData bookkeeping. Lookups scan
 * VALUES by instance, by exact class or by ordinal. Objects that are not elements themselves, such
 * as data controls, bindings and view object children, are first mapped to their owning element by
 * toElement. When content is loaded, checkLoadedContent tests the document root, and
 * initializeElement fills the element and then attaches its ElementData with setElementData. For
 * new files, adjustCreatedContent needs a document without a root, and initializeCreatedElement
 * needs the ElementData already attached, because setFullName throws without it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.DTFactory;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.IPDefViewObjectChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.OWSMPolicyElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.BaseManagedElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.ManagedBinaryElementFile;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.ManagedXMLElementFile;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.PropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.UnexpectedRootElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.XLIFFElement;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @param <E>
 */
final class ElementType<E> {

	/**
	 * Each ordinal is the key of every switch in this class; the twenty values run from 0 to 19
	 * and no two constants share one, which the switches require because duplicate case labels
	 * would not compile.
	 */
	public static final int REGISTRY_ORDINAL = 0;
	
	/**
	 * The extension does not identify a kind on its own: REGISTRY, BEAN_STRUCTURE, PAGE_DEFINITION
	 * and most later descriptors all use xml.
	 */
	public static final ElementType<ADFmRegistry> REGISTRY = new ElementType<ADFmRegistry>(REGISTRY_ORDINAL,
    																	 		   	   ADFmRegistry.class,
    																	 		   	   "xml");

	public static final int CONFIGURATION_ORDINAL = 1;
	
	/**
	 * Configuration, Application, BeanStructure and PageDefinition are model objects that
	 * createElement builds without a file; their file link comes only from the ElementData stored
	 * in their node-object slot.
	 */
	public static final ElementType<Configuration> CONFIGURATION = new ElementType<Configuration>(CONFIGURATION_ORDINAL,
    																	 		   	   			  Configuration.class,
    																	 		   	   			  "dcx");

	public static final int APPLICATION_ORDINAL = 2;
	
	public static final ElementType<Application> APPLICATION = new ElementType<Application>(APPLICATION_ORDINAL,
    																	 		   	   		Application.class,
    																	 		   	   		"cpx");

	public static final int BEAN_STRUCTURE_ORDINAL = 3;
	
	public static final ElementType<BeanStructure> BEAN_STRUCTURE = new ElementType<BeanStructure>(BEAN_STRUCTURE_ORDINAL,
    																	 		   	   		       BeanStructure.class,
    																	 		   	   		       "xml");

	public static final int PAGE_DEFINITION_ORDINAL = 4;
	
	public static final ElementType<PageDefinition> PAGE_DEFINITION = new ElementType<PageDefinition>(PAGE_DEFINITION_ORDINAL,
    																	 		   	   				  PageDefinition.class,
    																	 		   	   				  "xml");

	//$JL-MAGIC-NUMBER$
	public static final int WEB_APPLICATION_ORDINAL = 5;
	
	/**
	 * WEB_APPLICATION, like REGISTRY and PDEF_VIEW_OBJECT, keeps its ElementData in the
	 * DTRTBaseElementObject node-object slot rather than in BaseManagedElement data.
	 */
	public static final ElementType<WebApplication> WEB_APPLICATION = new ElementType<WebApplication>(WEB_APPLICATION_ORDINAL,
    																	 		   	   				  WebApplication.class,
    																	 		   	   				  "xml");

	//$JL-MAGIC-NUMBER$
	public static final int PDEF_VIEW_OBJECT_ORDINAL = 6;
	
	public static final ElementType<PDefViewObject> PDEF_VIEW_OBJECT = new ElementType<PDefViewObject>(PDEF_VIEW_OBJECT_ORDINAL,
    																	 		   	   				  PDefViewObject.class,
    																	 		   	   				  "xml");
	
	//$JL-MAGIC-NUMBER$
	public static final int PROPERTIES_ELEMENT_ORDINAL = 7;
	
	/**
	 * PROPERTIES_ELEMENT and WALLET are the two kinds that createManagedFile backs with a binary
	 * managed file instead of a DOM document.
	 */
	public static final ElementType<PropertiesElement> PROPERTIES_ELEMENT = new ElementType<PropertiesElement>(PROPERTIES_ELEMENT_ORDINAL,
																		   	   				  				   PropertiesElement.class,
																		   	   				  				   "properties");
	
	//$JL-MAGIC-NUMBER$
	public static final int XLIFF_ORDINAL = 8;
	
	/**
	 * XLIFF is the one kind whose isSourceFolderElement answer depends on the file path rather
	 * than on the kind alone.
	 */
	public static final ElementType<XLIFFElement> XLIFF = new ElementType<XLIFFElement>(XLIFF_ORDINAL,
																		   				   XLIFFElement.class,
																		   				   "xlf");

    //$JL-MAGIC-NUMBER$
	public static final int MOBILE_FEATURES_ORDINAL = 9;
	
	public static final ElementType<FeaturesElement> MOBILE_FEATURES = new ElementType<FeaturesElement>(MOBILE_FEATURES_ORDINAL,
																		   				   				FeaturesElement.class,
																		   				   				"xml");
    //$JL-MAGIC-NUMBER$
	public static final int MOBILE_APPLICATION_ORDINAL = 10;
	
	public static final ElementType<ApplicationElement> MOBILE_APPLICATION = new ElementType<ApplicationElement>(MOBILE_APPLICATION_ORDINAL,
																		   				   				   		   ApplicationElement.class,
																		   				   				   		   "xml");

    //$JL-MAGIC-NUMBER$
	public static final int CONNECTIONS_ORDINAL = 11;
	
	public static final ElementType<ConnectionsElement> CONNECTIONS = new ElementType<ConnectionsElement>(CONNECTIONS_ORDINAL,
																		   				   		   		   ConnectionsElement.class,
																		   				   		   		   "xml");

    //$JL-MAGIC-NUMBER$
	public static final int ADFCONFIG_ORDINAL = 12;
	
	public static final ElementType<ADFConfigElement> ADFCONFIG = new ElementType<ADFConfigElement>(ADFCONFIG_ORDINAL,
																		   				   		   ADFConfigElement.class,
																		   				   		   "xml");
	//$JL-MAGIC-NUMBER$
	public static final int JPSCONFIG_ORDINAL = 13;

	public static final ElementType<JPSConfigElement> JPSCONFIG = new ElementType<JPSConfigElement>(
			JPSCONFIG_ORDINAL, JPSConfigElement.class, "xml");
    
	//$JL-MAGIC-NUMBER$
	public static final int MOBILE_ASSEMBLY_ORDINAL = 14;
	
	public static final ElementType<MobileAssemblyElement> MOBILE_ASSEMBLY = new ElementType<MobileAssemblyElement>(MOBILE_ASSEMBLY_ORDINAL,
																		   				   				   			MobileAssemblyElement.class,
																		   				   				   			"oepe");

    //$JL-MAGIC-NUMBER$
	private static final int OWSMPOLICY_ORDINAL = 15;
	
	/**
	 * OWSMPOLICY_ORDINAL and WALLET_ORDINAL are private, so code outside this class reaches these
	 * two descriptors through the constants or getElementType rather than through their ordinal
	 * constants.
	 */
	public static final ElementType<OWSMPolicyElement> OWSMPOLICY = new ElementType<OWSMPolicyElement>(OWSMPOLICY_ORDINAL,
																		   				   			   OWSMPolicyElement.class,
																		   				   			   "xml");

	//$JL-MAGIC-NUMBER$
	private static final int WALLET_ORDINAL = 16;
	
	public static final ElementType<WalletElement> WALLET = new ElementType<WalletElement>(WALLET_ORDINAL,
																		   				  WalletElement.class,
																		   				  "sso");

	//$JL-MAGIC-NUMBER$																		   				  
	public static final int SYNCCONFIG_ORDINAL = 17;
	
	public static final ElementType<SyncConfigElement> SYNCCONFIG = new ElementType<SyncConfigElement>(SYNCCONFIG_ORDINAL,
																		   				   		   	  SyncConfigElement.class,
																		   				   		   	  "xml");

	//$JL-MAGIC-NUMBER$																		   				  
	public static final int MOBILE_APPLICATION_METADATA_ORDINAL = 18;
	
	public static final ElementType<MobileApplicationMetadataElement> MOBILE_APPLICATION_METADATA = new ElementType<MobileApplicationMetadataElement>(MOBILE_APPLICATION_METADATA_ORDINAL,
																		   				   		   	  MobileApplicationMetadataElement.class,
																		   				   		   	  "xml");

	//$JL-MAGIC-NUMBER$																		   				  
	public static final int MOBILE_FEATURES_METADATA_ORDINAL = 19;
	
	public static final ElementType<MobileFeaturesMetadataElement> MOBILE_FEATURES_METADATA = new ElementType<MobileFeaturesMetadataElement>(MOBILE_FEATURES_METADATA_ORDINAL,
																		   				   		   	  MobileFeaturesMetadataElement.class,
																		   				   		   	  "xml");

	/**
	 * Lookup table for all three getElementType overloads; its order differs from ordinal order,
	 * and for instance lookups the first match in this order wins. A descriptor missing from this
	 * list would never be returned by any lookup, so ElementData could not be resolved for its
	 * elements.
	 */
	private static final List<ElementType<?>> VALUES = Collections.unmodifiableList(Arrays.asList(CONFIGURATION,
																								  PAGE_DEFINITION,
																								  APPLICATION,
																								  REGISTRY,
																								  BEAN_STRUCTURE,
																								  WEB_APPLICATION,
																								  PDEF_VIEW_OBJECT,
																								  PROPERTIES_ELEMENT,
																								  XLIFF,
																								  MOBILE_FEATURES,
																								  MOBILE_APPLICATION,
																								  CONNECTIONS,
																								  ADFCONFIG,
																								  JPSCONFIG,
																								  WALLET,
																								  OWSMPOLICY,
																								  MOBILE_ASSEMBLY,
																								  SYNCCONFIG,
																								  MOBILE_APPLICATION_METADATA,
																								  MOBILE_FEATURES_METADATA));
	
	/**
	 * @param <T>
	 * @param aElement
	 * @return ElementType
	 */
	public static <T> ElementType<T> getElementType(T aElement) {
		
		// A null element returns null without scanning.
		if(aElement != null) {
			
			for(ElementType<?> value: VALUES) {
				// isInstance also accepts subclasses, so an object of a subclass of, say,
				// PageDefinition resolves to PAGE_DEFINITION; if an object fits several registered
				// classes, the one listed first in VALUES is returned.
				if(value.getType().isInstance(aElement)) {
					@SuppressWarnings("unchecked")
					ElementType<T> result = (ElementType<T>)value;
					return result;
				}
			}			
		}
		
		return null;
	}
	
	/**
	 * @param <T>
	 * @param aElementClass
	 * @return ElementType
	 */
	public static <T> ElementType<T> getElementType(Class<T> aElementClass) {
		
		if(aElementClass != null) {
			
			for(ElementType<?> value: VALUES) {
				// Matches the exact class only: a subclass of a registered class yields null here
				// even though the instance overload would find a descriptor for its objects.
				if(value.getType().equals(aElementClass)) {
					@SuppressWarnings("unchecked")
					ElementType<T> result = (ElementType<T>)value;
					return result;
				}
			}			
		}
		
		return null;
	}
	
	/**
	 * @param aOrdinal 
	 * @return ElementType
	 */
	public static ElementType<?> getElementType(int aOrdinal) {
		
		// Linear scan of the twenty descriptors; an ordinal outside 0..19, such as 20 or -1,
		// returns null rather than throwing.
		for(ElementType<?> value: VALUES) {
			if(value.ordinal() == aOrdinal) {
				return value;
			}
		}
		
		return null;
	}

	/**
	 * Switch key shared by createElement, createManagedFile and the static dispatchers; fixed at
	 * construction.
	 */
	private final int ordinal;
	
	/**
	 * Used both for instance lookup and to cast freshly created elements to E in createElement.
	 */
	private final Class<E> type;

	/**
	 * Extension the descriptor is associated with; several descriptors share the same value.
	 */
	private final String fileExtension;
	
	/**
	 * @param aOrdinal
	 * @param aType
	 * @param aFileExtension
	 */
	private ElementType(int aOrdinal, Class<E> aType, String aFileExtension) {
		// The constructor is private, so the constants above are the only instances, which lets
		// setFullName compare descriptors with == safely.
		ordinal = aOrdinal;
		type = aType;
		fileExtension = aFileExtension;
	}
	
	/**
	 * @return Class&lt;E&gt;
	 
 */
	public Class<E> getType() {
		return type;
	}

	/**
	 * @return int
	 
 */
	public int ordinal() {
		return ordinal;
	}

	/**
	 * @return String
	 
 */
	public String getFileExtension() {
		return fileExtension;
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	/**
	 * @return String
	 
 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints only the class, for example ElementType [type=class ...PageDefinition]; the
		// ordinal and extension are left out, and this text appears in the unsupported-type
		// exceptions.
		builder.append("ElementType [type=").append(type).append("]"); //$NON-NLS-1$ //$NON-NLS-2$
		return builder.toString();
	}

	/**
	 * @param aManager 
	 * @param aFile 
	 * @return E
	 */
	E createElement(IDTRTManager aManager, IFile aFile) {
		
		// Builds an empty element of this kind; type.cast checks at run time that the new object
		// matches E. Some constructors take the file, some take the manager and the file, and four
		// model objects take nothing.
		switch(ordinal) {
		
			case REGISTRY_ORDINAL:
				
				// Registry elements are bound to their file at construction.
				return type.cast(new ADFmRegistry(aFile));
				
			case CONFIGURATION_ORDINAL:
				
				// Created without file or manager; setElementData later links it to the file
				// through its node-object slot.
				return type.cast(new Configuration());
				
			case APPLICATION_ORDINAL:
	
				return type.cast(new Application());
				
			case BEAN_STRUCTURE_ORDINAL:
				
				return type.cast(new BeanStructure());
				
			case PAGE_DEFINITION_ORDINAL:
				
				return type.cast(new PageDefinition());
				
			case WEB_APPLICATION_ORDINAL:
				
				return type.cast(new WebApplication(aFile));
				
			case PDEF_VIEW_OBJECT_ORDINAL:
				
				return type.cast(new PDefViewObject(aFile));
		
			case PROPERTIES_ELEMENT_ORDINAL:
				
				return type.cast(new PropertiesElement(aFile));
				
			case XLIFF_ORDINAL:
				
				return type.cast(new XLIFFElement(aFile));
		
			case MOBILE_FEATURES_ORDINAL:
				
				// Mobile features, mobile application, assembly, sync config and the two metadata
				// kinds also receive the manager.
				return type.cast(new FeaturesElement(aManager, aFile));
				
			case MOBILE_APPLICATION_ORDINAL:
				
				return type.cast(new ApplicationElement(aManager, aFile));
	
			case CONNECTIONS_ORDINAL:
				
				return type.cast(new ConnectionsElement(aFile));
	
			case ADFCONFIG_ORDINAL:
				
				return type.cast(new ADFConfigElement(aFile));
				
			case JPSCONFIG_ORDINAL:

				return type.cast(new JPSConfigElement(aFile));
		
			case MOBILE_ASSEMBLY_ORDINAL:
				
				return type.cast(new MobileAssemblyElement(aManager, aFile));
	
			case OWSMPOLICY_ORDINAL:
				
				return type.cast(new OWSMPolicyElement(aFile));
	
			case WALLET_ORDINAL:
				
				return type.cast(new WalletElement(aFile));
	
			case SYNCCONFIG_ORDINAL:
				
				return type.cast(new SyncConfigElement(aManager, aFile));
	
			case MOBILE_APPLICATION_METADATA_ORDINAL:
				
				return type.cast(new MobileApplicationMetadataElement(aManager, aFile));
	
			case MOBILE_FEATURES_METADATA_ORDINAL:
				
				return type.cast(new MobileFeaturesMetadataElement(aManager, aFile));
	
			default:
				
				// Every one of the twenty ordinals has a case, so this branch is reached only if a
				// descriptor is added without a matching case.
				throw new IllegalStateException("Unsupported element type: " + this); //$NON-NLS-1$
		}
	}
	
	/**
	 * @param aFile 
	 * @return IManagedFile&lt;E, ?&gt;
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	IManagedFile<E, ?> createManagedFile(IFile aFile) {
		
		// Chooses the file wrapper that loads and saves content for this kind; all twenty ordinals
		// are covered, and the raw casts bridge the generic wrapper types to IManagedFile<E, ?>.
		switch(ordinal) {
		
			case REGISTRY_ORDINAL:
			case CONFIGURATION_ORDINAL:
			case APPLICATION_ORDINAL:
			case BEAN_STRUCTURE_ORDINAL:
			case PAGE_DEFINITION_ORDINAL:
			case WEB_APPLICATION_ORDINAL:
			case PDEF_VIEW_OBJECT_ORDINAL:
				
				// The model-object kinds and the DTRT base element kinds all get a
				// ManagedElementFile.
				return (IManagedFile)new ManagedElementFile(aFile);
				
			case MOBILE_FEATURES_ORDINAL:
			case MOBILE_ASSEMBLY_ORDINAL:
			case XLIFF_ORDINAL:
			case SYNCCONFIG_ORDINAL:
			case MOBILE_APPLICATION_METADATA_ORDINAL:
			case MOBILE_FEATURES_METADATA_ORDINAL:
				
				// XML kinds handled through IXMLElement get a ManagedXMLElementFile over a plain
				// ManagedXMLFile.
				return (IManagedFile)new ManagedXMLElementFile(new ManagedXMLFile(aFile));
				
			case MOBILE_APPLICATION_ORDINAL:
				
				// The mobile application kind differs from the other XML kinds only in its inner
				// file class.
				return (IManagedFile)new ManagedXMLElementFile(new MobileApplicationManagedXMLFile(aFile));
				
			case PROPERTIES_ELEMENT_ORDINAL:
			case WALLET_ORDINAL:
				
				// Properties and wallet content is kept as raw bytes rather than parsed.
				return (IManagedFile)new ManagedBinaryElementFile(aFile);
				
			case CONNECTIONS_ORDINAL:
			case ADFCONFIG_ORDINAL:
			case JPSCONFIG_ORDINAL:
			case OWSMPOLICY_ORDINAL:
				
				// Connections, ADF config, JPS config and OWSM policy use the same wrapper as the
				// model kinds.
				return (IManagedFile)new ManagedElementFile(aFile);
				
			default:
				
				throw new IllegalStateException("Unsupported element type: " + this); //$NON-NLS-1$
		}
	}
	
	/**
	 * @param aElement 
	 * @return Object
	 */
	static Object getContent(Object aElement) {
	
		// Returns the element's current content: a DOM Document for model objects and XML
		// elements, or a binary content object for binary elements.
		if(aElement instanceof BaseElementObject) {
			return ((BaseElementObject)aElement).getDocument();
		}
		else if(aElement instanceof ManagedBinaryElementFile.IBinaryElement) {
			return ((ManagedBinaryElementFile.IBinaryElement)aElement).getContent();
		}
		else if(aElement instanceof ManagedXMLElementFile.IXMLElement) {
			return ((ManagedXMLElementFile.IXMLElement)aElement).getDocument();
		}
		else if(aElement == null) {
			// Reached only for null, since every instanceof test above is false for null; null
			// content counts as empty in isEmptyContent.
			return null;
		}
		else {
			// Any other non-null object is rejected, so callers must pass an element of a
			// registered kind.
			throw new IllegalArgumentException("Unsupported element : " + aElement); //$NON-NLS-1$
		}
	}
	
	/**
	 * @param aContent 
	 * @return boolean
	 */
	static boolean isEmptyContent(Object aContent) {
		
		// Treats missing content as empty, so a null result from getContent reads as empty.
		if(aContent == null) {
			return true;
		}
		else if(aContent instanceof Document) {
		
			// A document without a root element counts as empty, for example a freshly created DOM
			// before adjustCreatedContent adds a root.
			if(((Document)aContent).getDocumentElement() == null) {
				return true;
			}
			else {
				return false;
			}
		}
		else if(aContent instanceof ManagedBinaryElementFile.BinaryContent) {
		
			// Binary content is empty when it holds zero bytes.
			if(((ManagedBinaryElementFile.BinaryContent)aContent).getBytes().length == 0) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			// Content that is neither a Document nor binary content is rejected rather than
			// reported as non-empty.
			throw new IllegalArgumentException("Unsupported content : " + aContent); //$NON-NLS-1$
		}
	}

	
	/**
	 * @param aElement 
	 */
	static void clearContent(Object aElement) {

		// Empties the element in place by its storage style; null or an object of any other type
		// is ignored without an error.
		if(aElement instanceof BaseElementObject) {
			((BaseElementObject)aElement).clearElement();
		}
		else if(aElement instanceof ManagedBinaryElementFile.IBinaryElement) {
			((ManagedBinaryElementFile.IBinaryElement)aElement).setContent(null);
		}
		else if(aElement instanceof ManagedXMLElementFile.IXMLElement) {
			((ManagedXMLElementFile.IXMLElement)aElement).clearDocument();
		}
	}

	/**
	 * @param aElement 
	 * @param aManagedFile 
	 */
	static <E> void setElementData(E aElement, IManagedFile<E, ?> aManagedFile) {
		
		// Attaches or confirms the ElementData that links an element to its managed file;
		// getElementData is consulted first so that an element which already carries data is not
		// given a second record.
		ElementData elementData = getElementData(aElement);
		
		if(elementData == null) {
			
			// A new record takes its kind from the instance lookup and the IFile wrapped by the
			// managed file.
			elementData = new ElementData(ElementType.getElementType(aElement), aManagedFile.getFile());
			
			switch(elementData.getType().ordinal()) {
			
				// The switch selects the slot that holds the record, which must be the same slot
				// that getElementData and clearElementData read for that kind.
				case REGISTRY_ORDINAL:
				case WEB_APPLICATION_ORDINAL:
				case PDEF_VIEW_OBJECT_ORDINAL:
				case CONNECTIONS_ORDINAL:
				case ADFCONFIG_ORDINAL:			
				case JPSCONFIG_ORDINAL:			
				case OWSMPOLICY_ORDINAL:			
					
					((DTRTBaseElementObject)aElement).setNodeObjectAsObject(elementData);
					break;
					
				case CONFIGURATION_ORDINAL:
	
					((Configuration)aElement).setNodeObjectAsObject(elementData);
					break;
					
				case APPLICATION_ORDINAL:
	
					((Application)aElement).setNodeObjectAsObject(elementData);
					break;
	
				case BEAN_STRUCTURE_ORDINAL:
	
					((BeanStructure)aElement).setNodeObjectAsObject(elementData);
					break;
	
				case PAGE_DEFINITION_ORDINAL:
	
					((PageDefinition)aElement).setNodeObjectAsObject(elementData);
					break;
	
				// Kinds built on BaseManagedElement keep the record in their data field.
				case PROPERTIES_ELEMENT_ORDINAL:
				case XLIFF_ORDINAL:
				case MOBILE_FEATURES_ORDINAL:
				case MOBILE_APPLICATION_ORDINAL:
				case MOBILE_ASSEMBLY_ORDINAL:
				case WALLET_ORDINAL:
				case SYNCCONFIG_ORDINAL:
				case MOBILE_APPLICATION_METADATA_ORDINAL:
				case MOBILE_FEATURES_METADATA_ORDINAL:
					
					((BaseManagedElement)aElement).setData(elementData);
					break;
					
				// All twenty ordinals are listed above, so this branch only matters for a
				// descriptor added without a case here.
				default:
					break;
			}
		}
		else {
			
			// When data already exists, a fresh record for the same kind and file is compared with
			// it; attaching the element to a different file throws instead of silently relinking
			// it.
			ElementData aux = new ElementData(getElementType(aElement), aManagedFile.getFile());
			if(!elementData.equals(aux)) {
				throw new IllegalStateException("Conficting element data: \n" + elementData + '\n' + aux); //$NON-NLS-1$
			}
		}
		// Runs in both branches, so a repeat call with a matching file still rebinds the record to
		// the managed file passed in.
		elementData.setManagedFile(aManagedFile);
		
		Document elementDocument = null;
		// Model objects and EObject-based elements expose a DOM document; other kinds skip the URI
		// step.
		if (aElement instanceof BaseElementObject) {
			elementDocument = ((BaseElementObject)aElement).getDocument(); 
		} else if (aElement instanceof EObjectElement) {
			elementDocument = ((EObjectElement)aElement).getDocument(); 
		}
		if (elementDocument != null) {
			// Stamps the document with the URI from the ElementData, so the DOM reports the file
			// location it was loaded for.
			elementDocument.setDocumentURI(elementData.getURI().toString());
		}
	}

	/**
	 * @param aElement 
	 */
	static void clearElementData(Object aElement) {
		
		// Reverses setElementData: detaches the managed file from the record and then empties the
		// slot; an unregistered object or null does nothing.
		final ElementType<?> elementType = getElementType(aElement);
		
		if(elementType != null) {
			
			switch(elementType.ordinal()) {
			
				case REGISTRY_ORDINAL:
				case WEB_APPLICATION_ORDINAL:
				case PDEF_VIEW_OBJECT_ORDINAL:
				case CONNECTIONS_ORDINAL:
				case ADFCONFIG_ORDINAL:
				case JPSCONFIG_ORDINAL:
				case OWSMPOLICY_ORDINAL:
										
					DTRTBaseElementObject dTRTBaseElement = (DTRTBaseElementObject)aElement;

					// The instanceof guard leaves the slot untouched when it is empty or holds
					// something other than an ElementData.
					if(dTRTBaseElement.getNodeObjectAsObject() instanceof ElementData) {
						((ElementData)dTRTBaseElement.getNodeObjectAsObject()).setManagedFile(null);
						dTRTBaseElement.setNodeObjectAsObject(null);
					}
					break;															
					
				case CONFIGURATION_ORDINAL:
				
					Configuration configuration = (Configuration)aElement;
	
					// The four model-object kinds repeat the same detach pattern, each through its
					// own class because they share no common type here.
					if(configuration.getNodeObjectAsObject() instanceof ElementData) {
						((ElementData)configuration.getNodeObjectAsObject()).setManagedFile(null);
						configuration.setNodeObjectAsObject(null);
					}
					break;															
	
				case APPLICATION_ORDINAL:
								
					Application application = (Application)aElement;
	
					if(application.getNodeObjectAsObject() instanceof ElementData) {
						((ElementData)application.getNodeObjectAsObject()).setManagedFile(null);
						application.setNodeObjectAsObject(null);
					}
					break;															
									
				case BEAN_STRUCTURE_ORDINAL:
	
					BeanStructure beanStructure = (BeanStructure)aElement;
	
					if(beanStructure.getNodeObjectAsObject() instanceof ElementData) {
						((ElementData)beanStructure.getNodeObjectAsObject()).setManagedFile(null);
						beanStructure.setNodeObjectAsObject(null);
					}
					break;															
									
				case PAGE_DEFINITION_ORDINAL:
	
					PageDefinition pageDefinition = (PageDefinition)aElement;
	
					if(pageDefinition.getNodeObjectAsObject() instanceof ElementData) {
						((ElementData)pageDefinition.getNodeObjectAsObject()).setManagedFile(null);
						pageDefinition.setNodeObjectAsObject(null);
					}
					break;															
	
				case PROPERTIES_ELEMENT_ORDINAL:
				case XLIFF_ORDINAL:
				case MOBILE_FEATURES_ORDINAL:
				case MOBILE_APPLICATION_ORDINAL:
				case MOBILE_ASSEMBLY_ORDINAL:
				case WALLET_ORDINAL:
				case SYNCCONFIG_ORDINAL:
				case MOBILE_APPLICATION_METADATA_ORDINAL:
				case MOBILE_FEATURES_METADATA_ORDINAL:
					
					BaseManagedElement baseManagedElement = (BaseManagedElement)aElement;
	
					// The managed file is cleared before the slot, so any other holder of the same
					// record also loses the file link.
					if(baseManagedElement.getData() instanceof ElementData) {
						((ElementData)baseManagedElement.getData()).setManagedFile(null);
						baseManagedElement.setData(null);
					}
					break;															
								
				default:
					break;
			}
		}
	}

	/**
	 * @param aObject 
	 * @return Object
	 */
	static Object toElement(Object aObject) {
		
		
		// Maps an object inside an element to the element that owns it: a data control to its
		// configuration, a control binding to its binding container, a view object child to its
		// view object.
		if(aObject instanceof DataControl) {
			
			return ((DataControl)aObject).getConfigurationParent();
		}
		else if(aObject instanceof ControlBinding) {
			
			return ((ControlBinding)aObject).getBindingContainer();
		}
		else if(aObject instanceof IPDefViewObjectChild) {
			
			return ((IPDefViewObjectChild)aObject).getViewObject();
		}
		else if(getElementType(aObject) != null) {
			return aObject;
		}
		else {
			return null;
		}
	}
	
	/**
	 * @param aElement 
	 * @return ElementData
	 */
	public static ElementData getElementData(Object aElement) {
		
		// Finds the ElementData for an element or for an object inside one, for example a
		// ControlBinding resolves to its binding container's data; null input returns null.
		if(aElement != null) {
			
			ElementType<?> elementType = getElementType(aElement);
			// Only one mapping step is tried: if toElement's result is also unregistered, the
			// lookup ends with null.
			if(elementType == null) {
				aElement = toElement(aElement);
				elementType = getElementType(aElement);
			}
			
			if(elementType != null) {
				
				switch(elementType.ordinal()) {
				
					case REGISTRY_ORDINAL:
					case WEB_APPLICATION_ORDINAL:
					case PDEF_VIEW_OBJECT_ORDINAL:
					case CONNECTIONS_ORDINAL:
					case ADFCONFIG_ORDINAL:
					case JPSCONFIG_ORDINAL:
					case OWSMPOLICY_ORDINAL:
						
						// The slot is cast directly, so it is expected to hold either an
						// ElementData or null.
						return (ElementData)((DTRTBaseElementObject)aElement).getNodeObjectAsObject();
									
					case CONFIGURATION_ORDINAL:
						
						return (ElementData)((Configuration)aElement).getNodeObjectAsObject();
									
					case APPLICATION_ORDINAL:
						
						return (ElementData)((Application)aElement).getNodeObjectAsObject();
									
					case BEAN_STRUCTURE_ORDINAL:
						
						return (ElementData)((BeanStructure)aElement).getNodeObjectAsObject();
									
					case PAGE_DEFINITION_ORDINAL:
						
						return (ElementData)((PageDefinition)aElement).getNodeObjectAsObject();
									
					case PROPERTIES_ELEMENT_ORDINAL:
					case XLIFF_ORDINAL:
					case MOBILE_FEATURES_ORDINAL:
					case MOBILE_APPLICATION_ORDINAL:
					case MOBILE_ASSEMBLY_ORDINAL:
					case WALLET_ORDINAL:
					case SYNCCONFIG_ORDINAL:
					case MOBILE_APPLICATION_METADATA_ORDINAL:
					case MOBILE_FEATURES_METADATA_ORDINAL:
						
						// Same data field that setElementData fills for the BaseManagedElement
						// kinds.
						return (ElementData)((BaseManagedElement)aElement).getData();
									
					default:
						break;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * @param aElement 
	 * @return boolean
	 */
	public boolean isSourceFolderElement(E aElement) {
		
		// Reports whether elements of this kind belong in a source folder, with nine kinds always
		// true, XLIFF decided by path, and ten kinds always false.
		boolean result = false;
		
		switch(ordinal()) {
		
			case REGISTRY_ORDINAL:
			case CONFIGURATION_ORDINAL:
			case APPLICATION_ORDINAL:
			case BEAN_STRUCTURE_ORDINAL:
			case PAGE_DEFINITION_ORDINAL:
			case PDEF_VIEW_OBJECT_ORDINAL:
			case PROPERTIES_ELEMENT_ORDINAL:
			case MOBILE_FEATURES_ORDINAL:
			case MOBILE_FEATURES_METADATA_ORDINAL:
					
				result = true;
				break;
				
			case XLIFF_ORDINAL:
					
				XLIFFElement xliffElement = XLIFF.getType().cast(aElement);
				IFile file = xliffElement.getFile();
				// Example: a full path ending in /adf/META-INF/mafapplication.xlf gives false,
				// while /proj/src/view/Bundle.xlf gives true; only the path suffix is tested.
				boolean isAdfXLFFile = file.getFullPath().toString().endsWith("/adf/META-INF/mafapplication.xlf");
				result = !isAdfXLFFile;
				break;													
				
			// These kinds leave result at its initial false.
			case WEB_APPLICATION_ORDINAL:
			case MOBILE_APPLICATION_ORDINAL:
			case CONNECTIONS_ORDINAL:
			case ADFCONFIG_ORDINAL:
			case JPSCONFIG_ORDINAL:
			case OWSMPOLICY_ORDINAL:
			case MOBILE_ASSEMBLY_ORDINAL:
			case WALLET_ORDINAL:
			case SYNCCONFIG_ORDINAL:
			case MOBILE_APPLICATION_METADATA_ORDINAL:
					
				break;
				
			default:

				// All twenty ordinals are handled above, so this branch only matters for a
				// descriptor added without a case.
				throw new IllegalArgumentException("Unsupported element : " + ordinal()); //$NON-NLS-1$
		}
		
		return result;
	}

	/**
	 * 
	 * @param aElement 
	 * @param aFullName 
	 */
	static void setFullName(Object aElement, String aFullName) {
		
		// Requires the element to already carry ElementData; calling this before setElementData or
		// initializeElement throws.
		ElementData elementData = getElementData(aElement);
		
		if(elementData == null) {
			throw new IllegalArgumentException("Unsupported element : " + aElement); //$NON-NLS-1$
		}
		
		// An identity comparison is enough because the descriptors are singletons; view objects
		// are handled here before the generic type checks below.
		if(elementData.getType() == PDEF_VIEW_OBJECT) {
			
			PDefViewObject pDefViewObject = (PDefViewObject)aElement;
			
			pDefViewObject.setFullName(aFullName);
		}
		else if(aElement instanceof BaseManagedElement) {
			((BaseManagedElement)aElement).setFullName(aFullName);
		}
		else if(aElement instanceof DTRTBaseElementObject) {
			((DTRTBaseElementObject)aElement).setFullName(aFullName);
		}
		else if(aElement instanceof BaseElementObject) {

			// Splits at the last dot when it is neither the first nor the last character. Example:
			// view.pageDefs.mainPageDef gives index 13, id mainPageDef and package view.pageDefs.
			int index = (aFullName != null)? aFullName.lastIndexOf('.'): -1;
			
			// Names like Foo (index -1), .Foo (index 0) or a.b. (dot at the end) go to the else
			// branch and become the id unchanged; null does too.
			if(index > 0 && aFullName != null && index < aFullName.length() - 1) {

				// PropertyVetoException is wrapped so that callers need not declare it.
				try {
					((BaseElementObject)aElement).setId(aFullName.substring(index + 1));
				} catch (PropertyVetoException e) {
					throw new RuntimeException(e);
				}

				String pkg = aFullName.substring(0, index);
				
				// The id is set before this switch, so a model object of a kind not listed here
				// has its id changed and then throws.
				switch(elementData.getType().ordinal()) {
					
					case CONFIGURATION_ORDINAL:
						((Configuration)aElement).setPackageName(pkg);
						break;
						
					case APPLICATION_ORDINAL:
						((Application)aElement).setPackageName(pkg);
						break;
						
					case BEAN_STRUCTURE_ORDINAL:
						((BeanStructure)aElement).setPackageName(pkg);
						break;
						
					case PAGE_DEFINITION_ORDINAL:
						((PageDefinition)aElement).setPackageName(pkg);
						break;
						
					default:

						throw new IllegalArgumentException("Unsupported element : " + aElement); //$NON-NLS-1$
				}
			}
			else {

				// Without a usable package part, the whole name, even null, becomes the id and the
				// package is left as it was.
				try {
					((BaseElementObject)aElement).setId(aFullName);
				} catch (PropertyVetoException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/**
	 * @param aElement
	 * @return String
	 */
	static String getFullName(Object aElement) {

		// Returns null when no ElementData is found, so unregistered objects have no full name.
		ElementData elementData = getElementData(aElement);
		
		if(elementData != null) {
			
			// Each kind is read through the class that declares its getFullName, matching the
			// branches in setFullName.
			switch(elementData.getType().ordinal()) {

				case REGISTRY_ORDINAL:
				case WEB_APPLICATION_ORDINAL:
				case PDEF_VIEW_OBJECT_ORDINAL:
				case CONNECTIONS_ORDINAL:
				case ADFCONFIG_ORDINAL:
				case JPSCONFIG_ORDINAL:
				case OWSMPOLICY_ORDINAL:
					
					return ((DTRTBaseElementObject)aElement).getFullName();
				
				case CONFIGURATION_ORDINAL:
					
					return ((Configuration)aElement).getFullName();
				
				case APPLICATION_ORDINAL:
					
					return ((Application)aElement).getFullName();
				
				case BEAN_STRUCTURE_ORDINAL:
					
					return ((BeanStructure)aElement).getFullName();
				
				case PAGE_DEFINITION_ORDINAL:
					
					return ((PageDefinition)aElement).getFullName();
				
				case PROPERTIES_ELEMENT_ORDINAL:
				case XLIFF_ORDINAL:
				case MOBILE_FEATURES_ORDINAL:
				case MOBILE_APPLICATION_ORDINAL:
				case MOBILE_ASSEMBLY_ORDINAL:
				case WALLET_ORDINAL:
				case SYNCCONFIG_ORDINAL:
				case MOBILE_APPLICATION_METADATA_ORDINAL:
				case MOBILE_FEATURES_METADATA_ORDINAL:
					
					return ((BaseManagedElement)aElement).getFullName();
					
				default:
					break;
			}
		}

		return null;
	}

	/**
	 * 
	 * @param aFile
	 * @param aElement
	 * @param aContent
	 */
	static <E, C> void checkLoadedContent(IFile aFile, E aElement, C aContent) {
		// Validates freshly loaded content against the element's kind; OWSM policy is tested
		// before the generic BaseElementObject branch, so if an element matched both, the
		// fixed-namespace check would be the one used.
		if (aElement instanceof OWSMPolicyElement && aContent instanceof Document) {
			checkLoadedDocument(aFile, (OWSMPolicyElement)aElement, (Document)aContent);
		}
		else if (aElement instanceof BaseElementObject && aContent instanceof Document) {
			checkLoadedDocument(aFile, (BaseElementObject)aElement, (Document)aContent);
		}
		else if (aElement instanceof ManagedBinaryElementFile.IBinaryElement
				&& aContent instanceof ManagedBinaryElementFile.BinaryContent) {
			// Binary content has no root element to check.
			return; // Do validation only for structured data, i.e. XML elements
		}
		else if (aElement instanceof XLIFFElement && aContent instanceof Document) {
			checkLoadedDocument(aFile, (XLIFFElement)aElement, (Document)aContent);
		}
		else if (aElement instanceof FeaturesElement && aContent instanceof Document) {
			checkLoadedDocument(aFile, (FeaturesElement)aElement, (Document)aContent);
		}
		else if (aElement instanceof ApplicationElement && aContent instanceof Document) {
			checkLoadedDocument(aFile, (ApplicationElement)aElement, (Document)aContent);
		}
		else if (aElement instanceof MobileAssemblyElement && aContent instanceof Document) {
			checkLoadedDocument(aFile, (MobileAssemblyElement)aElement, (Document)aContent);
		}
		else if (aElement instanceof SyncConfigElement || aElement instanceof MobileApplicationMetadataElement
				|| aElement instanceof MobileFeaturesMetadataElement) {
			// These three kinds are accepted whatever the content type, without any root check.
			return; // Do validation only for structured data, i.e. XML elements
		}
		else {
			// Any other pairing of element and content is rejected, including XLIFF or mobile
			// elements paired with non-Document content.
			throw new IllegalArgumentException("Unsupported element and content: \n" + aElement + '\n' + aContent); //$NON-NLS-1$
		}
	}

	/**
	 * 
	 * @param aFile
	 * @param aDocument
	 * @exception IllegalArgumentException
	 */
	private static void basicLoadedDocument(IFile aFile, Document aDocument)
			throws IllegalArgumentException {

		// Checks that the document has a root element with a local name; by the DOM standard,
		// getLocalName is null for nodes created by DOM Level 1 methods, so content built without
		// namespace awareness fails here.
		Element element = aDocument.getDocumentElement();
		if (element == null || element.getLocalName() == null) {
			throw new IllegalArgumentException(String.format(
					"The document must have a valid root element (file: '%s')",
					aFile));
		}
	}

	/**
	 * @param aFile
	 * @param aElement
	 * @param aDocument
	 * @exception UnexpectedRootElement
	 * @exception IllegalArgumentException
	 */
	//$JL-MAGIC-NUMBER$
	private static void checkLoadedDocument(IFile aFile, XLIFFElement aElement, Document aDocument)
			throws UnexpectedRootElement, IllegalArgumentException {
		// XLIFF files must have an xliff root in the OASIS XLIFF 1.1 namespace.
		String expectedNamespaceURI = "urn:oasis:names:tc:xliff:document:1.1";
		String expectedLocalName = "xliff";
		checkLoadedDocument(aFile, aDocument, expectedNamespaceURI, expectedLocalName);
	}

	/**
	 * @param aFile
	 * @param aElement
	 * @param aDocument
	 * @exception UnexpectedRootElement
	 * @exception IllegalArgumentException
	 */
	//$JL-MAGIC-NUMBER$
	private static void checkLoadedDocument(IFile aFile,
			FeaturesElement aElement, Document aDocument)
			throws UnexpectedRootElement, IllegalArgumentException {
		// Features and application files share this namespace and are told apart by local name:
		// features here, application in the next check.
		String expectedNamespaceURI = "http://xmlns.oracle.com/adf/mf";
		String expectedLocalName = "features";
		checkLoadedDocument(aFile, aDocument, expectedNamespaceURI, expectedLocalName);
	}

	/**
	 * @param aFile
	 * @param aElement
	 * @param aDocument
	 * @exception UnexpectedRootElement
	 * @exception IllegalArgumentException
	 */
	//$JL-MAGIC-NUMBER$
	private static void checkLoadedDocument(IFile aFile, ApplicationElement aElement, Document aDocument)
			throws UnexpectedRootElement, IllegalArgumentException {
		String expectedNamespaceURI = "http://xmlns.oracle.com/adf/mf";
		String expectedLocalName = "application";
		checkLoadedDocument(aFile, aDocument, expectedNamespaceURI, expectedLocalName);
	}

	/**
	 * @param aFile
	 * @param aElement
	 * @param aDocument
	 * @exception UnexpectedRootElement
	 * @exception IllegalArgumentException
	 */
	//$JL-MAGIC-NUMBER$
	private static void checkLoadedDocument(IFile aFile, MobileAssemblyElement aElement, Document aDocument)
			throws UnexpectedRootElement, IllegalArgumentException {
		// Mobile assembly files must have a metadata root in this namespace.
		String expectedNamespaceURI = "http://xmlns.oracle.com/oepe/metadata/1.0";
		String expectedLocalName = "metadata";
		checkLoadedDocument(aFile, aDocument, expectedNamespaceURI, expectedLocalName);
	}

	/**
	 * @param aFile
	 * @param aElement
	 * @param aDocument
	 * @exception UnexpectedRootElement
	 * @exception IllegalArgumentException
	 */
	//$JL-MAGIC-NUMBER$
	private static void checkLoadedDocument(IFile aFile, OWSMPolicyElement aElement, Document aDocument)
			throws UnexpectedRootElement, IllegalArgumentException {
		// OWSM policy files must have a wsm-assembly root in this namespace.
		String expectedNamespaceURI = "http://schemas.oracle.com/ws/2006/01/policy";
		String expectedLocalName = "wsm-assembly";
		checkLoadedDocument(aFile, aDocument, expectedNamespaceURI, expectedLocalName);
	}

	/**
	 * @param aFile
	 * @param aDocument
	 * @param aExpectedNamespaceURI
	 * @param aExpectedLocalName
	 * @exception UnexpectedRootElement
	 * @exception IllegalArgumentException
	 */
	private static void checkLoadedDocument(IFile aFile, Document aDocument,
			String aExpectedNamespaceURI, String aExpectedLocalName)
			throws UnexpectedRootElement, IllegalArgumentException {
		// Runs the root presence check first, so a document without a usable root raises
		// IllegalArgumentException before any namespace comparison.
		basicLoadedDocument(aFile, aDocument);
		Element element = aDocument.getDocumentElement();

		String actualNamespaceURI = element.getNamespaceURI();
		String actualLocalName = element.getLocalName();

		// Both namespace and local name must match; a mismatch in either throws
		// UnexpectedRootElement with the file path and the expected and actual values.
		if ( ! DTRTUtil.equals(aExpectedNamespaceURI, actualNamespaceURI) ||
				! DTRTUtil.equals(aExpectedLocalName, actualLocalName)) {
			throw new UnexpectedRootElement(aFile.getFullPath().toString(),
					aExpectedNamespaceURI, aExpectedLocalName,
					actualNamespaceURI, actualLocalName);
		}
	}

	/**
	 * 
	 * @param aFile
	 * @param aElement
	 * @param aDocument
	 * @exception UnexpectedRootElement
	 * @exception IllegalArgumentException
	 */
	private static void checkLoadedDocument(IFile aFile, BaseElementObject aElement, Document aDocument)
			throws UnexpectedRootElement, IllegalArgumentException {

		// For model objects the expected namespace and tag come from the element itself rather
		// than from constants.
		basicLoadedDocument(aFile, aDocument);

		Element element = aDocument.getDocumentElement();
		
		String expectedNamespaceURI = aElement.getNameSpaceUrl();
		String expectedTagName = aElement.getXMLElementTag();
		
		String actualNamespaceURI = element.getNamespaceURI();
		String actualLocalName = element.getLocalName();

		if (!DTRTUtil.equals(expectedNamespaceURI, actualNamespaceURI) || !DTRTUtil.equals(expectedTagName, actualLocalName)) {
			// On a mismatch, one alternate root is accepted before failing; see
			// checkAlternateNamespaceName.
			if (checkAlternateNamespaceName(element, expectedNamespaceURI, expectedTagName) == false) {
				throw new UnexpectedRootElement(aFile.getFullPath().toString(),
						expectedNamespaceURI, expectedTagName,
						actualNamespaceURI, actualLocalName);
			}
		}
		return;
	}

	/**
	 * @param aElement
	 * @param aNamespaceURI
	 * @param aLocalName
	 * @return boolean
	 */
	private static boolean checkAlternateNamespaceName(Element aElement, String aNamespaceURI, String aLocalName) {
		
		// if aNamespaceURI is "http://java.sun.com/xml/ns/javaee", then test for "http://java.sun.com/xml/ns/j2ee"
		//$JL-NLS$
		if(aNamespaceURI.equals("http://java.sun.com/xml/ns/javaee")) {

			// When the Java EE namespace is expected, a root in the older J2EE namespace with the
			// same local name is accepted; every other mismatch returns false.
			String documentURI = aElement.getNamespaceURI();

			//$JL-NLS$
			if("http://java.sun.com/xml/ns/j2ee".equals(documentURI) && DTRTUtil.equals(aLocalName, aElement.getLocalName())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * @param aElement
	 * @param aContent 
	 */
	static <E, C> void adjustCreatedContent(E aElement, C aContent) {
		
		// Seeds a new, empty document with the element's root element; by the DOM standard a
		// document accepts only one document element, so this must run before any root exists.
		if(aElement instanceof OWSMPolicyElement && aContent instanceof Document) {
			
			OWSMPolicyElement baseElementObject = (OWSMPolicyElement)aElement;
			Document document = (Document)aContent;
			
			Element element = document.createElementNS(baseElementObject.getNameSpaceUrl(),
                    								   baseElementObject.getXMLElementTag());
			
			// The OWSM policy root gets no version attribute, unlike the generic model-object
			// branch below.
			document.appendChild(element);
		}
		else if(aElement instanceof BaseElementObject && aContent instanceof Document) {
		
			BaseElementObject baseElementObject = (BaseElementObject)aElement;
			Document document = (Document)aContent;
			
			// Model-object roots are created in the element's namespace with its tag, and then get
			// version 1.3 before being appended.
			Element element = document.createElementNS(baseElementObject.getNameSpaceUrl(),
                                                       baseElementObject.getXMLElementTag());
			
			//$JL-NLS$
			element.setAttribute("version", "1.3");
			
			document.appendChild(element);
		}
		else if(aElement instanceof ManagedBinaryElementFile.IBinaryElement && aContent instanceof ManagedBinaryElementFile.BinaryContent) {
			
			// NOP
		}
		else if(aElement instanceof ManagedXMLElementFile.IXMLElement && aContent instanceof Document) {
			
			// NOP
		}
		else {
			// Binary and IXMLElement content pass unchanged; any other pairing is rejected.
			throw new IllegalArgumentException("Unsupported element and content: \n" + aElement + '\n' + aContent); //$NON-NLS-1$
		}
	}

	/**
	 * @param <E>
	 * @param <C>
	 * @param aManager 
	 * @param aManagedFile 
	 * @param aElement 
	 * @param aContent 
	 * @return E initialized content
	 */
	static <E, C> E initializeElement(ElementManager aManager,
									  IManagedFile<E, C> aManagedFile,
									  E aElement,
									  C aContent) {

		// Loads content into an element, attaches ElementData and returns the same element.
		if(aElement instanceof BaseElementObject && aContent instanceof Document) {
			
			BaseElementObject baseElementObject = (BaseElementObject)aElement;
			
			// The design-time context is set before initializeFromElement, which parses the root
			// under the manager's transaction manager.
			baseElementObject.setDesigntimeContext(aManager.getModelDesignTimeContext());

			baseElementObject.initializeFromElement(aManager.getTransactionManager(), ((Document)aContent).getDocumentElement());
			
			if(aElement instanceof Application) {
				
				// Each design-time factory declared by an application is registered as it is
				// loaded.
				DTFactory[] factories = ((Application)aElement).getDesigntimeFactories();
				for (int i = 0; i < factories.length; i++) {
					DTRTvUtil.registerDTFactory(factories[i]);
				}
			}
		}
		else if(aElement instanceof ManagedBinaryElementFile.IBinaryElement && aContent instanceof ManagedBinaryElementFile.BinaryContent) {
			
			// Wallets are initialized with the manager before their bytes are set.
			if(aElement instanceof WalletElement) {
				((WalletElement)aElement).initialize(aManager);
			}
			
			ManagedBinaryElementFile.IBinaryElement binaryElement = (ManagedBinaryElementFile.IBinaryElement)aElement;

			binaryElement.setContent((ManagedBinaryElementFile.BinaryContent)aContent);
		}
		else if(aElement instanceof ManagedXMLElementFile.IXMLElement && aContent instanceof Document) {
			
			ManagedXMLElementFile.IXMLElement xmlElement = (ManagedXMLElementFile.IXMLElement)aElement;

			xmlElement.setDocument((Document)aContent);
		}
		else {
			throw new IllegalArgumentException("Unsupported element and content: \n" + aElement + '\n' + aContent); //$NON-NLS-1$
		}
		
		// ElementData is attached only after the content is in place; an unsupported pairing
		// throws above and leaves the element without data.
		ElementType.setElementData(aElement, aManagedFile);
		
		// A file that has just been loaded is taken off the manager's pending-deletion list, so it
		// is not deleted later.
		aManager.getFilesToBeDeleted().remove(aManagedFile.getFile());
		
		return aElement;
	}

	/**
	 * @param aElement
	 * @param sFullName 
	 */
	static void initializeCreatedElement(Object aElement, String sFullName) {
		// Must run after setElementData, because setFullName throws without ElementData; then
		// fills kind-specific defaults into a newly created element.
		setFullName(aElement, sFullName);
		if (aElement instanceof Application) {
			Application app = (Application)aElement;
			// New applications get client type Generic and are not marked as projects.
			app.setClientType("Generic");
			app.setAsProject(false);
		} else
		if (aElement instanceof BeanStructure) {
			BeanStructure bs = (BeanStructure)aElement;
			// The bean class is set to the full name given, for example view.Employee.
			bs.setBeanClass(sFullName);
			bs.setIsJavaBased(true);
		} else
		if (aElement instanceof PageDefinition) {
			final PageDefinition pageDefinition = (PageDefinition)aElement;

			try {
				// Any failure while adding the initial control binding is ignored, and the finally
				// block still adds the variables iterator.
				pageDefinition.addControlBinding(new CtrlAttrs(), null);
			} catch (Exception e) {
				// Not important
			} finally {
				try {
					// Failures here are also ignored, so a new page definition can end up without
					// the iterator.
					createEmptyVariablesIteratorElementForMAF(pageDefinition);
				} catch (Exception e) {
					// Not important
				}
			}
		} else if (aElement instanceof FeaturesElement) {
			((FeaturesElement)aElement).createFeaturesObject();
		} else if (aElement instanceof ApplicationElement) {
			((ApplicationElement)aElement).createApplication();
		} else if (aElement instanceof MobileFeaturesMetadataElement) {
			((MobileFeaturesMetadataElement)aElement).createMobileFeaturesMetadataObject();
		}else if (aElement instanceof ADFConfigElement) {
			ADFConfigElement adfConfigElement = (ADFConfigElement) aElement;
			adfConfigElement.createADFMConfigElement();
			adfConfigElement.setAppUID();
		} else if (aElement instanceof JPSConfigElement) {
			JPSConfigElement jpsConfigElement = (JPSConfigElement) aElement;
			jpsConfigElement.createSSPCredentialStoreServiceElements();
		} else if (aElement instanceof SyncConfigElement) {
			((SyncConfigElement) aElement).createSettings();
		}

	}

	
	/**
	 * Adds a variableIterator with id variables under the page definition's executables element,
	 * inside one transaction.
	 */
	private static void createEmptyVariablesIteratorElementForMAF(
			final PageDefinition pageDefinition) throws Exception {
		Task task = new Task() {
			public void runHandlingExceptions() throws Exception {
				Element executablesElement = null;
				// The executables element is looked up by tag name only; when several exist, the
				// first in document order is used.
				NodeList nodeList = pageDefinition.getElementsByTagName("executables");//$NON-NLS-1$
				if (nodeList.getLength() == 0) {
					executablesElement = pageDefinition.getDocument()
							.createElementNS("http://xmlns.oracle.com/adfm/uimodel", "executables");//$NON-NLS-1$ //$NON-NLS-2$
					// When there is none, a new executables element in the uimodel namespace is
					// appended to the page definition's root.
					pageDefinition.getElement().appendChild(executablesElement);
				} else {
					executablesElement = (Element) nodeList.item(0);
				}

		        // Both elements are in the uimodel namespace, so the executables are found again by
		        // their namespace and name.
		        Element variableIterator = pageDefinition.getDocument().createElementNS("http://xmlns.oracle.com/adfm/uimodel", "variableIterator");//$NON-NLS-1$ //$NON-NLS-2$
		        executablesElement.appendChild(variableIterator);
		        // The iterator is created in the same uimodel namespace and gets the fixed id
		        // variables.
		        variableIterator.setAttribute("id", "variables");//$NON-NLS-1$ //$NON-NLS-2$
				
			}
		};
		
		// The DOM changes run inside runTaskUnderTransaction, under the named task, rather than
		// directly on the document.
		pageDefinition.getTransactionManager().runTaskUnderTransaction("ElementType:createEmptyVariablesIteratorElement", task);
	}
	
}
