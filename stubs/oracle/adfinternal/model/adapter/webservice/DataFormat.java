// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.webservice.DataFormat
package oracle.adfinternal.model.adapter.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * How the response of a web service operation is read: its format ("xml", "csv"...) and the
 * properties of that format.
 */
public class DataFormat
{
  private final String _format;
  private final Map<String, Object> _properties;

  public DataFormat(String format, Map<String, ?> properties)
  {
    _format = format;
    _properties = properties != null ? new HashMap<String, Object>(properties) : new HashMap<String, Object>();
  }

  public String getFormat()
  {
    return _format;
  }

  public Map<String, Object> getProperties()
  {
    return _properties;
  }
}
