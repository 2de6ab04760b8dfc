/*
 * Base for source handlers, holding the source info given at construction until dispose clears it.
 * For create commands, assertExecution runs the subclass check and then resolves the data control
 * id. A missing id is generated and set on the command; a supplied one must be valid and unused. A
 * hook follows for subclass-specific id handling.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;

import org.eclipse.osgi.util.NLS;

abstract class SourceHandler<I extends IDataControlSourceInfo> implements ISourceHandler {
    
    private I sourceInfo;

    public SourceHandler(I sourceInfo) {
        assert sourceInfo != null;
        this.sourceInfo = sourceInfo;
    }

    /**
     * After this, getSourceInfo returns null.
     */
    public void dispose() {
        this.sourceInfo = null;
    }

    protected I getSourceInfo() {
        return this.sourceInfo;
    }

    /**
     * Only create commands are checked; any other command passes unchanged.
     */
    public void assertExecution(final IStructureCommand command) throws Exception {
        if (command instanceof CreateDataControlCommand) {
            CreateDataControlCommand createCommand = (CreateDataControlCommand) command;
            assertCreateCommandExecution();
            handleDataControlId(createCommand, getSourceInfo());
        }
    }

    protected abstract void assertCreateCommandExecution();

    /**
     * A null id is replaced by a unique one computed against the existing data controls and
     * written back to the command. A supplied id must be a valid object id and must not match an
     * existing control. The hook runs in both cases.
     */
    protected final void handleDataControlId(CreateDataControlCommand command, IDataControlSourceInfo sourceInfo) throws Exception {
        String dataControlId = command.getDataControlId();
        if (dataControlId == null) {
            dataControlId = DataControlUtil.computeUniqueDataControlId(command.getDataControlType(), sourceInfo, DTRTObjectUtil.getDataControls(command.getCommandStack()));
            command.setDataControlId(dataControlId);
        } else {
            DTRTUtil.assertOKStatus(DTRTvContextUtil.isValidObjectId(IDataControl.class, dataControlId, false));
            try {
                DTRTUtil.assertTrue(DTRTObjectUtil.find(command.getCommandStack().getDataControls(null), dataControlId) == null, NLS.bind(Messages.existingDataControl, dataControlId));
            } catch (InterruptedException ex) {

            }
        }
        doHandleDataControlId(command, sourceInfo);
    }

    protected void doHandleDataControlId(CreateDataControlCommand command, IDataControlSourceInfo sourceInfo) throws Exception {
        // do nothing
    }
}
