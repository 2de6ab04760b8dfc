package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a gauge, built from its mapper's options model.
 */
public class GaugeOptionsPageProvider extends ComponentOptionsPageProvider
{
  /**
   * This adds nothing, so the pages and choices come unchanged from the base class.
   */
  public GaugeOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
