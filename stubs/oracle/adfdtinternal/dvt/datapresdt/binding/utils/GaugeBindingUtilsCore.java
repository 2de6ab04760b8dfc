// Stand-in for the outside ADF design-time view-binding library (no registry serves it): GaugeBindingUtilsCore
package oracle.adfdtinternal.dvt.datapresdt.binding.utils;

public final class GaugeBindingUtilsCore {

    private GaugeBindingUtilsCore() {
    }

    /**
     * A new id for the gauge element, unique in the view: based on its local name (e.g. "dialGauge1"),
     * avoiding the ids already given out in this bind.
     */
    public static String makeGaugeID(org.w3c.dom.Element gauge, oracle.adfdt.ADFDesignTimeContext dtContext) {
        String base = gauge != null && gauge.getLocalName() != null ? gauge.getLocalName() : "gauge";
        java.util.Set<String> existing = DvtDataBindingDtCoreUtils.getExistingNames();
        String id;
        if (dtContext != null) {
            id = dtContext.generateUniqueIdForView(base);
            for (int i = 1; id == null || existing.contains(id); i++) {
                id = dtContext.generateUniqueIdForView(base + i);
            }
        } else {
            int i = 1;
            id = base + i;
            while (existing.contains(id)) {
                id = base + (++i);
            }
        }
        existing.add(id);
        return id;
    }
}
