package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.net.URI;
import java.net.URISyntaxException;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * Value of a property that refers to a location by URI. The URI is kept as it was entered; a
 * relative URI is resolved against the context URI (for example the URI of the project), when
 * there is one, to give the absolute URI.
 */
public class URIValue extends BaseDescribable {

    private final URI contextURI;
    private final String uriString;

    /**
     * Creates an empty value.
     */
    public URIValue() {
        this(null, (String)null);
    }

    /**
     * @param uriString the URI as entered, can be null
     */
    public URIValue(String uriString) {
        this(null, uriString);
    }

    /**
     * @param uri the URI, can be null
     */
    public URIValue(URI uri) {
        this(null, uri == null ? null : uri.toString());
    }

    /**
     * @param contextURI the URI a relative URI is resolved against, can be null
     * @param uriString the URI as entered, can be null
     */
    public URIValue(URI contextURI, String uriString) {
        this.contextURI = contextURI;
        // An empty string is stored as null, so it equals the empty value and isEmpty holds.
        this.uriString = DTRTUtil.isEmpty(uriString) ? null : uriString;
    }

    /**
     * @return true if no URI is set
     */
    public boolean isEmpty() {
        return uriString == null;
    }

    /**
     * @return the URI as entered, or null if none is set
     */
    public String toStringValue() {
        return uriString;
    }

    /**
     * @return the URI as entered, which may be relative, or null if none is set or it is not a
     *         valid URI
     */
    public URI getURI() {
        if (uriString == null) {
            return null;
        }
        try {
            // Parsed anew on each call; text that is not a valid URI gives null rather than an
            // exception.
            return new URI(uriString);
        }
        catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * @return the absolute URI: the URI itself when it is absolute, otherwise the URI resolved
     *         against the context URI; null when it cannot be computed
     */
    public URI getAbsoluteURI() {
        URI uri = getURI();
        if (uri == null) {
            return null;
        }
        if (uri.isAbsolute()) {
            return uri;
        }
        // An opaque context such as "urn:x" has no path to resolve against.
        if (contextURI == null || contextURI.isOpaque()) {
            return null;
        }
        URI base = contextURI;
        String path = base.getPath();
        if (path != null && !path.endsWith("/")) { //$NON-NLS-1$
            // a context URI names a folder: its last segment must be kept when resolving
            base = URI.create(base.toString() + '/');
        }
        // For example, context "file:/ws/proj" and "docs/a.txt" give "file:/ws/proj/docs/a.txt";
        // without the slash added above the result would be "file:/ws/docs/a.txt".
        return base.resolve(uri);
    }

    @Override
    protected BaseDescriptor createDescriptor() {
        return new BaseDescriptor(this) {

            @Override
            public String getLabel() {
                return uriString != null ? uriString : ""; //$NON-NLS-1$
            }

            @Override
            public String getToolTipText() {
                URI absoluteURI = getAbsoluteURI();
                // Falls back to the URI as entered when no absolute URI can be computed.
                return absoluteURI != null ? absoluteURI.toString() : uriString;
            }
        };
    }

    @Override
    public int hashCode() {
        return 31 * DTRTUtil.hashCode(contextURI) + DTRTUtil.hashCode(uriString);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The same class is required, so a subclass value never equals a plain one.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        URIValue other = (URIValue)obj;
        return DTRTUtil.equals(contextURI, other.contextURI) && DTRTUtil.equals(uriString, other.uriString);
    }

    @Override
    public String toString() {
        return uriString != null ? uriString : ""; //$NON-NLS-1$
    }
}
