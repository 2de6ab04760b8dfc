package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapOptionsModel;

import org.eclipse.core.runtime.IStatus;

/**
 * Options mapper of a treemap or sunburst; it names the options page itself.
 */
public interface ITreeMapOptionsMapper extends IOptionsMapper
{
  ITreeMapOptionsModel getModel();

  IStatus validateModel();

  /**
   * The title and description are shown on the options page in place of the base class's own.
   */
  String getPageTitle();

  String getPageDescription();
}
