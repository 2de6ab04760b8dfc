package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;

public interface ITaskFlowContext extends IOEPEExecutableContext
{
    /**
     * A task flow, known by its file and its id in that file.
     */
    interface ITaskFlowProxy
    {
        IFile getTaskFlowFile();

        String getTaskFlowId();
    }
}
