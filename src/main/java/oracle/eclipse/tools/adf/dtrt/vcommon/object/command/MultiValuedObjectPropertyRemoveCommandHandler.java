/*
 * Runs a remove command on a multi-valued property through the property's multi-value handler.
 * Execute removes the element and records which element was removed and at what index; undo adds
 * that element back at that index. Both values are kept in fields between execute and undo, and
 * dispose drops the element reference.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.RemoveCommandImpl;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Removes an element from a multi-valued property through its multi-value handler; an undo adds
 * it back at the position it had.
 */
public final class MultiValuedObjectPropertyRemoveCommandHandler extends BaseContextCommandHandler<RemoveCommandImpl> {

    /**
     * Element that undo adds back; it can be the handler's own element rather than the one the
     * command named.
     */
    private Object removedElement;
    /**
     * Index that undo adds the element back at; -1 outside an execute and undo pair.
     */
    private int removedIndex = -1;

    @Override
    public void assertExecution(MultiStatus multiStatus, RemoveCommandImpl command) throws Exception {
        DTRTUtil.assertTrue(!isDisposed(), "The handler is disposed"); //$NON-NLS-1$
        DTRTUtil.assertOKStatus(multiStatus, MultiValuedObjectPropertyAddCommandHandler.getMultiValueHandler(command.getProperty())
            .validateRemove(command.getCommandStack(), command.getObject(), command.getPosition(), command.getElement()));
    }

    @Override
    public void execute(RemoveCommandImpl command, IProgressMonitor monitor) throws Exception {
        Pair<?, Integer> removed = MultiValuedObjectPropertyAddCommandHandler.getMultiValueHandler(command.getProperty())
            .remove(command.getCommandStack(), command.getObject(), command.getPosition(), command.getElement());
        // The handler's pair, when given, holds the element actually removed and its index; each
        // part falls back to what the command names. Example: a command with position 2 whose
        // result pair holds index 3 gives removedIndex 3, while a null pair keeps 2 and the
        // command's element.
        removedElement = removed != null ? removed.getFirst() : command.getElement();
        removedIndex = removed != null && removed.getSecond() != null ? removed.getSecond().intValue() : command.getPosition();
    }

    @Override
    public void undo(RemoveCommandImpl command, IProgressMonitor monitor) throws Exception {
        MultiValuedObjectPropertyAddCommandHandler.getMultiValueHandler(command.getProperty())
            .add(command.getCommandStack(), command.getObject(), removedElement, removedIndex);
        // Cleared after undo so the handler no longer references the element.
        removedElement = null;
        removedIndex = -1;
    }

    @Override
    public void dispose() {
        // Only the element needs clearing here; the index holds no reference.
        removedElement = null;
        super.dispose();
    }
}
