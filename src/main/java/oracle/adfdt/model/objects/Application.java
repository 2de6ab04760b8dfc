/*
 * Wraps an application definition's DOM element and gives typed access to its attributes and to
 * four child sections: definition factories, the page map, page definition usages and data control
 * usages. Reads run as FetchingTasks under the TransactionManager's read lock, and edits run as
 * Tasks or FetchingTasks under a named transaction. The get-or-create helpers add a missing
 * section element the first time something is stored in it. Data controls built from DOM elements
 * are cached in a per-instance map, which lookups consult first and removals clear. Setting the
 * client type and setting the binding factory keep each other in step, and the class also offers a
 * read-only Map view in which keys resolve to page definitions first and data controls second.
 */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.binding.AdfModelConfigurationException;
import oracle.adfdt.model.providers.ProxyContext;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.transaction.TransactionManager;
import oracle.jbo.ConfigException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The raw Map interface is read-only here: put, remove, putAll and clear throw
 * UnsupportedOperationException, and entrySet is always empty.
 */
public class Application extends BaseElementObject implements Map
{
  /**
   * Binding factory for the current client type; while it is null, getControlBindingFactory falls
   * back to the default instance.
   */
  private DefaultBindingFactoryImpl _cbFactory = null;
  /**
   * Opaque value held only for getNodeObjectAsObject and setNodeObjectAsObject; nothing else in
   * this class reads it.
   */
  private Object _nodeObject;
  public static final String TYPE_GENERIC = "Generic";
  public static final String TYPE_JCLIENT = "JClient";
  public static final String PROPERTY_CONTENTS = "Contents";
  
  /**
   * Empty argument arrays for reflection, so getInstance is looked up and invoked as a static
   * method with no parameters.
   */
  private static final Class[] EMPTY_TYPES = new Class[0];
  private static final Object[] EMPTY_OBJECTS = new Object[0];
  private static final ADFLogger _logger = ADFLogger.createADFLogger(Application.class);

  /**
   * Cache of DataControl objects keyed by id or by the requested name. findDataControl,
   * createDataControl and findClientDataControl fill it; removeDataControl, removeDataControls and
   * removedDataControl drop entries. Cached controls are not rebuilt from the DOM while they stay
   * in the map.
   */
  private HashMap<String,DataControl> _transientDcMap = new HashMap<String,DataControl>();

  public Application()
  {
    super();
  }
  
  /**
   * After the base class binds to the element, the factory is rebuilt from the ClientType
   * attribute just loaded; setControlBindingFactory then writes that factory's client type back.
   */
  public void initializeFromElement(TransactionManager manager, Element element)
  {
    super.initializeFromElement(manager, element);
    setControlBindingFactory( createControlBindingFactory() );
  }
  
  /** 
   * Returns the extension
   * for Application definitions 
   */
  protected String getFileExtension()
  {
    return ".cpx";
  } 

  
  /**
   * Returns the URL for the namespace.
   * @return namespace URL
   */
  public String getNameSpaceUrl()
  {
    return "http://xmlns.oracle.com/adfm/application";
  }

  /**
   * Sets the name of a Java package which the client runtime 
   * dynamically generates PageDefintions into 
   */
  public void setPackageName(String sValue)
  {
    // Stored as the "Package" attribute, which getFullName puts in front of the id.
    setAttribute("Package", sValue);
  }

  /**
   * Get the name of a Java package which the client runtime 
   * dynamically generates PageDefintions into 
   */
  public String getPackageName()
  {
    return getAttribute("Package");
  }

  /**
   * Returns the fully qualified name for the ADFBC Application
   */
  public String getFullName()
  {
    // Example: package "app.model" and id "Bindings" give "app.model.Bindings"; with no package
    // attribute the bare id is returned.
    if (getPackageName() != null)
    {
      return new StringBuilder().append(getPackageName()).append(".").append(getId()).toString();
    }
    else
    {
      return getId();
    }
  }
  
  /** 
   * Adds a mapping for the page to the page definition usage.
   *  
   * @param sViewPath - path to the page
   * @param sPageDefinitionId - name of the PageDefinitionUsage 
   */ 
  public void addPageMapEntry(final String sViewPath, final String sPageDefinitionId)
  {
    addPageMapEntry(sViewPath,sPageDefinitionId,true);
  }
  
  /** 
   * Adds a mapping for the page to the page definition usage.
   *  
   * @param sViewPath - path to the page
   * @param sPageDefinitionId - name of the PageDefinitionUsage 
   * @param txn - set to true to run the task in transaction
   */   
  public void addPageMapEntry(final String sViewPath, final String sPageDefinitionId, boolean txn)
  {
    // Works as an upsert: when a page element with this path already exists, its usageId is
    // overwritten and no second entry is added. getOrCreatePageMap may create the pageMap section
    // as the first child of the application element.
    Task task = new Task() {
      public void run()
      { 
        Element pageRef = findChildWithAttribute(getOrCreatePageMap(),"path", sViewPath);
        if (pageRef == null)
        {
          pageRef = getDocument().createElementNS(getNameSpaceUrl(),"page");
          getOrCreatePageMap().appendChild(pageRef);
        }
        // path is written for both new and reused elements; on a reused one it already equals
        // sViewPath.
        pageRef.setAttributeNS(null,"path", sViewPath);
        pageRef.setAttributeNS(null,"usageId", sPageDefinitionId);
      }
    };
    getTransactionManager().runTaskUnderTransaction("addPageMapEntry", task);
  }
  
  /** 
   * Remove a mapping for the page from the page definition usage.
   *  
   * @param sViewPath - path to the page
   */   
   public void removePageMapEntry(final String sViewPath)
   {
     // When there is no pageMap section, removing an entry does nothing.
     if (internalGetPageMap() == null)
     {
       return;
     }
     removeChildWitAttribute(internalGetPageMap(), "path", sViewPath);
   }

   /** 
   * Remove all page mappings that point to the given page definition usage.
   *  
   * @param usageId - id of the PageDefinitionUsage
   */   
   public void removePageMapEntriesWithUsageId(final String usageId)
   {
     Element pageMap = internalGetPageMap();
     
     if (pageMap == null)
     {
       return;
     }
    
     // findChildWithAttribute is the exit test and each pass removes one matching child, so every
     // page mapped to this usage is cleared. Example: three page elements with usageId "p1" take
     // three removals, and a fourth lookup returning null ends the loop.
     while (true)
     {
       Element pageMapChild = findChildWithAttribute(pageMap,"usageId", usageId);
       
       if (pageMapChild == null)
       {
         break;
       }

       removeChildWitAttribute(pageMap, "usageId", usageId);
     }     
   }

  /** 
   * Finds a mapping for the page from the page definition usage.
   *  
   * @param sViewPath - path to the page
   */   
  public String findPageMapEntry(final String sViewPath)
  {
    // Read-only lookup under the read lock. It returns the usageId of the page element whose path
    // equals sViewPath, or null when there is no pageMap section or no matching entry.
    FetchingTask task =  new FetchingTask()
    {
      public Object run()
      {
        if (internalGetPageMap() == null)
        {
          return null;
        }
        
        Element pageRef = findChildWithAttribute(internalGetPageMap(),"path", sViewPath);
        
        if (pageRef != null)
        {
          return pageRef.getAttributeNS(null, "usageId");
        }
        
        return null;
        
      }
    };
    return (String)getTransactionManager().fetchUnderReadLock( task);
  }
  
  /** 
   * Returns a factory for the NameSpace. If a factory 
   * does not exist for the namespace, this method returns
   * null. 
   *  
   * @param sNamespace - namespace to look under
   */  
  public Factory findFactory(String sNamespace)
  {
    // Returns null both when the definitionFactories section is absent and when no child has a
    // matching nameSpace attribute. Each call wraps the element in a new Factory, so two calls
    // return distinct objects over the same element.
    if (getFactoriesElement() == null)
    {
      return null;
    }
    
    Element factoryDef = findChildWithAttribute(getFactoriesElement(), "nameSpace", sNamespace);
    if (factoryDef != null)
    {
      Factory fact = new Factory();
      fact.initializeFromElement(getTransactionManager(), factoryDef);
      return fact;
    }
    return null;
  }

  /** 
   * Creates a Factory that can be added to an 
   * Application definition
   * 
   * @see addFactory(Factory)  
   */  
  public Factory createFactory()
  {
    Factory factory = new Factory();
    // Factory is a special case since we don't yet put
    // it in the DOM tree so we manually handle it 
    Element factoryElement = getDocument().createElementNS(factory.getNameSpaceUrl(),factory.getXMLElementTag());
    // The factory starts out bound to a detached element; addFactory later places it in the
    // definitionFactories section.
    factory.initializeFromElement(getTransactionManager(), factoryElement);
    factory.setDesigntimeContext(getDesigntimeContext());
    return factory;
  }
  
  public void addFactory(final Factory factory)
  {
    Task task = new Task() {
      public void run()
      {
        // Factories and design-time factories share one definitionFactories section, which is
        // created on demand as the first child of the application element.
        factory.addToParent(getOrCreateFactoriesElement());
      }
    };
    getTransactionManager().runTaskUnderTransaction("addFactory", task);
  }
  
  /** 
   * Creates a DTFactory that can be added to an 
   * Application definition
   * 
   * @see addDTFactory(DTFactory)  
   */  
  public DTFactory createDTFactory()
  {
    DTFactory factory = new DTFactory();
    // Factory is a special case since we don't yet put
    // it in the DOM tree so we manually handle it 
    Element factoryElement = getDocument().createElementNS(factory.getNameSpaceUrl(),factory.getXMLElementTag());
    // As in createFactory, the element stays detached until addDTFactory inserts it.
    factory.initializeFromElement(getTransactionManager(), factoryElement);
    factory.setDesigntimeContext(getDesigntimeContext());
    return factory;
  }
  
  public void addDTFactory(final DTFactory factory)
  {
    Task task = new Task() {
      public void run()
      {
        factory.addToParent(getOrCreateFactoriesElement());
      }
    };
    getTransactionManager().runTaskUnderTransaction("addDTFactory", task);
  }
  
  /**
   * Matches on the className attribute rather than the namespace, and returns a new DTFactory
   * wrapper or null.
   */
  public DTFactory findDTFactory(String sClassName)
  {
    if (getFactoriesElement() == null)
    {
      return null;
    }
    Element factoryDef = findChildWithAttribute(getFactoriesElement(), "className", sClassName);
    if (factoryDef != null)
    {
      DTFactory df = new DTFactory();
      df.initializeFromElement(getTransactionManager(), factoryDef);
      return df;
    }
    return null;
  }
  
  public DTFactory [] getDesigntimeFactories()
  {
    if (getFactoriesElement() == null)
    {
      return new DTFactory[0];
    }
    // dtfactory elements in the application namespace are collected by tag name; the section check
    // above only returns early when definitionFactories is absent.
    NodeList children = getElementsByTagNameNS("http://xmlns.oracle.com/adfm/application","dtfactory");
    if ((children == null) || (children.getLength() == 0))
    {
      return new DTFactory[0];
    }
    
    // The array is sized to the node list, and each entry gets its own wrapper bound to the
    // matching element.
    DTFactory [] btfactories = new DTFactory[children.getLength()];    
    for (int i = 0; i < children.getLength(); i++)
    {
      btfactories[i] = new DTFactory();
      btfactories[i].initializeFromElement(getTransactionManager(),(Element)children.item(i));
    }
    
    return btfactories;
  }
  /** 
   * Returns the client type for the application. If defined it
   * will be somehting like "JClient" or "Generic";
   */   
  public String getClientType()
  {
    return getAttribute("ClientType");
  }

 /** 
  * Sets the client type for the application. If defined it
  * must be something like "JClient" or "Generic";
  */   
  public void setClientType(String sType)
  {
    // The early return also bounds the mutual calls with setControlBindingFactory. Example:
    // setting "JClient" when the JClient factory class cannot be loaded yields the default
    // factory. Its client type is written back here, replacing the attribute, and the nested call
    // that follows returns at this check.
    if ((getClientType() != null) && getClientType().equals( sType))
    {
      return;
    }
    setAttribute("ClientType",sType);
    // The factory is rebuilt after the attribute changes, so createControlBindingFactory reads the
    // new type.
    setControlBindingFactory( createControlBindingFactory());
  }
  
  /** 
  * Set the custom error handler class name
  */   
  public void setErrorHandlerClass(String className)
  {
    setAttribute("ErrorHandlerClass", className);    
  }
  
  /** 
   * Set the custom event disoatcher class name
   */   
 public void setCustomEventDispatcherClass(String className)
 {
  setAttribute("EventDispatcher",className);
 }
 
 
  /** 
   * Get the custom event disoatcher class name
   */   
  public String getCustomEventDispatcherClass()
  {
   return getAttribute("EventDispatcher");
  }

  public void setCustomPageMapClass(String className)
  {
    setAttribute("PageMapClass",className);    
  }

  public String getCustomPageMapClass()
  {
    return getAttribute("PageMapClass");
  }

  /** 
   * Set the custom page definition package name
   */     
  public void setBasePageDefPackageName(String packageName)
  {
    setAttribute("BasePageDefPackageName",packageName);
  }
  
  /** 
   * Get the custom page definition package name
   */       
  public String getBasePageDefPackageName()
  {
    return getAttribute("BasePageDefPackageName");
  }
  
  /** 
   * Create the DefaultBindingFactoryImpl for the client type. The
   * DefaultBindingFactoryImpl instance can be loaded from 
   * "oracle.adfdtinternal.model.ide.objects.jui.JUDTJClientControlBindingFactory" 
   * if the binding factory for the client model type is "JClient". If no 
   * factory for the type can be obtained then this method returns
   * oracle.adfdt.model.objects.DefaultBindingFactoryImpl.getInstance(). The
   * factory used is obtained through reflection so the classes are not
   * required to be in the class path. 
   *  
   * @see getClientType()
   */ 
  protected DefaultBindingFactoryImpl createControlBindingFactory()
  {
    // Only the exact string "JClient" triggers the reflective load. The class is resolved by name
    // through ClassUtils relative to this class, and its static no-argument getInstance is
    // invoked. Any exception, including a missing class or method or a result that cannot be cast,
    // falls through to the default instance.
    if ((getClientType() != null) && getClientType().equals("JClient"))
    {
      try {
        Class classDef = ClassUtils.forName("oracle.adfdtinternal.model.ide.objects.jui.JUDTJClientControlBindingFactory", getClass());
        java.lang.reflect.Method method = classDef.getMethod("getInstance",EMPTY_TYPES);
        return (DefaultBindingFactoryImpl)method.invoke(null, EMPTY_OBJECTS);
      }
      catch (Exception e)
      {
        // Ignore the exception, this could just mean
        // the JClient classs are not in the classpath.
      }
    }
    return DefaultBindingFactoryImpl.getInstance();
  }

  public void setAsProject(boolean bSet)
  {
    // getXMLElementTag reads this SeparateXMLFiles flag back through getAsProject.
    setBooleanAttribute("SeparateXMLFiles", bSet);
  }
  
  public void setRootAMDefName(String sValue)
  {
    setAttribute("RootAMDefName", sValue);
  }
  
  public String getRootAMDefName()
  {
    return getAttribute("RootAMDefName");
  }

  private Element getOrCreateDataControlUsages()
  {
    // Runs under a transaction because it may append a new dataControlUsages element at the end of
    // the application element. Once that element exists, repeated calls return it.
    FetchingTask task = new FetchingTask()
    {
       public Object run()
       {     
         Element elem = findDirectChild(getNameSpaceUrl(),"dataControlUsages");
         
         if (elem == null)
         {
           elem = getOwnerDocument().createElementNS(getNameSpaceUrl(),"dataControlUsages");
           appendChild(elem);
         }
       
         return elem;
       }    
    };
    return (Element)getTransactionManager().fetchUnderTransaction("getOrCreateDataControlUsages", task);
  }

  private Element getDataControlUsages()
  {
    // A plain reader with no lock and no creation; it returns null when the section is absent, and
    // callers test for that before using it.
    return findDirectChild(getNameSpaceUrl(),"dataControlUsages");
  }
  
  private Element internalGetPageDefinitionUsages()
  {
    return findDirectChild(getNameSpaceUrl(), "pageDefinitionUsages");
  }

  private Element getOrCreatePageDefintionUsages()
  {
    // Same get-or-create pattern for pageDefinitionUsages, which is appended after any existing
    // children.
    FetchingTask task = new FetchingTask()
    {
       public Object run()
       {     
         Element elem = findDirectChild(getNameSpaceUrl(),"pageDefinitionUsages");
         
         if (elem == null)
         {
           elem = getOwnerDocument().createElementNS(getNameSpaceUrl(),"pageDefinitionUsages");
           appendChild(elem);
         }
         return elem;
       }
    };
    return (Element)getTransactionManager().fetchUnderTransaction("getOrCreatePageDefintionUsages", task);
  } 
  
  public PageMap getPageMap()
  {
    // Returns a new PageMap wrapper over the pageMap section, or null when none exists; unlike
    // getOrCreatePageMap it never creates the section.
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {     
        Element element = internalGetPageMap();
        
        if (element == null)
        {
          return null;
        }
        
        PageMap pageMap = new PageMap();
        pageMap.initializeFromElement(getTransactionManager(), element);
        return pageMap;
      }
    };
    return ( (PageMap)getTransactionManager().fetchUnderReadLock( task) );
  }
  
  private Element internalGetPageMap()
  {
    return findDirectChild(getNameSpaceUrl(),"pageMap");
  }

  private Element getFactoriesElement()
  {
    return findDirectChild(getNameSpaceUrl(),"definitionFactories");
  }
  
  private Element getOrCreateFactoriesElement()
  {
    // Unlike the usages sections, definitionFactories is inserted before the current first child,
    // so it leads existing content; it is appended only when the element has no children.
    FetchingTask task = new FetchingTask()
    {
       public Object run()
       {     
         Element elem = findDirectChild(getNameSpaceUrl(),"definitionFactories");
         
         if (elem == null)
         {
           elem = getOwnerDocument().createElementNS(getNameSpaceUrl(),"definitionFactories");
           
           if (hasChildNodes())
           {
             insertBefore(elem, getFirstChild() );
           }
           else
           {
             appendChild(elem);
           }
         }       
         return elem;
       }    
    };
    return (Element)getTransactionManager().fetchUnderTransaction("getOrCreateFactoriesElement", task);
  }

  private Element getOrCreatePageMap()
  {
    // pageMap is also inserted as the first child, so whichever section is created later ends up
    // first. Example: if pageMap is created after definitionFactories, pageMap precedes it.
    FetchingTask task = new FetchingTask()
    {
       public Object run()
       {     
         Element elem = findDirectChild(getNameSpaceUrl(),"pageMap");
         
         if (elem == null)
         {
           elem = getOwnerDocument().createElementNS(getNameSpaceUrl(),"pageMap");
           
           if (hasChildNodes())
           {
             insertBefore(elem, getFirstChild() );
           }
           else
           {
             appendChild(elem);
           }
         }
       
         return elem;
       }    
    };
    return (Element)getTransactionManager().fetchUnderTransaction("getOrCreatePageMap", task);
  }

  public ArrayList<String> getDataControlNames()
  {
    // Collects the id attributes of dataControlUsages' child elements in document order. Children
    // without an id are skipped, so the list can be shorter than the child count; when the section
    // is absent the list is empty rather than null.
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        final ArrayList<String> names = new ArrayList<String>();
        if (getDataControlUsages() == null)
        {
          return names;
        }
        for (Element dc : DomIterableFactory.elementIterable(getDataControlUsages()))
        {
          if (dc.hasAttributeNS(null, "id"))
          {
            names.add(dc.getAttributeNS(null, "id"));
          }
        }
        return names;
      }
    };
    return (ArrayList<String>)getTransactionManager().fetchUnderReadLock( task); 
  }
  
  public HashMap<String, PageDefinitionUsage> getPageDefinitionUsages()
  {
    // The outer instance is captured because inside the anonymous task, this refers to the task
    // and not to the application.
    final Application app = this;
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        // Each call builds a fresh map. If two usages share an id, the later element wins because
        // put replaces the earlier entry. When the section is missing, the map is empty.
        final HashMap<String, PageDefinitionUsage> map = new HashMap<String, PageDefinitionUsage>();
        
        Element element = internalGetPageDefinitionUsages();
        
        if (element == null)
        {
          return map;
        }
        
        for (Element node : DomIterableFactory.elementIterable(element))
        {
          PageDefinitionUsage usage = new PageDefinitionUsage();
          usage.setApplication(app);
          usage.initializeFromElement(getTransactionManager(), node);
          map.put(usage.getId(),usage);
        }
        return map;
      }
    };
    return (HashMap<String, PageDefinitionUsage>)getTransactionManager().fetchUnderReadLock( task);
  }

  public PageDefinitionUsage findPageDefinitionUsage(final String sName)
  {
    final Application app = this;
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        if (internalGetPageDefinitionUsages() == null)
        {
          return null;
        }
        
        // Looks the usage up by id. Unlike getPageDefinitionUsages, the returned wrapper is also
        // given the design-time context.
        Element element = findChildWitId(internalGetPageDefinitionUsages(), sName);
        
        if (element != null)
        {
          PageDefinitionUsage usage = new PageDefinitionUsage();
          usage.setApplication(app);
          usage.initializeFromElement(getTransactionManager(), element);
          usage.setDesigntimeContext( getDesigntimeContext() );
          return usage;
        }
        
        return null;
      }
    };
    return (PageDefinitionUsage)getTransactionManager().fetchUnderReadLock( task);
  }

  /**
   * Create a model reference to a Data Control. The reference is not
   * connected to the model until added to an Application's model.
   */
  public DataControlReference createDataControlReference()
  {
    FetchingTask task = new FetchingTask()
    {
       public Object run()
       {     
         DataControlReference usage = new DataControlReference();
         
         // The returned reference wraps a detached element; addDataControlReference is what puts
         // it into the document.
         Element element = getDocument().createElementNS(usage.getNameSpaceUrl(), usage.getXMLElementTag());
               
         usage.initializeFromElement(getTransactionManager(), element);
         usage.setDesigntimeContext( getDesigntimeContext());
         
         return usage;
       }
     };
     return (DataControlReference)getTransactionManager().fetchUnderTransaction("createDataControlReference", task);
     
  }
  
  /**
   * Returns the given DataControlReference if a reference with the same
   * definition exists in the model. If no match is found this method returns null. 
   */

  public DataControlReference findDataControlReference(final DataControlReference reference)
  {    
    FetchingTask task = new FetchingTask()
    {
       public Object run()
       {     
         if (getDataControlUsages() == null)
         {
           return null;
         }
         // Scans only children named "dc" and compares each with reference.isSameDefinition. On a
         // match it returns the argument itself rather than a wrapper over the found element, so
         // callers treat a non-null result as "already exists".
         for (Element node : DomIterableFactory.elementIterable(getDataControlUsages()))
         {
           if (node.getNodeName().equals("dc") == false)
           {
             continue;
           }
           
           DataControlReference searchref = new DataControlReference();
           searchref.initializeFromElement(getTransactionManager(), node);
           
           if (reference.isSameDefinition(searchref))
           {
             return reference;
           }
         }
         
         return null;
       }
     };
       
     return (DataControlReference)getTransactionManager().fetchUnderReadLock( task);
  }
  
  /**
   * Adds the DataControlReference to the model.
   */
  public void addDataControlReference(final DataControlReference reference)
  {
    Task task = new Task() {
      public void run()
      {
        // The reference becomes the first child of dataControlUsages, ahead of existing entries,
        // while addDataControl uses addToParent instead.
        reference.addToParentAsFirstChild(getOrCreateDataControlUsages());
      }
    };
    getTransactionManager().runTaskUnderTransaction("addDataControlReference", task);
  }
  
  /**
   * Create a PageDefinitionUsage object. This does not add it to the model. 
   */
  public PageDefinitionUsage createPageDefinitionUsage()
  {
    final Application app = this;
    FetchingTask task = new FetchingTask()
    {
       public Object run()
       {     
         PageDefinitionUsage usage = new PageDefinitionUsage();
         usage.setApplication(app);
         
         // The element is created in the application's namespace, and addPageDefinitionUsage also
         // sets that namespace on the usage before inserting it.
         Element element = getDocument().createElementNS(getNameSpaceUrl(), usage.getXMLElementTag());
               
         usage.initializeFromElement(getTransactionManager(), element);
         usage.setDesigntimeContext( getDesigntimeContext());
         
         return usage;
       }
     };
     return (PageDefinitionUsage)getTransactionManager().fetchUnderTransaction("createPageDefinitionUsage", task);
     
  }
  
  public PageDefinitionUsage getPageDefinitionUsageWithPath(final String sPath)
  {
    final Application app = this;
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        if (internalGetPageDefinitionUsages() == null)
        {
          return null;
        }
        
        // Matches on the usage's path attribute and returns null when the section or the match is
        // missing.
        Element element = findChildWithAttribute(internalGetPageDefinitionUsages(),"path", sPath);
        
        if (element != null)
        {
          PageDefinitionUsage usage = new PageDefinitionUsage();
          usage.setApplication(app);
          usage.initializeFromElement(getTransactionManager(), element);
          usage.setDesigntimeContext( getDesigntimeContext() );
          return usage;
        }
        
        return null;
      }
    };    
    return (PageDefinitionUsage)getTransactionManager().fetchUnderReadLock( task);
  }
  
  public PageDefinitionUsage getPageDefinitionUsageForURI(final String sURI)
  {
    FetchingTask task = new FetchingTask()
    {
      // Resolution takes two steps: the page path is mapped to a usageId through the page map,
      // then that id is looked up among the usages. Both inner calls run their own read-lock fetch
      // inside this one. Example: page "/main.jspx" mapped to "mainDef" returns the usage with id
      // "mainDef".
      public Object run()
      {
        String sEntry = findPageMapEntry(sURI);
        
        if (sEntry == null)
        {
          return null;
        }
      
        return findPageDefinitionUsage(sEntry);
      }
    };      
    
    return (PageDefinitionUsage)getTransactionManager().fetchUnderReadLock( task);
  }
  
  
  public void addPageDefinitionUsage(final PageDefinitionUsage ref)
  {
    Task task = new Task() {
      public void run()
      {
        // The namespace is set on the usage before it is added under pageDefinitionUsages, which
        // is created on demand.
        ref.setNameSpaceUrl(getNameSpaceUrl());
        ref.addToParent( getOrCreatePageDefintionUsages());
      }
    };
    getTransactionManager().runTaskUnderTransaction("addPageDefinitionUsage", task);
  }
  
  public void removePageDefinitionUsage(final PageDefinitionUsage ref)
  {
    // A null usage is ignored without starting a transaction.
    if (ref == null)
    {
     return;
    }
    
    Task task = new Task() {
      public void run()
      {
       ref.removeFromParent(internalGetPageDefinitionUsages());
      }
    };
    getTransactionManager().runTaskUnderTransaction("removePageDefinitionUsage", task);
  }
  
  
  public void addDataControl(final DataControl control)
  {
    // saveNameSpace runs on the control before its element is attached under dataControlUsages.
    // The control is not placed in the cache here, so the first findDataControl call caches it.
    Task task = new Task() {
      public void run()
      {
        control.saveNameSpace();
        control.addToParent(getOrCreateDataControlUsages());
      }
    };
    getTransactionManager().runTaskUnderTransaction("addDataControl", task);
    
  }
  
  public void removeDataControl(final String sName)
  {
    Task task = new Task()
    {
      // Drops both the element with this id and its cached control, so later lookups rebuild the
      // control from the document.
      public void run()
      {
        if (getDataControlUsages() == null)
        {
          return;
        }
        
        removeChildWitId( getDataControlUsages(), sName);
        _transientDcMap.remove( sName );
        
      }
    };

    getTransactionManager().runTaskUnderTransaction("removeDataControl", task);
    
  }
  
  public void removeDataControls(final Collection<String> sNames)
  {
    Task task = new Task()
    {
      // Removes each named element, and drops the cache entries even when the usages section is
      // absent. An empty collection changes nothing.
      public void run()
      {
        if (getDataControlUsages() != null)
        {
          for( String sName : sNames)
          {
            removeChildWitId( getDataControlUsages(), sName);
          }
        }
        _transientDcMap.keySet().removeAll( sNames );
        
      }
    };

    getTransactionManager().runTaskUnderTransaction("removeDataControls", task);    
  }
  
  public void removedDataControl(final DataControl control)
  {
    Task task = new Task()
    {
      // Removes by object; the cache entry is keyed by the control's own id.
      public void run()
      {
        if (getDataControlUsages() == null)
        {
          return;
        }
        
        _transientDcMap.remove( control.getId() );
        control.removeFromParent( getDataControlUsages());
      }
    };

    getTransactionManager().runTaskUnderTransaction("removeDataControl", task);
    
  }
  
  /**
   * True when findDataControl finds a matching definition; that lookup may build and cache
   * controls as a side effect.
   */
  public boolean containsDataControl(DataControl searchControl)
  {
    if (findDataControl(searchControl) != null)
    {
      return true;
    }
    return false;
  }
  
  
  
  public DataControl findDataControl(final DataControl searchControl)
  {
    // Fast path: a cache hit on the search control's id is returned without comparing definitions.
    String dcId = searchControl.getId();
    if (dcId != null && _transientDcMap.get( dcId ) != null)
    {
      return _transientDcMap.get( dcId );
    }

    
    try
    {
      
      
      final Application app = this;
      
      // Scans each child of dataControlUsages and builds a candidate DataControl from it. The
      // first candidate whose definition matches the search control is returned, or null when none
      // matches or the section is absent.
      FetchingTask task = new FetchingTask()
      {
        public Object run()
        {
          if (getDataControlUsages() == null)
          {
            return null;
          }
          
          for (Element node : DomIterableFactory.elementIterable(getDataControlUsages()))
          {
            DataControl control = null;
            
            ModelDesignTimeContext mdtc = app.getDesigntimeContext();
            String dataControlId = getElementAttribute(node, "id");
            if (dataControlId != null)
            {  
              // A cached control with this id is reused. A search control that uses reference
              // notation is compared only with "dc" elements whose path attribute equals its
              // reference path; any other search control is compared only with non-"dc" (embedded)
              // elements.
              if (_transientDcMap.get( dataControlId ) != null)
              {
                // already cached
                control = _transientDcMap.get( dataControlId );
              }
              else if (searchControl.supportsReferenceNotation())
              {
                // the data control in the model is an external reference
                
                if (node.getNodeName().equals("dc") == true)
                {
                  
                  String path = node.getAttribute("path");
                  
                  if (searchControl.getReferencePath().equals(path))
                  {
                    // createDataControl caches each control it builds, even when the control then
                    // fails the definition check.
                    control = createDataControl(mdtc, node);
                  }
                }
              }
              else if (!node.getNodeName().equals("dc"))
              {
                // the data control in the model is an embedded data control 
                control = createDataControl(mdtc, node);
              }
              
              
            }
            
            // The matching control gets this application's design-time context and is cached under
            // its own id before it is returned.
            if (control != null)
            {
              if (control.isSameDefinition(searchControl))
              {
                control.setDesigntimeContext(getDesigntimeContext());
                _transientDcMap.put(control.getId(), control);
                return control;
              }  
            }
          }      
          return null;
        }
      };
      return (DataControl)getTransactionManager().fetchUnderReadLock(task);      
    }
    catch (ConfigException ce)
    {
      // A ConfigException raised while building controls is rethrown as
      // AdfModelConfigurationException with the same message.
      throw new AdfModelConfigurationException(ce, ce.getMessage());
    }
  }

  private DataControl createDataControl(ModelDesignTimeContext mdtc, Element node)
  {
    // Delegates construction to ModelServices, passing the context's configuration service and the
    // context itself; a non-null result is cached under the control's own id.
    DataControl control =
      ModelServices.createDataControlFromElement(getTransactionManager(),
        node,
        mdtc.getConfigurationService(), mdtc);
    
    if (control != null)
    {
      _transientDcMap.put(control.getId(), control);
    } 
    return control;
  }
  
  public String createNewDataControlId(String sBaseName)
  {
    if (getDataControlUsages() == null)
    {
      return sBaseName;
    }
    
    Element control = findChildWitId(getDataControlUsages(),sBaseName);
    
    String sName = sBaseName;
    int nIndex = 1;
    
    
    // A counter is appended to the base name until the id is free. Example: base "dc" with "dc"
    // and "dc1" present tries "dc1", which is taken, then "dc2", which is returned. The base
    // itself comes back unchanged when it is unused or when the section is absent. A base of "dc1"
    // that is taken yields "dc11".
    while(control != null)
    {
      sName = new StringBuilder().append(sBaseName).append(nIndex++).toString();
      
      control = findChildWitId( getDataControlUsages(), sName);
    
    }
    
    return sName;
  }
  
  public Element findDataControlElement(final String sId)
  {
    // Returns the raw element with this id under the read lock, or null.
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        if (getDataControlUsages() == null)
        {
          return null;
        }
        return findChildWitId( getDataControlUsages(), sId);
      }
    };
    
    return (Element)getTransactionManager().fetchUnderReadLock( task);
  }
  
  public DataControl findDataControl(final String sName)
  {
    // The cache is keyed by the requested name here, and a hit skips the DOM entirely.
    if (_transientDcMap.get( sName ) != null)
    {
      return _transientDcMap.get( sName );
    }
    
    final Application app = this;
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        if (getDataControlUsages() == null)
        {
          return null;
        }
        
        Element control = findChildWitId( getDataControlUsages(), sName);
        if (control == null)
        {
          return null;
        }
        
        String sElement = control.getNodeName();
         
        DataControl dc = ModelServices.createDataControlFromElement(getTransactionManager(),
          control,
          app.getDesigntimeContext().getConfigurationService(), app.getDesigntimeContext());
        
        if (dc != null)
        {
          ModelDesignTimeContext dcCtx = dc.getDesigntimeContext();
          ModelDesignTimeContext proxyCtx = getDesigntimeContext();
          
          // A control with no context gets a new ProxyContext around this application's context,
          // and an existing ProxyContext is repointed at it. Any other context is replaced only
          // for embedded (non-"dc") elements, so reference elements keep the context they were
          // built with.
          if (dcCtx == null)
          {
            dc.setDesigntimeContext(new ProxyContext(proxyCtx));
          }
          else if (dcCtx instanceof ProxyContext)
          {
            ((ProxyContext)dcCtx).setContext(proxyCtx);
          }
          else
          if (!sElement.equals("dc"))
          {
            // only embedded data controls (not "dc" references)
            // get an explicit DesigntimeContext
            dc.setDesigntimeContext(getDesigntimeContext());
          }
          // cache so we don't re-create the data control
          _transientDcMap.put( sName, dc);
        }
        
        return dc;
      }
    };

    return (DataControl)getTransactionManager().fetchUnderReadLock( task);
    
  }
  
  public DataControl findBC4JDataControl(final String sName)
  {
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        if (getDataControlUsages() == null)
        {
          return null;
        }
        
        Element control = findChildWitId( getDataControlUsages(), sName);
        if (control != null)
        {

          // Only elements named BC4JDataControl qualify. The result is not cached and is built
          // with a null configuration service.
          if (control.getNodeName().equals("BC4JDataControl"))
          {
            DataControl dc = ModelServices.createDataControlFromElement(getTransactionManager(),
              control,null, getDesigntimeContext());
            
            if (dc != null)
            {
              dc.setDesigntimeContext( getDesigntimeContext());
            }
            
            // The control is passed through the application service's
            // configureBC4JClientDataControl, and that call's result is what is returned.
            dc = getDesigntimeContext().getApplicationService().configureBC4JClientDataControl(dc);
            
            return dc;
          }
        }
        return null;
      }
    };
    return (DataControl)getTransactionManager().fetchUnderReadLock( task);    
  }
  
  public String getXMLElementTag()
  {
    // "JboProject" is returned when an element exists and SeparateXMLFiles is false. "Application"
    // is returned when there is no element yet or when the flag is set.
    if ( (getElement() != null) && (getAsProject() == false))
    {
      return "JboProject";
    }
    else
    {
      return "Application";
    }
  }

  private boolean getAsProject()
  {
    return getBooleanAttribute("SeparateXMLFiles");
  }

  public DefaultBindingFactoryImpl getControlBindingFactory()
  {
    // Falls back to the default instance lazily; this path does not call setClientType.
    if (_cbFactory == null)
    {
      _cbFactory = DefaultBindingFactoryImpl.getInstance();
    }
    return _cbFactory;
  }

  /**
   * If the factory's client type differs from the stored attribute, setClientType rebuilds the
   * factory from that type and replaces the one just assigned. A null argument only clears the
   * field, so the getter later returns the default.
   */
  public void setControlBindingFactory(DefaultBindingFactoryImpl fac)
  {
    this._cbFactory = fac;
    if (fac != null)
    {
      setClientType(fac.getClientType());
    }
  }
  
  /**
   * The count is every DOM child node of dataControlUsages plus the number of distinct page
   * definition usage ids. Per DOM, getChildNodes also includes text and comment nodes. Example:
   * two data control elements with no other nodes and three usages give 5.
   */
  private int getTotalCount()
  {
    int nCount = 0;
    if (getDataControlUsages() != null)
    {
      nCount += getDataControlUsages().getChildNodes().getLength();
    }
    if (getPageDefinitionUsages() != null)
    {
      nCount += getPageDefinitionUsages().size();
    }
    return nCount;
  }

  public int size()
  {
    return getTotalCount();
  }
  
  public boolean isEmpty()
  {
    if (size() == 0)
    {
      return true;
    }
    return false;
  }
  
  public boolean containsKey(Object key)
  {
    // Keys are cast to String. Page definition usage ids are checked first, then data controls,
    // and that second lookup may fill the cache.
    if (findPageDefinitionUsage((String)key) != null)
    {
      return true;
    }
    if (findDataControl((String)key) != null)
    {
      return true;
    }
    return false;
  }
  
  public boolean containsValue(Object value)
  {
    // Only page definition usages are searched; data controls are not.
    return getPageDefinitionUsages().containsValue(value);
  }
  
  public Object get(Object key)
  {
    Object obj = null;
    // A key that names a usage yields that usage's page definition, not the usage itself. If there
    // is no such usage, or its page definition is null, the same key is tried as a data control
    // name.
    obj = findPageDefinitionUsage((String)key);
    if (obj != null)
    {
      PageDefinitionUsage ref = (PageDefinitionUsage)obj;
      obj = ref.getPageDefinition();
    }
    if (obj == null)
    {
      obj = findDataControl((String)key);
    }
    return obj;
  }
  
  public Object put(Object key, Object value)
  {
    throw new UnsupportedOperationException();  
  }
  
  public Object remove(Object key)
  {
    throw new UnsupportedOperationException();
  }
  
  public void putAll(Map t)
  {
    throw new UnsupportedOperationException();
  }
  
  
  public void clear()
  {
    throw new UnsupportedOperationException();
  }
  
  public Set keySet()
  {
    // keySet and values cover page definition usages only. Data control names are omitted even
    // though get and containsKey accept them, so keySet().size() can be smaller than size().
    return getPageDefinitionUsages().keySet();
  }
  
  public Collection values()
  {
    return getPageDefinitionUsages().values();
  }
  
  public Set entrySet()
  {
    // can't support this since we dynamically create it. 
    return Collections.EMPTY_SET;
  }

  public Object getNodeObjectAsObject()
  {
    return _nodeObject;
  }

  public void setNodeObjectAsObject( Object nodeObject )
  {
    this._nodeObject = nodeObject;
  }
  
  public DataControl findOrCreateDataControl(final DataControl control)
  {
    // An existing matching control is returned before any transaction starts; otherwise creation
    // runs as one transaction.
    DataControl dcontrol = findDataControl(control);
    if (dcontrol != null)
    {
      return dcontrol;
    }
    
    FetchingTask task = new FetchingTask()
    {
      public Object run()
      {
        DataControl dcontrol = null;
        
        try
        {
          String sDataControlId = createNewDataControlId( control.getId() );
          
          // Embedded control: a new instance of the same class is made through its no-argument
          // constructor and bound to a fresh element. It copies settings from the argument,
          // receives a unique id and client type settings, and is then appended.
          if (control.supportsReferenceNotation() == false)
          {
            dcontrol = (DataControl)control.getClass().newInstance();
            Element element = getDocument().createElementNS(dcontrol.getNameSpaceUrl(), dcontrol.getXMLElementTag());      
             
            dcontrol.initializeFromElement(getTransactionManager(), element);
            dcontrol.initializeFromDTObject(control);
            dcontrol.setId(sDataControlId);
            
            dcontrol.initializeClientTypeSettings(getClientType());
             
            addDataControl(dcontrol);
          }
          else
          {
            DataControlReference reference = createDataControlReference();
            // The argument's id is used temporarily for the comparison and is replaced by a unique
            // one before the reference is inserted.
            reference.setId( control.getId() );
            reference.setPath( control.getReferencePath() );
            // If a reference with the same definition already exists, nothing is added and
            // dcontrol stays null.
            if (findDataControlReference(reference) == null)
            {
              String sId = createNewDataControlId( control.getId() );
              reference.setId(sId);
              addDataControlReference(reference);
              // The control is re-read by its new id so the caller gets one built from the stored
              // element, which findDataControl also caches.
              dcontrol = findDataControl( sId );
            }
          }
             return dcontrol;
        }
        catch (Exception e)
        {
           // Checked exceptions from reflection or setup are wrapped in RuntimeException so they
           // can leave the task.
           throw new RuntimeException(e);
        }
      }
    };
   
    return (DataControl)getTransactionManager().fetchUnderTransaction("findOrCreateDataControlInApplication", task);
    
  }
  
  public String installDataControl(DataControl dataControl)
  {
    try
    {
      // find or create the data control (or a reference to it) in the application
      DataControl dc = findOrCreateDataControl(dataControl.getRealDataControl());
      String controlName = dc.getId();
      
      if (dc.supportsReferenceNotation())
      {
        // for a reference, use the id of the reference element with the same path
        controlName = findReferenceIdWithPath(dc.getReferencePath());
      }
     
      return controlName;
    }
    catch (ConfigException ce)
    {
      throw new AdfModelConfigurationException(ce, ce.getMessage()); 
    }
    catch (Exception e)
    {
      // Other failures are logged, then rethrown wrapped in RuntimeException.
      _logger.warning(e);
      throw new RuntimeException(e);
    }
  }
  
  private String findReferenceIdWithPath(String path)
  {
    
    String id = null;
    
    Element usages = getDataControlUsages();
    if (usages != null)
    {
      // Returns the id of the first child of dataControlUsages whose path attribute equals the
      // given path, or null when there is none.
      Element referenceElement = findChildWithAttribute(usages, "path", path);
      if (referenceElement != null)
      {
        return getElementAttribute(referenceElement, "id");
      }
    }
    
    return id;
    
  }
  
  public DataControl findClientDataControl(String dcName)
  {
    if (_transientDcMap.get( dcName ) != null)
    {
      return _transientDcMap.get( dcName );
    }
    // The result from the application service is cached under dcName even when it is null. A null
    // entry does not count as a hit, so the next call asks the service again.
    DataControl dc = getDesigntimeContext().getApplicationService().findClientDataControl(this, dcName);
    _transientDcMap.put(dcName, dc);
    return dc;
  }

}
