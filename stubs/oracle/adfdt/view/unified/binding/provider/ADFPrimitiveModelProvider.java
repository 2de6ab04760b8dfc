// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFPrimitiveModelProvider
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.adfdt.view.unified.binding.util.PropertyGenerationUtils;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;

/**
 * Provider of a single attribute value (attributeValues binding). Inside a table column the
 * expressions are built from the row variable and the column's attribute id instead.
 */
public class ADFPrimitiveModelProvider extends ADFBaseProvider {
    private String _iteratorVar;
    private String _columnAttributeId;
    private String _rootAccessorId;

    public ADFPrimitiveModelProvider() {
    }

    public ADFPrimitiveModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                     NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    @Override
    public void initializeFromParent(ModelProvider parent) {
        super.initializeFromParent(parent);
        if (parent instanceof ColumnModelProvider) {
            ColumnModelProvider column = (ColumnModelProvider)parent;
            _columnAttributeId = column.getAttributeId();
            _rootAccessorId = column.getRootAccessorId();
            if (_iteratorVar == null) {
                _iteratorVar = "row";
            }
        }
    }

    /** Row variable of the enclosing iterator, when this attribute is shown per row. */
    public String getDiscoveredIteratorVariable() {
        return _iteratorVar;
    }

    /** True when the value is read from the current row of an enclosing iterator. */
    public boolean isBoundToRowCurrency() {
        return _iteratorVar != null;
    }

    private String idForRow() {
        return _columnAttributeId != null ? _columnAttributeId : getAttributeName();
    }

    private String build(String base, String property) {
        if (base == null) {
            return createBindingExpression(property);
        }
        return PropertyGenerationUtils.buildColumnAttributeExpression(base, idForRow(), _rootAccessorId, property);
    }

    public String getCurrentExpression() {
        return isBoundToRowCurrency() ? build(_iteratorVar, "inputValue") : createBindingExpression("inputValue");
    }

    public String createCurrentExpression(String baseExpression) {
        return build(baseExpression, "inputValue");
    }

    /** The value of the attribute in the row: "#{BASE.ROOT.ID}", the page binding without a row. */
    public String createReadOnlyCurrentExpression(String baseExpression) {
        if (baseExpression == null) {
            return build(null, null);
        }
        return ExpressionUtils.createExpression(new String[] { baseExpression, _rootAccessorId, idForRow() });
    }

    public String getValidatorBindingExpression() {
        return isBoundToRowCurrency() ? build(_iteratorVar, "validator") : createBindingExpression("validator");
    }

    public String createValidatorBindingExpression(String baseExpression) {
        return build(baseExpression, "validator");
    }

    public String getRequiredExpression() {
        return isBoundToRowCurrency() ? build(_iteratorVar, "hints.mandatory") : createBindingExpression("hints.mandatory");
    }

    @Override
    public String getLabelExpression() {
        return isBoundToRowCurrency() ? build(_iteratorVar, "hints.label") : super.getLabelExpression();
    }

    private String javaType() {
        NamedDefinition def = getDefinition();
        return def instanceof AttributeDefinition ? ((AttributeDefinition)def).getJavaTypeString() : null;
    }

    /** True for java.util.Date, java.sql dates and times, and oracle.jbo.domain.Date. */
    public boolean isDate() {
        String type = javaType();
        return type != null && (type.equals("java.util.Date") || type.startsWith("java.sql.Date")
                                || type.startsWith("java.sql.Time") || type.equals("oracle.jbo.domain.Date")
                                || type.equals("oracle.jbo.domain.Timestamp"));
    }

    /** True for the boxed and primitive numeric types and BigDecimal/BigInteger/jbo Number. */
    public boolean isNumber() {
        String type = javaType();
        if (type == null) {
            return false;
        }
        switch (type) {
        case "int": case "long": case "short": case "byte": case "float": case "double":
        case "java.lang.Integer": case "java.lang.Long": case "java.lang.Short": case "java.lang.Byte":
        case "java.lang.Float": case "java.lang.Double": case "java.math.BigDecimal": case "java.math.BigInteger":
        case "oracle.jbo.domain.Number":
            return true;
        default:
            return false;
        }
    }
}
