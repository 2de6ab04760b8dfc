// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.webservice.DataFormat
package oracle.adfinternal.model.adapter.webservice;

public class DataFormat
{
}
