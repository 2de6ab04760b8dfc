package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command that applies a value (a URI, a file...) to a target: an object, or a marker standing
 * for a list of objects of the context in which a new object is created first. The changes are
 * made by nested commands run through {@link #addAndExecuteBeforeCommand(ICommand, IProgressMonitor)},
 * so that undo and redo replay them.
 *
 * @param <T> the type of the applied value
 */
public abstract class ApplyValueCommand<T> extends ContextCommandImpl {

    private Object target;
    private T value;
    private String label;

    protected ApplyValueCommand(IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * @return the label used when none was set
     */
    protected abstract String getDefaultLabel();

    @Override
    public String getLabel() {
        // Setting a null label falls back to the default one.
        return label != null ? label : getDefaultLabel();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        super.setLabel(label);
    }

    /**
     * Sets the target the value is applied to.
     * @return this command
     */
    public ApplyValueCommand<T> setTarget(Object target) {
        checkExecuted();
        this.target = target;
        return this;
    }

    public Object getTarget() {
        return target;
    }

    /**
     * Sets the value to apply.
     * @return this command
     */
    public ApplyValueCommand<T> setValue(T value) {
        checkExecuted();
        this.value = value;
        return this;
    }

    public T getValue() {
        return value;
    }

    /**
     * Applies the value to the target by running nested commands.
     */
    protected abstract void doDoExecute(IProgressMonitor monitor) throws Exception;

    @Override
    protected final void doExecute(IProgressMonitor monitor) throws Exception {
        // Final, so every execution goes through doDoExecute.
        doDoExecute(monitor);
    }

    /**
     * The changes were all made by the nested commands, which the base class undoes.
     */
    @Override
    protected void doUndo(IProgressMonitor monitor) throws Exception {
        ProgressMonitorUtil.done(monitor);
    }

    /**
     * The changes were all made by the nested commands, which the base class redoes.
     */
    @Override
    protected void doRedo(IProgressMonitor monitor) throws Exception {
        ProgressMonitorUtil.done(monitor);
    }

    /**
     * @return the objects affected by the nested commands, or an empty list before the execution
     */
    @Override
    public List<?> getAffectedObjects() {
        // No operation yet means the nested commands have not run.
        if (getLastOperation() == null) {
            return Collections.emptyList();
        }
        List<Object> objects = new ArrayList<Object>();
        for (ICommand command : getNestedCommands()) {
            for (Object object : command.getAffectedObjects()) {
                // Keeps each object once, by equals, in the order first met; the check is linear,
                // so the cost grows with the square of the count.
                if (!objects.contains(object)) {
                    objects.add(object);
                }
            }
        }
        // Callers cannot modify the result.
        return Collections.unmodifiableList(objects);
    }

    @Override
    public void dispose() {
        // Drops the references before the base class disposes.
        target = null;
        value = null;
        super.dispose();
    }
}
