package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;

/**
 * Wizard command executor of the update data control command.
 */
public interface IDataControlUpdateWizardCommandExecutor extends IWizardCommandExecutor<IUpdateDataControlCommand>
{
}
