package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.net.URI;
import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;

/**
 * Callback for manager events. Extend ManagerAdapter to override only the events of interest.
 */
public interface IManagerListener {
    /**
     * Called for an external change that can be reverted, so the listener may choose to reload or
     * ignore it.
     */
    void handleReversibleExternalChange(IDTRTManager source);

    /**
     * Handles a monitored file's change.
     * @param source
     *            The source of the event
     * @param file
     *            The changed monitored file.
     * @param resourceDeltaKind
     *            The kind of the file change, etc.
     * @param objectURIs
     *            The management elements' URIs.
     */
    void handleMonitoredFileChange(IDTRTManager source, IFile file, int resourceDeltaKind,
            Collection<? extends URI> objectURIs);

    void handleStructureLoading(IDTRTManager source);

    void handleStructureChange(IDTRTManager source);

    /**
     * Called after a save, with the summary of what was saved.
     */
    void handleSave(IDTRTManager source, IOEPEExecutableContext.ISaveSummary saveSummary);

    /**
     * Called when the source manager is disposed. The listener should release its references to
     * the source.
     */
    void handleDispose(IDTRTManager source);
}
