// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtDataBindingDtCoreUtils
package oracle.adfdtinternal.dvt.datapresdt.binding.utils;

public final class DvtDataBindingDtCoreUtils {

    /** Ids already given out during the current bind, shared by the id helpers; null when reset. */
    private static java.util.Set<String> existingNames;

    private DvtDataBindingDtCoreUtils() {
    }

    /** Replaces the set of ids already given out; null starts afresh. */
    public static synchronized void setExistingNames(java.util.Set<String> names) {
        existingNames = names;
    }

    /** The set of ids given out during the current bind, created when needed. */
    public static synchronized java.util.Set<String> getExistingNames() {
        if (existingNames == null) {
            existingNames = new java.util.HashSet<String>();
        }
        return existingNames;
    }

    @SuppressWarnings("rawtypes")
    public static oracle.adfdt.ADFDesignTimeContext getADFDesignTimeContext(oracle.adfdt.view.common.binding.creator.v2.BinderParams params) {
        return params != null ? params.getDtContext() : null;
    }

    /**
     * The first element below root (root included) with the local name whose AttrNames list holds
     * the attribute and, when iteratorId is not null, whose IterBinding is that iterator; null when
     * there is none.
     */
    public static org.w3c.dom.Element findNodeDeep(org.w3c.dom.Element root, String localName, String attributeName,
                                                   String iteratorId) {
        if (root == null) {
            return null;
        }
        String name = root.getLocalName() != null ? root.getLocalName() : root.getNodeName();
        if (name.equals(localName) && (iteratorId == null || iteratorId.equals(root.getAttribute("IterBinding")))
            && (attributeName == null || holdsAttribute(root, attributeName))) {
            return root;
        }
        for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element) {
                org.w3c.dom.Element found = findNodeDeep((org.w3c.dom.Element)n, localName, attributeName, iteratorId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean holdsAttribute(org.w3c.dom.Element binding, String attributeName) {
        org.w3c.dom.NodeList items = binding.getElementsByTagNameNS("*", "Item");
        for (int i = 0; i < items.getLength(); i++) {
            if (attributeName.equals(((org.w3c.dom.Element)items.item(i)).getAttribute("Value"))) {
                return true;
            }
        }
        return false;
    }
}
