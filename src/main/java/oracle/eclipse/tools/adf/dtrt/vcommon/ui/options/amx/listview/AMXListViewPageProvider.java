package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a list view, built from its mapper's options model: the list format is chosen
 * from the model's presentation layouts.
 */
public class AMXListViewPageProvider extends ComponentOptionsPageProvider
{
  public AMXListViewPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
