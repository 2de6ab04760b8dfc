// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFSelectionModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.adfdt.view.unified.binding.util.PropertyGenerationUtils;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provider of a single-selection list binding. When the component sits inside an iterator (a
 * parent element with a "var"), the expressions are built from that row variable.
 */
public class ADFSelectionModelProvider extends ADFBaseProvider {
    private final String _listName;
    private final boolean _navigable;
    private String _iteratorVar;

    public ADFSelectionModelProvider() {
        this(null, null, null, null, false);
    }

    public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                     NamedDefinition definition) {
        this(dtContext, dataControl, definition, null, false);
    }

    /**
     * @param listName name of a model-defined list to use, or null
     * @param navigable true for a list whose choices come from a list iterator (choice, button)
     */
    public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                     NamedDefinition definition, String listName, boolean navigable) {
        super(dtContext, dataControl, definition);
        _listName = listName;
        _navigable = navigable;
    }

    @Override
    protected String getBindingTagName() {
        return "list";
    }

    public boolean isNavigable() {
        return _navigable;
    }

    @Override
    public boolean configureModelFromView(Node insertParent, Node bindRoot) {
        Element table = getParentTable(insertParent);
        _iteratorVar = table != null && table.hasAttribute("var") ? table.getAttribute("var") : null;
        return super.configureModelFromView(insertParent, bindRoot);
    }

    /** The closest ancestor-or-self element declaring a row variable ("var"), or null. */
    protected Element getParentTable(Node insertParent) {
        for (Node n = insertParent; n != null; n = n.getParentNode()) {
            if (n instanceof Element && ((Element)n).hasAttribute("var")) {
                return (Element)n;
            }
        }
        return null;
    }

    /**
     * The table provider whose binding has the given id, for a list shown per row; null when the
     * binding is not a table binding of the page definition.
     */
    protected TableModelProvider getTableModelProvider(ADFDesignTimeContext dtContext, PageDefinition pageDefinition,
                                                       String bindingId) {
        if (pageDefinition == null || bindingId == null) {
            return null;
        }
        oracle.adfdt.model.objects.ControlBinding binding = pageDefinition.findControlBinding(bindingId);
        if (!(binding instanceof oracle.adfdt.model.objects.CtrlHier)) {
            return null;
        }
        ADFTableModelProvider table = new ADFTableModelProvider(dtContext, getDataControl(), getDefinition());
        table.setTableBindingDirectly((oracle.adfdt.model.objects.CtrlHier)binding);
        return table;
    }

    public String getIteratorVar() {
        return _iteratorVar;
    }

    public boolean isBoundToIterator() {
        return _iteratorVar != null;
    }

    public String getSelectionExpression() {
        return createBindingExpression("inputValue");
    }

    public String getSelectionExpression(String base) {
        return PropertyGenerationUtils.buildColumnAttributeExpression(base, getBindingId(), null, "inputValue");
    }

    public String getChildIteratorExpression() {
        return createBindingExpression("items");
    }

    public String getChildIteratorExpression(String base) {
        return PropertyGenerationUtils.buildColumnAttributeExpression(base, getBindingId(), null, "items");
    }

    @Override
    public String getLabelExpression(String base) {
        return PropertyGenerationUtils.buildColumnAttributeExpression(base, getBindingId(), null, "hints.label");
    }
}
