/*
 * Maps a mobile application XML document to an EMF resource whose single document root holds the
 * application object. createResource gives each file its own adfmf URI. getApplication looks up or
 * builds the root and the application, and clear deletes that application from the model.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.util.ADFmfResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.w3c.dom.Document;

class ApplicationHelper extends EObjectXMLHelper
{
  public ApplicationHelper(IFile file, Document document) throws IOException
  {
    super(document, file);
  }

  /**
   * The data argument must be the IFile. Its full workspace path, encoded as the URI authority,
   * together with the single segment Application, keeps the resource of each file distinct within
   * one resource set.
   */
  protected XMLResource createResource(ResourceSet resourceSet, Object data)
  {
    ADFmfResourceFactoryImpl.adjustResourceSet(resourceSet);

    // Create the persistent model resource
    URI uri = URI.createHierarchicalURI("adfmf",
                                        URI.encodeAuthority(((IFile)data).getFullPath().toString(), false),
                                        null,
                                        new String[] {"Application"},
                                        null,
                                        null);
    return (XMLResource)resourceSet.createResource(uri, DTRTContentType.MOBILE_APPLICATION.getId());
  }

  public MApplicationType getApplication(boolean create)
  {
    Resource resource = getResource();
    // The size check runs before any cast, so a resource with two roots throws even on a read with
    // create false instead of picking one root.
    if (resource.getContents().size() > 1)
      throw new IllegalStateException("Invalid ADF mobile application model."); //$NON-NLS-1$
    if (resource.getContents().size() == 1)
    {
      MDocumentRoot documentRoot = (MDocumentRoot)resource.getContents().get(0);
      // With create false, a root that has no application yields null. With create true, the
      // missing application is added to the existing root.
      if (create && documentRoot.getApplication() == null)
        documentRoot.setApplication(MADFmfFactory.eINSTANCE.createApplicationType());
      return documentRoot.getApplication();
    }
    else if (create)
    {
      // An empty resource with create true gets a new root and a new application. That root
      // becomes the only content, so a later call takes the size-one branch and returns this same
      // application.
      MDocumentRoot documentRoot = MADFmfFactory.eINSTANCE.createDocumentRoot();
      resource.getContents().add(documentRoot);

      MApplicationType application = MADFmfFactory.eINSTANCE.createApplicationType();
      documentRoot.setApplication(application);

      return application;
    }

    return null;
  }

  public void clear(MApplicationType application)
  {
    if (application != null)
      EcoreUtil.delete(application);
  }
}
