/*
 * Runs an add command on a multi-valued object property through the property's multi-value
 * handler. assertExecution checks that the handler is not disposed and asks the multi-value
 * handler to validate the element and position. Execute adds the element and keeps the index that
 * the add returns; undo removes the element at that index. The static lookup of the multi-value
 * handler is shared with the remove and reorder handlers of this package, so its checks guard all
 * three.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.AddCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Adds an element to a multi-valued {@link IObjectProperty} through its multi-value handler; an
 * undo removes it again.
 */
public final class MultiValuedObjectPropertyAddCommandHandler extends BaseContextCommandHandler<AddCommandImpl> {

    /**
     * Index returned by the last add, and the only place undo learns where the element went. It is
     * -1 before execute and after undo, so an undo is meaningful only after an execute on this
     * same handler.
     */
    private int addedIndex = -1;

    /**
     * Asserts first that the property is a multi-valued IObjectProperty and then that it offers a
     * multi-value handler; each failed check carries the property label in its message.
     */
    static IMultiValueHandler getMultiValueHandler(Object property) {
        DTRTUtil.assertTrue(property instanceof IObjectProperty && ((IObjectProperty)property).isMultiValued(),
                            "Not a multi-valued property: " + DTRTUtil.getLabel(property)); //$NON-NLS-1$
        IMultiValueHandler handler = ((IObjectProperty)property).getMultiValueHandler();
        DTRTUtil.assertTrue(handler != null, "The property cannot be changed: " + DTRTUtil.getLabel(property)); //$NON-NLS-1$
        return handler;
    }

    @Override
    public void assertExecution(MultiStatus multiStatus, AddCommandImpl command) throws Exception {
        DTRTUtil.assertTrue(!isDisposed(), "The handler is disposed"); //$NON-NLS-1$
        DTRTUtil.assertOKStatus(multiStatus, getMultiValueHandler(command.getProperty())
            .validateAdd(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition()));
    }

    @Override
    public void execute(AddCommandImpl command, IProgressMonitor monitor) throws Exception {
        // The returned index can differ from the command's position, for example when the handler
        // puts the element somewhere else, so undo uses this value and not the requested position.
        addedIndex = getMultiValueHandler(command.getProperty())
            .add(command.getCommandStack(), command.getObject(), command.getElement(), command.getPosition());
    }

    @Override
    public void undo(AddCommandImpl command, IProgressMonitor monitor) throws Exception {
        getMultiValueHandler(command.getProperty())
            .remove(command.getCommandStack(), command.getObject(), addedIndex, command.getElement());
        // Reset after undo so a stale index is not kept between an undo and the next execute.
        addedIndex = -1;
    }
}
