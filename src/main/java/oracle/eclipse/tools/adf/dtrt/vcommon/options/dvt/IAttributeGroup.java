package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * An attribute group: groups the nodes of a component by an attribute value.
 */
public interface IAttributeGroup {

    /**
     * The attribute groups of a node hold these as plain strings.
     */
    String getArea();

    void setArea(String area);

    /**
     * Its getter and setter sit apart in this interface.
     */
    String getGroupByValue();

    String getLegendLabel();

    void setGroupByValue(String groupByValue);

    void setLegendLabel(String legendLabel);
}
