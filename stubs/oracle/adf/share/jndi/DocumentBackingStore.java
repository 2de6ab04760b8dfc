// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.jndi.DocumentBackingStore
package oracle.adf.share.jndi;

import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 * Reads and writes the XML document that holds the references of a JNDI context.
 */
public abstract class DocumentBackingStore
{
    private Hashtable<?, ?> environment;
    private String url;

    /**
     * @param environment the environment of the JNDI context
     * @param urlStr the location of the document
     */
    @SuppressWarnings("rawtypes")
    public void initialize(Hashtable environment, String urlStr) throws Exception
    {
        this.environment = environment;
        this.url = urlStr;
    }

    public String getURL()
    {
        return url;
    }

    public abstract boolean documentExists(String urlStr) throws Exception;

    public abstract boolean isReadOnly();

    public abstract Document readDocument(String urlStr) throws Exception;

    public abstract Document createDocument(String urlStr) throws Exception;

    public abstract void writeDocument(Document doc, String urlStr) throws Exception;
}
