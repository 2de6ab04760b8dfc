/*
 * Binds a mobile features file to a FeaturesHelper so the manager can read, create or clear its
 * features object. Both getters return null while no helper exists, and only package code can
 * create the object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public final class FeaturesElement extends EObjectElement<FeaturesHelper>
{
  FeaturesElement(IDTRTManager manager, IFile file)
  {
    super(manager, file);
  }

  @Override
  protected FeaturesHelper createEObjectXMLHelper(IFile file, Document document) throws IOException
  {
    return new FeaturesHelper(getFile(), document);
  }

  @Override
  protected void clearMainObject()
  {
    // EObjectElement calls this only while a helper exists. It removes the features object if one
    // is present.
    FeaturesHelper helper = getHelper();
    helper.clear(helper.getFeatures(false));
  }

  public MFeaturesType getFeaturesObject()
  {
    return getHelper() != null ? getHelper().getFeatures(false) : null;
  }

  MFeaturesType createFeaturesObject()
  {
    return getHelper() != null ? getHelper().getFeatures(true) : null;
  }
}
