/*
 * Maps a mobile features XML document to an EMF resource whose single document root holds the
 * features object. createResource names the resource with an adfmf URI built from the file path.
 * getFeatures looks up or builds the root and the features object, and clear deletes that object
 * from the model.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.util.ADFmfResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.w3c.dom.Document;

class FeaturesHelper extends EObjectXMLHelper
{
  public FeaturesHelper(IFile file, Document document) throws IOException
  {
    super(document, file);
  }

  /**
   * The data argument must be the IFile. Its full workspace path, encoded as the URI authority,
   * together with the single segment features, keeps the resource of each file distinct within one
   * resource set.
   */
  protected XMLResource createResource(ResourceSet resourceSet, Object data)
  {
    ADFmfResourceFactoryImpl.adjustResourceSet(resourceSet);

    // Create the persistent model resource
    URI uri = URI.createHierarchicalURI("adfmf",
                                        URI.encodeAuthority(((IFile)data).getFullPath().toString(), false),
                                        null,
                                        new String[] {"features"},
                                        null,
                                        null);
    return (XMLResource)resourceSet.createResource(uri, DTRTContentType.MOBILE_FEATURES.getId());
  }

  /**
   * A features resource may contain at most one document root. When create is true and the
   * resource is empty, a root and an empty features object are added, and a root without features
   * gets an empty one; otherwise null is returned.
   */
  public MFeaturesType getFeatures(boolean create)
  {
    Resource resource = getResource();
    // The size check runs before any cast, so a resource with two roots throws even on a read-only
    // call with create false.
    if (resource.getContents().size() > 1)
      throw new IllegalStateException("Invalid ADF mobile feature model."); //$NON-NLS-1$
    if (resource.getContents().size() == 1)
    {
      MDocumentRoot documentRoot = (MDocumentRoot)resource.getContents().get(0);
      if (create && documentRoot.getFeatures() == null)
        documentRoot.setFeatures(MADFmfFactory.eINSTANCE.createFeaturesType());
      return documentRoot.getFeatures();
    }
    else if (create)
    {
      // The new root becomes the only content of the resource, so a later call takes the size-one
      // branch and returns these same features.
      MDocumentRoot documentRoot = MADFmfFactory.eINSTANCE.createDocumentRoot();
      resource.getContents().add(documentRoot);

      MFeaturesType features = MADFmfFactory.eINSTANCE.createFeaturesType();
      documentRoot.setFeatures(features);

      return features;
    }

    return null;
  }

  public void clear(MFeaturesType features)
  {
    // EcoreUtil.delete removes the object from its container and clears references to it, which
    // leaves the root without features.
    if (features != null)
      EcoreUtil.delete(features);
  }
}
