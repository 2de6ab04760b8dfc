package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.runtime.IStatus;

/**
 * Converters from validation statuses to other values.
 */
public final class StatusConverter
{
  /**
   * Holds only factory methods and cannot be instantiated.
   */
  private StatusConverter()
  {
  }

  /**
   * @return a converter giving Boolean.FALSE for an error status and Boolean.TRUE for any other
   *         status (including null)
   */
  public static IConverter statusToEnableBoolean()
  {
    // Only ERROR disables; warning, info, cancel and OK statuses, and non-status values, all
    // enable.
    return new Converter(IStatus.class, Boolean.class)
    {
      public Object convert(Object fromObject)
      {
        if (fromObject instanceof IStatus && ((IStatus)fromObject).getSeverity() == IStatus.ERROR)
        {
          return Boolean.FALSE;
        }
        return Boolean.TRUE;
      }
    };
  }
}
