/*
 * Exposes the mobile application metadata model held in an XML file, through a
 * MobileApplicationMetadataHelper built from the file's document. Reads return null while no
 * helper is available.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public final class MobileApplicationMetadataElement extends EObjectElement<MobileApplicationMetadataHelper>
{
  MobileApplicationMetadataElement(final IDTRTManager mManager, final IFile fileXML)
  {
    super(mManager, fileXML);
  }
  
  @Override
  protected MobileApplicationMetadataHelper createEObjectXMLHelper(final IFile mFile, final Document mDocument) throws IOException
  {
    // Uses getFile() rather than the mFile argument.
    return new MobileApplicationMetadataHelper(getFile(), mDocument);
  }
  
  @Override
  protected void clearMainObject()
  {
    final MobileApplicationMetadataHelper mhDataHelper = getHelper();
    mhDataHelper.clear(mhDataHelper.getApplication());
  }
  
  public IApplication getApplication()
  {
    return (getHelper() != null ? getHelper().getApplication() : null);
  }
  
  public IApplication createMobileApplicationMetadataObject(final String version)
  {
    // A null version also yields null, so nothing is created without one; otherwise an existing
    // application is returned or a new one is made for that version.
    return (getHelper() != null && version != null ? getHelper().getApplication(true, version) : null);
  }
}
