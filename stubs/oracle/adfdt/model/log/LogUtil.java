// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.log.LogUtil
package oracle.adfdt.model.log;

/**
 * Gives the logger of the design-time model.
 */
public class LogUtil
{
  private static final oracle.adf.share.logging.ADFLogger _LOGGER =
    oracle.adf.share.logging.ADFLogger.createADFLogger(LogUtil.class);

  public static oracle.adf.share.logging.ADFLogger getLogger()
  {
    return _LOGGER;
  }
}
