package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;

/**
 * Base of the objects of a context. Keeps the label computed by {@link #doGetLabel()}, a set of
 * boolean flags whose indexes are handed out once per class by {@link #assignBooleanArrayIndex()},
 * the disposed state, and orders siblings by category, then by label (or not at all when
 * {@link #keepOrderInSiblings()}).
 */
public abstract class BaseObject extends BaseDescribable implements IObject {

    private static final AtomicInteger BOOLEAN_ARRAY_SIZE = new AtomicInteger();

    /**
     * Static fields initialize in textual order, so BOOLEAN_ARRAY_SIZE must stay declared above
     * these calls.
     */
    private static final int BOOLEAN_ARRAY_DISPOSED = assignBooleanArrayIndex();
    private static final int BOOLEAN_ARRAY_DELETED = assignBooleanArrayIndex();

    /**
     * Reserves one index in the boolean flags of every object. Called once per class, in a static
     * initializer.
     */
    protected static int assignBooleanArrayIndex() {
        // The counter is shared by BaseObject and all its subclasses, so each index is unique
        // across the whole hierarchy. Flags of a class and its superclasses never share a bit. The
        // BitSet grows on demand, so no size has to be fixed.
        return BOOLEAN_ARRAY_SIZE.getAndIncrement();
    }

    private final BitSet booleans = new BitSet();
    private String label;
    private URI uri;

    protected BaseObject() {
        super();
    }

    protected final boolean getBoolean(int index) {
        return booleans.get(index);
    }

    protected final void setBoolean(int index, boolean value) {
        booleans.set(index, value);
    }

    public abstract String getId();

    public abstract IObject getParent();

    public abstract IDescriptor getTypeDescriptor();

    /**
     * The children of this object; none unless a subclass has some.
     */
    public List<? extends IObject> getChildren() {
        return Collections.emptyList();
    }

    /**
     * The properties that describe this object; none unless a subclass has some.
     */
    public List<? extends IObjectProperty> getObjectProperties() {
        return Collections.emptyList();
    }

    public boolean mayHaveRepeatedDescendants() {
        return false;
    }

    /**
     * The label, computed once by {@link #doGetLabel()} until {@link #unsetCachedLabel()}.
     */
    public final String getLabel() {
        if (label == null) {
            label = doGetLabel();
        }
        return label;
    }

    protected String doGetLabel() {
        IDescriptor typeDescriptor = getTypeDescriptor();
        String id = getId();
        // The id comes first, then the type label. A null result is not cached, so getLabel()
        // recomputes it on every call.
        return id != null ? id : (typeDescriptor != null ? typeDescriptor.getLabel() : null);
    }

    protected void unsetCachedLabel() {
        label = null;
        unsetCachedDescriptor();
    }

    protected String getToolTipText() {
        IDescriptor typeDescriptor = getTypeDescriptor();
        return typeDescriptor != null ? typeDescriptor.getLabel() : null;
    }

    protected ImageManager.IImageData getImageData() {
        IDescriptor typeDescriptor = getTypeDescriptor();
        return typeDescriptor instanceof BaseDescriptor ? ((BaseDescriptor)typeDescriptor).getImageData() : null;
    }

    @Override
    protected BaseDescriptor createDescriptor() {
        return new BasicDescriptor(getLabel(), getToolTipText(), getImageData());
    }

    private void unsetCachedDescriptor() {
        // This reaches BaseDescribable.dispose() directly, bypassing the override here, so the
        // object is not marked disposed.
        super.dispose();
    }

    /**
     * The URI of this object: the URI of the parent with the id as last path segment, or
     * "object:/id" for a root.
     */
    public URI getURI() {
        if (uri == null) {
            uri = computeURI();
        }
        return uri;
    }

    protected URI computeURI() {
        IObject parent = getParent();
        URI parentURI = parent != null ? parent.getURI() : null;
        // String.valueOf turns a null id into the segment "null".
        String segment = String.valueOf(computeNotEncodedURISegment());
        try {
            if (parentURI == null) {
                String prefix = getURIPrefix();
                if (prefix != null) {
                    return new URI(prefix + encodeURISegment(segment));
                }
                // Example: a root with id "x" and no prefix gives "object:/x".
                return new URI("object", null, '/' + segment, null); //$NON-NLS-1$
            }
            String path = parentURI.getPath() != null ? parentURI.getPath() : ""; //$NON-NLS-1$
            // Example: parent "object:/a" and segment "b" give "object:/a/b". The parent's query
            // is kept and any fragment is dropped. The multi-argument constructor quotes
            // characters not legal in a path.
            return new URI(parentURI.getScheme(), parentURI.getAuthority(),
                           (path.endsWith("/") ? path : path + '/') + segment, parentURI.getQuery(), null); //$NON-NLS-1$
        }
        catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The prefix of the URI of a root object, such as "scheme://project/"; null (the default)
     * gives "object:/id" URIs.
     */
    protected String getURIPrefix() {
        return null;
    }

    /**
     * The last segment of the URI of this object, before encoding; the id by default.
     */
    protected String computeNotEncodedURISegment() {
        return getId();
    }

    /**
     * Builds a URI prefix "scheme://project/path/" for the objects that live in the given resource.
     */
    protected final String computeURIPrefix(String scheme, IResource resource) {
        StringBuilder sb = new StringBuilder(scheme).append("://"); //$NON-NLS-1$
        if (resource != null) {
            IProject project = resource.getProject();
            sb.append(encodeURISegment(project != null ? project.getName() : resource.getName())).append('/');
            if (!(resource instanceof IProject)) {
                for (String segment : resource.getProjectRelativePath().segments()) {
                    sb.append(encodeURISegment(segment)).append('/');
                }
            }
        }
        else {
            sb.append("local/"); //$NON-NLS-1$
        }
        return sb.toString();
    }

    private static String encodeURISegment(String segment) {
        // URLEncoder form-encodes a space as "+"; a literal "+" becomes "%2B", so only spaces turn
        // into "%20". Example: "a b+c" gives "a%20b%2Bc".
        return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * What the platform adapter manager adapts this object to.
     */
    @SuppressWarnings("rawtypes")
    public Object getAdapter(Class adapter) {
        return adapter != null ? Platform.getAdapterManager().getAdapter(this, adapter) : null;
    }

    public boolean isDeleted() {
        return getBoolean(BOOLEAN_ARRAY_DELETED);
    }

    public void setDeleted(boolean deleted) {
        setBoolean(BOOLEAN_ARRAY_DELETED, deleted);
    }

    public final boolean isDisposed() {
        return getBoolean(BOOLEAN_ARRAY_DISPOSED);
    }

    /**
     * Disposes the object once; {@link #doDispose()} releases what the subclass holds.
     */
    @Override
    public void dispose() {
        if (!isDisposed()) {
            // The flag is set before doDispose(), so a dispose() reached again from doDispose()
            // does nothing.
            setBoolean(BOOLEAN_ARRAY_DISPOSED, true);
            doDispose();
        }
    }

    protected void doDispose() {
        label = null;
        uri = null;
        super.dispose();
    }

    /**
     * Called when the context of this object was reset.
     */
    public void handleReset(IOEPEContext context) {
        // Same cleanup as doDispose(), but the object stays usable: it is not marked disposed, and
        // label, URI and descriptor are computed again on the next read.
        label = null;
        uri = null;
        super.dispose();
    }

    /**
     * Called when a command was executed, undone or redone in the context of this object: what the
     * label is computed from may have changed, so it is computed anew when next asked.
     */
    public void handleCommandOperation(IOEPEExecutableContext context, ICommand command) {
        unsetCachedLabel();
    }

    /**
     * Siblings of a lower category come first.
     */
    protected int getCompareCategory() {
        return 0;
    }

    protected boolean keepOrderInSiblings() {
        return false;
    }

    protected int compareToSameCategoryObject(IObject object) {
        String label1 = getLabel();
        // An object outside this hierarchy is compared by id. A null label sorts before any
        // non-null one, and labels compare ignoring case.
        String label2 = object instanceof BaseObject ? ((BaseObject)object).getLabel() : object.getId();
        if (label1 == null) {
            return label2 == null ? 0 : -1;
        }
        return label2 == null ? 1 : label1.compareToIgnoreCase(label2);
    }

    public int compareTo(IObject object) {
        if (object == this) {
            return 0;
        }
        if (object instanceof BaseObject) {
            // A subtraction, so categories must stay small enough that the difference cannot
            // overflow an int.
            int category = getCompareCategory() - ((BaseObject)object).getCompareCategory();
            if (category != 0) {
                return category;
            }
            if (keepOrderInSiblings() && getParent() != null && getParent() == object.getParent()) {
                // Siblings compare as equal here, so a stable sort keeps their current order.
                return 0;
            }
        }
        return compareToSameCategoryObject(object);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + getId() + ']';
    }
}
