package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IChangeSummary;

/**
 * The changes of one recording or apply of a manager. A positive index undoes the changes, a
 * negative one redoes them, and 0 marks a summary that is not meant to be applied.
 */
final class ChangeSummary implements IChangeSummary {

    private final String managerId;
    private final int index;
    private final Collection<ElementChange> changes;

    ChangeSummary(String managerId, int index, Collection<ElementChange> changes) {
        this.managerId = managerId;
        this.index = index;
        // A read-only view over the given collection, not a copy, so later changes to that
        // collection show through.
        this.changes = Collections.unmodifiableCollection(changes);
    }

    public String getManagerId() {
        return managerId;
    }

    /**
     * The sign gives the direction: positive undoes, negative redoes, 0 is not applied.
     */
    public int getIndex() {
        return index;
    }

    @Override
    public Collection<ElementChange> getChanges() {
        return changes;
    }

    @Override
    public String toString() {
        return "ChangeSummary [managerId=" + managerId + ", index=" + index + ", changes=" + changes + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
}
