package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a spark chart, built from its mapper's options model.
 */
public class SparkChartOptionsPageProvider extends ComponentOptionsPageProvider
{
  public SparkChartOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
