package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * An exception rule of an attribute group: overrides a property value when its condition holds.
 */
public interface IExceptionRule {

    /**
     * The condition under which the property takes the property value.
     */
    String getCondition();

    String getProperty();

    void setProperty(String property);

    String getPropertyValue();

    void setPropertyValue(String propertyValue);

    /**
     * The text shown for this rule in the legend.
     */
    String getLegendLabel();

    void setCondition(String condition);

    void setLegendLabel(String legendLabel);
}
