// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.BindingInfo
package oracle.adfdt.model.binding;

public class BindingInfo
{

  private final String _namespace;
  private final String _name;

  /**
   * The kind of control binding with the given tag in the given namespace.
   */
  public BindingInfo(String namespace, String name)
  {
    _namespace = namespace;
    _name = name;
  }

  public String getNamespace()
  {
    return _namespace;
  }

  /** The tag of the binding element, e.g. "tree". */
  public String getName()
  {
    return _name;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof BindingInfo && java.util.Objects.equals(_namespace, ((BindingInfo)o)._namespace)
           && java.util.Objects.equals(_name, ((BindingInfo)o)._name);
  }

  @Override
  public int hashCode()
  {
    return java.util.Objects.hash(_namespace, _name);
  }

  @Override
  public String toString()
  {
    return _name;
  }
}
