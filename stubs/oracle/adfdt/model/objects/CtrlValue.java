// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.CtrlValue
package oracle.adfdt.model.objects;

public class CtrlValue extends ControlBinding
{

  public String[] getAttrNames()
  {
    return getItemList("AttrNames");
  }

  public void setAttrNames(String[] names)
  {
    setItemList("AttrNames", names);
  }

  /**
   * The attribute definitions of the structure this binding's iterator iterates over; null when
   * the iterator or its definition is unknown.
   */
  public oracle.binding.meta.DefinitionContainer getAttributeDefinitions()
  {
    IteratorBinding iterator = getIteratorBinding();
    oracle.binding.meta.NamedDefinition definition = iterator != null ? iterator.getNamedDefinition() : null;
    return definition instanceof oracle.binding.meta.StructureDefinition
      ? ((oracle.binding.meta.StructureDefinition)definition).getAttributeDefinitions() : null;
  }

  /** Adds the attribute name at the end of AttrNames unless it is already there. */
  public void addAttrName(String name)
  {
    String[] names = getAttrNames();
    java.util.List<String> list = names != null ? new java.util.ArrayList<String>(java.util.Arrays.asList(names)) : new java.util.ArrayList<String>();
    if (name != null && !list.contains(name))
    {
      list.add(name);
      setAttrNames(list.toArray(new String[list.size()]));
    }
  }

  /**
   * Removes all child elements of this binding (attribute names, rules...).
   */
  public void removeChildNodes()
  {
    final org.w3c.dom.Element element = getElement();
    if (element == null)
    {
      return;
    }
    runUnderTransaction("removeChildNodes", new oracle.adfdt.transaction.Task()
    {
      public void run()
      {
        while (element.getFirstChild() != null)
        {
          element.removeChild(element.getFirstChild());
        }
      }
    });
  }

  /**
   * @return the name of the binding, its id
   */
  public String getName()
  {
    return getId();
  }

  public String getNullValueId()
  {
    return getAttribute("NullValueId");
  }

  public void setNullValueId(String value)
  {
    setAttribute("NullValueId", value == null || value.length() == 0 ? null : value);
  }

  public String getInputValueHandler()
  {
    return getAttribute("InputValueHandler");
  }

  public void setInputValueHandler(String value)
  {
    setAttribute("InputValueHandler", value == null || value.length() == 0 ? null : value);
  }

  public boolean isApplyValidation()
  {
    return getBooleanAttribute("ApplyValidation");
  }

  public void setApplyValidation(boolean value)
  {
    setBooleanAttribute("ApplyValidation", value);
  }

  public boolean isUseRowHints()
  {
    return getBooleanAttribute("UseRowHints");
  }

  public void setUseRowHints(boolean value)
  {
    setBooleanAttribute("UseRowHints", value);
  }

  public String getPayLoadType()
  {
    return getAttribute("PayLoadType");
  }

  public void setPayLoadType(String value)
  {
    setAttribute("PayLoadType", value == null || value.length() == 0 ? null : value);
  }

  /**
   * The first attribute name of this binding, or null when it names none.
   */
  public String getFirstAttribute()
  {
    String[] names = getAttrNames();
    return names != null && names.length > 0 ? names[0] : null;
  }

  /**
   * Replaces the first attribute name, or makes it the only one; null removes the names.
   */
  public void setFirstAttribute(String name)
  {
    String[] names = getAttrNames();
    if (name == null || names == null || names.length == 0)
    {
      setAttrNames(name == null ? null : new String[] { name });
      return;
    }
    names[0] = name;
    setAttrNames(names);
  }
}
