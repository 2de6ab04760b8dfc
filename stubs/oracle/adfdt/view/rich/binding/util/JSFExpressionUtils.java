// Stand-in for the outside ADF design-time view-binding library (no registry serves it): JSFExpressionUtils
package oracle.adfdt.view.rich.binding.util;

public final class JSFExpressionUtils {
}
