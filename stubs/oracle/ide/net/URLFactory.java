// Stand-in for the outside IDE platform library (no registry serves it): oracle.ide.net.URLFactory
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Creates URLs from locations, which may be URLs or file system paths.
 */
public final class URLFactory
{
  private URLFactory()
  {
  }

  /**
   * @param location a URL, or a file system path
   * @return the URL, or null when the location is null or neither
   */
  public static URL newURL(String location)
  {
    if (location == null)
    {
      return null;
    }
    try
    {
      return new URL(location);
    }
    catch (MalformedURLException e)
    {
      try
      {
        return new File(location).toURI().toURL();
      }
      catch (MalformedURLException e2)
      {
        return null;
      }
    }
  }
}
