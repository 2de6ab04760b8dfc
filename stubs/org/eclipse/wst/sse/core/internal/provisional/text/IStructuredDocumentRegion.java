// Stand-in for Eclipse WST source editing (org.eclipse.wst.sse / wst.xml; no registry serves it):
// a region of a structured document.
package org.eclipse.wst.sse.core.internal.provisional.text;

public interface IStructuredDocumentRegion {
    String getText();
}
