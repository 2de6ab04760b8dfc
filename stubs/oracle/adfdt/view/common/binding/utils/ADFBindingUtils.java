// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFBindingUtils
package oracle.adfdt.view.common.binding.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ADFBindingUtils {

    private ADFBindingUtils() {
    }

    /** Aborts the running create or bind with the given reason. */
    public static void cancelCreateOrBind(String message) {
        throw new CancelCreationException(message);
    }

    /**
     * A copy of the properties (a new map for null) with the given key/value pairs added; the
     * array holds keys at even and values at odd positions.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Map<String, Object> createPropertyExtensionMap(Map properties, Object[] keyValues) {
        Map<String, Object> result = properties != null ? new HashMap<String, Object>(properties) : new HashMap<String, Object>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                result.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
        return result;
    }

    @SuppressWarnings("rawtypes")
    public static Map<String, Object> createPropertyExtensionMap(Map properties, String key, Object value) {
        return createPropertyExtensionMap(properties, new Object[] { key, value });
    }

    @SuppressWarnings("rawtypes")
    public static boolean hasProperty(Map properties, String key) {
        return properties != null && properties.containsKey(key);
    }

    /** The property as text, or null when absent. */
    @SuppressWarnings("rawtypes")
    public static String getProperty(Map properties, String key) {
        Object value = properties != null ? properties.get(key) : null;
        return value != null ? value.toString() : null;
    }

    /**
     * The binding id referenced by the node's "value" expression, else by any attribute holding a
     * "bindings." expression; null when none.
     */
    public static String getBindingIdFromNode(Node node, ADFDesignTimeContext dtContext) {
        if (!(node instanceof Element)) {
            return null;
        }
        Element element = (Element)node;
        String id = ExpressionUtils.getBindingIdFromExpression(element.getAttribute("value"));
        if (id != null) {
            return id;
        }
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            id = ExpressionUtils.getBindingIdFromExpression(element.getAttributes().item(i).getNodeValue());
            if (id != null) {
                return id;
            }
        }
        return null;
    }

    /** The structure an accessor leads to, or null. */
    public static StructureDefinition getStructureDefinition(AccessorDefinition accessor) {
        return accessor != null ? accessor.getStructure() : null;
    }

    private static boolean hasAttributes(StructureDefinition structure) {
        if (structure == null) {
            return false;
        }
        DefinitionContainer attributes = structure.getAttributeDefinitions();
        return attributes != null && !attributes.isEmpty();
    }

    /** True when the accessor's structure has at least one attribute. */
    public static boolean hasAttributeDefinitions(AccessorDefinition accessor) {
        return hasAttributes(getStructureDefinition(accessor));
    }

    /** True when the parameter is an accessor whose structure has attributes. */
    public static boolean hasAttributeDefinitions(ParameterDefinition parameter) {
        return parameter instanceof AccessorDefinition && hasAttributeDefinitions((AccessorDefinition)parameter);
    }

    /** True when the operation has at least one parameter. */
    public static boolean hasAttributeDefinitions(OperationDefinition operation) {
        DefinitionContainer parameters = operation != null ? operation.getOperationParameters() : null;
        return parameters != null && !parameters.isEmpty();
    }

    /** True when the accessor belongs to a constructor operation of its parent structure. */
    public static boolean isAccessorChildOfConstructorNode(AccessorDefinition accessor) {
        Definition parent = accessor != null ? accessor.getDefinitionParent() : null;
        for (Definition d = parent; d != null; ) {
            if (d instanceof OperationDefinition) {
                Definition owner = ((OperationDefinition)d).getDefinitionParent();
                if (owner instanceof StructureDefinition) {
                    DefinitionContainer ctors = ((StructureDefinition)owner).getConstructorOperationDefinitions();
                    if (ctors != null) {
                        for (Iterator<?> it = ctors.iterator(); it.hasNext();) {
                            if (it.next() == d) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            d = d instanceof oracle.binding.meta.NamedDefinition ? ((oracle.binding.meta.NamedDefinition)d).getDefinitionParent() : null;
        }
        return false;
    }

    /**
     * Removes from the page definition the control bindings with the given ids, except those still
     * referenced from the page (documentIds).
     */
    public static void safeDeleteBindingsByIds(ADFDesignTimeContext dtContext, Set<String> ids, Set<String> documentIds) {
        if (dtContext == null || ids == null) {
            return;
        }
        PageDefinition pageDefinition = dtContext.findAndCachePageDefinition();
        if (pageDefinition == null) {
            return;
        }
        for (String id : ids) {
            if (documentIds != null && documentIds.contains(id)) {
                continue;
            }
            oracle.adfdt.model.objects.ControlBinding binding = pageDefinition.findControlBinding(id);
            if (binding != null) {
                binding.removeFromParent();
            }
        }
    }

    /**
     * @return the nearest ancestor of the definition that is an accessor or an accessor parameter
     *         (the collection or row an attribute is reached through), or null
     */
    public static oracle.binding.meta.NamedDefinition findPotentialAccessorParentOfAttribute(
        oracle.binding.meta.NamedDefinition definition) {
        oracle.binding.meta.Definition parent = definition != null ? definition.getDefinitionParent() : null;
        while (parent != null) {
            if (parent instanceof AccessorDefinition || parent instanceof oracle.binding.meta.AccessorParameterDefinition) {
                return (oracle.binding.meta.NamedDefinition)parent;
            }
            parent = parent instanceof oracle.binding.meta.NamedDefinition
                ? ((oracle.binding.meta.NamedDefinition)parent).getDefinitionParent() : null;
        }
        return null;
    }
}
