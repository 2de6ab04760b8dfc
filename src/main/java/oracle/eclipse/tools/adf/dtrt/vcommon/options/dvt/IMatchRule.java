package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * A match rule of an attribute group: sets a property value for one group value.
 */
public interface IMatchRule {

    /**
     * Nodes whose group value equals this one get the property value.
     */
    String getGroupValue();

    String getProperty();

    void setProperty(String property);

    String getPropertyValue();

    void setPropertyValue(String propertyValue);

    void setGroupValue(String groupValue);
}
