/*
 * Adds the value to assign to the object-property settings of the parent command. The value is
 * carried into clones and cleared on dispose, and the label is built from the property when one is
 * set.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * Sets the value of a property of an object.
 */
public abstract class SetCommandImpl extends ObjectPropertyCommandImpl<SetCommandImpl> implements ISetCommand {

    private Object value;

    protected SetCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public SetCommandImpl setValue(Object value) throws IllegalStateException {
        checkExecuted();
        this.value = value;
        return this;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * @return "Set" followed by the label of the property
     */
    @Override
    public String getLabel() {
        return getProperty() != null ? DTRTUtil.getSetCommandLabel(getProperty()) : super.getLabel();
    }

    @Override
    public SetCommandImpl clone() {
        // super.clone() copies the object, property, element and position and already returns a
        // SetCommandImpl; only the value is added here.
        return super.clone().setValue(value);
    }

    @Override
    public void dispose() {
        // Cleared before the superclass releases the rest.
        value = null;
        super.dispose();
    }
}
