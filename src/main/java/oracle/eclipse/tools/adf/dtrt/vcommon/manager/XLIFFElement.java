/*
 * Reads and writes texts in an XLIFF 1.2 DOM held by the element. A key is the id of a trans-unit
 * under xliff, file and body, and the text is that unit's source. Setting a text builds whatever
 * part of that path is missing; removing one drops the whole trans-unit. Without a document, reads
 * return null and writes do nothing. The managed XML file sets and clears the document through the
 * IXMLElement methods.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XLIFF file of translatable texts: each text is the source of the trans-unit whose id is the
 * key.
 */
public class XLIFFElement extends BaseManagedElement implements IPropertiesElement, ManagedXMLElementFile.IXMLElement {

    public static final String NAMESPACE_URI = "urn:oasis:names:tc:xliff:document:1.2"; //$NON-NLS-1$
    public static final String ELEM_XLIFF = "xliff"; //$NON-NLS-1$
    private static final String ELEM_FILE = "file"; //$NON-NLS-1$
    private static final String ELEM_BODY = "body"; //$NON-NLS-1$
    private static final String ELEM_TRANS_UNIT = "trans-unit"; //$NON-NLS-1$
    private static final String ELEM_SOURCE = "source"; //$NON-NLS-1$
    private static final String ELEM_TARGET = "target"; //$NON-NLS-1$
    private static final String ATTR_ID = "id"; //$NON-NLS-1$

    /**
     * The DOM that texts are read from and changed in place; null until setDocument.
     */
    private Document document;

    public XLIFFElement(IFile file) {
        super(file);
    }

    @Override
    public Document getDocument() {
        return document;
    }

    @Override
    public void setDocument(Document document) {
        this.document = document;
    }

    @Override
    public void clearDocument() {
        document = null;
    }

    @Override
    public String getProperty(String key) {
        Element transUnit = findTransUnit(key);
        Element source = transUnit != null ? findChild(transUnit, ELEM_SOURCE) : null;
        // getTextContent joins the text of nested elements too.
        return source != null ? source.getTextContent() : null;
    }

    @Override
    public void setProperty(String key, String value) {
        if (key == null || document == null) {
            return;
        }
        Element transUnit = findTransUnit(key);
        if (value == null) {
            if (transUnit != null) {
                // Removes the whole unit, target included; an unknown key changes nothing.
                transUnit.getParentNode().removeChild(transUnit);
            }
            return;
        }
        if (transUnit == null) {
            Element body = getBody(true);
            // New units are appended at the end of the body, with the key as id.
            transUnit = document.createElementNS(NAMESPACE_URI, ELEM_TRANS_UNIT);
            transUnit.setAttribute(ATTR_ID, key);
            body.appendChild(transUnit);
        }
        Element source = findChild(transUnit, ELEM_SOURCE);
        if (source == null) {
            source = document.createElementNS(NAMESPACE_URI, ELEM_SOURCE);
            // insertBefore with a null first child appends, so this also works on an empty unit.
            transUnit.insertBefore(source, transUnit.getFirstChild());
        }
        // Replaces all children of source with one text node.
        source.setTextContent(value);
        Element target = findChild(transUnit, ELEM_TARGET);
        // Adds an empty target right after source only when none exists, so an existing target
        // keeps its text.
        if (target == null) {
            target = document.createElementNS(NAMESPACE_URI, ELEM_TARGET);
            transUnit.insertBefore(target, source.getNextSibling());
        }
    }

    @Override
    public boolean hasProperties() {
        Element body = getBody(false);
        // True as soon as any trans-unit exists, even one without a source.
        return body != null && findChild(body, ELEM_TRANS_UNIT) != null;
    }

    /**
     * Follows the root, its first file and that file's first body. With create false, returns null
     * at the first missing step. With create true, adds the missing ones, so only a missing
     * document gives null.
     */
    private Element getBody(boolean create) {
        if (document == null) {
            return null;
        }
        Element root = document.getDocumentElement();
        // An empty document has no document element yet.
        if (root == null) {
            if (!create) {
                return null;
            }
            root = document.createElementNS(NAMESPACE_URI, ELEM_XLIFF);
            root.setAttribute("version", "1.2"); //$NON-NLS-1$ //$NON-NLS-2$
            document.appendChild(root);
        }
        Element file = findChild(root, ELEM_FILE);
        if (file == null) {
            if (!create) {
                return null;
            }
            file = document.createElementNS(NAMESPACE_URI, ELEM_FILE);
            file.setAttribute("source-language", "en"); //$NON-NLS-1$ //$NON-NLS-2$
            file.setAttribute("original", getFullName()); //$NON-NLS-1$
            file.setAttribute("datatype", "x-oracle-adf"); //$NON-NLS-1$ //$NON-NLS-2$
            root.appendChild(file);
        }
        Element body = findChild(file, ELEM_BODY);
        if (body == null && create) {
            body = document.createElementNS(NAMESPACE_URI, ELEM_BODY);
            file.appendChild(body);
        }
        return body;
    }

    private Element findTransUnit(String key) {
        Element body = getBody(false);
        if (body == null || key == null) {
            return null;
        }
        // Only direct children of the body are checked, and the first match wins, so with
        // duplicate ids only the first unit is seen.
        for (Node child = body.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && ELEM_TRANS_UNIT.equals(localName(child)) &&
                key.equals(((Element)child).getAttribute(ATTR_ID))) {
                return (Element)child;
            }
        }
        return null;
    }

    private static Element findChild(Element parent, String name) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Matches on local name only; the namespace is not checked.
            if (child instanceof Element && name.equals(localName(child))) {
                return (Element)child;
            }
        }
        return null;
    }

    private static String localName(Node node) {
        // getLocalName is null for nodes built without namespaces; the node name used then may
        // carry a prefix.
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    @Override
    public void dispose() {
        document = null;
        super.dispose();
    }
}
