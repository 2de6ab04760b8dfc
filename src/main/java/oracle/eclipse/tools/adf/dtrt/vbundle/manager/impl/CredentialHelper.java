/*
 * Builds, on demand, a credential store bound to the working copy of the wallet that the JPS
 * config refers to. The helper keeps only a URI for its manager and resolves the manager through
 * ManagerURIHandler on every call. It throws IllegalStateException when the manager, the config
 * elements or the wallet copy cannot be found. getCredentialStore reuses a store cached on the
 * WalletElement. Otherwise it clones the JPS config, points the named credential store instance at
 * the wallet copy, writes the result to a temp file and opens a JPS context from that file. The
 * static bootstrap class and the callback handler carry a provisioning handback token between
 * initialization and context lookup.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.OracleXMLDocumentRecorder;
import oracle.security.jps.ContextFactory;
import oracle.security.jps.JpsContext;
import oracle.security.jps.internal.api.provisioning.ProvisioningUtil;
import oracle.security.jps.service.credstore.CredentialStore;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CredentialHelper implements IDisposable
{
  /**
   * initialize stores the handback token in a static field that every helper shares, so the most
   * recent call wins. TOKEN_HANDLER reads the token back from that field.
   */
  public static final class DTRTProvisioningBootstrap implements ProvisioningUtil.ProvisioningBootstrap
  {
    private static Object staticToken;

    public static Object getToken()
    {
      return staticToken;
    }

    @Override
    public void initialize(Object handbackToken, CallbackHandler handler)
    {
      staticToken = handbackToken;
    }
  }

  /**
   * Answers only handback-token callbacks, filling each with the stored bootstrap token, which
   * stays null until initialize has run. Any other kind of callback aborts the whole batch with
   * UnsupportedCallbackException. A null or empty array does nothing.
   */
  private static final CallbackHandler TOKEN_HANDLER = new CallbackHandler()
  {
    @Override
    public void handle(Callback[] callbacks) throws UnsupportedCallbackException
    {
      if (callbacks == null || callbacks.length == 0)
        return;

      for (Callback callback : callbacks)
      {
        if (callback instanceof ProvisioningUtil.HandbackTokenCallback)
        {
          ProvisioningUtil.HandbackTokenCallback tokenCallback = (ProvisioningUtil.HandbackTokenCallback)callback;
          tokenCallback.setHandbackToken(DTRTProvisioningBootstrap.getToken());
        }
        else
        {
          throw new UnsupportedCallbackException(callback);
        }
      }
    }
  };

  /**
   * Kept instead of a direct manager reference and looked up each time through ManagerURIHandler.
   * dispose sets it to null.
   */
  private URI managerURI;

  CredentialHelper(DTRTManagerImpl manager)
  {
    // Construction requires the ADF config element and its JPS config element to exist already.
    // These checks run only when assertions are enabled.
    assert (manager != null);
    assert (manager.getADFConfigElement(false) != null);
    assert (manager.getJPSConfigElement(manager.getADFConfigElement(false), false) != null);

    this.managerURI = ManagerURIHandler.INSTANCE.createURI(manager);
  }

  @Override
  public void dispose()
  {
    managerURI = null;
  }

  private DTRTManagerImpl getManager()
  {
    IDTRTManager mgr = ManagerURIHandler.INSTANCE.getManager(managerURI);
    if (mgr instanceof DTRTManagerImpl)
      return (DTRTManagerImpl)mgr;

    throw new IllegalStateException("Unable to locate the DTRT manager"); //$NON-NLS-1$
  }

  public ADFConfigElement getADFConfigElement()
  {
    ADFConfigElement adfCfg = getManager().getADFConfigElement(false);
    if (adfCfg != null)
      return adfCfg;

    throw new IllegalStateException("Unable to locate the ADFConfig element"); //$NON-NLS-1$
  }

  JPSConfigElement getJPSConfigElement()
  {
    ADFConfigElement adfCfg = getADFConfigElement();
    if (adfCfg != null)
    {
      JPSConfigElement jpsCfg = getManager().getJPSConfigElement(adfCfg, false);
      if (jpsCfg != null)
        return jpsCfg;
    }

    throw new IllegalStateException("Unable to locate the JPSConfig element"); //$NON-NLS-1$
  }

  public CredentialStore getCredentialStore() throws Exception
  {
    JPSConfigElement jpsElement = getJPSConfigElement();

    // The wallet element is requested with create true. The store built here is cached on that
    // element, so later calls skip rebuilding the JPS context.
    WalletElement walletElement = getManager().getWalletElement(jpsElement, true);
    CredentialStore credStore = walletElement.getCredentialStore();
    if (credStore == null)
    {
      credStore = createCredentialStore(jpsElement, walletElement);
      walletElement.setCredentialStore(credStore);
    }

    return credStore;
  }

  private CredentialStore createCredentialStore(JPSConfigElement jpsElement,
                                                WalletElement walletElement) throws Exception
  {
    // Three preconditions are checked in order: a non-empty instance name, a working copy file for
    // the wallet, and a cloned JPS document with a root element. A failure at any of them throws
    // IllegalStateException.
    String instanceName = jpsElement.getSSPCredentialStoreInstanceName();
    if (DTRTUtil.isEmpty(instanceName))
      throw new IllegalStateException("Invalid credential store instance name in JPSConfig"); //$NON-NLS-1$

    File walletFile = walletElement.getWorkingCopyFile();
    if (walletFile == null)
      throw new IllegalStateException("Unable to get the working copy of the wallet"); //$NON-NLS-1$

    // Massage the content of the temporary JPSConfig file so that the csf service instance
    // is matching the working copy of the wallet
    Document document = jpsElement.cloneDocument();
    if (document == null || document.getDocumentElement() == null)
      throw new IllegalStateException("Invalid JPSConfig content: no document element"); //$NON-NLS-1$

    // Modify the CSF instance "location" property to point to the working copy of the wallet
    massageJPSConfig(document.getDocumentElement(), instanceName, walletFile.getAbsolutePath());

    // Write the temporary JPSConfig file
    File tmpJPSFile = File.createTempFile("dtrt_jpsconfig", ".xml"); //$NON-NLS-1$ //$NON-NLS-2$
    // The rewritten clone is written to a temp file because the context factory takes the URI of a
    // config file, not a DOM.
    XMLUtil.write(document,
                  OracleXMLDocumentRecorder.TL_TRANSFORMER.get(),
                  null,
                  new BufferedOutputStream(new FileOutputStream(tmpJPSFile)),
                  true);

    // Create the credential store associated with the JPS and the wallet
    ContextFactory contextFactory = ProvisioningUtil.getContextFactory(tmpJPSFile.toURI(), TOKEN_HANDLER);

    JpsContext jpsContext = contextFactory.getContext();
    if (jpsContext == null)
      throw new IllegalStateException("Unable to obtain a jpsContext"); //$NON-NLS-1$
    else
    {
      // The store is taken from the context before the temp file is removed.
      CredentialStore credStore = jpsContext.getServiceInstance(CredentialStore.class);

      // Delete the temporary JPSConfig file
      try
      {
        tmpJPSFile.delete();
      }
      catch (Exception e)
      {
        // Ignore failure during temporary file cleanup
      }

      return credStore;
    }
  }

  /**
   * The search path starts at any element, goes to serviceInstances, then to the serviceInstance
   * whose name equals instanceName, and ends at that instance's non-empty location attribute. The
   * attribute is removed and replaced by a property child named location whose value is the wallet
   * copy's absolute path. For example, location="./cwallet" becomes a property with value
   * /tmp/work/cwallet.
   */
  private void massageJPSConfig(Element documentElement, String instanceName, String csfWalletLocation) throws Exception
  {
    Node node =
      XMLUtil.find(documentElement,
                   new IPredicate[] {PredicateUtil.getTrue(),
                                     new XMLUtil.ElementPredicate("serviceInstances"),
                                     new XMLUtil.ElementPredicate("serviceInstance").addAttributePredicate(new XMLUtil.AttributePredicate("name").setValue(instanceName)),
                                     new XMLUtil.AttributePredicate("location").notEmpty()});
    if (!(node instanceof Attr))
      throw new IllegalStateException("Invalid JPSConfig content: no serviceInstanceLocation"); //$NON-NLS-1$

    Attr locationAttr = (Attr)node;
    Element serviceInstanceElement = locationAttr.getOwnerElement();
    serviceInstanceElement.removeAttributeNode(locationAttr);

    Element property = XMLUtil.createAndAppendChild(serviceInstanceElement, null, "property");
    property.setAttribute("name", "location"); //$NON-NLS-1$ //$NON-NLS-2$
    property.setAttribute("value", csfWalletLocation); //$NON-NLS-1$
  }
}
