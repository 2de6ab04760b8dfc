// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.generic.DataControlStructureImpl
package oracle.adfinternal.model.adapter.generic;

import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Node;

/**
 * A {@link DataControlStructure} holding the values it is given.
 */
public class DataControlStructureImpl implements DataControlStructure
{
  private final String _name;
  private final Node _runtimeSettings;
  private final StructureDefinition _structure;

  public DataControlStructureImpl(String name, Node runtimeSettings, StructureDefinition structure)
  {
    _name = name;
    _runtimeSettings = runtimeSettings;
    _structure = structure;
  }

  public String getName()
  {
    return _name;
  }

  public Node getRuntimeSettings()
  {
    return _runtimeSettings;
  }

  public StructureDefinition getStructure()
  {
    return _structure;
  }
}
