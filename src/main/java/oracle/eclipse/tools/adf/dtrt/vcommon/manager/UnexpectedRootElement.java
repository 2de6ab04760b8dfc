package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

/**
 * Thrown when a managed file does not have the root element its kind requires. Unchecked, so it
 * passes through the loading of the element.
 */
public class UnexpectedRootElement extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Only the path has a getter. The expected and actual names reach callers through the message.
     */
    private final String path;
    private final String expectedNamespaceURI;
    private final String expectedLocalName;
    private final String actualNamespaceURI;
    private final String actualLocalName;

    public UnexpectedRootElement(String path, String expectedNamespaceURI, String expectedLocalName,
                                 String actualNamespaceURI, String actualLocalName) {
        // For example, expected {urn:a}x and actual y with no namespace give "Unexpected root
        // element {null}y in p; expected {urn:a}x".
        super("Unexpected root element {" + actualNamespaceURI + '}' + actualLocalName + " in " + path + //$NON-NLS-1$ //$NON-NLS-2$
              "; expected {" + expectedNamespaceURI + '}' + expectedLocalName); //$NON-NLS-1$
        this.path = path;
        this.expectedNamespaceURI = expectedNamespaceURI;
        this.expectedLocalName = expectedLocalName;
        this.actualNamespaceURI = actualNamespaceURI;
        this.actualLocalName = actualLocalName;
    }

    public String getPath() {
        return path;
    }
}
