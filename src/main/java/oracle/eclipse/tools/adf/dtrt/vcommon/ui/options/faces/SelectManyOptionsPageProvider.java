package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a select many component, built from its mapper's options model.
 */
public class SelectManyOptionsPageProvider extends ComponentOptionsPageProvider
{
  public SelectManyOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
