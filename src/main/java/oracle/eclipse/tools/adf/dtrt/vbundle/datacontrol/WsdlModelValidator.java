/*
 * Validates text typed as a WSDL location by parsing it as an absolute URI, turning it into a URL
 * and opening it; null means accepted, any other result is the message to show. Blank input passes
 * without a check. For HTTP locations any status but 200 is an error, and for every scheme the
 * input stream must open.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.osgi.util.NLS;

/**
 * Checks that a WSDL location typed by the user is an absolute URL whose document can be read.
 */
final class WsdlModelValidator implements IInputValidator
{
  @Override
  public String isValid(String newText)
  {
    // Null input counts as blank, and surrounding spaces are ignored.
    String text = newText != null ? newText.trim() : ""; //$NON-NLS-1$
    if (text.isEmpty())
    {
      // Blank input is accepted, so an empty field is not flagged.
      return null;
    }
    URL url;
    try
    {
      URI uri = new URI(text);
      // A relative reference such as service.wsdl parses as a URI but has no scheme, so it is
      // rejected here.
      if (!uri.isAbsolute())
      {
        return NLS.bind(Messages.notValidUrl, Messages.wsdlType, text);
      }
      url = uri.toURL();
    }
    catch (URISyntaxException e)
    {
      return NLS.bind(Messages.uriSyntaxError, e.getMessage());
    }
    catch (Exception e)
    {
      // toURL fails with IllegalArgumentException or MalformedURLException, for instance for a
      // scheme with no URL handler; both give the invalid URL message.
      return NLS.bind(Messages.notValidUrl, Messages.wsdlType, text);
    }
    try
    {
      URLConnection connection = url.openConnection();
      if (connection instanceof HttpURLConnection)
      {
        int code = ((HttpURLConnection)connection).getResponseCode();
        if (code != HttpURLConnection.HTTP_OK)
        {
          // Any code but 200 is reported; a 404 response, for example, gives the response code
          // message with 404.
          return NLS.bind(Messages.uriHTTPResponseCode, Integer.valueOf(code));
        }
      }
      // Opening and closing the stream proves the document can be read; nothing is read from it.
      try (InputStream in = connection.getInputStream())
      {
        return null;
      }
    }
    catch (IOException e)
    {
      // Connection or stream failures, such as an unknown host, give the cannot-open message with
      // the exception text.
      return NLS.bind(Messages.uriCannotOpenStream, e.getMessage());
    }
  }
}
