package oracle.eclipse.tools.adf.dtrt.util;

import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers.
 */
public final class XMLUtil
{
    /**
     * The attribute value that matches any value of a present attribute.
     */
    public static final String ANY_VALUE = "<-- \" ' =>"; //$NON-NLS-1$

    /**
     * Matches an element by name (and namespace when given) and by the attribute predicates added
     * to it.
     */
    public static class ElementPredicate implements IPredicate<Node>
    {
        private final String namespaceURI;
        /**
         * A separate flag is needed because a null namespace means "any" for the one-argument
         * constructor but "no namespace" for the two-argument one.
         */
        private final boolean checkNamespace;
        private final String name;
        private final List<AttributePredicate> attributePredicates = new ArrayList<AttributePredicate>(2);

        /**
         * Matches the local name (or node name) in any namespace.
         */
        public ElementPredicate(String name)
        {
            this.namespaceURI = null;
            this.checkNamespace = false;
            this.name = name;
        }

        /**
         * Matches the local name in the given namespace (null for none).
         */
        public ElementPredicate(String namespaceURI, String name)
        {
            this.namespaceURI = namespaceURI;
            this.checkNamespace = true;
            this.name = name;
        }

        public ElementPredicate addAttributePredicate(AttributePredicate attributePredicate)
        {
            attributePredicates.add(attributePredicate);
            return this;
        }

        public boolean evaluate(Node node)
        {
            // Elements built without namespaces have no local name, so their node name is compared
            // instead.
            if (!(node instanceof Element) || !DTRTUtil.equals(name, getName((Element)node)))
            {
                return false;
            }
            // Empty and null are treated alike, so "" and no namespace match each other.
            if (checkNamespace && !DTRTUtil.equals(DTRTUtil.isEmpty(namespaceURI) ? null : namespaceURI,
                DTRTUtil.isEmpty(node.getNamespaceURI()) ? null : node.getNamespaceURI()))
            {
                return false;
            }
            for (AttributePredicate attributePredicate : attributePredicates)
            {
                // getAttributeNode returns null when the attribute is absent, and null is not an
                // Attr, so every added attribute predicate requires its attribute to be present.
                // The lookup is by qualified name, such as "p:id".
                if (!attributePredicate.evaluate(((Element)node).getAttributeNode(attributePredicate.name)))
                {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Matches an attribute by name and, when set, by value or by a non empty value.
     */
    public static class AttributePredicate implements IPredicate<Node>
    {
        private final String name;
        private String value;
        private boolean notEmpty;

        public AttributePredicate(String name)
        {
            this.name = name;
        }

        public AttributePredicate setValue(String value)
        {
            // Setting null matches any value again.
            this.value = value;
            return this;
        }

        public AttributePredicate notEmpty()
        {
            this.notEmpty = true;
            return this;
        }

        public boolean evaluate(Node node)
        {
            if (!(node instanceof Attr) || !DTRTUtil.equals(name, getName(node)))
            {
                return false;
            }
            String attributeValue = ((Attr)node).getValue();
            // A null value or ANY_VALUE accepts any value. notEmpty additionally rejects "" and,
            // per DTRTUtil.isEmpty, null.
            return (value == null || ANY_VALUE.equals(value) || value.equals(attributeValue)) && (!notEmpty || !DTRTUtil.isEmpty(attributeValue));
        }
    }

    private XMLUtil()
    {
    }

    /**
     * @return the local name of the node, or its node name when it has none.
     */
    public static String getName(Node node)
    {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    public static String getAttributeValue(Attr attr)
    {
        // null attribute gives null, so callers can pass getAttributeNode results directly.
        return attr != null ? attr.getValue() : null;
    }

    /**
     * Sets the attribute, or removes it when the value is null.
     */
    public static boolean setAttribute(Element element, String name, String value)
    {
        // Returns whether the attribute changed, so callers can clean up what became empty.
        final String oldValue = element.hasAttribute(name) ? element.getAttribute(name) : null;
        if (value == null)
        {
            element.removeAttribute(name);
        }
        else
        {
            element.setAttribute(name, value);
        }
        // getAttribute returns "" for a missing attribute, so hasAttribute is what tells absent
        // apart from empty. Absent to "a" returns true, "a" to "a" false, absent to null false,
        // and "a" to null true.
        return oldValue == null ? value != null : !oldValue.equals(value);
    }

    /**
     * Creates a child element appended to the parent. A null namespace means the namespace (and
     * prefix) of the parent.
     */
    public static Element createAndAppendChild(Element parent, String namespaceURI, String name)
    {
        Document document = parent.getOwnerDocument();
        Element child;
        if (namespaceURI == null)
        {
            namespaceURI = parent.getNamespaceURI();
            String prefix = parent.getPrefix();
            // The parent's prefix is reused so the child serializes the same way: under parent
            // "p:list", child "row" becomes "p:row". There is no prefix when the parent has none
            // or has no namespace.
            child = document.createElementNS(namespaceURI, prefix != null && namespaceURI != null ? prefix + ':' + name : name);
        }
        else
        {
            // The name is used as given, so a prefixed child needs a qualified name such as
            // "p:row".
            child = document.createElementNS(namespaceURI, name);
        }
        parent.appendChild(child);
        return child;
    }

    public static List<Node> getChildNodes(Element element)
    {
        // NodeList is live. Copying it lets callers change the DOM while they iterate.
        NodeList nodeList = element.getChildNodes();
        List<Node> list = new ArrayList<Node>(nodeList.getLength());
        for (int i = 0; i < nodeList.getLength(); i++)
        {
            list.add(nodeList.item(i));
        }
        return list;
    }

    public static List<Element> getChildElements(Element element)
    {
        List<Element> list = new ArrayList<Element>();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                list.add((Element)child);
            }
        }
        return list;
    }

    public static boolean hasChildElement(Node node)
    {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true for an element with no attribute, no child element and no text other than white
     *         space; false for null.
     */
    public static boolean isEmptyElement(Element element)
    {
        // Namespace declarations count as attributes in a namespace-aware DOM. Comments are not
        // part of the text content, so an element holding only a comment counts as empty.
        if (element == null || element.hasAttributes() || hasChildElement(element))
        {
            return false;
        }
        String text = element.getTextContent();
        return text == null || text.trim().length() == 0;
    }

    /**
     * @return true when the ancestor contains the node (at any depth, the node itself excluded).
     */
    public static boolean isAncestor(Node ancestor, Node node)
    {
        if (ancestor == null || node == null)
        {
            return false;
        }
        // Starting at the parent keeps a node from being its own ancestor.
        for (Node parent = node.getParentNode(); parent != null; parent = parent.getParentNode())
        {
            if (parent == ancestor)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @param namespaceURI the namespace of the child; null for any
     * @param attributeName when not null, the child must have this attribute with the value
     *            <code>attributeValue</code> (any value when that is null)
     */
    public static Element findChildElement(Element parent, String namespaceURI, String name, String attributeName,
        String attributeValue)
    {
        List<Element> list = findChildElements(parent, namespaceURI, name, attributeName, attributeValue, true);
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<Element> findChildElements(Element parent, String namespaceURI, String name, String attributeName,
        String attributeValue)
    {
        return findChildElements(parent, namespaceURI, name, attributeName, attributeValue, false);
    }

    private static List<Element> findChildElements(Element parent, String namespaceURI, String name, String attributeName,
        String attributeValue, boolean first)
    {
        if (parent == null)
        {
            return Collections.emptyList();
        }
        List<Element> list = new ArrayList<Element>();
        for (Element child : getChildElements(parent))
        {
            // Unlike ElementPredicate, a null namespace here means any namespace, and a null name
            // means any name. A named attribute must be present, and a null value or ANY_VALUE
            // accepts whatever it holds.
            if ((namespaceURI == null || namespaceURI.equals(child.getNamespaceURI())) && (name == null || name.equals(getName(child)))
                && (attributeName == null || (child.hasAttribute(attributeName)
                    && (attributeValue == null || ANY_VALUE.equals(attributeValue) || attributeValue.equals(child.getAttribute(attributeName))))))
            {
                list.add(child);
                if (first)
                {
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Follows a path of predicates from the start node: the first predicate tests the start node,
     * each next one the children of the node matched before (its attributes for an
     * {@link AttributePredicate}).
     * 
     * @return the first node matching the whole path, or null.
     */
    @SuppressWarnings("rawtypes")
    public static Node find(Node start, IPredicate... predicates)
    {
        List<Node> list = new LinkedList<Node>();
        // Index 0 tests the start node itself. At least one predicate is required, because the
        // first one is always read.
        find(start, predicates, 0, list, true);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return all the nodes matching the whole path (see {@link #find(Node, IPredicate...)}).
     */
    @SuppressWarnings("rawtypes")
    public static Collection<? extends Node> findAll(Node start, IPredicate... predicates)
    {
        List<Node> list = new LinkedList<Node>();
        find(start, predicates, 0, list, false);
        return list;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static boolean find(Node node, IPredicate[] predicates, int index, List<Node> result, boolean first)
    {
        if (node == null || !predicates[index].evaluate(node))
        {
            return false;
        }
        if (index == predicates.length - 1)
        {
            result.add(node);
            return true;
        }
        IPredicate next = predicates[index + 1];
        // The type of the next predicate decides whether the attributes or the child nodes of this
        // node are searched. An AttributePredicate is therefore only useful right after an element
        // step.
        if (next instanceof AttributePredicate)
        {
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; attributes != null && i < attributes.getLength(); i++)
            {
                // In find mode the search stops at the first full match. In findAll mode the loop
                // keeps collecting.
                if (find(attributes.item(i), predicates, index + 1, result, first) && first)
                {
                    return true;
                }
            }
        }
        else
        {
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            {
                if (find(child, predicates, index + 1, result, first) && first)
                {
                    return true;
                }
            }
        }
        // This result only matters together with first, so in findAll mode it can reflect matches
        // found in earlier branches.
        return !result.isEmpty();
    }

    /**
     * Compares names, namespaces, attributes and, when <code>deep</code>, the child elements and text
     * (ignoring white space only text).
     */
    public static boolean equalElements(Element e1, Element e2, boolean deep)
    {
        if (e1 == e2)
        {
            return true;
        }
        if (e1 == null || e2 == null || !DTRTUtil.equals(getName(e1), getName(e2))
            || !DTRTUtil.equals(e1.getNamespaceURI(), e2.getNamespaceURI()))
        {
            return false;
        }
        NamedNodeMap a1 = e1.getAttributes();
        NamedNodeMap a2 = e2.getAttributes();
        // With equal counts, finding every attribute of e1 in e2 means both hold the same set, in
        // any order. A namespace-aware lookup is used when the attribute has a local name.
        if (a1.getLength() != a2.getLength())
        {
            return false;
        }
        for (int i = 0; i < a1.getLength(); i++)
        {
            Attr attr = (Attr)a1.item(i);
            Attr other = attr.getLocalName() != null ? e2.getAttributeNodeNS(attr.getNamespaceURI(), attr.getLocalName())
                : e2.getAttributeNode(attr.getName());
            if (other == null || !DTRTUtil.equals(attr.getValue(), other.getValue()))
            {
                return false;
            }
        }
        if (deep)
        {
            List<Element> c1 = getChildElements(e1);
            List<Element> c2 = getChildElements(e2);
            if (c1.size() != c2.size())
            {
                return false;
            }
            // Child elements are compared in order: the same children in another order are not
            // equal.
            for (int i = 0; i < c1.size(); i++)
            {
                if (!equalElements(c1.get(i), c2.get(i), true))
                {
                    return false;
                }
            }
            // Text is compared only for elements without child elements, after trimming, so " a "
            // equals "a". Text beside child elements is not compared.
            if (c1.isEmpty() && !DTRTUtil.equals(e1.getTextContent().trim(), e2.getTextContent().trim()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the markup of the node, indented by <code>indentAmount</code> spaces when
     *         <code>indent</code>, without XML declaration.
     */
    public static String toString(Node node, boolean indent, int indentAmount) throws Exception
    {
        // A new factory and transformer are created for each call.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Leaving out the declaration lets the markup of a fragment be embedded in other XML.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
        if (indent)
        {
            // INDENT alone does not set the width. This key is read by Xalan-based transformers,
            // including the JDK default one.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(indentAmount));
        }
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * Writes the document with the transformer (a new one when null).
     * 
     * @param encoding the encoding to write, null for the transformer's one
     * @param close whether to close the stream afterwards
     */
    public static void write(Document document, Transformer transformer, String encoding, OutputStream outputStream,
        boolean close) throws Exception
    {
        try
        {
            if (transformer == null)
            {
                // A new default transformer has no output settings other than the encoding set
                // below.
                transformer = TransformerFactory.newInstance().newTransformer();
            }
            if (encoding != null)
            {
                transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            }
            transformer.transform(new DOMSource(document), new StreamResult(outputStream));
            // Flushing makes the bytes reach the stream even when the caller keeps it open.
            outputStream.flush();
        }
        finally
        {
            // Closing in finally also closes the stream when the transform fails. When close is
            // false, the caller still owns the stream.
            if (close)
            {
                outputStream.close();
            }
        }
    }
}
