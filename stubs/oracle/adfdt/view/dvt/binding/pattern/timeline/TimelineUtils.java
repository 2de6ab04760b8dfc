// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineUtils
package oracle.adfdt.view.dvt.binding.pattern.timeline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Finds the parts of timeline markup: the timeline, its time axis, its series and their items.
 */
public final class TimelineUtils {
    /** Format of the timeline's startTime and endTime attributes. */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private TimelineUtils() {
    }

    private static String name(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    /** The first direct child element with the given local name, or null. */
    public static Element findChild(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(name(n))) {
                return (Element)n;
            }
        }
        return null;
    }

    private static Element findSelfOrDescendant(Node node, String localName) {
        if (node == null) {
            return null;
        }
        if (node.getNodeType() == Node.ELEMENT_NODE && localName.equals(name(node))) {
            return (Element)node;
        }
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            Element found = findSelfOrDescendant(n, localName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The timeline element being bound: the bind root itself or the first timeline inside it. */
    @SuppressWarnings("rawtypes")
    public static Element findTimeline(BinderParams params) {
        Node roots = params != null ? params.getBindRoots() : null;
        if (roots instanceof DocumentFragment || roots instanceof Element) {
            return findSelfOrDescendant(roots, "timeline");
        }
        return null;
    }

    public static Element findTimeAxis(Element timeline) {
        return findChild(timeline, "timeAxis");
    }

    /** The timelineSeries children of the timeline, in document order; never null. */
    public static List<Element> findTimelineSeriesList(Element timeline) {
        List<Element> series = new ArrayList<Element>();
        if (timeline == null) {
            return series;
        }
        for (Node n = timeline.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && "timelineSeries".equals(name(n))) {
                series.add((Element)n);
            }
        }
        return series;
    }

    public static Element findTimelineItem(Element timelineSeries) {
        return findChild(timelineSeries, "timelineItem");
    }
}
