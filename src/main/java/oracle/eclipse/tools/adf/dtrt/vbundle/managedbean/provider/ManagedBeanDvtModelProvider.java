/*
 * Turns a managed-bean value reference into attributes on a DVT component element.
 * applyElementProperties asks prepareElementProperties to fill a map, then copies each entry onto
 * the root element. The default hook puts the provider's value expression under 'value', so
 * overriding the hook changes which attributes get written.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Swaps the ExpressionPart value with a predefined 'value' expression value
 * from the DefinitionProvider by writing the expression directly on the
 * component item to 'value' property.
 */
public class ManagedBeanDvtModelProvider extends ManagedBeanModelProvider implements IValueReferenceDvtModelProvider {

    /**
     * Holds the same definition that is handed to the superclass; the getNamedDefinition override
     * below reads this copy.
     */
    private NamedDefinition _namedDefinition;

    public ManagedBeanDvtModelProvider (ValueReference definition, NamedDefinition namedDefinition) {
        super(definition, namedDefinition);
        _namedDefinition = namedDefinition;
    }

    public void applyElementProperties (ADFDesignTimeContext dtContext, CreationContext creationContext,
            ModelProvider modelProvider, Node insertionSubtreeRoot, Element root, Map<?, ?> properties) {
        // A fresh map is made on each call, so nothing carries over between components.
        Map<Object, Object> hElementProperties = new HashMap<Object, Object>();
        prepareElementProperties(dtContext, creationContext, modelProvider, insertionSubtreeRoot, root, properties,
                hElementProperties);
        // An empty map, as when the expression is null, leaves the element untouched.
        if (hElementProperties.size() == 0) {
            return;
        }
        Iterator<Object> iterPropertyKeys = hElementProperties.keySet().iterator();
        while (iterPropertyKeys.hasNext()) {
            Object propertyKey = iterPropertyKeys.next();
            Object propertyValue = hElementProperties.get(propertyKey);
            // Null keys or values are skipped, since calling toString on them would throw.
            if (propertyKey == null || propertyValue == null) {
                continue;
            } else {
                // Written with no namespace, so an expression E becomes the plain attribute
                // value="E" on root and replaces any earlier value.
                root.setAttributeNS(null, propertyKey.toString(), propertyValue.toString());
            }
        }
        hElementProperties.clear();
    }

    protected void prepareElementProperties (ADFDesignTimeContext dtContext, CreationContext creationContext,
            ModelProvider modelProvider, Node insertionSubtreeRoot, Element root, Map<?, ?> properties,
            Map<Object, Object> hElementProperties) {
        // Goes through getValueExpression, so a subclass that overrides it changes what lands in
        // 'value'.
        String strBindingExpr = getValueExpression();
        if (strBindingExpr != null) {
            hElementProperties.put("value", strBindingExpr);
        }
    }

    public String getValueExpression () {
        return getCurrentExpression();
    }

    public NamedDefinition getNamedDefinition () {
        return _namedDefinition;
    }
}
