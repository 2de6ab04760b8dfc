package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

/**
 * Options page of a table or form, built from its mapper's options model.
 */
public class TableFormOptionsPageProvider extends ComponentOptionsPageProvider
{
  public TableFormOptionsPageProvider(DefaultOptionsMapper<?> mapper)
  {
    super(mapper);
  }
}
