// Stand-in for the outside ADF shared library (no registry serves it): oracle.adf.share.logging.ADFLogger
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named logger writing through java.util.logging.
 */
public class ADFLogger
{
  private final Logger logger;

  protected ADFLogger(String name)
  {
    this.logger = Logger.getLogger(name);
  }

  public static ADFLogger createADFLogger(Class<?> type)
  {
    return new ADFLogger(type.getName());
  }

  public void severe(String message)
  {
    logger.severe(message);
  }

  public void info(Throwable throwable)
  {
    logger.log(Level.INFO, throwable.getMessage(), throwable);
  }

  public void fine(Throwable throwable)
  {
    logger.log(Level.FINE, throwable.getMessage(), throwable);
  }

  public void warning(Throwable throwable)
  {
    logger.log(Level.WARNING, throwable.getMessage(), throwable);
  }
}
