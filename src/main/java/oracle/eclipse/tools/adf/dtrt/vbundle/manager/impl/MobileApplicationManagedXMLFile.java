/*
 * A ManagedXMLFile that differs only in taking its transformer from the thread-local of
 * ModifiedOracleXMLDocumentRecorder instead of the default recorder's.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import javax.xml.transform.Transformer;

import oracle.eclipse.tools.adf.dtrt.vbundle.util.ModifiedOracleXMLDocumentRecorder;

import org.eclipse.core.resources.IFile;

public final class MobileApplicationManagedXMLFile extends ManagedXMLFile
{
  public MobileApplicationManagedXMLFile(final IFile fileXML)
  {
    super(fileXML);
  }
  
  @Override
  protected Transformer getTransformer()
  {
    return ModifiedOracleXMLDocumentRecorder.TL_TRANSFORMER.get();
  }
}
