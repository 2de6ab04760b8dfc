/*
 * Binds a mobile application file to an ApplicationHelper so the manager can read, create or clear
 * its application model object. Both getters return null until a helper exists, and only package
 * code can create the object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public final class ApplicationElement extends EObjectElement<ApplicationHelper>
{
  ApplicationElement(IDTRTManager manager, IFile file)
  {
    super(manager, file);
  }

  @Override
  protected ApplicationHelper createEObjectXMLHelper(IFile file, Document document) throws IOException
  {
    return new ApplicationHelper(getFile(), document);
  }

  @Override
  protected void clearMainObject()
  {
    // EObjectElement calls this only while a helper exists. It removes the application object, if
    // there is one, without creating it first.
    ApplicationHelper helper = getHelper();
    helper.clear(helper.getApplication(false));
  }

  public MApplicationType getApplication()
  {
    return getHelper() != null ? getHelper().getApplication(false) : null;
  }

  MApplicationType createApplication()
  {
    return getHelper() != null ? getHelper().getApplication(true) : null;
  }
}
