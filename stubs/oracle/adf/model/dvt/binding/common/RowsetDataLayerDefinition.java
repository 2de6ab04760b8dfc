// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition
package oracle.adf.model.dvt.binding.common;

public class RowsetDataLayerDefinition extends LayerDefinition
{
}
