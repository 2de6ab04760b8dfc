package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview.AMXListViewOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Options page of a list view, built from its mapper's options model.
 */
public class AMXListViewPageProvider extends ComponentOptionsPageProvider
{
  public AMXListViewPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }

  /**
   * A new list view has no presentation layout in its model (the mapper seeds it only when editing)
   * and the page offers no layout chooser: the pattern's own format and style are kept.
   */
  @Override
  protected void createPages(List<IWizardPage> pages)
  {
    IAMXListViewOptionsModel model = (IAMXListViewOptionsModel)getModel();
    if (model.getPresentationLayout() == null)
    {
      AMXListViewOptions options = (AMXListViewOptions)getOptionsMapper().getPatternOptions();
      model.setPresentationLayout(new PresentationLayout(options.getListViewFormatVariation(), options.getListViewStyle()));
    }
    super.createPages(pages);
  }
}
