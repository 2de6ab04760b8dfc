package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Makes the namespaces of content inserted into a document consistent with the document: each
 * namespace gets the prefix the document root declares for it, or a new declaration on the root.
 */
public final class NamespaceUtils {

    private NamespaceUtils() {
    }

    /**
     * Declares on the root of the document the namespaces used by an element about to be inserted,
     * and gives the element the prefixes of the document.
     *
     * @param project the project of the document
     * @param document the document the element goes into
     * @param element the element, with its subtree
     * @param keepExistingPrefixes true to keep the prefix of the element for a namespace the
     *            document does not declare yet, when that prefix is free
     */
    public static void ensureNamespacesSet(IProject project, Document document, Element element,
                                           boolean keepExistingPrefixes) {
        // Does nothing for a null document, a document without a root, or a null element.
        if (document != null && document.getDocumentElement() != null && element != null) {
            fixPrefixes(document.getDocumentElement(), element, new MetadataProvidedDefaultPrefixLookup(project),
                        keepExistingPrefixes);
        }
    }

    /**
     * Gives the elements and attributes of the subtree the prefixes declared on the root, declaring
     * the missing namespaces on the root.
     *
     * @param root the root element of the target document
     * @param subtree the content to insert under the root
     * @param lookup gives the prefix of a namespace the root does not declare
     * @param keepExistingPrefixes true to keep the prefix of the subtree for a namespace the root
     *            does not declare yet, when that prefix is free
     */
    public static void fixPrefixes(Element root, Element subtree, MetadataProvidedDefaultPrefixLookup lookup,
                                   boolean keepExistingPrefixes) {
        if (root == null || subtree == null) {
            return;
        }
        Map<String, String> prefixes = new HashMap<String, String>();
        NamedNodeMap attributes = root.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attr = (Attr)attributes.item(i);
            // Only prefixed xmlns:p declarations are collected as URI to prefix. The default xmlns
            // declaration has no prefix and is handled through defaultNamespace. When a URI is
            // declared twice, the last declaration wins.
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI()) &&
                XMLConstants.XMLNS_ATTRIBUTE.equals(attr.getPrefix())) {
                prefixes.put(attr.getValue(), attr.getLocalName());
            }
        }
        // The root's namespace counts as the default only when the root itself is unprefixed.
        String defaultNamespace = root.getNamespaceURI() != null && root.getPrefix() == null ? root.getNamespaceURI()
                                                                                              : null;
        fix(root, subtree, prefixes, defaultNamespace, lookup, keepExistingPrefixes);
    }

    private static void fix(Element root, Node node, Map<String, String> prefixes, String defaultNamespace,
                            MetadataProvidedDefaultPrefixLookup lookup, boolean keepExistingPrefixes) {
        if (node instanceof Element) {
            Element element = (Element)node;
            setPrefix(root, element, prefixes, defaultNamespace, lookup, keepExistingPrefixes);
            NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Attr attr = (Attr)attributes.item(i);
                String namespace = attr.getNamespaceURI();
                // Namespace declarations and xml: attributes keep their prefixes.
                if (namespace != null && !XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(namespace) &&
                    !XMLConstants.XML_NS_URI.equals(namespace)) {
                    // No default namespace is passed for attributes, since unprefixed attributes
                    // are in no namespace; a namespaced attribute always gets a prefix.
                    setPrefix(root, attr, prefixes, null, lookup, keepExistingPrefixes);
                }
            }
            // Only element nodes are changed. The recursion depth follows the depth of the
            // subtree.
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                fix(root, child, prefixes, defaultNamespace, lookup, keepExistingPrefixes);
            }
        }
    }

    private static void setPrefix(Element root, Node node, Map<String, String> prefixes, String defaultNamespace,
                                  MetadataProvidedDefaultPrefixLookup lookup, boolean keepExistingPrefixes) {
        String namespace = node.getNamespaceURI();
        if (namespace == null) {
            return;
        }
        if (namespace.equals(defaultNamespace)) {
            // Nodes in the root's default namespace lose their prefix.
            node.setPrefix(null);
            return;
        }
        String prefix = prefixes.get(namespace);
        if (prefix == null) {
            // The node's own prefix is used only for a namespace the root does not declare yet.
            String candidate = keepExistingPrefixes && node.getPrefix() != null ? node.getPrefix()
                                                                                 : lookup.getDefaultPrefix(namespace);
            prefix = candidate;
            // The counter suffixes the original candidate: if "amx" is taken, this tries "amx1",
            // then "amx2", never "amx12".
            for (int i = 1; prefixes.containsValue(prefix); i++) {
                prefix = candidate + i;
            }
            // The declaration goes on the root. The map entry makes later nodes of the same
            // namespace reuse this prefix.
            root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, XMLConstants.XMLNS_ATTRIBUTE + ':' + prefix, namespace);
            prefixes.put(namespace, prefix);
        }
        node.setPrefix(prefix);
    }
}
