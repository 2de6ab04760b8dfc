// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.jndi.xml.v2.ReferenceType
package oracle.adf.share.jndi.xml.v2;

public class ReferenceType
{
}
