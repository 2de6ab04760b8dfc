// Stand-in for Eclipse WST source editing (org.eclipse.wst.sse / wst.xml; no registry serves it):
// where content assist was invoked.
package org.eclipse.wst.sse.ui.contentassist;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;

/** The viewer content assist was invoked in and the offset of the invocation. */
public class CompletionProposalInvocationContext {
    private final ITextViewer _viewer;
    private final int _invocationOffset;

    public CompletionProposalInvocationContext(ITextViewer viewer, int invocationOffset) {
        _viewer = viewer;
        _invocationOffset = invocationOffset;
    }

    public ITextViewer getViewer() {
        return _viewer;
    }

    public IDocument getDocument() {
        return _viewer.getDocument();
    }

    public int getInvocationOffset() {
        return _invocationOffset;
    }
}
