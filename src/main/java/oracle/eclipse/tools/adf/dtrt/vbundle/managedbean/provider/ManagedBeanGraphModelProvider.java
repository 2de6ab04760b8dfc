/*
 * Extends the value-writing DVT provider for graphs. After the superclass writes the 'value'
 * attribute, a quick-layout setting decides how the chart's legend child is set up. The layout
 * must be set through setQuickLayout before applyElementProperties runs; when none is set, only
 * the value attribute is written.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ManagedBeanGraphModelProvider extends ManagedBeanDvtModelProvider implements IValueRefGraphModelProvider {

    private final static String DVT_AMX_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx/dvt";

    /**
     * Null means no quick layout was chosen, so the legend is left as it is.
     */
    private String _quickStartLayout = null;

    public ManagedBeanGraphModelProvider (ValueReference definition, NamedDefinition namedDefinition) {
        super(definition, namedDefinition);
    }

    public void applyElementProperties (ADFDesignTimeContext dtContext, CreationContext creationContext,
            ModelProvider modelProvider, Node insertionSubtreeRoot, Element root, Map<?, ?> properties) {
        super.applyElementProperties(dtContext, creationContext, modelProvider, insertionSubtreeRoot, root, properties);

        // Funnel charts get no legend changes.
        if (root != null && root.getLocalName().equals("funnelChart")) {
            return;
        }
        if( root == null) {
            return;
        }

        if (getQuickLayout() != null) {
            // look for <dvtm:legend ...
            Element legend = null;
            // Searches all descendants, not only direct children, and takes the first match.
            NodeList nodes = root.getElementsByTagNameNS(DVT_AMX_NAMESPACE, "legend");
            if( nodes.getLength() > 0) {
                legend = (Element) nodes.item(0);
            }
            if (legend == null) {
                // When there is no legend yet, a new one is created in the DVT namespace with the
                // dvtm prefix and appended as the last child of root.
                legend = root.getOwnerDocument().createElementNS(DVT_AMX_NAMESPACE, "legend");
                legend.setPrefix("dvtm");
                root.appendChild(legend);
            }
            // 'QL_no_legend' hides the legend; every other layout value places it at the end.
            if ("QL_no_legend".equals(getQuickLayout())) {
                legend.setAttribute("rendered", "false");
            } else {
                legend.setAttribute("position", "end");
            }
        }

    }

    @Override
    public String getQuickLayout () {
        return _quickStartLayout;
    }

    @Override
    public void setQuickLayout (String quickLayout) {
        _quickStartLayout = quickLayout;
    }

}
