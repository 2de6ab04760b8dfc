/*
 * Chart options for a spark chart, adding a sub type and two attribute definitions, value and
 * float value, to ChartOptions, each kept as plain state with a getter and setter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.binding.meta.AttributeDefinition;

public class SparkChartOptions extends ChartOptions {

    private String _subType;
    private AttributeDefinition _value;
    private AttributeDefinition _floatValue;

    public String getSubType() {
        return _subType;
    }

    public void setSubType(String subType) {
        this._subType = subType;
    }

    public AttributeDefinition getValue() {
        return _value;
    }

    public void setValue(AttributeDefinition attributeDefinition) {
        this._value = attributeDefinition;
    }

    public AttributeDefinition getFloatValue() {
        return _floatValue;
    }

    public void setFloatValue(AttributeDefinition attributeDefinition) {
        this._floatValue = attributeDefinition;
    }
}
