// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.connection.url.AuthenticationScheme
package oracle.adf.model.connection.url;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * How a URL connection authenticates: basic authentication with a user name and password.
 */
public class AuthenticationScheme
{
  private final String _username;
  private final String _password;

  public AuthenticationScheme(String username, String password)
  {
    _username = username;
    _password = password;
  }

  /**
   * Adds the credentials to the connection before it is opened.
   */
  public void authenticate(URLConnection connection)
  {
    if (_username != null)
    {
      String credentials = _username + ':' + (_password != null ? _password : "");
      connection.setRequestProperty("Authorization",
        "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    }
  }
}
