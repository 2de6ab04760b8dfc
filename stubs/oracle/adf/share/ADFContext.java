// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.ADFContext
package oracle.adf.share;

public class ADFContext
{
}
