package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;

/**
 * Updates a data control from its structure source.
 */
public interface IUpdateDataControlCommand extends ICommand
{
    /**
     * The executable context in which the data control is updated.
     */
    IOEPEExecutableContext getCommandStack();

    /**
     * The data control updated from its structure source.
     */
    IUpdateDataControlCommand setDataControl(IDataControl dataControl);

    IDataControl getDataControl();

    /**
     * @return what the update edits (the creation info of the data control), computed from the
     *         data control unless set
     * @throws Exception if it cannot be computed
     */
    Object getEditInfo() throws Exception;

    /**
     * Sets the edit info, so getEditInfo no longer computes it from the data control.
     */
    IUpdateDataControlCommand setEditInfo(Object editInfo);
}
