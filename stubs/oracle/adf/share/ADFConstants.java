// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.ADFConstants
package oracle.adf.share;

public interface ADFConstants
{
}
