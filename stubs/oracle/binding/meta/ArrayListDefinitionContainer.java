// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.ArrayListDefinitionContainer
package oracle.binding.meta;

import java.util.ArrayList;

/**
 * A definition container kept in an array list; find matches on the definition name.
 */
public class ArrayListDefinitionContainer extends ArrayList implements DefinitionContainer
{
  public ArrayListDefinitionContainer()
  {
    super();
  }

  public Definition find(String name)
  {
    for (Object o : this)
    {
      if (o instanceof NamedDefinition && name != null && name.equals(((NamedDefinition)o).getName()))
      {
        return (Definition)o;
      }
    }
    return null;
  }

  public int getSize()
  {
    return size();
  }
}
