package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a timeline, built from its mapper's options model.
 */
public class TimelineOptionsPageProvider extends ComponentOptionsPageProvider
{
  public TimelineOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
