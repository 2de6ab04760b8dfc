package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.util.OEPEMafFeaturesResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.w3c.dom.Document;

/**
 * Helper class for the {@link MobileFeaturesMetadataElement} element.
 * 
 */
class MobileFeaturesMetadataHelper extends EObjectXMLHelper
{

  /**
   * Builds a new MobileFeaturesMetadataHelper helper class.
   * 
   * @param file the file where the resource related to this helper class is located.
   * @param document the XML document that this helper class wraps.
   * @exception IOException if any error occurs while loading the file.
   */
  public MobileFeaturesMetadataHelper(IFile file,
                                      Document document) throws IOException
  {
    super(document,
          file);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper#createResource(org.eclipse.emf.ecore.resource.ResourceSet,
   * java.lang.Object)
   */
  @Override
  protected XMLResource createResource(ResourceSet resourceSet,
                                       Object data)
  {
    // Adjust the resource set to understand OEPE MAF features metadata model
    OEPEMafFeaturesResourceFactoryImpl.adjustResourceSet(resourceSet);
    // The data passed by the superclass is the file given to the constructor, so this cast relies
    // on that ordering.
    IFile file = (IFile)data;

    // Builds an "omf" URI whose authority is the encoded workspace path and whose single segment
    // is "features", so each file maps to a distinct resource in the set.
    URI uri = URI.createHierarchicalURI("omf",
                                        URI.encodeAuthority(file.getFullPath().toString(),
                                                            false),
                                        null,
                                        new String[] { "features" },
                                        null,
                                        null);

    // The content type id selects the features resource factory registered by adjustResourceSet
    // above.
    return (XMLResource)resourceSet.createResource(uri,
                                                   DTRTContentType.MOBILE_FEATURES_METADATA.getId());
  }

  /**
   * Gets the mobile features for the mobile application.
   * 
   * @param create specify if the feature element should be created or not.
   * @return the mobile features. May be null.
   */
  public IFeatures getFeatures(boolean create)
  {
    Resource resource = getResource();

    // We must have one single element
    if (resource.getContents().size() > 1)
    {
      throw new IllegalStateException("Invalid OEPE maf features metadata model.");
    }

    if (resource.getContents().size() == 1)
    {
      // The single root is assumed to be a document root of this model; another root type causes a
      // ClassCastException.
      IDocumentRoot documentRoot = (IDocumentRoot)resource.getContents().get(0);

      // Returns the features element
      IFeatures mdFeatures = documentRoot.getFeatures();
      if (mdFeatures == null && create)
      {
        mdFeatures = IOEPEMafFeaturesFactory.eINSTANCE.createFeatures();
        documentRoot.setFeatures(mdFeatures);
      }
      return mdFeatures;
    }
    else
    {
      if (create)
      {
        // The root is added to the resource before the features element is attached, so the new
        // features are contained in the resource from the start.
        IDocumentRoot documentRoot = IOEPEMafFeaturesFactory.eINSTANCE.createDocumentRoot();

        // Add to the resource
        resource.getContents().add(documentRoot);

        IFeatures mdFeatures = IOEPEMafFeaturesFactory.eINSTANCE.createFeatures();

        documentRoot.setFeatures(mdFeatures);

        return mdFeatures;
      }
    }

    // Reached on an empty resource when create is false.
    return null;
  }

  /**
   * Clears the specified features element.
   * 
   * @param features the features element.
   */
  public void clear(IFeatures features)
  {
    if (features != null)
    {
      // Deletes the element and removes references to it, so the document root no longer holds a
      // features element afterward.
      EcoreUtil.delete(features);
    }
  }

  /**
   * Gets the feature element with the specified feature id.
   * 
   * @param featureId feature id.
   * @param create specify if the feature element should be created if it does not exist.
   * @return the feature element.
   */
  public IFeature getFeature(String featureId,
                             boolean create)
  {
    // A null or empty id never matches or creates anything and returns null.
    if (!DTRTUtil.isEmpty(featureId))
    {
      // With create true, the features container itself is created first if the resource is empty.
      IFeatures mdFeatures = getFeatures(create);
      if (mdFeatures != null)
      {
        // Search the feature element with the specified feature id
        for (IFeature mdFeature : mdFeatures.getFeature())
        {
          // Entries with no feature reference are skipped; the first matching entry wins if ids
          // repeat.
          if (mdFeature != null && mdFeature.getFeatureReference() != null &&
              mdFeature.getFeatureReference().equals(featureId))
          {
            return mdFeature;
          }
        }
      }

      // Feature element does not exist. Create it
      if (mdFeatures != null && create)
      {
        IFeature mdFeature = IOEPEMafFeaturesFactory.eINSTANCE.createFeature();

        // The entry is added to the container before its reference is set.
        mdFeatures.getFeature().add(mdFeature);

        mdFeature.setFeatureReference(featureId);

        return mdFeature;
      }
    }

    return null;
  }

  /**
   * States if the mobile feature requests native access.
   * 
   * @param mobileFeatureId mobile feature id.
   * @return true if the mobile feature requests native access.
   */
  public Boolean isNativeAccessRequested(String mobileFeatureId)
  {
    IFeature mdFeature = getFeature(mobileFeatureId,
                                    false);
    // Returns null rather than false when no entry exists for the id.
    return mdFeature != null ?
           mdFeature.isRequestsNativeAccess() : null;
  }

}
