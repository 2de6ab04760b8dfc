/*
 * Sets the value of an object property and undoes the change by writing back the value read just
 * before it. assertExecution checks, in order, that the handler is not disposed, that the property
 * belongs to the object and is writable, the subclass's own rule, and finally the converted value,
 * failing on an ERROR status only. Execute reads the current value into a field, converts the
 * command's value against it and writes the result; undo writes the saved value. Subclasses supply
 * only the extra check.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Sets the value of an {@link IObjectProperty} of an object; an undo puts the previous value back.
 */
public abstract class ObjectPropertySetCommandHandler extends BaseContextCommandHandler<SetCommandImpl> {

    /**
     * Value read at execute and written back by undo; dispose clears it.
     */
    private Object oldValue;

    /**
     * Checks what is specific to the properties of the handler; throws if the command cannot run.
     */
    protected abstract void assertExecution(SetCommandImpl command, IObject object);

    /**
     * Asserts that the command's property is an IObjectProperty before the cast.
     */
    private static IObjectProperty getObjectProperty(SetCommandImpl command) {
        DTRTUtil.assertTrue(command.getProperty() instanceof IObjectProperty,
                            "Not an object property: " + DTRTUtil.getLabel(command.getProperty())); //$NON-NLS-1$
        return (IObjectProperty)command.getProperty();
    }

    /**
     * A value of the property's own type (an editor converted it already) is not converted again.
     */
    private static Object toValue(IObjectProperty property, Object currentValue, Object value) {
        // Example: for a property of type URIValue, a URIValue is passed through while a String
        // goes to property.toValue with the current value. A property typed Object always
        // converts, since every value would be an instance of Object and the shortcut would skip
        // conversion entirely.
        return property.getType() != Object.class && property.getType().isInstance(value) ? value
            : property.toValue(currentValue, value);
    }

    @Override
    public void assertExecution(MultiStatus multiStatus, SetCommandImpl command) throws Exception {
        DTRTUtil.assertTrue(!isDisposed(), "The handler is disposed"); //$NON-NLS-1$
        IObject object = command.getObject();
        IObjectProperty property = getObjectProperty(command);
        IOEPEExecutableContext context = command.getCommandStack();
        DTRTUtil.assertTrue(property.isPropertyOf(object),
                            "Not a property of " + DTRTUtil.getLabel(object) + ": " + DTRTUtil.getLabel(property)); //$NON-NLS-1$ //$NON-NLS-2$
        DTRTUtil.assertTrue(!property.isReadOnly(context, object), "Read-only property: " + DTRTUtil.getLabel(property)); //$NON-NLS-1$
        // The subclass check runs after the common checks, so it may count on a writable property
        // of this object.
        assertExecution(command, object);
        // Converted the same way execute converts, so the value validated here is the value that
        // would be written.
        Object value = toValue(property, property.getValue(context, object), command.getValue());
        IStatus status = property.validateValue(context, object, value);
        // Warnings and infos do not stop the command; only an ERROR status is passed to
        // assertOKStatus.
        if (status != null && status.getSeverity() == IStatus.ERROR) {
            DTRTUtil.assertOKStatus(multiStatus, status);
        }
    }

    @Override
    public void execute(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
        IObjectProperty property = getObjectProperty(command);
        IObject object = command.getObject();
        // Read before setValue so undo can restore it; the same value also feeds the conversion.
        oldValue = property.getValue(command.getCommandStack(), object);
        property.setValue(command, object, toValue(property, oldValue, command.getValue()));
    }

    @Override
    public void undo(SetCommandImpl command, IProgressMonitor monitor) throws Exception {
        // The saved value is written as it is, with no conversion.
        getObjectProperty(command).setValue(command, command.getObject(), oldValue);
    }

    @Override
    public void dispose() {
        oldValue = null;
        super.dispose();
    }
}
