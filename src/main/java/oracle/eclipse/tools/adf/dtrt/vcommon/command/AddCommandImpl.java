package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;

/**
 * Adds an element to a multi-valued property of an object, at a position (-1 to append).
 */
public abstract class AddCommandImpl extends ObjectPropertyCommandImpl<AddCommandImpl> implements IAddCommand {

    protected AddCommandImpl(IOEPEExecutableContext context) {
        super(context);
    }
}
