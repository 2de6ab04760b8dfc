package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Moves an element of a multi-valued property of an object from its position to a new one.
 */
public abstract class ReorderCommandImpl extends ObjectPropertyCommandImpl<ReorderCommandImpl> implements IReorderCommand {

    /**
     * @param element the element to move
     * @param newPosition the position to move it to
     * @param position its current position
     * @param size the number of elements
     * @return OK if the element exists and can be moved to a different valid position
     */
    public static IStatus validateReorder(Object element, int newPosition, int position, int size) {
        // Example with size 3 and position 1: a new position of 0 or 2 is OK. A new position of 1
        // is already there, and 3 or -1 are out of range.
        if (element == null) {
            return DTRTUtil.createErrorStatus("No element to move"); //$NON-NLS-1$
        }
        if (position < 0 || position >= size) {
            return DTRTUtil.createErrorStatus("The element to move is not found: " + DTRTUtil.getLabel(element)); //$NON-NLS-1$
        }
        if (newPosition < 0 || newPosition >= size) {
            return DTRTUtil.createErrorStatus("Invalid new position: " + newPosition); //$NON-NLS-1$
        }
        if (newPosition == position) {
            return DTRTUtil.createErrorStatus("The element is already at position " + newPosition); //$NON-NLS-1$
        }
        return Status.OK_STATUS;
    }

    /**
     * New positions relative to the element's position, as the editors' up and down buttons give
     * them: one up, one down.
     */
    public static final int MOVE_UP = -123;
    /**
     * Both are negative, so they cannot be taken for a real position, and both differ from the
     * unset value -1.
     */
    public static final int MOVE_DOWN = -122;

    private int newPosition = -1;

    protected ReorderCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Turns a relative new position into the position next to the element's, which is looked up in
     * the value of the property when it is not set.
     */
    @Override
    protected void assertExecution(MultiStatus multiStatus) throws Exception {
        // Example: position 2 with MOVE_UP gives 1, with MOVE_DOWN gives 3. The result is not
        // checked against the list size here.
        if (newPosition == MOVE_UP || newPosition == MOVE_DOWN) {
            Object value = getProperty() instanceof IObjectProperty && getObject() != null
                ? ((IObjectProperty)getProperty()).getValue(getCommandStack(), getObject()) : null;
            if (getPosition() < 0 && value instanceof List<?>) {
                // Allowed because the command has not run yet. If the element is not in the list,
                // indexOf gives -1, and newPosition becomes -1.
                setPosition(((List<?>)value).indexOf(getElement()));
            }
            // Overwrites the relative value with an absolute one, so the second check that execute
            // runs after canExecute does not shift it again.
            newPosition = getPosition() < 0 ? -1 : getPosition() + (newPosition == MOVE_UP ? -1 : 1);
        }
        // Runs after the conversion, so the handler only ever sees an absolute new position.
        super.assertExecution(multiStatus);
    }

    @Override
    public ReorderCommandImpl setNewPosition(int newPosition) throws IllegalStateException {
        checkExecuted();
        this.newPosition = newPosition;
        return this;
    }

    @Override
    public int getNewPosition() {
        return newPosition;
    }

    @Override
    public ReorderCommandImpl clone() {
        // super.clone copies the position resolved here. A command whose check already ran gives a
        // clone with absolute positions, not MOVE_UP or MOVE_DOWN.
        return super.clone().setNewPosition(newPosition);
    }
}
