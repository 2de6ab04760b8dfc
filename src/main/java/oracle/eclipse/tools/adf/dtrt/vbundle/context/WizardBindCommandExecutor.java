/*
 * Runs a bind command through a wizard whose pages come from an options mapper for the widget
 * being bound. The constructor makes this executor the command's participant, and aboutToExecute
 * refuses to run if that has changed. createWizardPages must run first, since it creates the
 * options mapper that getOptionsMapper returns and that handleOptionsMapperModel uses to push
 * option values back into the component model.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IDecoratedInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IOptionsMapperProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.jface.wizard.IWizardPage;

class WizardBindCommandExecutor
    extends CommandExecutor<IBindCommand>
    implements IWizardCommandExecutor<IBindCommand>, IOptionsMapperProvider {

    /**
     * Null until createWizardPages runs; each call replaces it with a new mapper.
     */
    private IOptionsMapper optionsMapper;

    public WizardBindCommandExecutor(IBindableViewPageContext context) {
        super(context, IBindCommand.class);
        // Set this executor as participant of the command as it is an option mapper provider
        getCommand().setParticipant(this);
    }

    @Override
    public List<? extends IWizardPage> createWizardPages() {
        IWidget iWidget = getCommand().getWidget();
        // A null widget also fails this check, so pages can only be built once the command has a
        // decorated internal widget.
        if (!(iWidget instanceof IDecoratedInternalWidget)) {
            throw new IllegalStateException("Invalid widget type");
        }
        @SuppressWarnings("unchecked")
        IDecoratedInternalWidget<ILegacyWidget<?>> widget =
            (IDecoratedInternalWidget<ILegacyWidget<?>>) iWidget;

        // Use the command as bind command if it is one
        BindCommand bindCommand = (getCommand() instanceof BindCommand) ? (BindCommand) getCommand() : null;

        // Create a new options mapper
        optionsMapper = WidgetImpl.createOptionsMapper(widget, bindCommand);

        // Create page provider
        ComponentOptionsPageProvider provider = optionsMapper.createPageProvider();

        // Return pages if existing
        return (provider != null) ? provider.getPages() : new ArrayList<IWizardPage>();
    }

    @Override
    public IOptionsMapper getOptionsMapper() {
        return optionsMapper;
    }

    @Override
    public boolean handleOptionsMapperModel(IBindableViewPageContext context, IOptionsMapper optionsMapper)
        throws InterruptedException, Exception {
        // Update component model from the options mapper model
        optionsMapper.updateOptions();

        // Always reports success once the options have been applied; an exception from
        // updateOptions propagates to the caller.
        return true;
    }

    @Override
    protected void aboutToExecute() throws Exception {
        // Fails early if some other participant replaced this executor after construction.
        if (getCommand().getParticipant() != this) {
            throw new IllegalStateException("The participant of the command must be this executor");
        }
    }
}
