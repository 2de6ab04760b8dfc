// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.AbstractDefinition
package oracle.adf.model.adapter;

public abstract class AbstractDefinition
{
}
