// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.logging.ADFLogger
package oracle.adf.share.logging;

public class ADFLogger
{
}
