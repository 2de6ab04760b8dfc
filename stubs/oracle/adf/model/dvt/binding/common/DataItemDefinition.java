// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.dvt.binding.common.DataItemDefinition
package oracle.adf.model.dvt.binding.common;

public class DataItemDefinition
{
}
