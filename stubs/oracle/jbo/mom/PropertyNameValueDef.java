// Stand-in for the outside ADF business components library (no registry serves it): oracle.jbo.mom.PropertyNameValueDef
package oracle.jbo.mom;

public class PropertyNameValueDef
{
}
