package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.MultiStatus;

/**
 * A command run on an executable context, which is its command stack.
 */
public abstract class ContextCommandImpl extends CommandImpl implements IContextCommand {

    protected ContextCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public IOEPEExecutableContext getCommandStack() {
        // The cast holds because the constructor takes only an IOEPEExecutableContext; after
        // dispose this returns null.
        return (IOEPEExecutableContext)super.getCommandStack();
    }

    /**
     * Also checks that the context is not disposed.
     */
    @Override
    protected void assertExecution(MultiStatus status) throws Exception {
        super.assertExecution(status);
        // Checked only for execution; undo and redo keep just the stack check.
        DTRTUtil.assertTrue(DTRTUtil.isNotDisposed(getCommandStack()), "The context is disposed"); //$NON-NLS-1$
    }

    @Override
    public ContextCommandImpl clone() {
        return (ContextCommandImpl)super.clone();
    }
}
