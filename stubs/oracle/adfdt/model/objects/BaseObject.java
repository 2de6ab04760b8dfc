// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.objects.BaseObject
package oracle.adfdt.model.objects;

import java.beans.PropertyVetoException;

import oracle.adfdt.model.ModelDesignTimeContext;

/**
 * Root of the design-time model objects: an identified object bound to a design time context.
 */
public abstract class BaseObject
{
  private ModelDesignTimeContext _designtimeContext;

  public ModelDesignTimeContext getDesigntimeContext()
  {
    return _designtimeContext;
  }

  public void setDesigntimeContext(ModelDesignTimeContext context)
  {
    _designtimeContext = context;
  }

  public abstract String getId();

  public abstract void setId(String id) throws PropertyVetoException;

  /**
   * Two objects have the same definition when they are of the same class and have the same id.
   */
  public boolean isSameDefinition(Object other)
  {
    if (other == this)
    {
      return true;
    }
    if (other == null || other.getClass() != getClass())
    {
      return false;
    }
    String id = getId();
    return id != null && id.equals(((BaseObject)other).getId());
  }
}
