/*
 * Supplies the binding details of a primitive managed-bean value when it sits inside a table
 * column. initializeFromParent copies the table prefix, attribute id and root accessor id from a
 * ColumnModelProvider parent. Each getter that calls _initialize first copies the attribute id
 * into _bindingId, and the expression builders then combine a caller's base expression with those
 * ids. Without such a parent the ids stay null, row currency reports false and
 * getRenderedExpression returns null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.adfdt.view.unified.binding.util.PropertyGenerationUtils;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.VariableDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

public class ManagedBeanPrimitiveModelProvider extends ManagedBeanModelProvider {

    /**
     * Set only when the given definition is a VariableDefinition; otherwise it is null, and
     * getDefinition returns that null.
     */
    private final VariableDefinition _variableDefinition;
    private String _tableBindingPrefix;
    private String _tableDrivenRootAccessorId;
    private String _iteratorVar;
    private String _javaType;
    private String _format;
    private String _name;
    private String _expression;
    private String _bindingId;
    private String _labelExpression;
    private String _disabledExpression;
    private String _validatorBindingExpression;
    private String _requiredExpression;
    private String _columnsExpression;
    private String _maxlengthExpression;
    private String _shortDescExpression;

    public ManagedBeanPrimitiveModelProvider (ADFDesignTimeContext dtContext, ValueReference valueReference,
            NamedDefinition dataControlDefinition) {
        super(valueReference, dataControlDefinition);
        _variableDefinition = (dataControlDefinition instanceof VariableDefinition) ? (VariableDefinition) dataControlDefinition
                : null;
    }

    public String getJavaType () {
        _initialize();
        return _javaType;
    }

    public String getFormat () {
        _initialize();
        return _format;
    }

    public String getName () {
        _initialize();
        return _name;
    }

    /**
     * Returns null unless both a root accessor id from the parent column and a base expression are
     * present. Otherwise it wraps a property expression of the base and the root accessor id,
     * followed by ' != null', so the result tests that the accessor is present.
     */
    public String getRenderedExpression (String baseExpression) {
        // TBD - integrate if disabled attribute should be set or not.
        return (_tableDrivenRootAccessorId == null || baseExpression == null) ? null : ExpressionUtils
                .createExpression(new String[] { ExpressionUtils.createPropertyExpression(baseExpression,
                        _tableDrivenRootAccessorId)
                        + " != null" });
    }

    public String getLabelExpression () {
        _initialize();
        return _labelExpression;
    }

    public String getDisabledExpression () {
        _initialize();
        return _disabledExpression;
    }

    public String getRequiredExpression () {
        _initialize();
        return _requiredExpression;
    }

    public String getColumnsExpression () {
        _initialize();
        return _columnsExpression;
    }

    public String getMaxLengthExpression () {
        _initialize();
        return _maxlengthExpression;
    }

    public String getShortDescExpression () {
        _initialize();
        return _shortDescExpression;
    }

    /**
     * Runs _initialize first so that _bindingId matches the attribute id from the latest parent
     * column. The utility then builds the validator expression from the base expression, binding
     * id and root accessor id.
     */
    public String createValidatorBindingExpression (String baseExpression) {
        _initialize();
        return PropertyGenerationUtils.buildColumnAttributeExpression(baseExpression, _bindingId,
                _tableDrivenRootAccessorId, "validator");
    }

    public String getValidatorBindingExpression () {
        _initialize();
        return _validatorBindingExpression;
    }

    /**
     * Built the same way as the validator expression, but for the 'inputValue' property.
     */
    public String createCurrentExpression (String baseExpression) {
        _initialize();
        return PropertyGenerationUtils.buildColumnAttributeExpression(baseExpression, _bindingId,
                _tableDrivenRootAccessorId, "inputValue");
    }

    @Deprecated
    public String createReadOnlyCurrentExpression (String baseExpression) {
        _initialize();
        // Inside a table the root accessor id goes between the base and the binding id; outside a
        // table, the base is joined to the binding id directly.
        if (_tableDrivenRootAccessorId != null) {
            return ExpressionUtils.createExpression(new String[] { baseExpression, _tableDrivenRootAccessorId,
                    _bindingId });
        }
        return ExpressionUtils.createExpression(new String[] { baseExpression, _bindingId });
    }

    @Override
    public String getCurrentExpression () {
        _initialize();
        // Reuses the superclass's cached expression and keeps a copy in _expression.
        _expression = super.getCurrentExpression();
        return _expression;
    }

    public boolean isDate () {
        _initialize();
        return _isDate;
    }

    public boolean isNumber () {
        _initialize();
        return _isNumber;
    }

    public NamedDefinition getDefinition () {
        return _variableDefinition;
    }

    /**
     * True only when the parent column supplied a table binding prefix. A
     * ManagedBeanColumnModelProvider parent always returns null for that prefix, so with such a
     * parent this returns false.
     */
    public boolean isBoundToRowCurrency () {
        // TBD - ensure this is right
        if (_tableBindingPrefix != null) {
            return true;
        }
        return false;
    }

    public String getDiscoveredIteratorVariable () {
        return _iteratorVar;
    }

    /**
     * Called at the top of most getters so that _bindingId follows _tableDrivenAttributeId, which
     * initializeFromParent may change at any time.
     */
    private void _initialize () {
        _bindingId = _tableDrivenAttributeId;
    }

    @Override
    public void initializeFromParent (ModelProvider parent) {

        // Any other parent, including null, leaves all three ids unchanged.
        if (parent instanceof ColumnModelProvider) {
            ColumnModelProvider colProvider = (ColumnModelProvider) parent;
            _tableBindingPrefix = colProvider.getTableBindingPrefix();
            _tableDrivenAttributeId = colProvider.getAttributeId();
            _tableDrivenRootAccessorId = colProvider.getRootAccessorId();
        }
    }

    private boolean _isDate = false;
    private boolean _isNumber = false;
    private String _tableDrivenAttributeId;
}
