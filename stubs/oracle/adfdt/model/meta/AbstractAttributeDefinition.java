// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.meta.AbstractAttributeDefinition
package oracle.adfdt.model.meta;

public abstract class AbstractAttributeDefinition implements oracle.binding.meta.AttributeDefinition
{
}
