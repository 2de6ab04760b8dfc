// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFCommonBundle
package oracle.adfdtinternal.view.common.binding.resource;

public final class ADFCommonBundle {

    private static final java.util.Map<String, String> TEXTS = new java.util.HashMap<String, String>();

    static {
        TEXTS.put("CANNOT_BIND_AT_LOCATION", "The component cannot be bound at this location."); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private ADFCommonBundle() {
    }

    /**
     * The text of the key; the key itself when the bundle has no text for it.
     */
    public static String get(String key) {
        String text = key != null ? TEXTS.get(key) : null;
        return text != null ? text : key;
    }
}
