// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFBindingUtils
package oracle.adfdt.view.common.binding.utils;

public final class ADFBindingUtils {
}
