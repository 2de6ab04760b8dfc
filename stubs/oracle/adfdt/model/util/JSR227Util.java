// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.util.JSR227Util
package oracle.adfdt.model.util;

public final class JSR227Util
{
}
