// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.DTContext
package oracle.adf.model.adapter;

public class DTContext
{
}
