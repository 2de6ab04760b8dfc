package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

/**
 * Represents the mobile features metadata element.
 * 
 */
public final class MobileFeaturesMetadataElement extends EObjectElement<MobileFeaturesMetadataHelper>
{

  /**
   * Builds a new instance of {@link MobileFeaturesMetadataElement} class.
   * 
   * @param manager the DTRT manager.
   * @param file the file.
   */
  MobileFeaturesMetadataElement(IDTRTManager manager,
                                IFile file)
  {
    super(manager,
          file);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.EObjectElement#createEObjectXMLHelper(org.eclipse.core.resources.IFile,
   * org.w3c.dom.Document)
   */
  @Override
  protected MobileFeaturesMetadataHelper createEObjectXMLHelper(IFile file,
                                                                Document document) throws IOException
  {
    // The helper is built from getFile(), not from the file parameter, so the resource is always
    // tied to this element's own file.
    return new MobileFeaturesMetadataHelper(getFile(),
                                            document);
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.EObjectElement#clearMainObject()
   */
  @Override
  protected void clearMainObject()
  {
    MobileFeaturesMetadataHelper helper = getHelper();

    // Reads without creating, so clearing an element that has no features section adds nothing; a
    // null result is ignored by clear.
    helper.clear(helper.getFeatures(false));
  }

  /**
   * Gets the features metadata element.
   * 
   * @return the features metadata element.
   */
  public IFeatures getFeatures()
  {
    // Returns null both when no helper exists and when the document has no features element;
    // nothing is created here.
    return getHelper() != null ?
           getHelper().getFeatures(false) : null;
  }

  /**
   * States if the given mobile feature requests native access.
   * 
   * @param feature the mobile feature.
   * @return true if the given mobile feature requests native access.
   */
  public Boolean isNativeAccessRequested(MobileFeature feature)
  {
    // Yields null, not false, when there is no helper, no feature, or no matching feature entry,
    // so callers can tell "unknown" from "not requested".
    return getHelper() != null &&
           feature != null &&
           getHelper().isNativeAccessRequested(feature.getId()) != null ?
           getHelper().isNativeAccessRequested(feature.getId()) : null;
  }

  /**
   * Creates the mobile features metadata object. This method is only used internally.
   * 
   * @return the features metadata element.
   */
  IFeatures createMobileFeaturesMetadataObject()
  {
    // Unlike getFeatures(), this adds a document root and features element to the resource when
    // the resource is empty.
    return getHelper() != null ?
           getHelper().getFeatures(true) : null;
  }

  /**
   * Gets the feature with the specified id.
   * 
   * @param featureId the mobile feature id.
   * @return the feature.
   */
  public IFeature getFeature(String featureId)
  {
    // Lookup only; a missing feature entry is never created here.
    return getHelper() != null ?
           getHelper().getFeature(featureId,
                                  false) : null;
  }

}
