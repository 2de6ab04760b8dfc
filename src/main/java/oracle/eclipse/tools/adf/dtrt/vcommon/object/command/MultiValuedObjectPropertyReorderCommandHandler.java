/*
 * Runs a reorder command on a multi-valued property through the property's multi-value handler.
 * Execute moves the element from the command's position to its new position and keeps the index
 * that reorder returns. Undo moves the element from the new position back to that index.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Moves an element of a multi-valued property through its multi-value handler; an undo moves it
 * back.
 */
public final class MultiValuedObjectPropertyReorderCommandHandler extends BaseContextCommandHandler<ReorderCommandImpl> {

    /**
     * Index returned by reorder during execute and used as the target of undo; -1 outside an
     * execute and undo pair.
     */
    private int previousIndex = -1;

    @Override
    public void assertExecution(MultiStatus multiStatus, ReorderCommandImpl command) throws Exception {
        DTRTUtil.assertTrue(!isDisposed(), "The handler is disposed"); //$NON-NLS-1$
        // The validation receives both the current and the new position, so the multi-value
        // handler can reject a move out of range.
        DTRTUtil.assertOKStatus(multiStatus, MultiValuedObjectPropertyAddCommandHandler.getMultiValueHandler(command.getProperty())
            .validateReorder(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition(),
                             command.getNewPosition()));
    }

    @Override
    public void execute(ReorderCommandImpl command, IProgressMonitor monitor) throws Exception {
        previousIndex = MultiValuedObjectPropertyAddCommandHandler.getMultiValueHandler(command.getProperty())
            .reorder(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition(),
                     command.getNewPosition());
    }

    @Override
    public void undo(ReorderCommandImpl command, IProgressMonitor monitor) throws Exception {
        // Undo swaps the roles: the command's new position is the source and the recorded index
        // the target. Example: a move from 1 to 4 that returns 1 is undone by a move from 4 to 1.
        MultiValuedObjectPropertyAddCommandHandler.getMultiValueHandler(command.getProperty())
            .reorder(command.getCommandStack(), command.getObject(), command.getElement(), command.getNewPosition(),
                     previousIndex);
        previousIndex = -1;
    }
}
