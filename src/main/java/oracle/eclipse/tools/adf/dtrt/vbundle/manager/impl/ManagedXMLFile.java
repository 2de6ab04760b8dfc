/*
 * Supplies the XML pieces the base managed-file class needs: a new empty document from the shared
 * document builder, a per-thread transformer, and a SAX source for reading a stream.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXSource;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.OracleXMLDocumentRecorder;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.BaseManagedXMLFile;
import oracle.xml.parser.v2.SAXParser;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class ManagedXMLFile extends BaseManagedXMLFile
{
  public ManagedXMLFile(final IFile fileXML)
  {
    super(fileXML);
  }

  @Override
  public Document createContent()
  {
    return DTRTvUtil.getDocumentBuilder().newDocument();
  }
  
  protected Transformer getTransformer()
  {
    // Taken from a thread-local, so each thread uses its own transformer instance.
    return OracleXMLDocumentRecorder.TL_TRANSFORMER.get();
  }
  
  protected Source toSource(final InputStream inputStream)
  {
    // A new parser per call, with the base class's entity resolver set before parsing so external
    // entities are resolved through it.
    final SAXParser saxParser = new SAXParser();
    saxParser.setEntityResolver(ENTITY_RESOLVER);
    return new SAXSource(saxParser, new InputSource(inputStream));
  }
}
