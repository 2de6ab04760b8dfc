package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Mobile page children (Components) must implement this interface in order to
 * swap the ExpressionPart value with a predefined 'value' expression value from
 * the DefinitionProvider. A typical implementation writes the expression
 * directly on the component item to 'value' property.
 */
public interface IValueReferenceDvtModelProvider extends IValueReferenceModelProvider {

    /**
     * Writes this provider's properties as attributes onto the root element of the inserted
     * component.
     */
    public void applyElementProperties (ADFDesignTimeContext dtContext, CreationContext creationContext,
            ModelProvider modelProvider, Node insertionSubtreeRoot, Element root, Map<?, ?> properties);

    /**
     * Expression to be written to the component's 'value' property, or null to write nothing.
     */
    public String getValueExpression ();
}
