// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.jndi.DocumentBackingStore
package oracle.adf.share.jndi;

public class DocumentBackingStore
{
}
