package oracle.eclipse.tools.adf.dtrt.context;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A context whose objects are changed by commands and saved to the workspace.
 */
public interface IOEPEExecutableContext extends IOEPEContext, ICommandStack
{
    /**
     * Takes part in the save of a context with resources of its own.
     */
    interface IContextSaveParticipant
    {
        /**
         * @return the resources the participant saves
         */
        Collection<? extends IResource> getResources(IOEPEExecutableContext context);

        /**
         * @return the runnable that saves the participant's resources, or null
         */
        IWorkspaceRunnable getWorkspaceRunnable(IOEPEExecutableContext context);
    }

    /**
     * The files a save created, changed and deleted.
     */
    interface ISaveSummary
    {
        /**
         * Files the save created; changed and deleted files are reported in separate lists.
         */
        List<? extends IFile> getCreatedFiles();

        List<? extends IFile> getChangedFiles();

        List<? extends IFile> getDeletedFiles();
    }

    /**
     * Listener notified of the commands run on a context and of its saves.
     */
    interface IExecutableContextListener extends IContextListener
    {
        /**
         * Called for each command run on the context, so listeners can follow its changes.
         */
        void handleCommandOperation(IOEPEExecutableContext context, ICommand command);

        /**
         * @return a participant for the save about to happen, or null
         */
        IContextSaveParticipant handlePreSave(IOEPEExecutableContext context);

        /**
         * Called after a save with the summary of the files it created, changed and deleted.
         */
        void handleSave(IOEPEExecutableContext context, ISaveSummary saveSummary);
    }

    /**
     * @return a new command of the given type, or null if this context does not create it
     */
    <T extends ICommand> T createCommand(Class<T> commandType);

    /**
     * @return a new executor of commands of the given type, or null if this context does not
     *         create it
     */
    <C extends ICommand, E extends ICommandExecutor<C>> E createCommandExecutor(Class<E> commandExecutorType, Class<C> commandType);

    /**
     * Whether the context holds changes; needsSaving is a separate check.
     */
    boolean isDirty();

    /**
     * Whether the context has to be saved.
     */
    boolean needsSaving();

    /**
     * Saves the context; the participants returned by handlePreSave take part, and the summary
     * lists the files touched.
     */
    ISaveSummary save(IProgressMonitor monitor) throws CoreException, InterruptedException;

    /**
     * @return for each of the other contexts, the files it would change that this context has
     *         loaded too
     */
    Map<IOEPEExecutableContext, List<? extends IFile>> getConflictingFiles(Collection<? extends IOEPEContext> contexts, IProgressMonitor monitor) throws InterruptedException, CoreException;
}
