/*
 * A ManagedElementFile whose delegate is a MobileApplicationManagedXMLFile, chosen by overriding
 * the factory the base constructor calls.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import org.eclipse.core.resources.IFile;

public final class MobileApplicationManagedFile extends ManagedElementFile
{
  public MobileApplicationManagedFile(final IFile mFile)
  {
    super(mFile);
  }
  
  @Override
  protected ManagedXMLFile createManagedXMLFile(final IFile mFile)
  {
    return new MobileApplicationManagedXMLFile(mFile);
  }
}
