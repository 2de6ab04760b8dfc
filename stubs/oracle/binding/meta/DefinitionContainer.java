// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.DefinitionContainer
package oracle.binding.meta;

import java.util.Iterator;

/**
 * An ordered collection of definitions that can be searched by name.
 */
public interface DefinitionContainer
{
  Definition find(String name);

  boolean isEmpty();

  int size();

  Object get(int index);

  Iterator iterator();
}
