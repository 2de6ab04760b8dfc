// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.url.SmartURL
package oracle.adfinternal.model.adapter.url;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import oracle.adf.model.connection.url.AuthenticationScheme;

/**
 * A URL opened with the authentication scheme of its connection, if any.
 */
public class SmartURL
{
  private final URL _url;
  private AuthenticationScheme _authenticationScheme;

  public SmartURL(String location) throws IOException
  {
    _url = new URL(location);
  }

  public void setAuthenticationScheme(AuthenticationScheme authenticationScheme)
  {
    _authenticationScheme = authenticationScheme;
  }

  /**
   * @return the content of the URL
   */
  public InputStream openStream() throws IOException
  {
    URLConnection connection = _url.openConnection();
    if (_authenticationScheme != null)
    {
      _authenticationScheme.authenticate(connection);
    }
    return connection.getInputStream();
  }
}
