package oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Records a document as the bytes the recorder's transformer writes for it; restoring parses the
 * bytes and replaces the document's children with the parsed ones.
 */
public abstract class DocumentBinaryRecorder extends DocumentRecorder {

    /**
     * Stays null until a recording succeeds; restore does nothing while it is null.
     */
    private byte[] bytes;

    /**
     * @return the transformer serializing the documents this recorder supports
     */
    protected abstract Transformer getTransformer();

    @Override
    protected void doRecord(final Document document) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        getTransformer().transform(new DOMSource(document), new StreamResult(out));
        // Set only after the transform succeeds, so a failed recording leaves restore with nothing
        // to put back.
        bytes = out.toByteArray();
    }

    /**
     * @return a copy of the recorded bytes, null before recording
     */
    public byte[] getBytes() {
        // A copy, so callers cannot alter the record that restore parses.
        return bytes != null ? bytes.clone() : null;
    }

    @Override
    public void restore() throws Exception {
        final Document document = getDocument();
        if (document == null || bytes == null) {
            return;
        }
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps prefixed names bound to their namespace URIs when the nodes
        // are imported.
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        final Document recorded = factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
        // The bytes are parsed before any child is removed, so a parse failure leaves the document
        // as it was.
        while (document.getFirstChild() != null) {
            document.removeChild(document.getFirstChild());
        }
        for (Node child = recorded.getFirstChild(); child != null; child = child.getNextSibling()) {
            // DOM does not allow importing a document type node, so only the other children are
            // copied.
            if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
                document.appendChild(document.importNode(child, true));
            }
        }
    }
}
