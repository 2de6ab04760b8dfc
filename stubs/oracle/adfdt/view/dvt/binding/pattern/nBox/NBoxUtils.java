// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// lookups of nBox tags.
package oracle.adfdt.view.dvt.binding.pattern.nBox;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NBoxUtils {
    private NBoxUtils() {
    }

    /** The nBox element being bound. */
    public static Element findNBox(BinderParams<NBoxOptions> params) {
        return DvtPatternOptionsUtils.getRootElement(params);
    }

    /** The nBoxRow elements of the nBox, in document order. */
    public static List<Element> findNBoxRowList(Element nBox) {
        return _findDescendants(nBox, "nBoxRow");
    }

    public static List<Element> findNBoxColumnList(Element nBox) {
        return _findDescendants(nBox, "nBoxColumn");
    }

    /** The first nBoxNode element of the nBox, or null. */
    public static Element findNBoxNode(Element nBox) {
        List<Element> nodes = _findDescendants(nBox, "nBoxNode");
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    /** The facet elements directly below the given element. */
    public static List<Element> findFacetList(Element parent) {
        List<Element> facets = new ArrayList<Element>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && "facet".equals(child.getLocalName())) {
                facets.add((Element)child);
            }
        }
        return facets;
    }

    private static List<Element> _findDescendants(Element root, String localName) {
        List<Element> found = new ArrayList<Element>();
        if (root != null) {
            _collect(root, localName, found);
        }
        return found;
    }

    private static void _collect(Node parent, String localName, List<Element> found) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (localName.equals(child.getLocalName())) {
                    found.add((Element)child);
                } else {
                    _collect(child, localName, found);
                }
            }
        }
    }
}
