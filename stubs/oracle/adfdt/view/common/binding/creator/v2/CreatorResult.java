// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// the markup a pattern created.
package oracle.adfdt.view.common.binding.creator.v2;

import org.w3c.dom.DocumentFragment;

public class CreatorResult {
    private final DocumentFragment _fragment;

    public CreatorResult(DocumentFragment fragment) {
        _fragment = fragment;
    }

    public DocumentFragment getFragment() {
        return _fragment;
    }
}
