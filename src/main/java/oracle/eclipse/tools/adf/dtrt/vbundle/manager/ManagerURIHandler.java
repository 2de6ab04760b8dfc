/*
 * Gives each DTRT manager a generated ID and builds and decodes "dtrtmanager" URIs whose authority
 * is that ID and whose path names either a managed element or a workspace structure file. An OSGi
 * URL stream handler service, once registered for the scheme, opens connections that look up the
 * manager by authority, decode the path and stream back either the structure file contents or the
 * managed element. A manager gets its ID the first time a URI is built for it. Its lookup entry is
 * dropped by the dispose handler or when getManager finds it disposed. All shared state lives in
 * the singleton INSTANCE, and ID bookkeeping runs under the managerIdMap lock.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ADFConfigElement;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.url.AbstractURLStreamHandlerService;
import org.osgi.service.url.URLStreamHandlerService;

public final class ManagerURIHandler {

    /**
     * Listener that removes the disposed manager's ID lookup entry, so URIs carrying that ID stop
     * resolving.
     */
    private static class DisposeHandler extends ManagerAdapter {

        @Override
        public void handleDispose(IDTRTManager manager) {
            INSTANCE.removeManager(manager);
        }
    }

    /**
     * Connection for dtrtmanager URLs that does all of its resolving in getInputStream.
     */
    private static class ManagerURLConnection extends URLConnection {

        public ManagerURLConnection(final URL url) {
            super(url);
        }

        @Override
        // cheap connection so nothing to do
        public void connect() throws IOException {
        }

        @Override
        // returns the contents of the structure file or of the managed element
        // referenced by the URL
        public InputStream getInputStream() throws IOException {
            try {
                URI managerURI = getURL().toURI();
                assert isManagerURI(managerURI) : getURL();

                // Null here means an unknown ID or a disposed manager, which falls through to the
                // IOException at the end.
                IDTRTManager manager = INSTANCE.getManager(managerURI);
                if (manager != null) {
                    String path = managerURI.getPath();
                    assert !DTRTUtil.isEmpty(path) : getURL();
                    // Returns a Pair for a structure file URI, a managed element for an element
                    // URI, or null.
                    Object ret = decode(managerURI, manager);
                    if (ret instanceof Pair<?, ?>) {
                        // --- --- ---
                        // StructureFile
                        // --- --- ---
                        @SuppressWarnings("unchecked")
                        Pair<String, IFile> structureFileInfo = (Pair<String, IFile>) ret;
                        InputStream inputStream = structureFileInfo.getSecond().getContents();

                        // Monitor this file in case it changes.
                        manager.addMonitoredStructureFile(structureFileInfo.getFirst(), structureFileInfo.getSecond());
                        return inputStream;
                    } else if (ret != null) {
                        // --- --- ---
                        // ADFConfigElement
                        // --- --- ---
                        assert manager.isManagedElement(ret) : managerURI + " - " + ret;
                        return manager.createElementInputStream(ret, null);
                    }
                }
            } catch (IOException e) {
                // IOExceptions pass through unchanged and all other failures, such as a
                // NumberFormatException from a bad element type ID, are wrapped so callers only
                // see IOException.
                throw e;
            } catch (Exception e) {// NOSONAR
                throw new IOException(e);
            }
            // Reached when the manager is missing or disposed, or when the path decodes to
            // nothing.
            throw new IOException("Unable to open the URL connection for " + getURL()); //$NON-NLS-1$
        }
    }

    /**
     * Registered under url.handler.protocol so that java.net.URL can open dtrtmanager URLs inside
     * the framework.
     */
    private static class ManagerURLStreamHandlerService extends AbstractURLStreamHandlerService {

        @Override
        /**
         * Creates and Returns the ManagerUrlConnection
         * 
         * @param u the url to connect to
         * @return the ManagerUrlConnection created
         */
        public URLConnection openConnection(final URL u) throws IOException {
            return new ManagerURLConnection(u);
        }
    }

    /**
     * Makes the scope a non-empty path segment: null becomes NULL_SEGMENT and "" becomes
     * EMPTY_SEGMENT, for example "" becomes "::emPtY::"; fromNotEmptySegment maps these markers
     * back.
     */
    private static String toNotEmptySegment(String rawSegment) {
        return (rawSegment == null) ? NULL_SEGMENT : (rawSegment.isEmpty() ? EMPTY_SEGMENT : rawSegment);
    }

    private static String fromNotEmptySegment(String segment) {
        return NULL_SEGMENT.equals(segment) ? null : (EMPTY_SEGMENT.equals(segment) ? "" : segment);
    }

    /**
     * The only instance, because the constructor is private; the URL connection and the dispose
     * handler reach the maps through it.
     */
    public static final ManagerURIHandler INSTANCE = new ManagerURIHandler();

    private static final Pattern SEGMENT_SPLITTER = Pattern.compile("/"); //$NON-NLS-1$
    private static final String SCHEME = "dtrtmanager"; //$NON-NLS-1$
    private static final String SCHEME_PREFIX = SCHEME + "://"; //$NON-NLS-1$
    private static final String TYPE_SEGMENT_ELEMENT = "element"; //$NON-NLS-1$
    private static final String TYPE_SEGMENT_STRTUCTURE_FILE = "structurefile"; //$NON-NLS-1$
    private static final String NULL_SEGMENT = "::nulL::"; //$NON-NLS-1$
    private static final String EMPTY_SEGMENT = "::emPtY::"; //$NON-NLS-1$

    // Maps each manager to its ID and back
    private final Map<IDTRTManager, String> managerIdMap = new IdentityHashMap<IDTRTManager, String>();
    /**
     * Reverse lookup from URI authority to manager; both maps are written only while holding the
     * managerIdMap lock.
     */
    private final Map<String, IDTRTManager> idManagerMap = new ConcurrentHashMap<String, IDTRTManager>();

    private ServiceRegistration<?> urlHandlerServiceRegistration;
    private IManagerListener disposeListener;

    /**
     * Idempotent: a second call finds the stored registration and does nothing.
     */
    public synchronized void registerURLHandlerService(Bundle bundle) {
        if (urlHandlerServiceRegistration == null) {
            Hashtable<String, String[]> properties = new Hashtable<String, String[]>(1);
            properties.put("url.handler.protocol", new String[] { SCHEME }); //$NON-NLS-1$
            urlHandlerServiceRegistration = bundle.getBundleContext().registerService(URLStreamHandlerService.class.getName(),
                    new ManagerURLStreamHandlerService(), properties);
        }
    }

    /**
     * Clears the registration so a later registerURLHandlerService call can register again.
     */
    public synchronized void unregisterURLHandlerService(Bundle bundle) {
        if (urlHandlerServiceRegistration != null) {
            urlHandlerServiceRegistration.unregister();
            urlHandlerServiceRegistration = null;
        }
    }

    /**
     * Returns the manager's existing ID or creates one on first use, storing it in both maps;
     * returns null for a null manager.
     */
    private String getId(IDTRTManager manager) {
        if (manager != null) {
            synchronized (managerIdMap) {
                String id = managerIdMap.get(manager);
                if (id == null) {
                    // The listener is created once and attached to the manager whose ID is created
                    // while no listener exists yet.
                    if (disposeListener == null) {
                        disposeListener = new DisposeHandler();
                        manager.addListener(disposeListener);
                    }

                    // Compute the ID from the current time and the
                    // managerIdMap size.
                    id = new StringBuilder(109).append(Math.abs(System.nanoTime())).append('-')
                            .append(managerIdMap.size()).toString();
                    managerIdMap.put(manager, id);
                    idManagerMap.put(id, manager);
                }
                return id;
            }
        } else {
            return null;
        }
    }

    /**
     * To be used when a manager is disposed.
     * 
     * @param manager the disposed manager
     */
    void removeManager(IDTRTManager manager) {
        // Only the ID-to-manager entry is removed, so getManager stops resolving the ID while
        // managerIdMap keeps the ID for that manager.
        synchronized (managerIdMap) {
            String id = managerIdMap.get(manager);
            if (id != null) {
                idManagerMap.remove(id);
            }
        }
    }

    public static boolean isManagerURI(URI uri) {
        return uri != null && SCHEME.equals(uri.getScheme()) && !DTRTUtil.isEmpty(uri.getRawAuthority())
                && !DTRTUtil.isEmpty(uri.getRawPath());
    }

    private StringBuilder createURIString(IDTRTManager manager) {
        String id = getId(manager);
        return (id != null) ? new StringBuilder(SCHEME_PREFIX).append(id).append('/') : null;
    }

    public IDTRTManager getManager(URI uri) {
        if (isManagerURI(uri)) {
            synchronized (managerIdMap) {
                // The raw authority is the ID produced by getId.
                IDTRTManager manager = idManagerMap.get(uri.getRawAuthority());
                if (manager != null) {
                    // Check if the manager has been disposed
                    if (!manager.isDisposed()) {
                        return manager;
                    }

                    // To avoid repeated checks for disposal, just remove the manager
                    removeManager(manager);
                    return null;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Decodes the path after its leading separator. For example, "element/3" splits into
     * ["element","3"], and the first segment picks the decoder. Anything with fewer than two
     * segments or an unknown type returns null.
     */
    static Object decode(URI uri, IDTRTManager manager) {
        if (isManagerURI(uri)) {
            String path = DTRTUtil.trimLeadingSeparator(uri.getPath());
            assert !DTRTUtil.isEmpty(path) : uri;
            assert manager == null || manager == INSTANCE.getManager(uri) : uri;
            if (path.length() > 1) {
                String[] segments = SEGMENT_SPLITTER.split(path);
                if (segments.length > 1) {
                    if (TYPE_SEGMENT_ELEMENT.equals(segments[0])) {
                        if (manager == null) {
                            // Element URIs need the manager to resolve their type ID; structure
                            // file URIs do not.
                            manager = INSTANCE.getManager(uri);
                        }
                        return decodeElement(manager, segments);
                    } else if (TYPE_SEGMENT_STRTUCTURE_FILE.equals(segments[0])) {
                        return decodeStructureFile(segments);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Accepts exactly two segments. The second is parsed as an element type ID, and only the ADF
     * config element type is resolved, without creating it.
     */
    private static Object decodeElement(IDTRTManager manager, String[] segments) {
        if ((manager != null) && (segments.length == 2)) {
            int elementTypeId = Integer.parseInt(segments[1]);
            Class<?> elementType = manager.getElementType(elementTypeId);
            if (elementType == ADFConfigElement.class) {
                return manager.getADFConfigElement(false);
            }
        }
        return null;
    }

    /**
     * @param uri a URI created by {@link #createStructureFileURI(IDTRTManager, String, IFile)}
     * @return the scope and the file of the structure file URI, or null for any other URI
     */
    @SuppressWarnings("unchecked")
    public static Pair<String, IFile> decodeStructureFileInfo(URI uri) {
        // Passes a null manager, so it decodes structure file URIs without checking that the ID
        // still maps to a live manager.
        Object decoded = uri != null ? decode(uri, null) : null;
        return decoded instanceof Pair ? (Pair<String, IFile>) decoded : null;
    }

    /**
     * Expects [structurefile, scope, project, ...name]; more than three segments means at least a
     * project and one more path segment. For example, "structurefile/::nulL::/proj/adf-config.xml"
     * yields scope null and path "/proj/adf-config.xml". The result is null if that member is
     * missing or is not a file.
     */
    private static Pair<String, IFile> decodeStructureFile(String[] segments) {
        if (segments.length > 3) {
            String scope = fromNotEmptySegment(segments[1]);
            StringBuilder sb = new StringBuilder();
            for (int i = 2; i < segments.length; ++i) {
                sb.append('/').append(segments[i]);
            }
            IPath path = new Path(sb.substring(0));
            IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
            return (resource instanceof IFile) ? new Pair<String, IFile>(scope, (IFile) resource) : null;
        } else {
            return null;
        }
    }

    public URI createURI(IDTRTManager manager) {
        StringBuilder sb = createURIString(manager);
        return (sb != null) ? URI.create(sb.toString()) : null;
    }

    public URI createADFConfigURI(IDTRTManager manager) {
        StringBuilder sb = createURIString(manager);
        if (sb != null) {
            sb.append(TYPE_SEGMENT_ELEMENT).append('/').append(manager.getElementTypeId(ADFConfigElement.class));
            return URI.create(sb.toString());
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null file, a file with no path segments, a null manager, or a path the
     * URI constructor rejects.
     */
    public URI createStructureFileURI(IDTRTManager manager, String scope, IFile file) {

        if (file != null) {
            IPath path = file.getFullPath();
            int segmentCount = path.segmentCount();
            if (segmentCount > 0) {
                String id = getId(manager);
                if (id != null) {
                    // The path, absolute as a URI with an authority needs, is built from the file's
                    // full workspace path segments and passed to the multi-argument URI
                    // constructor, which quotes illegal characters.
                    // Decoding uses the unquoted getPath, so names round-trip.
                    StringBuilder sb = new StringBuilder("/").append(TYPE_SEGMENT_STRTUCTURE_FILE).append('/').append(toNotEmptySegment(scope));
                    for (int i = 0; i < segmentCount; ++i) {
                        sb.append('/').append(path.segment(i));
                    }

                    try {
                        // The multi-argument constructor quotes illegal characters, and a syntax
                        // failure gives null instead of an exception.
                        return new URI(SCHEME, id, sb.toString(), null, null);
                    } catch (URISyntaxException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private ManagerURIHandler() {
        super();
    }
}
