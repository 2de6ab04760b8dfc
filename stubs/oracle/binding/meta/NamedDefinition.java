// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.NamedDefinition
package oracle.binding.meta;

import java.util.Hashtable;

/**
 * A named metadata definition with a parent and free-form properties.
 */
public interface NamedDefinition extends Definition
{
  String getName();

  String getFullName();

  Definition getDefinitionParent();

  Object getProperty(String name);

  Hashtable getProperties();
}
