/*
 * Exposes the mobile assembly model of a metadata file in a mobile assembly project, built by a
 * MobileAssemblyHelper from the file's project and document. Returns null while no helper is
 * available.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.MobileAssemblyHelper;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public final class MobileAssemblyElement extends EObjectElement<MobileAssemblyHelper>
{
  MobileAssemblyElement(final IDTRTManager mManager, final IFile fileXML)
  {
    super(mManager, fileXML);

    // Both checks run only with assertions enabled.
    assert OEPEMetadataUtil.isMetadataFile(fileXML) : fileXML;
    assert OEPEMetadataUtil.isMobileAssemblyProject(fileXML.getProject()) : fileXML;
  }
  
  @Override
  protected MobileAssemblyHelper createEObjectXMLHelper(final IFile mFile, final Document mDocument) throws IOException
  {
    // The helper is created from the project, not from the mFile argument.
    return new MobileAssemblyHelper(getFile().getProject(), mDocument);
  }
  
  @Override
  protected void clearMainObject()
  {
    final IMobileAssembly mobileAssembly = getMobileAssembly();
    if (mobileAssembly != null)
    {
      // Empties both reference lists but keeps the assembly object itself; nothing happens when
      // there is no assembly.
      mobileAssembly.getFeatureArchiveReferences().clear();
      mobileAssembly.getCordovaPluginReferences().clear();
    }
  }

  public IMobileAssembly getMobileAssembly()
  {
    return (getHelper() != null ? getHelper().getMobileAssembly() : null);
  }
}
