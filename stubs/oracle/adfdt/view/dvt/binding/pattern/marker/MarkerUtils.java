// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// lookups of marker tags.
package oracle.adfdt.view.dvt.binding.pattern.marker;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class MarkerUtils {
    private MarkerUtils() {
    }

    /** The first marker element below the given element, or null. */
    public static Element findMarker(Element parent) {
        if (parent == null) {
            return null;
        }
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if ("marker".equals(child.getLocalName())) {
                    return (Element)child;
                }
                Element marker = findMarker((Element)child);
                if (marker != null) {
                    return marker;
                }
            }
        }
        return null;
    }
}
