// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.generic.DataControlStructure
package oracle.adfinternal.model.adapter.generic;

import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Node;

/**
 * What a data control is made of: its name, its runtime settings and the structure of its root.
 */
public interface DataControlStructure
{
  String getName();

  Node getRuntimeSettings();

  StructureDefinition getStructure();
}
