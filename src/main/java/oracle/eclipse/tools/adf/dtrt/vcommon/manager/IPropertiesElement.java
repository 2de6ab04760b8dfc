package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

/**
 * A managed file of translatable texts, each stored under a key.
 */
public interface IPropertiesElement {

    /**
     * @return the text stored under given key, or null
     */
    String getProperty(String key);

    /**
     * Stores a text under a key; a null text removes the key.
     */
    void setProperty(String key, String value);

    /**
     * @return true if at least one text is stored
     */
    boolean hasProperties();
}
