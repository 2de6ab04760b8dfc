// Stand-in for the outside ADF design-time view-binding library (no registry serves it): GaugeBindingUtilsCore
package oracle.adfdtinternal.dvt.datapresdt.binding.utils;

public final class GaugeBindingUtilsCore {
}
