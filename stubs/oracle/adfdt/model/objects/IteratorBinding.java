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
   * The structure this iterator iterates over, as recorded for its element by setDefinition; null
   * when it has not been resolved.
   */
  public oracle.binding.meta.StructureDefinition getDefinition()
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
   * @return the definition of the structure the iterator iterates over, or null
   */
  public oracle.binding.meta.NamedDefinition getNamedDefinition()
  {
    return getDefinition();
  }
}
