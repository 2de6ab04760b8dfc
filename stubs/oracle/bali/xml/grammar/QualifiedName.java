// Stand-in for the outside Oracle Bali XML library (no registry serves it): oracle.bali.xml.grammar.QualifiedName
package oracle.bali.xml.grammar;

/**
 * A namespace URI and a local name.
 */
public final class QualifiedName
{
  private final String namespace;
  private final String name;

  private QualifiedName(String namespace, String name)
  {
    this.namespace = namespace;
    this.name = name;
  }

  public static QualifiedName getQualifiedName(String namespace, String name)
  {
    return new QualifiedName(namespace, name);
  }

  public String getNamespace()
  {
    return namespace;
  }

  public String getName()
  {
    return name;
  }

  /**
   * @return true if the namespace (null matching no namespace) and local name are the given ones
   */
  public boolean matches(String nodeNamespace, String localName)
  {
    return (namespace == null ? nodeNamespace == null || nodeNamespace.length() == 0 : namespace.equals(nodeNamespace))
      && name != null && name.equals(localName);
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof QualifiedName))
      return false;
    QualifiedName other = (QualifiedName)obj;
    return (namespace == null ? other.namespace == null : namespace.equals(other.namespace))
      && (name == null ? other.name == null : name.equals(other.name));
  }

  @Override
  public int hashCode()
  {
    return (namespace != null ? namespace.hashCode() * 31 : 0) + (name != null ? name.hashCode() : 0);
  }

  @Override
  public String toString()
  {
    return namespace != null ? "{" + namespace + "}" + name : name;
  }
}
