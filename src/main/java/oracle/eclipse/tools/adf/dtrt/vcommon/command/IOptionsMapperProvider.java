package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;

/**
 * A participant of a bind command that provides the options mapper the binding is created with,
 * typically filled in by the user.
 */
public interface IOptionsMapperProvider extends IBindCommand.IBindCommandParticipant {

    /**
     * @return the options mapper, or null to let the command create one
     */
    IOptionsMapper getOptionsMapper();

    /**
     * Transfers the model of given options mapper into the options of the component to create.
     *
     * @return false to cancel the bind
     */
    boolean handleOptionsMapperModel(IBindableViewPageContext context, IOptionsMapper optionsMapper)
        throws InterruptedException, Exception;
}
