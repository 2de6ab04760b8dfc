package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.NBoxOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Options pages of an NBox: the rows and columns first, then one page for each marker (node, icon,
 * indicator).
 */
public class NBoxOptionsPageProvider extends ComponentOptionsPageProvider
{
  private final NBoxOptionsMapper nboxMapper;

  public NBoxOptionsPageProvider(NBoxOptionsMapper mapper)
  {
    super(mapper);
    this.nboxMapper = mapper;
  }

  @Override
  protected void createPages(List<IWizardPage> pages)
  {
    super.createPages(pages);
    INBoxOptionsModel model = nboxMapper.getModel();
    pages.add(createModelPage(Messages.NBoxNodeOptionsComposite_node, model.getNodeMarkerOptionsModel()));
    pages.add(createModelPage(Messages.NBoxNodeOptionsComposite_icon, model.getIconMarkerOptionsModel()));
    pages.add(createModelPage(Messages.NBoxNodeOptionsComposite_indicator, model.getIndicatorMarkerOptionsModel()));
  }
}
