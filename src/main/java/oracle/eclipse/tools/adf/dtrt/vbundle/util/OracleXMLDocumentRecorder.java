package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;

import oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder.DocumentBinaryRecorder;
import oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder.DocumentRecorder;
import oracle.xml.jaxp.JXTransformer;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

/**
 * Specific document recorder for <code>oracle.xml.parser.v2.XMLDocument</code>s.
 */
public final class OracleXMLDocumentRecorder extends DocumentBinaryRecorder {

  static {
    // The class registers itself when it is first loaded, so it becomes available only after
    // something loads this class.
    DocumentRecorder.registerDocumentRecoder(OracleXMLDocumentRecorder.class);
  }

  /**
   * Returns whether the specified document is an instance of <code>oracle.xml.parser.v2.XMLDocument</code>.
   *
   * @param document
   * @return whether the specified document is an instance of <code>oracle.xml.parser.v2.XMLDocument</code>.
   */
  public static boolean supports(Document document) {
    // Any other document, and null, gives false.
    return document instanceof XMLDocument;
  }

  /**
   * Each thread gets its own transformer, so no single instance is shared across threads.
   */
  public static final ThreadLocal<Transformer> TL_TRANSFORMER = new ThreadLocal<Transformer>() {

    protected Transformer initialValue() {
      Transformer transformer = new JXTransformer();
      // Every transformer writes XML output with indentation turned on.
      transformer.setOutputProperty(OutputKeys.METHOD, "xml");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      return transformer;
    }
  };

  @Override
  protected Transformer getTransformer() {
    // The calling thread's own transformer, created on its first use in that thread with the
    // settings from initialValue.
    return TL_TRANSFORMER.get();
  }

}
