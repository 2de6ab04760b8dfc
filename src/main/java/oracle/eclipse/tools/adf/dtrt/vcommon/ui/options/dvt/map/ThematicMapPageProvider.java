package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.map;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a thematic map, built from its mapper's options model.
 */
public class ThematicMapPageProvider extends ComponentOptionsPageProvider
{
  public ThematicMapPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
