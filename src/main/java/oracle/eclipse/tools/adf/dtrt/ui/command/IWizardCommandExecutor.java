package oracle.eclipse.tools.adf.dtrt.ui.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Command executor that gathers the command's settings through wizard pages.
 */
public interface IWizardCommandExecutor<C extends ICommand> extends ICommandExecutor<C>
{
  /**
   * DataControlUpdateWizard adds these pages in the order returned, so the first page is the one
   * shown first.
   */
  List<? extends IWizardPage> createWizardPages();
}
