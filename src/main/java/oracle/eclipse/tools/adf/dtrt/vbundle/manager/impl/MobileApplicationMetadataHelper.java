/*
 * Binds an XML document to an EMF resource for mobile application metadata and reads or creates
 * the single application inside it. createResource gives the resource its URI and content type,
 * and getApplication enforces at most one root. A new application gets default core plugin
 * references for the requested version through PluginHelper, which is looked up by the file kept
 * in this helper.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.util.OEPEMafApplicationResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.w3c.dom.Document;

class MobileApplicationMetadataHelper extends EObjectXMLHelper
{
  /**
   * Kept for the PluginHelper lookup when an application is created.
   */
  private IFile file;
  
  public MobileApplicationMetadataHelper(final IFile iFile, final Document document) throws IOException
  {
    super(document, iFile);
    this.file = iFile;
  }
  
  /**
   * mSource must be an IFile. The URI has the scheme oma, the file's full workspace path escaped
   * as its authority, and a single segment application, so each file gets its own resource URI.
   */
  protected XMLResource createResource(final ResourceSet mResourceSet, final Object mSource)
  {
    OEPEMafApplicationResourceFactoryImpl.adjustResourceSet(mResourceSet);
    final URI mProviderURI = URI.createHierarchicalURI(
        "oma", //$NON-NLS-1$
        URI.encodeAuthority(((IFile)mSource).getFullPath().toString(), false),
        null,
        new String[] {"application"}, //$NON-NLS-1$
        null,
        null
    );
    return (XMLResource)mResourceSet.createResource(mProviderURI, DTRTContentType.MOBILE_APPLICATION_METADATA.getId());
  }
  
  public IApplication getApplication()
  {
    return getApplication(false, null);
  }
  
  /**
   * The resource may hold at most one root. With more than one it throws; with one it returns that
   * root's application, which may be null unless bCreate is set: a root without an application is
   * then replaced as an empty resource is filled. With an empty resource it returns null unless
   * bCreate is set.
   */
  public IApplication getApplication(final boolean bCreate, final String version)
  {
    final Resource mResource = getResource();
    if (mResource.getContents().size() > 1)
    {
      throw new IllegalStateException("Invalid OEPE maf application metadata model."); //$NON-NLS-1$
    }
    if (mResource.getContents().size() == 1)
    {
      final IDocumentRoot root = (IDocumentRoot)mResource.getContents().get(0);
      if (!bCreate || root.getApplication() != null)
      {
        return root.getApplication();
      }
      // Drops the root that has no application, so the new root added below is the only content
      // and the one-root rule holds.
      mResource.getContents().clear();
    }
    if (bCreate)
    {
      final IDocumentRoot root = IOEPEMafApplicationFactory.eINSTANCE.createDocumentRoot();
      mResource.getContents().add(root);

      final IApplication application = IOEPEMafApplicationFactory.eINSTANCE.createApplication();
      root.setApplication(application);
      
      // Runs after the application is attached to its root.
      PluginHelper.getInstance(file).createDefaultCorePluginReferences(application, version);

      return application;
    }
    return null;
  }
  
  public void clear(final IApplication mApplication)
  {
    if (mApplication != null)
    {
      // EcoreUtil.delete removes the application from its root and clears references to it; a null
      // argument is ignored.
      EcoreUtil.delete(mApplication);
    }
  }
}
