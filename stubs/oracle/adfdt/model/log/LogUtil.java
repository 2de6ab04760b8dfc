// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.log.LogUtil
package oracle.adfdt.model.log;

public class LogUtil
{
}
