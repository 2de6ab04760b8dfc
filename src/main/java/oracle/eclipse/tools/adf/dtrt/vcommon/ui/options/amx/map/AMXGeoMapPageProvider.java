package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.map;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a geographic map, built from its mapper's options model.
 */
public class AMXGeoMapPageProvider extends ComponentOptionsPageProvider
{
  public AMXGeoMapPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
