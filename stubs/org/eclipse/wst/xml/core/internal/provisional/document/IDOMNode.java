// Stand-in for Eclipse WST source editing (org.eclipse.wst.sse / wst.xml; no registry serves it):
// a DOM node that knows its place in the source text.
package org.eclipse.wst.xml.core.internal.provisional.document;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.w3c.dom.Node;

public interface IDOMNode extends Node {
    int getStartOffset();

    /** The offset just past the end of the node in its structured document. */
    int getEndOffset();

    /** The first source region of the node, or null when the node has no source yet. */
    IStructuredDocumentRegion getFirstStructuredDocumentRegion();
}
