package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Creates a data control of a type from a structure source.
 */
public interface ICreateDataControlCommand extends ICommand
{
    /**
     * The executable context in which the data control is created.
     */
    IOEPEExecutableContext getCommandStack();

    /**
     * The source the structure of the data control comes from; the type must be one that can be
     * created on it.
     */
    ICreateDataControlCommand setStructureSource(IStructure.IStructureSource structureSource);

    IStructure.IStructureSource getStructureSource();

    /**
     * The type of data control to create on the structure source.
     */
    ICreateDataControlCommand setDataControlType(IDescribable dataControlType);

    IDescribable getDataControlType();

    /**
     * Sets the id of the new data control; without one a unique id is computed.
     */
    ICreateDataControlCommand setDataControlId(String dataControlId);

    /**
     * The id set, if any; without one a unique id is computed.
     */
    String getDataControlId();

    /**
     * @return the data control created by the last execution, or null
     */
    IDataControl getDataControl();
}
