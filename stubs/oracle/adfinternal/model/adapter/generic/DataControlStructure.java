// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.generic.DataControlStructure
package oracle.adfinternal.model.adapter.generic;

public interface DataControlStructure
{
}
