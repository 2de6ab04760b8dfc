// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.generic.DataControlStructureImpl
package oracle.adfinternal.model.adapter.generic;

public class DataControlStructureImpl implements DataControlStructure
{
}
