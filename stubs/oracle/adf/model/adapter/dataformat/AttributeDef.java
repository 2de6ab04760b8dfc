// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.dataformat.AttributeDef
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;

/**
 * An attribute of a structure: its Java type, whether it can be changed and whether it is part of
 * the key.
 */
public class AttributeDef extends NamedDef implements AttributeDefinition
{
  private String _javaType;
  private String _sourceType;
  private boolean _readOnly;
  private boolean _key;

  public AttributeDef(String name, Definition parent, String javaType, boolean readOnly, boolean key)
  {
    super(name, parent);
    _javaType = javaType;
    _readOnly = readOnly;
    _key = key;
  }

  public int getDefinitionType()
  {
    return Definition.TYPE_ATTRIBUTE;
  }

  public String getJavaTypeString()
  {
    return _javaType;
  }

  void setJavaTypeString(String javaType)
  {
    _javaType = javaType;
  }

  /**
   * @return the type as declared in the source, the Java type unless set otherwise
   */
  public String getSourceTypeString()
  {
    return _sourceType != null ? _sourceType : _javaType;
  }

  public void setSourceTypeString(String sourceType)
  {
    _sourceType = sourceType;
  }

  public boolean isReadOnly()
  {
    return _readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    _readOnly = readOnly;
  }

  public boolean isKey()
  {
    return _key;
  }

  /**
   * @return the path binding this attribute: its name
   */
  public String getBindPath()
  {
    return getName();
  }
}
