// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.IteratorBinding
package oracle.adfdt.model.objects;

public class IteratorBinding extends Executable
{

  public String getDataControlName()
  {
    return getAttribute("DataControl");
  }

  public void setRangeSize(int size)
  {
    setAttribute("RangeSize", String.valueOf(size));
  }

  public int getRangeSize()
  {
    return getIntAttribute("RangeSize", 25);
  }

  /**
   * The structure this iterator iterates over: the one recorded for its element by setDefinition,
   * else the one getNamedDefinition resolves; null when it cannot be resolved.
   */
  public oracle.binding.meta.StructureDefinition getDefinition()
  {
    oracle.binding.meta.NamedDefinition definition = getNamedDefinition();
    return definition instanceof oracle.binding.meta.StructureDefinition ? (oracle.binding.meta.StructureDefinition)definition : null;
  }

  private oracle.binding.meta.StructureDefinition getRecordedDefinition()
  {
    synchronized (_DEFINITIONS)
    {
      return getElement() == null ? null : _DEFINITIONS.get(getElement());
    }
  }

  public void setDefinition(oracle.binding.meta.StructureDefinition definition)
  {
    if (getElement() == null)
    {
      return;
    }
    synchronized (_DEFINITIONS)
    {
      if (definition == null)
        _DEFINITIONS.remove(getElement());
      else
        _DEFINITIONS.put(getElement(), definition);
    }
  }

  /** Definitions resolved per iterator element, shared by every wrapper of the same element. */
  private static final java.util.Map<org.w3c.dom.Element, oracle.binding.meta.StructureDefinition> _DEFINITIONS =
    new java.util.WeakHashMap<org.w3c.dom.Element, oracle.binding.meta.StructureDefinition>();

  /**
   * @return the name of the collection the iterator binds to (the Binds attribute)
   */
  public String getVOName()
  {
    return getAttribute("Binds");
  }

  /**
   * @return the definition of the structure the iterator iterates over: the one recorded, else the
   *         one its Binds attribute names in the structure of its master iterator or, for "root"
   *         or an accessor of it, in that of its data control; null when it cannot be resolved
   */
  public oracle.binding.meta.NamedDefinition getNamedDefinition()
  {
    if (getRecordedDefinition() != null)
    {
      return getRecordedDefinition();
    }
    oracle.binding.meta.StructureDefinition structure = null;
    IteratorBinding master = this instanceof AccessorIterator ? ((AccessorIterator)this).getMasterIterator() : null;
    if (master != null)
    {
      oracle.binding.meta.NamedDefinition masterDefinition = master.getNamedDefinition();
      structure = masterDefinition instanceof oracle.binding.meta.StructureDefinition
        ? (oracle.binding.meta.StructureDefinition)masterDefinition : null;
    }
    else
    {
      DataControl dataControl = getDataControl();
      oracle.binding.meta.DataControlDefinition definition = dataControl != null ? dataControl.getDataControlDefinition() : null;
      structure = definition != null ? definition.getStructure() : null;
      if ("root".equals(getVOName()))
      {
        return structure;
      }
    }
    oracle.binding.meta.Definition accessor = structure != null && getVOName() != null && structure.getAccessorDefinitions() != null
      ? structure.getAccessorDefinitions().find(getVOName()) : null;
    return accessor instanceof oracle.binding.meta.AccessorDefinition ? ((oracle.binding.meta.AccessorDefinition)accessor).getStructure() : null;
  }

  public void setDataControlName(String name)
  {
    setAttribute("DataControl", name == null || name.length() == 0 ? null : name);
  }

  public void setVOName(String name)
  {
    setAttribute("Binds", name == null || name.length() == 0 ? null : name);
  }

  public String getViewDefName()
  {
    return getAttribute("ViewDefName");
  }

  public void setViewDefName(String value)
  {
    setAttribute("ViewDefName", value == null || value.length() == 0 ? null : value);
  }

  public long getRowCountThreshold()
  {
    String value = getAttribute("RowCountThreshold");
    return value == null || value.length() == 0 ? 0 : Long.parseLong(value.trim());
  }

  public void setRowCountThreshold(long value)
  {
    setAttribute("RowCountThreshold", String.valueOf(value));
  }

  public int getChangeEventRate()
  {
    return getIntAttribute("ChangeEventRate", 0);
  }

  public void setChangeEventRate(int value)
  {
    setAttribute("ChangeEventRate", String.valueOf(value));
  }

  public boolean isSortable()
  {
    return getBooleanAttribute("Sortable");
  }

  public void setSortable(boolean value)
  {
    setBooleanAttribute("Sortable", value);
  }

  public boolean isCacheResults()
  {
    return getBooleanAttribute("CacheResults");
  }

  public void setCacheResults(boolean value)
  {
    setBooleanAttribute("CacheResults", value);
  }

  public boolean isObjectType()
  {
    return getBooleanAttribute("ObjectType");
  }

  public void setObjectType(boolean value)
  {
    setBooleanAttribute("ObjectType", value);
  }

  public String getModelPath()
  {
    return getAttribute("ModelPath");
  }

  public void setModelPath(String value)
  {
    setAttribute("ModelPath", value == null || value.length() == 0 ? null : value);
  }

  public String getRSIName()
  {
    return getAttribute("RSIName");
  }

  public void setRSIName(String value)
  {
    setAttribute("RSIName", value == null || value.length() == 0 ? null : value);
  }
}
