package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.util.Collection;

/**
 * The changes recorded by a manager between beginRecording and endRecording. Passing it to the
 * manager's apply reverts them, and the summary returned by apply reapplies them.
 */
public interface IChangeSummary {

    /**
     * The element changes of this summary; IDTRTManager.getElement(IElementChange) gives back each
     * changed element.
     */
    Collection<? extends IElementChange> getChanges();
}
