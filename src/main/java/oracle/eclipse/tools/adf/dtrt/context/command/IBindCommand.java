package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;

/**
 * Binds a page element to a data control object through a widget.
 */
public interface IBindCommand extends IContextCommand
{
    /**
     * Takes part in a bind, for example by providing the options of the widget.
     */
    interface IBindCommandParticipant
    {
    }

    /**
     * @param widget the widget to bind, one handed out by the context of the command
     * @return this command
     */
    IBindCommand setWidget(IWidget widget);

    /**
     * Sets the participant that takes part in the bind, such as one giving the options of the
     * widget.
     */
    IBindCommand setParticipant(IBindCommandParticipant participant);

    /**
     * The participant set with setParticipant.
     */
    IBindCommandParticipant getParticipant();

    /**
     * @return the widget the bind creates
     */
    IWidget getWidget();
}
