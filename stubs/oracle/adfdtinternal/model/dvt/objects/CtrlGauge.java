// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CtrlGauge
package oracle.adfdtinternal.model.dvt.objects;

import oracle.adfdt.model.objects.CtrlValue;

public class CtrlGauge extends CtrlValue {

    /** The gauge's data map, or null when the binding has none. */
    public oracle.adfdt.model.objects.BaseElementObject getDataMap() {
        org.w3c.dom.Element element = getElement();
        if (element == null) {
            return null;
        }
        for (org.w3c.dom.Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element && GaugeDataMap.TAG.equals(n.getLocalName())) {
                GaugeDataMap map = new GaugeDataMap();
                map.initializeFromElement(getTransactionManager(), (org.w3c.dom.Element)n);
                return map;
            }
        }
        return null;
    }

    /** A new, empty data map in the binding's document, not yet added to the binding. */
    public oracle.adfdt.model.objects.BaseElementObject createDefaultDatamap() {
        if (getDocument() == null) {
            return null;
        }
        GaugeDataMap map = new GaugeDataMap();
        map.initializeFromElement(getTransactionManager(),
                                  getDocument().createElementNS(getElement().getNamespaceURI(), GaugeDataMap.TAG));
        return map;
    }
}
