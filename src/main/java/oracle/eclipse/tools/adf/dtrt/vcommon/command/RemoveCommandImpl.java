package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;

/**
 * Removes an element, given by itself or by its position, from a multi-valued property of an
 * object.
 */
public abstract class RemoveCommandImpl extends ObjectPropertyCommandImpl<RemoveCommandImpl> implements IRemoveCommand {

    /**
     * Adds no settings of its own: the element and position are those of
     * ObjectPropertyCommandImpl.
     */
    protected RemoveCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }
}
