package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Attribute group of an NBox node, with its section label.
 */
public interface INBoxAttributeGroup extends IAttributeGroup {

    /**
     * A label added on top of the inherited group settings.
     */
    String getSectionLabel();

    void setSectionLabel(String sectionLabel);
}
