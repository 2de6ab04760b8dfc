package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Creates the page definition of a task flow activity.
 */
public interface ICreateTaskFlowActivityPageDefinitionCommand extends IContextCommand
{
    /**
     * The activity is untyped; its page definition is created.
     */
    ICreateTaskFlowActivityPageDefinitionCommand setActivity(Object activity) throws IllegalStateException;

    Object getActivity();

    /**
     * Returns this command type, so the clone keeps setActivity.
     */
    ICreateTaskFlowActivityPageDefinitionCommand clone();
}
