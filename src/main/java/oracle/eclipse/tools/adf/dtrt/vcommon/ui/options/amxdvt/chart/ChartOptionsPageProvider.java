package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a chart, built from its mapper's options model.
 */
public class ChartOptionsPageProvider extends ComponentOptionsPageProvider
{
  public ChartOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
