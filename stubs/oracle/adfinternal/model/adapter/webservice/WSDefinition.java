// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.webservice.WSDefinition
package oracle.adfinternal.model.adapter.webservice;

public class WSDefinition extends oracle.adf.model.adapter.AbstractDefinition
{
}
