// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ExpressionUtils
package oracle.adfdt.view.unified.binding.util;

public final class ExpressionUtils {
}
