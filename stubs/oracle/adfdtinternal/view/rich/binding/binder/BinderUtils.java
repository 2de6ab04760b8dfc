// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BinderUtils
package oracle.adfdtinternal.view.rich.binding.binder;

import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.binding.meta.NamedDefinition;
import org.w3c.dom.Element;

public class BinderUtils {

    /**
     * Text holding an expression into the bindings ("#{bindings..." or "#{row.bindings...") is
     * tied to a binding and must be rewritten when the component is rebound; literal text is not.
     */
    public static boolean textRequiresRebinding(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return (t.startsWith("#{") || t.startsWith("${")) && t.contains("bindings.");
    }

    /**
     * A column of a table binding found to be bound by (part of) a component's markup.
     */
    public static class FoundColumnInformation {
        private final Element _element;
        private final ColumnModelProvider _columnProvider;

        public FoundColumnInformation(Element element, ColumnModelProvider columnProvider) {
            _element = element;
            _columnProvider = columnProvider;
        }

        /** The element (subtree root) bound to the column. */
        public Element getElement() {
            return _element;
        }

        /** The attribute definition of the column, or null without a provider. */
        public NamedDefinition getDefinition() {
            return _columnProvider != null ? _columnProvider.getAttributeDefinition() : null;
        }
    }
}
