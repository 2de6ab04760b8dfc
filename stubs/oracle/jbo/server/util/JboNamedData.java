// Stand-in for the outside ADF business components library (no registry serves it): oracle.jbo.server.util.JboNamedData
package oracle.jbo.server.util;

public class JboNamedData
{

  private String _name;
  private String _typeName;
  private Object _value;
  private boolean _readOnly;
  private int _option;

  public JboNamedData(String name, String typeName, Object value, boolean readOnly, int option)
  {
    _name = name;
    _typeName = typeName;
    _value = value;
    _readOnly = readOnly;
    _option = option;
  }

  /**
   * Copies name, type, value, read-only flag and option of the given data.
   */
  public JboNamedData(JboNamedData other)
  {
    this(other.getName(), other.getTypeName(), other.getValue(), other.isReadOnly(), other.getOption());
  }

  public String getName()
  {
    return _name;
  }

  public String getTypeName()
  {
    return _typeName;
  }

  /**
   * The class named by the type name, or null when it is unset or cannot be loaded.
   */
  public Class<?> getType()
  {
    if (_typeName == null || _typeName.length() == 0)
    {
      return null;
    }
    try
    {
      return Class.forName(_typeName, false, JboNamedData.class.getClassLoader());
    }
    catch (ClassNotFoundException | LinkageError e)
    {
      return null;
    }
  }

  public Object getValue()
  {
    return _value;
  }

  public void setValue(Object value)
  {
    _value = value;
  }

  public boolean isReadOnly()
  {
    return _readOnly;
  }

  public int getOption()
  {
    return _option;
  }
}
