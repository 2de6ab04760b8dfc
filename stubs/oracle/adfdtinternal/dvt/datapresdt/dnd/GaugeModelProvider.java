// Stand-in for the outside ADF design-time view-binding library (no registry serves it): GaugeModelProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import java.util.HashMap;
import java.util.Map;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.util.PropertyGenerationUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class GaugeModelProvider extends DvtCoreProvider {

    public GaugeModelProvider() {
    }

    public GaugeModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    public GaugeModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition,
                 CtrlValue ctrlValue) {
        super(dtContext, dataControl, definition, ctrlValue);
    }

    private String tableBindingPrefix;
    private String iteratorVar;
    private String columnAttributeId;
    private String rootAccessorId;
    private boolean useGaugeStamp;

    /**
     * Inside a table column the gauge is stamped per row: it takes the column's table binding
     * prefix and attribute, and reads its values through the row variable "row".
     */
    @Override
    public void initializeFromParent(ModelProvider parent) {
        super.initializeFromParent(parent);
        if (parent instanceof ColumnModelProvider) {
            ColumnModelProvider column = (ColumnModelProvider)parent;
            tableBindingPrefix = column.getTableBindingPrefix();
            columnAttributeId = column.getAttributeId();
            rootAccessorId = column.getRootAccessorId();
            iteratorVar = "row";
            useGaugeStamp = true;
        }
    }

    /** The prefix of the table binding the gauge is stamped in, or null outside a table. */
    public String getTableBindingPrefix() {
        return tableBindingPrefix;
    }

    /** The row variable of the stamping table, or null outside a table. */
    public String getIteratorVar() {
        return iteratorVar;
    }

    /** True when the gauge is stamped in a table rather than bound to its own binding. */
    public boolean isUseGaugeStamp() {
        return useGaugeStamp;
    }

    /** A gauge shows one value: it reads the input value of an attribute values binding. */
    @Override
    protected String getModelKeyName() {
        return "inputValue";
    }

    @Override
    protected oracle.adfdt.model.binding.BindingInfo getCtrlBindingInfo() {
        return oracle.adfdt.model.binding.DefaultBindingFactory.ATTRIBUTE_VALUES;
    }

    private String attributeId() {
        return columnAttributeId != null ? columnAttributeId : getAttributeName();
    }

    /** The value of the stamped attribute read from the base expression (the row variable). */
    public String createCurrentValueExpression(String baseExpression) {
        return PropertyGenerationUtils.buildColumnAttributeExpression(baseExpression, attributeId(), rootAccessorId,
                                                                      "inputValue");
    }

    /** The label of the stamped attribute read from the base expression, used as short description. */
    public String createShortDescriptionExpression(String baseExpression) {
        return PropertyGenerationUtils.buildColumnAttributeExpression(baseExpression, attributeId(), rootAccessorId,
                                                                      "hints.label");
    }

    /**
     * Fills the attributes to set on the gauge tag; by default its value expression.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected void prepareElementProperties(ADFDesignTimeContext dtContext, CreationContext creationContext,
                                            ModelProvider modelProvider, Node insertionSubtreeRoot, Element root,
                                            Map properties, HashMap hElementProperties) {
        String value = getValueExpression();
        if (value != null) {
            hElementProperties.put("value", value);
        }
    }

    /**
     * Sets on the gauge tag the attributes prepareElementProperties gives.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void applyElementProperties(ADFDesignTimeContext dtContext, CreationContext creationContext,
                                       ModelProvider modelProvider, Node insertionSubtreeRoot, Element root, Map properties) {
        initializeBindingEnvironment(dtContext);
        if (root == null) {
            return;
        }
        HashMap<String, String> attributes = new HashMap<String, String>();
        prepareElementProperties(dtContext, creationContext, modelProvider, insertionSubtreeRoot, root, properties, attributes);
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            if (entry.getValue() != null) {
                root.setAttributeNS(null, entry.getKey(), entry.getValue());
            }
        }
    }
}
