// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

/**
 * What the design time of the hosting tool provides to adapter data controls: loading the
 * structures of their classes and creating their definitions.
 */
public interface JUDTAdapterDataControlDTHelperInterface
{
  StructureDef loadStructure(JUDTAdapterDataControl dataControl, String className);

  void addCreatableTypes(JUDTAdapterDataControl dataControl, StructureDefinition structure);

  DefinitionContainer getCriteriaDefinitions(StructureDefinition structure);

  void configureClientProject(Object designTimeContext, Object project, DataControl dataControl);

  Object createObjectUsingFactories(JUDTAdapterDataControl dataControl, String className);
}
