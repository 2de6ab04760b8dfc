/*
 * Holds a variation type and quick layout pair as a value: it is equal to any IPresentationLayout
 * with the same two strings, and its hash comes from the joined text.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

/**
 * Immutable {@link IPresentationLayout}.
 */
public class PresentationLayout implements IPresentationLayout {

    private final String variationType;
    private final String quickLayout;

    public PresentationLayout(String variationType, String quickLayout) {
        this.variationType = variationType;
        this.quickLayout = quickLayout;
    }

    public String getVariationType() {
        return variationType;
    }

    public String getQuickLayout() {
        return quickLayout;
    }

    @Override
    public boolean equals(Object other) {
        // Each side goes through String.valueOf, so two null variation types, or two null quick
        // layouts, count as equal.
        return other instanceof IPresentationLayout && String.valueOf(variationType).equals(String.valueOf(((IPresentationLayout)other).getVariationType()))
                && String.valueOf(quickLayout).equals(String.valueOf(((IPresentationLayout)other).getQuickLayout()));
    }

    @Override
    public int hashCode() {
        // Hashes the joined "type/layout" text, so layouts with equal fields hash alike; for
        // example ("table", "form") hashes "table/form".
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return variationType + '/' + quickLayout;
    }
}
