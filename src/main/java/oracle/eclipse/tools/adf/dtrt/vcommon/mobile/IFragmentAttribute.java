package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

/**
 * An attribute declared by an AMX fragment, with the value given to it where the fragment is
 * used.
 */
public interface IFragmentAttribute {

    String getName();

    /**
     * @return the description of the attribute, may be null
     */
    String getDescription();

    /**
     * @return the type of the attribute (String when not declared)
     */
    String getType();

    /**
     * Whether a value must be given where the fragment is used.
     */
    boolean isRequired();

    /**
     * @return the value used when none is given, null if none is declared
     */
    String getDefaultValue();

    /**
     * @return the value given to the attribute, null if none
     */
    String getValue();

    void setValue(String value);
}
