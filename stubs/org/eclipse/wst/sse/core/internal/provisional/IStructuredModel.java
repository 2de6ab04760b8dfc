// Stand-in for Eclipse WST source editing (org.eclipse.wst.sse / wst.xml; no registry serves it):
// a model of a source document shared by its readers.
package org.eclipse.wst.sse.core.internal.provisional;

import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Document;

/** The DOM read from one workspace file, shared by reference count between its readers. */
public interface IStructuredModel {
    /** Workspace-relative path of the file the model was read from. */
    String getBaseLocation();

    IDocument getStructuredDocument();

    /**
     * WST offers getDocument on IDOMModel, not on IStructuredModel.
     */
    Document getDocument();

    void releaseFromRead();
}
