/*
 * Implements every IManagerListener callback as an empty method. A subclass can override only the
 * events it cares about and be registered through IDTRTManager.addListener.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.net.URI;
import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;

public class ManagerAdapter implements IManagerListener {

    public ManagerAdapter() {}

    @Override
    public void handleReversibleExternalChange(IDTRTManager source) {}

    /**
     * Ignores the changed file, the delta kind and the element URIs unless overridden.
     */
    @Override
    public void handleMonitoredFileChange(IDTRTManager source, IFile file, int resourceDeltaKind,
            Collection<? extends URI> objectURIs) {}

    @Override
    public void handleStructureLoading(IDTRTManager source) {}

    @Override
    public void handleStructureChange(IDTRTManager source) {}

    @Override
    public void handleSave(IDTRTManager source, IOEPEExecutableContext.ISaveSummary saveSummary) {}

    @Override
    public void handleDispose(IDTRTManager source) {}
}
