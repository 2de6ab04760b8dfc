// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ReferenceUtils
package oracle.adfdt.view.common.binding.utils;

import java.util.LinkedHashSet;
import java.util.Set;
import org.w3c.dom.Node;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.BindingReference;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import org.w3c.dom.Element;

public final class ReferenceUtils {

    private ReferenceUtils() {
    }

    /**
     * The binding the element's "value" expression (else its first attribute holding a
     * "bindings." expression) refers to, looked up in the page definition; null when the element
     * refers to no existing binding.
     */
    public static BindingReference getBindingReference(ADFDesignTimeContext dtContext, Element element) {
        if (dtContext == null || element == null) {
            return null;
        }
        String expression = element.getAttribute("value");
        String id = ExpressionUtils.getBindingIdFromExpression(expression);
        for (int i = 0; id == null && i < element.getAttributes().getLength(); i++) {
            expression = element.getAttributes().item(i).getNodeValue();
            id = ExpressionUtils.getBindingIdFromExpression(expression);
        }
        if (id == null) {
            return null;
        }
        PageDefinition pageDefinition = dtContext.findAndCachePageDefinition();
        ControlBinding binding = pageDefinition != null ? pageDefinition.findControlBinding(id) : null;
        if (binding == null && pageDefinition != null) {
            binding = pageDefinition.findIteratorBinding(id);
        }
        return binding != null ? new BindingReference(binding, expression) : null;
    }

    /**
     * The ids of the bindings referenced by expressions in the attributes of the element and, when
     * deep, of all its descendants.
     */
    public static Set<String> getBindingIds(ADFDesignTimeContext dtContext, Element element, boolean deep) {
        Set<String> ids = new LinkedHashSet<String>();
        collectBindingIds(element, deep, ids);
        return ids;
    }

    private static void collectBindingIds(Element element, boolean deep, Set<String> ids) {
        if (element == null) {
            return;
        }
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            ids.addAll(ExpressionUtils.getAllBindingIdsFromExpression(element.getAttributes().item(i).getNodeValue()));
        }
        if (deep) {
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    collectBindingIds((Element)n, true, ids);
                }
            }
        }
    }

    /**
     * Deletes from the page definition the bindings the subtree refers to, except those still
     * referenced from the rest of the page.
     */
    public static void safeDeleteBindings(ADFDesignTimeContext dtContext, Element subtreeRoot) {
        if (dtContext == null || subtreeRoot == null) {
            return;
        }
        Set<String> ids = getBindingIds(dtContext, subtreeRoot, true);
        if (ids.isEmpty()) {
            return;
        }
        Set<String> stillUsed = new LinkedHashSet<String>();
        org.w3c.dom.Document view = dtContext.getViewDocument() != null ? dtContext.getViewDocument() : subtreeRoot.getOwnerDocument();
        if (view != null && view.getDocumentElement() != null) {
            collectBindingIdsOutside(view.getDocumentElement(), subtreeRoot, stillUsed);
        }
        oracle.adfdt.view.common.binding.utils.ADFBindingUtils.safeDeleteBindingsByIds(dtContext, ids, stillUsed);
    }

    private static void collectBindingIdsOutside(Element element, Element excluded, Set<String> ids) {
        if (element == excluded) {
            return;
        }
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            ids.addAll(ExpressionUtils.getAllBindingIdsFromExpression(element.getAttributes().item(i).getNodeValue()));
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                collectBindingIdsOutside((Element)n, excluded, ids);
            }
        }
    }
}
