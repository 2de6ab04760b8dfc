// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.DTContext
package oracle.adf.model.adapter;

import java.io.Serializable;

import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.adf.share.logging.ADFLogger;

/**
 * The design-time context of the data control adapters: the logger they write to and the naming
 * context in which they find their connections. Subclasses give the connections of a project.
 */
public class DTContext implements Serializable
{
  private static final long serialVersionUID = 1L;

  private static DTContext _instance;

  private transient ADFLogger _logger;

  /**
   * @return the shared default context
   */
  public static synchronized DTContext getInstance()
  {
    if (_instance == null)
    {
      _instance = new DTContext();
    }
    return _instance;
  }

  public synchronized ADFLogger getLogger()
  {
    if (_logger == null)
    {
      _logger = ADFLogger.createADFLogger(getClass());
    }
    return _logger;
  }

  /**
   * @param location the location of a file as a data control records it (a path in its project)
   * @return the URL of the file; null here, where no project is known
   */
  public java.net.URL getFileURL(String location)
  {
    return null;
  }

  /**
   * @return the naming context holding the connections; the default one of the platform here
   */
  public Context getConnectionContext() throws Exception
  {
    return new InitialContext();
  }
}
