/*
 * Supplies the wizard pages for updating a data control, as a command executor bound to
 * IUpdateDataControlCommand. createWizardPages reads the command's edit info. When that info is
 * web-service creation info, it builds one choice page over a working copy of it. Any other info
 * gives an empty list, and any exception is logged and also gives an empty list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlUpdateWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandExecutor;

import org.eclipse.jface.wizard.IWizardPage;

@SuppressWarnings("restriction")
public class DataControlUpdateWizardCommandExecutor extends CommandExecutor<IUpdateDataControlCommand>
  implements IDataControlUpdateWizardCommandExecutor
{
  public DataControlUpdateWizardCommandExecutor(IDataControlContext commandStack)
  {
    super(commandStack, IUpdateDataControlCommand.class);
  }

  public List<? extends IWizardPage> createWizardPages()
  {
    try
    {
      List<IWizardPage> result = new ArrayList<IWizardPage>();
      CreationInfo creationInfo = getCreationInfo();
      if ( creationInfo instanceof WebServiceCreationInfo )
      {
        WebServiceCreationInfo webServiceCreationInfo = ((WebServiceCreationInfo) creationInfo)
                .createWorkingCopy();
        // The copy is stored on the command before the page is built, so the page and the command
        // hold the same object and choices made on the page reach the command.
        getCommand().setEditInfo(webServiceCreationInfo);
        WebServiceChoicePage choicePage = new WebServiceChoicePage(webServiceCreationInfo);
        result.add(choicePage);
      }
      return result;
    }
    catch ( Exception e )
    {
      DTRTvBundle.log(e);
      return Collections.emptyList();
    }
  }

  private CreationInfo getCreationInfo()
    throws Exception
  {
    // A non-CreationInfo edit info makes this cast throw, which createWizardPages catches, logs
    // and turns into an empty list.
    return (CreationInfo) this.getCommand().getEditInfo();
  }
}
