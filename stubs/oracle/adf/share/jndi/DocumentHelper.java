// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.jndi.DocumentHelper
package oracle.adf.share.jndi;

public final class DocumentHelper
{
}
