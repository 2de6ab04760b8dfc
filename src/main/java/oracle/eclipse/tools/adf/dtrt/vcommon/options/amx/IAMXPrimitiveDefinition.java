package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

/**
 * One primitive of an AMX list view: the definition it shows and the component that shows it.
 */
public interface IAMXPrimitiveDefinition {

    /**
     * Untyped, like the definitions of the owning collection.
     */
    void setValueObject(Object value);

    void setComponent(String component);

    void commit();
}
