package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.io.StringReader;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Helpers of the version-common layer.
 */
public final class DTRTvCommonUtil {

    /**
     * The id of the bundle that holds this layer.
     */
    public static final String BUNDLE_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

    /**
     * The first mobile runtime version this bundle supports.
     */
    public static final String FIRST_RUNTIME_VERSION = "2.3.0"; //$NON-NLS-1$

    private static final String WRAPPER = "wrapper"; //$NON-NLS-1$

    private DTRTvCommonUtil() {
    }

    /**
     * The topmost ancestor of the object (the object itself when it has no parent).
     */
    public static IObject getRootObject(IObject object) {
        IObject root = object;
        // Follows parent links to the top. A null object gives null.
        while (root != null && root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    /**
     * Whether the runtime version is the first one this bundle supports (or older, or unknown).
     * Newer versions support more attributes.
     */
    public static boolean isFirstRuntimeVersion(String runtimeVersion) {
        // A missing or blank version is treated like the first supported one.
        if (runtimeVersion == null || runtimeVersion.trim().length() == 0) {
            return true;
        }
        // "2.3" and "2.3.0" give true, "2.3.1" gives false, and "2.10" counts as newer than "2.3"
        // because segments compare as numbers.
        return compareVersions(runtimeVersion.trim(), FIRST_RUNTIME_VERSION) <= 0;
    }

    private static int compareVersions(String version1, String version2) {
        String[] segments1 = version1.split("\\."); //$NON-NLS-1$
        String[] segments2 = version2.split("\\."); //$NON-NLS-1$
        // A missing segment counts as 0, so "2.3" equals "2.3.0".
        for (int i = 0; i < Math.max(segments1.length, segments2.length); i++) {
            int value1 = i < segments1.length ? toInt(segments1[i]) : 0;
            int value2 = i < segments2.length ? toInt(segments2[i]) : 0;
            if (value1 != value2) {
                return value1 < value2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String segment) {
        int end = 0;
        // Only leading digits count: "1-beta" gives 1 and "beta" gives 0. A digit run beyond the
        // int range makes parseInt throw NumberFormatException.
        while (end < segment.length() && Character.isDigit(segment.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(segment.substring(0, end));
    }

    /**
     * A value made of the base value and the lowest number from 1 that no element of the document
     * uses for the attribute.
     */
    public static String computeUniqueValue(Document document, String attributeName, String baseValue) {
        Set<String> usedValues = new HashSet<String>();
        if (document != null) {
            // "*" matches every element, the root included, in document order.
            NodeList elements = document.getElementsByTagName("*"); //$NON-NLS-1$
            for (int i = 0; i < elements.getLength(); i++) {
                Element element = (Element)elements.item(i);
                if (element.hasAttribute(attributeName)) {
                    usedValues.add(element.getAttribute(attributeName));
                }
            }
        }
        String base = baseValue != null ? baseValue : ""; //$NON-NLS-1$
        int counter = 1;
        // With "button1" and "button2" in use and base "button", this gives "button3". A null base
        // gives the bare number, and a null document gives base + "1".
        while (usedValues.contains(base + counter)) {
            counter++;
        }
        return base + counter;
    }

    /**
     * The simple name of a qualified type name; the type arguments, if any, are simplified too.
     */
    public static String getSimpleName(String qualifiedName) {
        if (qualifiedName == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(qualifiedName.length());
        int start = 0;
        // The index runs one past the end with '\0' as a sentinel to flush the last part.
        // "java.util.Map<java.lang.String, java.util.List<x.Y>>" gives "Map<String, List<Y>>", and
        // "java.lang.String[]" gives "String[]".
        for (int i = 0; i <= qualifiedName.length(); i++) {
            char c = i < qualifiedName.length() ? qualifiedName.charAt(i) : '\0';
            if (c == '\0' || c == '<' || c == '>' || c == ',' || c == '[' || c == ']' || c == ' ') {
                String part = qualifiedName.substring(start, i);
                int dot = part.lastIndexOf('.');
                sb.append(dot >= 0 ? part.substring(dot + 1) : part);
                if (c != '\0') {
                    sb.append(c);
                }
                start = i + 1;
            }
        }
        return sb.toString();
    }

    /**
     * The image data of an image of this bundle.
     */
    public static ImageManager.IImageData createImageData(String bundlePath) {
        // A null path gives no image data.
        return bundlePath != null ? new BundleImageData(bundlePath) : null;
    }

    private static final class BundleImageData implements ImageManager.IImageData {

        private final String path;

        BundleImageData(String path) {
            this.path = path;
        }

        public String getKey() {
            return BUNDLE_ID + '/' + path;
        }

        public URL getURL() {
            return ImageManager.getBundleEntry(BUNDLE_ID, path);
        }

        @Override
        public int hashCode() {
            // Equality and hash use only the path, so two instances for one path are
            // interchangeable as keys.
            return path.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof BundleImageData && path.equals(((BundleImageData)obj).path);
        }
    }

    /**
     * Parses markup into a fragment of the document. The namespaces map the prefixes used by the
     * markup to their URIs.
     */
    public static DocumentFragment createDocumentFragment(Document document, Map<String, String> namespaces,
                                                          String text) {
        // The wrapper element lets the text hold several top-level nodes or plain text, and
        // carries the namespace declarations so prefixes in the text resolve. A null or empty key
        // declares the default namespace.
        StringBuilder sb = new StringBuilder("<").append(WRAPPER); //$NON-NLS-1$
        if (namespaces != null) {
            for (Map.Entry<String, String> entry : namespaces.entrySet()) {
                sb.append(" xmlns"); //$NON-NLS-1$
                if (entry.getKey() != null && entry.getKey().length() > 0) {
                    sb.append(':').append(entry.getKey());
                }
                sb.append("=\"").append(escape(entry.getValue())).append('"'); //$NON-NLS-1$
            }
        }
        sb.append('>').append(text != null ? text : "").append("</").append(WRAPPER).append('>'); //$NON-NLS-1$ //$NON-NLS-2$
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document parsed = factory.newDocumentBuilder().parse(new InputSource(new StringReader(sb.toString())));
            DocumentFragment fragment = document.createDocumentFragment();
            // Only the wrapper's children are deep-imported into the target document; the wrapper
            // itself is dropped.
            for (Node child = parsed.getDocumentElement().getFirstChild(); child != null; child = child.getNextSibling()) {
                Node imported = document.importNode(child, true);
                fragment.appendChild(imported);
            }
            return fragment;
        }
        catch (Exception e) {
            // Any failure, such as malformed markup, an undeclared prefix or a null document,
            // surfaces as IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static String escape(String value) {
        // & is replaced first, so the entities added afterwards are not escaped again. The result
        // goes inside a double-quoted attribute value.
        return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    }

    /**
     * All the values of the collections of the map, in one set.
     */
    public static <T> Set<T> toValuesSet(Map<?, ? extends Collection<? extends T>> map) {
        // First-seen order is kept and duplicates are dropped. A null map or null collections add
        // nothing.
        Set<T> values = new LinkedHashSet<T>();
        if (map != null) {
            for (Collection<? extends T> collection : map.values()) {
                if (collection != null) {
                    values.addAll(collection);
                }
            }
        }
        return values;
    }
}
