package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget;

/**
 * The kinds of element a task flow widget creates in a web page.
 */
public enum WidgetType {

    /** A region showing one task flow (af:region bound to a task flow binding). */
    REGION("region"), //$NON-NLS-1$

    /**
     * A dynamic region: its task flow id comes from a managed bean, and parameters are given by the
     * user since they are not known from one task flow.
     */
    DYNAMIC_REGION("dynamicRegion"), //$NON-NLS-1$

    /** A link that switches an existing dynamic region to a task flow. */
    DYNAMIC_REGION_LINK("dynamicRegionLink"); //$NON-NLS-1$

    /**
     * getId returns this string as the widget id, so changing it changes the id every widget of
     * this type is known by.
     */
    private final String id;

    private WidgetType(final String id) {
        this.id = id;
    }

    /**
     * @return the identifier of the widget type, used as widget id
     */
    public String getId() {
        return id;
    }
}
