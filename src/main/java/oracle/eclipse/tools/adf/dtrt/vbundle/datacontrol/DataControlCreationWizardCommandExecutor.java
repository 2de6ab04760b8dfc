/*
 * Wizard-facing variant of the creation-info executor: it builds the creation wizard's extra pages
 * from the computed creation info and hands that info to the command early. It also supplies a
 * viewer for choosing the structure source.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.jface.wizard.IWizardPage;

public class DataControlCreationWizardCommandExecutor extends CreationInfoProviderCommandExecutor implements IDataControlCreationWizardCommandExecutor {

    public DataControlCreationWizardCommandExecutor(IDataControlContext context) {
        super(context);
    }

    /**
     * Web-service info adds a service choice page; other kinds add no pages. Any failure,
     * including a command that is not a CreateDataControlCommand, is logged and yields an empty
     * list.
     */
    public List<? extends IWizardPage> createWizardPages() {
        try {
            List<IWizardPage> pages = new ArrayList<IWizardPage>();
            CreationInfo creationInfo = getCreationInfo();
            
            CreateDataControlCommand command = (CreateDataControlCommand) getCommand();
            command.setCreationInfo(creationInfo);
            
            if (creationInfo instanceof WebServiceCreationInfo) {
                pages.add(new WebServiceChoicePage((WebServiceCreationInfo)creationInfo));
            }
            
            return pages;

        } catch (Exception e) {
            DTRTvBundle.log(e);
        }
        
        return Collections.emptyList();
    }
    
    public IDataControlCreationWizardCommandExecutor.IStructureSourceViewer createStructureSourceViewer() {
        // The command stack is cast to a data-control context, which the helper needs.
        return new DataControlCreationWizardStructureSourceHelper((IDataControlContext)getCommand().getCommandStack());
    }

}
