package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * Gives the prefix a namespace is usually declared with in the pages of a project: the prefixes of
 * the tag libraries of the mobile pages, then one made from the last segment of the namespace.
 */
public class MetadataProvidedDefaultPrefixLookup {

    /**
     * Matched on the exact URI before any prefix is derived, so a trailing slash misses these
     * entries.
     */
    private static final Map<String, String> KNOWN_PREFIXES = new HashMap<String, String>();

    static {
        KNOWN_PREFIXES.put("http://xmlns.oracle.com/adf/mf/amx", "amx"); //$NON-NLS-1$ //$NON-NLS-2$
        KNOWN_PREFIXES.put("http://xmlns.oracle.com/adf/mf/amx/dvt", "dvtm"); //$NON-NLS-1$ //$NON-NLS-2$
        KNOWN_PREFIXES.put("http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
        KNOWN_PREFIXES.put("http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$ //$NON-NLS-2$
        KNOWN_PREFIXES.put("http://xmlns.oracle.com/adf/faces/rich", "af"); //$NON-NLS-1$ //$NON-NLS-2$
        KNOWN_PREFIXES.put("http://xmlns.oracle.com/dss/adf/faces", "dvt"); //$NON-NLS-1$ //$NON-NLS-2$
        KNOWN_PREFIXES.put("http://java.sun.com/jsp/jstl/core", "c"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private final IProject project;

    /**
     * @param project the project of the pages, may be null
     */
    public MetadataProvidedDefaultPrefixLookup(IProject project) {
        this.project = project;
    }

    public IProject getProject() {
        return project;
    }

    /**
     * @param namespaceURI a namespace
     * @return the usual prefix of the namespace, or one made of the letters of its last segment
     */
    public String getDefaultPrefix(String namespaceURI) {
        if (namespaceURI == null) {
            return null;
        }
        String prefix = KNOWN_PREFIXES.get(namespaceURI);
        if (prefix != null) {
            return prefix;
        }
        // Trailing '/', '#' and ':' are stripped first, then the segment after the last '/' or ':'
        // is taken. "urn:x:Tag-Lib2/" gives segment "Tag-Lib2" and prefix "taglib".
        String trimmed = namespaceURI.replaceAll("[/#:]+$", ""); //$NON-NLS-1$ //$NON-NLS-2$
        String segment = trimmed.substring(Math.max(trimmed.lastIndexOf('/'), trimmed.lastIndexOf(':')) + 1);
        StringBuilder builder = new StringBuilder();
        for (char c : segment.toCharArray()) {
            if (Character.isLetter(c)) {
                builder.append(Character.toLowerCase(c));
            }
        }
        // "ns" when the segment has no letters, e.g. "urn:x:2". The prefix is not checked for
        // uniqueness here.
        return builder.length() > 0 ? builder.toString() : "ns"; //$NON-NLS-1$
    }
}
