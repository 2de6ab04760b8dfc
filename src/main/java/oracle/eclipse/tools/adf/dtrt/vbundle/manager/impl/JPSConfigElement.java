/*
 * Reads and edits a JPS configuration XML document to set up and locate a file-based credential
 * store. The pieces form a chain. A serviceProvider is matched by type and class. A
 * serviceInstance names that provider in its provider attribute. A jpsContext's serviceInstanceRef
 * refers to that instance, and the instance's location gives the wallet folder. Reads run as tasks
 * through fetchUnderTransaction and edits through runTaskUnderTransaction. The private do and
 * create helpers open no transaction of their own and are only called from inside those tasks.
 * doGetSSPCredentialStoreInstanceName is the shared first step of each lookup and of
 * setJPSContextForSSPCredentialStore.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.File;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class JPSConfigElement extends DTRTBaseElementObject
{
  /**
   * Returned by getNameSpaceUrl and also written at the head of xsi:schemaLocation, so both stay
   * in step.
   */
  public static final String NAMESPACE_URI = "http://xmlns.oracle.com/oracleas/schema/11/jps-config-11_1.xsd"; //$NON-NLS-1$
  
  private static final String JPS_CONTEXTS_ELEMENT_NAME = "jpsContexts"; //$NON-NLS-1$
  private static final String JPS_CONTEXT_ELEMENT_NAME = "jpsContext"; //$NON-NLS-1$
  
  private static final String SERVICE_INSTANCE_REF_ELEMENT_NAME = "serviceInstanceRef"; //$NON-NLS-1$
  private static final String SERVICE_PROVIDERS_ELEMENT_NAME = "serviceProviders"; //$NON-NLS-1$
  private static final String SERVICE_PROVIDER_ELEMENT_NAME = "serviceProvider"; //$NON-NLS-1$
  private static final String SERVICE_INSTANCES_ELEMENT_NAME = "serviceInstances"; //$NON-NLS-1$
  private static final String SERVICE_INSTANCE_ELEMENT_NAME = "serviceInstance"; //$NON-NLS-1$
  /**
   * Name given to the instance that createFileStoreServiceInstance adds;
   * setJPSContextForSSPCredentialStore assumes this name right after creating the elements instead
   * of looking it up again.
   */
  private static final String CREDENTIAL_STORE_INSTANCE_DEFAULT_NAME = "credstore"; //$NON-NLS-1$
  /**
   * The type and class values are written by createSecretStoreServiceProvider and matched by
   * doGetSSPCredentialStoreInstanceName; a provider that differs in either one is not recognized
   * as the store.
   */
  private static final String CREDENTIAL_STORE_TYPE = "CREDENTIAL_STORE"; //$NON-NLS-1$
  private static final String CREDENTIAL_STORE_CLASS = "oracle.security.jps.internal.credstore.ssp.SspCredentialStoreProvider"; //$NON-NLS-1$

  JPSConfigElement(final IFile vFileJPSData)
  {
    super(vFileJPSData);
  }
  
  @Override
  public String getXMLElementTag()
  {
    return "jpsConfig"; //$NON-NLS-1$
  }
  
  @Override
  public String getNameSpaceUrl()
  {
    return NAMESPACE_URI;
  }
  
  /**
   * Stamps the root element with the XML Schema instance namespace declaration, a schemaLocation
   * pairing NAMESPACE_URI with the schema file name, and schema version 11.1, then appends a
   * provider and instance pair, all in one task. Each call appends new serviceProviders and
   * serviceInstances blocks without checking for existing ones.
   */
  void createSSPCredentialStoreServiceElements()
  {
    final Task taskAdjustCreatedJPSConfigElement = new Task()
    {
      @Override
      public void run()
      {
        final Element rootElement = getElement();

        rootElement.setAttribute(
            "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$ //$NON-NLS-2$
        rootElement.setAttribute(
            "xsi:schemaLocation", NAMESPACE_URI + " jps-config-11_1.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
        rootElement.setAttribute(
            "schema-major-version", "11");  //$NON-NLS-1$ //$NON-NLS-2$
        rootElement.setAttribute(
            "schema-minor-version", "1"); //$NON-NLS-1$ //$NON-NLS-2$
                    
        // Runs inside the same task, so the attribute edits and the new elements share one
        // transaction.
        doCreateSSPCredentialStoreServiceElements();
      }
    };
    getTransactionManager().runTaskUnderTransaction("adjustCreatedJPSConfigElement", taskAdjustCreatedJPSConfigElement); //$NON-NLS-1$
  }
  
  private void doCreateSSPCredentialStoreServiceElements()
  {
    // The provider name written here must equal the provider attribute of the instance on the next
    // line, because the lookup joins the two on that value.
    createSecretStoreServiceProvider("credstoressp"); //$NON-NLS-1$
    createFileStoreServiceInstance("credstoressp", CREDENTIAL_STORE_INSTANCE_DEFAULT_NAME); //$NON-NLS-1$
  }
  
  /**
   * Returns the store's instance name, or null when no matching provider or instance exists.
   */
  String getSSPCredentialStoreInstanceName()
  {
    final FetchingTask taskGetSSPCredentialStoreInstanceName = new FetchingTask()
    {
      @Override
      public Object run()
      {
        return doGetSSPCredentialStoreInstanceName();
      }
    };
    return (String)getTransactionManager().fetchUnderTransaction("getSSPCredentialStoreInstanceName", taskGetSSPCredentialStoreInstanceName); //$NON-NLS-1$  
  }
  
  /**
   * Works in two lookups. The first finds the non-empty name attribute of a serviceProvider under
   * serviceProviders whose type and class equal the store constants. The second finds the
   * non-empty name of a serviceInstance under serviceInstances whose provider equals that name.
   * With the elements doCreateSSPCredentialStoreServiceElements writes, provider credstoressp
   * leads to instance credstore. Returns null if either step finds nothing.
   */
  private String doGetSSPCredentialStoreInstanceName()
  {
    // The leading TRUE predicate matches the root element itself and each following predicate goes
    // one level deeper; the last one selects an attribute, hence the Attr casts.
    Node nodeAttr = XMLUtil.find(getElement(), new IPredicate[] {
        PredicateUtil.TRUE,
        new XMLUtil.ElementPredicate(SERVICE_PROVIDERS_ELEMENT_NAME),
        new XMLUtil.ElementPredicate(SERVICE_PROVIDER_ELEMENT_NAME)
        .addAttributePredicate(
            new XMLUtil.AttributePredicate("type").setValue(CREDENTIAL_STORE_TYPE)) //$NON-NLS-1$
        .addAttributePredicate(
            new XMLUtil.AttributePredicate("class").setValue(CREDENTIAL_STORE_CLASS)), //$NON-NLS-1$
        new XMLUtil.AttributePredicate("name").notEmpty() //$NON-NLS-1$
    });
    if (nodeAttr != null)
    {
      final String serviceName = ((Attr)nodeAttr).getValue();
      nodeAttr = XMLUtil.find(getElement(), new IPredicate[] {
          PredicateUtil.TRUE,
          new XMLUtil.ElementPredicate(SERVICE_INSTANCES_ELEMENT_NAME),
          new XMLUtil.ElementPredicate(SERVICE_INSTANCE_ELEMENT_NAME)
          .addAttributePredicate(
              new XMLUtil.AttributePredicate("provider").setValue(serviceName)), //$NON-NLS-1$
          new XMLUtil.AttributePredicate("name").notEmpty() //$NON-NLS-1$
      });
      if (nodeAttr != null)
      {
        return ((Attr)nodeAttr).getValue();
      }
    }
    return null;
  }
  
  /**
   * Resolves the store instance's location attribute against the folder holding this JPS file and
   * returns the project folder at that path. Returns null when there is no store instance, no
   * location attribute, or an empty location. For example, a location of ./ in a file whose parent
   * is at project-relative a/b gives a/b with ./ appended. The returned handle need not exist on
   * disk.
   */
  IFolder getWalletFolder() throws Exception
  {
    final FetchingTask taskGetSSPCredentialStoreLocation = new FetchingTask()
    {
      @Override
      public Object run()
      {
        final String sspCredentialStoreInstanceName = doGetSSPCredentialStoreInstanceName();
        if (sspCredentialStoreInstanceName != null)
        {
          // Finds the location attribute of the serviceInstance named after the store instance;
          // unlike the name lookups it accepts an empty value, which the caller filters with
          // isEmpty.
          Node nodeAttr = XMLUtil.find(getElement(), new IPredicate[] {
              PredicateUtil.TRUE,
              new XMLUtil.ElementPredicate(SERVICE_INSTANCES_ELEMENT_NAME),
              new XMLUtil.ElementPredicate(SERVICE_INSTANCE_ELEMENT_NAME)
              .addAttributePredicate(
                  new XMLUtil.AttributePredicate("name").setValue(sspCredentialStoreInstanceName)), //$NON-NLS-1$
              new XMLUtil.AttributePredicate("location") //$NON-NLS-1$
          });
          if (nodeAttr != null)
          {
            return ((Attr)nodeAttr).getValue();
          }
        }
        return null;
      }
    };
    final String location = (String)getTransactionManager().fetchUnderTransaction("getSSPCredentialStoreLocation", taskGetSSPCredentialStoreLocation); //$NON-NLS-1$
    if (!DTRTUtil.isEmpty(location))
    {
      // Only relative locations are expected; this check runs only with assertions enabled.
      assert !(new File(location)).isAbsolute() : location;
      
      final IPath parentPath = getFile().getParent().getProjectRelativePath();
      final IPath path = parentPath.append(location);
      return getFile().getProject().getFolder(path);
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns the name of a named jpsContext holding a serviceInstanceRef that points at the store
   * instance, or null when there is no store instance or no such context.
   */
  String getJPSContextForSSPCredentialStore()
  {
    final FetchingTask taskGetCSFCredentialStoreLocation = new FetchingTask()
    {
      @Override
      public Object run()
      {
        final String sspCredentialStoreInstanceName = doGetSSPCredentialStoreInstanceName();
        if (sspCredentialStoreInstanceName != null)
        {
          // The search ends at the serviceInstanceRef element, so its parent is the jpsContext
          // whose name is wanted.
          final Node nodeJPSContext = XMLUtil.find(getElement(), new IPredicate[] {
              PredicateUtil.TRUE,
              new XMLUtil.ElementPredicate(JPS_CONTEXTS_ELEMENT_NAME),
              new XMLUtil.ElementPredicate(JPS_CONTEXT_ELEMENT_NAME)
                .addAttributePredicate(new XMLUtil.AttributePredicate("name").notEmpty()), //$NON-NLS-1$
              new XMLUtil.ElementPredicate(SERVICE_INSTANCE_REF_ELEMENT_NAME)
                .addAttributePredicate(
                    new XMLUtil.AttributePredicate("ref").setValue(sspCredentialStoreInstanceName)) //$NON-NLS-1$
          });
          if (nodeJPSContext != null)
          {
            final Element elemJPSContext = (Element)nodeJPSContext.getParentNode();
            return elemJPSContext.getAttribute("name"); //$NON-NLS-1$
          }
        }
        return null;
      }
    };
    return (String)getTransactionManager().fetchUnderTransaction("getCSFCredentialStoreLocation", taskGetCSFCredentialStoreLocation); //$NON-NLS-1$
  }
  
  /**
   * With a non-null name, makes sure the store elements, a jpsContexts element, a jpsContext of
   * that name and a serviceInstanceRef to the store instance all exist, creating only what is
   * missing. With null, removes the store's serviceInstanceRef found under a named jpsContext. It
   * then removes that context if no child elements remain, and jpsContexts if it is left empty
   * too. With null and no store instance, nothing changes.
   */
  void setJPSContextForSSPCredentialStore(final String nameJPSContext)
  {
    final Task taskSetJPSContextForCSFCredentialStore = new Task()
    {
      @Override
      public void run()
      {
        String sspCredentialStoreInstanceName = doGetSSPCredentialStoreInstanceName();
        // Store elements are created only when a context is being set; clearing never adds them.
        if (sspCredentialStoreInstanceName == null && nameJPSContext != null)
        {
          doCreateSSPCredentialStoreServiceElements();
          // Matches the instance name that createFileStoreServiceInstance has just written, so no
          // second lookup is needed.
          sspCredentialStoreInstanceName = CREDENTIAL_STORE_INSTANCE_DEFAULT_NAME;
        }

        if (sspCredentialStoreInstanceName != null)
        {
          Element elemJPSContexts = (Element) XMLUtil.find(getElement(), new IPredicate[] {
              PredicateUtil.TRUE,
              new XMLUtil.ElementPredicate(JPS_CONTEXTS_ELEMENT_NAME)
          });

          if (elemJPSContexts == null && nameJPSContext != null)
          {
            elemJPSContexts = XMLUtil.createAndAppendChild(getElement(), null, JPS_CONTEXTS_ELEMENT_NAME);
            // The default attribute is only written when jpsContexts is created here; an existing
            // jpsContexts keeps its current default.
            elemJPSContexts.setAttribute("default", nameJPSContext); //$NON-NLS-1$
          }
          if (nameJPSContext != null)
          {
            Element elemJPSContext = (Element) XMLUtil.find(elemJPSContexts, new IPredicate[] {
                PredicateUtil.TRUE,
                new XMLUtil.ElementPredicate(JPS_CONTEXT_ELEMENT_NAME)
                  .addAttributePredicate(new XMLUtil.AttributePredicate("name").setValue(nameJPSContext)) //$NON-NLS-1$
            });

            // Reuses a context that already has this name, so repeated calls with the same name
            // add no second context or reference.
            if (elemJPSContext == null)
            {
              elemJPSContext = XMLUtil.createAndAppendChild(elemJPSContexts, null, JPS_CONTEXT_ELEMENT_NAME);
              elemJPSContext.setAttribute("name", nameJPSContext); //$NON-NLS-1$
            }
            Element elemJPSContextRef = (Element) XMLUtil.find(elemJPSContext, new IPredicate[] {
                PredicateUtil.TRUE,
                new XMLUtil.ElementPredicate(SERVICE_INSTANCE_REF_ELEMENT_NAME)
                  .addAttributePredicate(
                      new XMLUtil.AttributePredicate("ref").setValue(sspCredentialStoreInstanceName)) //$NON-NLS-1$
            });
            if (elemJPSContextRef == null)
            {
              elemJPSContextRef = XMLUtil.createAndAppendChild(elemJPSContext, null, SERVICE_INSTANCE_REF_ELEMENT_NAME);
              elemJPSContextRef.setAttribute("ref", sspCredentialStoreInstanceName); //$NON-NLS-1$
            }
          }
          else
          {
            // Searches every named jpsContext rather than one chosen by name, since a null
            // argument names none.
            final Element elemJPSContextRef = (Element) XMLUtil.find(elemJPSContexts, new IPredicate[] {
                PredicateUtil.TRUE,
                new XMLUtil.ElementPredicate(JPS_CONTEXT_ELEMENT_NAME)
                    .addAttributePredicate(new XMLUtil.AttributePredicate("name").notEmpty()), //$NON-NLS-1$
                new XMLUtil.ElementPredicate(SERVICE_INSTANCE_REF_ELEMENT_NAME)
                    .addAttributePredicate(
                        new XMLUtil.AttributePredicate("ref").setValue(sspCredentialStoreInstanceName)) //$NON-NLS-1$
            });
            if (elemJPSContextRef != null && elemJPSContexts != null)
            {
              final Element elemJPSContext = (Element) elemJPSContextRef.getParentNode();
              elemJPSContext.removeChild(elemJPSContextRef);
              // Pruning stops at the first level that still has child elements, so a context
              // holding other references, or a jpsContexts holding other contexts, stays.
              if (XMLUtil.getChildElements(elemJPSContext).isEmpty())
              {
                elemJPSContexts.removeChild(elemJPSContext);
                if (XMLUtil.getChildElements(elemJPSContexts).isEmpty())
                {
                  getElement().removeChild(elemJPSContexts);
                }
              }
            }
          }
        }
      }
    };
    getTransactionManager().runTaskUnderTransaction("setJPSContextForSSPCredentialStore", taskSetJPSContextForCSFCredentialStore); //$NON-NLS-1$
  }
  
  /**
   * Appends a new serviceProviders element with one serviceProvider carrying the store type and
   * class, so doGetSSPCredentialStoreInstanceName finds it under nameProvider.
   */
  private void createSecretStoreServiceProvider(final String nameProvider)
  {
    final Element elemServiceProviders = XMLUtil.createAndAppendChild(getElement(), null, SERVICE_PROVIDERS_ELEMENT_NAME);
    final Element elemServiceProvider = XMLUtil.createAndAppendChild(elemServiceProviders, null, SERVICE_PROVIDER_ELEMENT_NAME);
    elemServiceProvider.setAttribute("type", CREDENTIAL_STORE_TYPE); //$NON-NLS-1$
    elemServiceProvider.setAttribute("name", nameProvider); //$NON-NLS-1$
    elemServiceProvider.setAttribute("class", CREDENTIAL_STORE_CLASS); //$NON-NLS-1$
    final Element elemServiceProviderDescription = XMLUtil.createAndAppendChild(elemServiceProvider, null, "description"); //$NON-NLS-1$
    elemServiceProviderDescription.setTextContent("SecretStore-based CSF provider"); //$NON-NLS-1$
  }

  /**
   * Appends a new serviceInstances element with one serviceInstance linked to providerName; its
   * location ./ points getWalletFolder at the folder holding this JPS file.
   */
  private void createFileStoreServiceInstance(final String providerName, final String name)
  {
    final Element elemServiceInstances = XMLUtil.createAndAppendChild(getElement(), null, SERVICE_INSTANCES_ELEMENT_NAME);
    final Element elemServiceInstance = XMLUtil.createAndAppendChild(elemServiceInstances, null, SERVICE_INSTANCE_ELEMENT_NAME);
    elemServiceInstance.setAttribute("provider", providerName); //$NON-NLS-1$
    elemServiceInstance.setAttribute("name", name); //$NON-NLS-1$
    elemServiceInstance.setAttribute("location", "./"); //$NON-NLS-1$ //$NON-NLS-2$
    final Element elemServiceInstanceDescription = XMLUtil.createAndAppendChild(elemServiceInstance, null, "description"); //$NON-NLS-1$
    elemServiceInstanceDescription.setTextContent("File Based Credential Store Service Instance"); //$NON-NLS-1$
  }
  
  /**
   * Returns a deep copy of the whole document taken under a read transaction, so the copy does not
   * follow later edits to this element.
   */
  public Document cloneDocument()
  {
    final FetchingTask taskCloneDocument = new FetchingTask()
    {
      @Override
      public Object run()
      {
        return getDocument().cloneNode(true);
      }
    };
    return (Document)getTransactionManager().fetchUnderTransaction("cloneDocument", taskCloneDocument); //$NON-NLS-1$
  }
}
