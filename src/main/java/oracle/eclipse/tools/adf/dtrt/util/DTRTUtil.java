package oracle.eclipse.tools.adf.dtrt.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContextFactory;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Version;

/**
 * The shared helpers of the plug-in: null-safe comparison, status building and assertions,
 * list handling, labels of describable objects, and workspace resource lookups.
 */
public final class DTRTUtil
{
    /**
     * Shared zero-length arrays; having no elements, they cannot be changed by callers.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Sorts objects by their label, ignoring case; objects without a label come last.
     */
    public static final Comparator<Object> COMPARATOR = new Comparator<Object>()
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            // Equal labels that differ only in case are ordered case-sensitively, as compare does
            // for strings.
            return DTRTUtil.compare(getLabel(o1), getLabel(o2));
        }
    };

    /**
     * The classpath container of the shared library that brings JRF to a project.
     */
    private static final String JRF_CONTAINER = "oracle.eclipse.tools.weblogic.lib.shared/adf.oracle.domain"; //$NON-NLS-1$

    private static final String WEB_CONTENT_FOLDER = "public_html"; //$NON-NLS-1$

    /**
     * The extension point where the version bundles register their context factories.
     */
    private static final String CONTEXT_FACTORIES = "contextFactories"; //$NON-NLS-1$

    /**
     * "platform:/resource/<project>/..." names a workspace resource, and
     * "platform:/meta/<bundle>/..." names a file in a bundle's state location.
     */
    private static final String PLATFORM_RESOURCE = "/resource"; //$NON-NLS-1$

    private static final String PLATFORM_META = "/meta"; //$NON-NLS-1$

    private DTRTUtil()
    {
    }

    // ----- comparison -----

    public static boolean equals(Object o1, Object o2)
    {
        return Objects.equals(o1, o2);
    }

    public static int hashCode(Object object)
    {
        return object == null ? 0 : object.hashCode();
    }

    /**
     * Compares two objects, nulls last: strings ignoring case first, comparables by their
     * order, anything else by label.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static int compare(Object o1, Object o2)
    {
        // The identity test comes before the null checks, so two nulls compare as equal.
        if (o1 == o2)
            return 0;
        if (o1 == null)
            return 1;
        if (o2 == null)
            return -1;
        if (o1 instanceof String && o2 instanceof String)
        {
            int ret = ((String)o1).compareToIgnoreCase((String)o2);
            // Strings equal but for case fall back to the case-sensitive order, so "A" and "a"
            // never compare as 0 and "A" sorts first.
            return ret != 0 ? ret : ((String)o1).compareTo((String)o2);
        }
        // Comparables of o1's class, or of a subclass of it, use their natural order.
        if (o1 instanceof Comparable && o1.getClass().isInstance(o2))
            return ((Comparable)o1).compareTo(o2);
        // Anything else compares by label, which is toString when there is no descriptor. The
        // recursion ends because labels are strings or null.
        return compare(getLabel(o1), getLabel(o2));
    }

    public static boolean isEmpty(String string)
    {
        // Blank strings count as empty, e.g. "  ".
        return string == null || string.trim().length() == 0;
    }

    public static int indexOf(Object[] array, Object object)
    {
        if (array != null)
            for (int i = 0; i < array.length; i++)
                if (equals(array[i], object))
                    return i;
        return -1;
    }

    public static int indexOf(Collection<?> collection, Object object)
    {
        // The copy gives an index for any collection, following its iteration order; null can be
        // searched for.
        return collection == null ? -1 : new ArrayList<Object>(collection).indexOf(object);
    }

    /**
     * @return the index the element at index is to have once moved within the list of the size,
     *         as the reorder commands give it (ECollections.move takes it): a negative position
     *         or one past the end moves it last
     */
    public static int adjustPosition(int position, int index, int size)
    {
        // E.g. with size 5, position 2 gives 2, and position -1 or 5 gives 4; with size 0 the
        // result is 0.
        return position < 0 || position >= size ? Math.max(0, size - 1) : position;
    }

    // ----- assertions and statuses -----

    public static void assertTrue(boolean condition, String message)
    {
        if (!condition)
            fail(message);
    }

    public static void fail(String message)
    {
        throw new AssertionFailedException(message);
    }

    public static void assertOKStatus(IStatus status)
    {
        // a warning or an information does not stop the operation (see canPerformOperation)
        if (!canPerformOperation(status))
            fail(getLeafStatus(status).getMessage());
    }

    /**
     * Adds a status that is not OK to the multi status, then fails with its message if it is an
     * error or a cancel.
     */
    public static void assertOKStatus(MultiStatus multiStatus, IStatus status)
    {
        // The status is added before the check, so the multi status keeps an error even when this
        // then fails.
        if (addNotOKStatus(multiStatus, status) && !canPerformOperation(status))
            fail(getLeafStatus(status).getMessage());
    }

    /**
     * @return true if the status was not OK and so was added
     */
    public static boolean addNotOKStatus(MultiStatus multiStatus, IStatus status)
    {
        if (status == null || status.isOK())
            return false;
        if (multiStatus != null)
            multiStatus.add(status);
        return true;
    }

    /**
     * An operation can go ahead unless its status is an error or a cancel.
     */
    public static boolean canPerformOperation(IStatus status)
    {
        // A null status counts as OK. matches tests either bit, so an error or a cancel blocks
        // while warnings and infos do not.
        return status == null || !status.matches(IStatus.ERROR | IStatus.CANCEL);
    }

    public static IStatus createStatus(int severity, String message)
    {
        return new Status(severity, DTRTvBundle.PLUGIN_ID, message);
    }

    public static IStatus createErrorStatus(String message)
    {
        return createErrorStatus(message, null);
    }

    public static IStatus createErrorStatus(String message, Throwable exception)
    {
        // Without a message, the exception's message becomes the message, or its toString when
        // that is null.
        if (message == null && exception != null)
            message = exception.getMessage() != null ? exception.getMessage() : exception.toString();
        return new Status(IStatus.ERROR, DTRTvBundle.PLUGIN_ID, message, exception);
    }

    public static IStatus createErrorStatus(Throwable exception)
    {
        return createErrorStatus(null, exception);
    }

    /**
     * @return the first status of the tree (the status itself, then its children depth first)
     *         with the given severity and code, or null
     */
    public static IStatus getStatus(IStatus status, int severity, int code)
    {
        if (status == null)
            return null;
        if (status.getSeverity() == severity && status.getCode() == code)
            return status;
        for (IStatus child : status.getChildren())
        {
            IStatus found = getStatus(child, severity, code);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * @return the deepest child with the worst severity, or the status itself
     */
    public static IStatus getLeafStatus(IStatus status)
    {
        while (status != null && status.isMultiStatus() && status.getChildren().length > 0)
        {
            // Only multi statuses with children are entered. Among children of equal severity the
            // first is taken, since only a strictly worse one replaces it.
            IStatus worst = null;
            for (IStatus child : status.getChildren())
                if (worst == null || child.getSeverity() > worst.getSeverity())
                    worst = child;
            status = worst;
        }
        return status;
    }

    /**
     * @return the messages of the status and its children, one a line, at most maxLines lines
     */
    public static String toMultiLineString(IStatus status, int maxLines)
    {
        List<String> lines = new ArrayList<String>();
        // Only leaf messages are collected; a multi status with children gives its children's
        // messages, not its own, and blank ones are dropped.
        collectMessages(status, lines);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.size() && i < maxLines; i++)
        {
            if (i > 0)
                builder.append('\n');
            builder.append(lines.get(i));
        }
        // E.g. five messages with maxLines 3 give three lines and then "...". With maxLines 0 and
        // any message, the result is just a newline and "...".
        if (lines.size() > maxLines)
            builder.append("\n..."); //$NON-NLS-1$
        return builder.toString();
    }

    private static void collectMessages(IStatus status, List<String> lines)
    {
        if (status == null)
            return;
        if (status.isMultiStatus() && status.getChildren().length > 0)
        {
            for (IStatus child : status.getChildren())
                collectMessages(child, lines);
        }
        else if (!isEmpty(status.getMessage()))
            lines.add(status.getMessage());
    }

    public static Throwable getRootCause(Throwable throwable)
    {
        Throwable cause = throwable;
        // Stops at a throwable that is its own cause.
        while (cause != null && cause.getCause() != null && cause.getCause() != cause)
            cause = cause.getCause();
        return cause;
    }

    // ----- collections -----

    /**
     * @return the elements of the given type, in order
     */
    public static <T> List<T> filter(Class<T> type, Collection<?> collection)
    {
        List<T> list = new ArrayList<T>();
        if (collection != null)
            for (Object object : collection)
                if (type.isInstance(object))
                    list.add(type.cast(object));
        return list;
    }

    /**
     * @return a read-only copy without nulls and repeated elements
     */
    public static <T> List<T> toUnmodifiablePrunedList(Collection<? extends T> collection)
    {
        if (collection == null || collection.isEmpty())
            return Collections.emptyList();
        // The LinkedHashSet keeps first occurrences in order and drops repeats by equals, e.g. [a,
        // null, b, a] gives [a, b].
        Set<T> set = new LinkedHashSet<T>(collection);
        set.remove(null);
        return Collections.unmodifiableList(new ArrayList<T>(set));
    }

    /**
     * @return the value as a list: a collection's or an array's elements, a single value, or an
     *         empty list for null
     */
    public static List<Object> toList(Object value)
    {
        // The result is always a new, modifiable list, even for null. An array is copied, so
        // changing the list does not write through to it, and a primitive array is not an
        // Object[], so it becomes a one-element list.
        if (value == null)
            return new ArrayList<Object>();
        if (value instanceof Collection<?>)
            return new ArrayList<Object>((Collection<?>)value);
        if (value instanceof Object[])
            return new ArrayList<Object>(Arrays.asList((Object[])value));
        List<Object> list = new ArrayList<Object>();
        list.add(value);
        return list;
    }

    public static <T> T getFirstElement(Iterable<T> iterable)
    {
        if (iterable != null)
            for (T element : iterable)
                return element;
        return null;
    }

    /**
     * @return the first element of the first collection that the second one also holds
     */
    public static <T> T getFirstIntersectionElement(Collection<T> collection, Collection<?> other)
    {
        if (collection != null && other != null)
            for (T element : collection)
                if (other.contains(element))
                    return element;
        return null;
    }

    public static String delimit(String[] strings, String delimiter)
    {
        // A null array gives the empty string, and String.join writes null elements as "null".
        return strings == null ? "" : String.join(delimiter, strings); //$NON-NLS-1$
    }

    public static void dispose(Iterable<?> objects)
    {
        // Iterating over a copy keeps the loop intact when a dispose removes the object from the
        // iterable; objects that are not IDisposable are left alone.
        if (objects != null)
            for (Object object : new ArrayList<Object>(toList(objects)))
                if (object instanceof IDisposable)
                    ((IDisposable)object).dispose();
    }

    public static boolean isNotDisposed(IOEPEContext context)
    {
        return context != null && !context.isDisposed();
    }

    /**
     * @return the object itself when it has the type, else what it or the platform adapts it to
     */
    public static Object getAdapter(Object object, Class<?> type)
    {
        // The order is the object itself, then its own getAdapter, then the platform adapter
        // manager.
        if (object == null)
            return null;
        if (type.isInstance(object))
            return object;
        if (object instanceof IAdaptable)
        {
            Object adapter = ((IAdaptable)object).getAdapter(type);
            if (adapter != null)
                return adapter;
        }
        return Platform.getAdapterManager().getAdapter(object, type);
    }

    // ----- labels -----

    private static IDescriptor toDescriptor(Object object)
    {
        if (object instanceof IDescriptor)
            return (IDescriptor)object;
        if (object instanceof IDescribable)
            return ((IDescribable)object).getDescriptor();
        return null;
    }

    public static String getLabel(Object object)
    {
        // A String is its own label, and null has a null label.
        if (object == null || object instanceof String)
            return (String)object;
        IDescriptor descriptor = toDescriptor(object);
        if (descriptor != null)
            return descriptor.getLabel();
        // Resources without a descriptor are labelled by their name, anything else by toString.
        if (object instanceof IResource)
            return ((IResource)object).getName();
        return object.toString();
    }

    public static String getToolTipText(Object object)
    {
        IDescriptor descriptor = toDescriptor(object);
        return descriptor != null ? descriptor.getToolTipText() : null;
    }

    /**
     * @return the image of the object or of its descriptor, read from its public
     *         <code>getImageData()</code>
     */
    public static IImageData getImageData(Object object)
    {
        // The object is tried before its descriptor. Each is taken as IImageData itself, or else
        // asked through a public no-argument getImageData whose declared return type is
        // IImageData. A method that throws counts as giving no image.
        for (Object candidate : new Object[] { object, toDescriptor(object) })
        {
            if (candidate instanceof IImageData)
                return (IImageData)candidate;
            if (candidate == null)
                continue;
            try
            {
                Method method = candidate.getClass().getMethod("getImageData"); //$NON-NLS-1$
                if (IImageData.class.isAssignableFrom(method.getReturnType()))
                {
                    IImageData imageData = (IImageData)method.invoke(candidate);
                    if (imageData != null)
                        return imageData;
                }
            }
            catch (ReflectiveOperationException e)
            {
                // no image for this candidate
            }
        }
        return null;
    }

    public static String toNotNullString(String string)
    {
        return string == null ? "" : string; //$NON-NLS-1$
    }

    public static String toNotNullText(Object object)
    {
        return toNotNullString(getLabel(object));
    }

    public static String toParentheses(String text, Object value)
    {
        return NLS.bind("{0} ({1})", toNotNullString(text), value); //$NON-NLS-1$
    }

    /**
     * @return the text cut at the last blank before maxLength, with an ellipsis when cut
     */
    public static String adjustTooltipText(String text, int maxLength)
    {
        if (text == null || text.length() <= maxLength)
            return text;
        // Cuts at the last space at or before maxLength, so at most maxLength characters are kept
        // before the ellipsis. E.g. "hello world again" with 12 cuts at the space at index 11,
        // giving "hello world...". With no space, or one only at index 0, the cut falls hard at
        // maxLength.
        int cut = text.lastIndexOf(' ', maxLength);
        return text.substring(0, cut > 0 ? cut : maxLength) + "..."; //$NON-NLS-1$
    }

    public static String getSetCommandLabel(Object feature)
    {
        return NLS.bind(UtilMessages.setCommandLabel, getLabel(feature));
    }

    // ----- identifiers and URIs -----

    public static String computeGloballyUniqueId(String prefix)
    {
        // 32 lowercase hex digits. Without a prefix the id may start with a digit, which isValidId
        // rejects, so a prefix starting with a letter is needed for a valid id.
        String id = UUID.randomUUID().toString().replace("-", ""); //$NON-NLS-1$ //$NON-NLS-2$
        return prefix == null ? id : prefix + id;
    }

    /**
     * An id starts with a letter or underscore and goes on with letters, digits, underscores,
     * hyphens, and dots where they are supported.
     */
    public static IStatus isValidId(String id, boolean supportsDot)
    {
        if (isEmpty(id))
            return createErrorStatus(UtilMessages.idEmpty);
        // Character.isLetter accepts any Unicode letter. E.g. "_a-1" is valid, "1a" is not, and
        // "a.b" is valid only with supportsDot.
        if (!Character.isLetter(id.charAt(0)) && id.charAt(0) != '_')
            return createErrorStatus(NLS.bind(UtilMessages.invalidId, id));
        for (int i = 1; i < id.length(); i++)
        {
            char c = id.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && !(supportsDot && c == '.'))
                return createErrorStatus(NLS.bind(UtilMessages.invalidId, id));
        }
        return Status.OK_STATUS;
    }

    public static IStatus isValidAbsoluteURI(String uri)
    {
        return isValidAbsoluteURI(uri, null);
    }

    /**
     * @param schemes the accepted schemes, or null for any
     */
    public static IStatus isValidAbsoluteURI(String uri, String[] schemes)
    {
        try
        {
            URI parsed = new URI(uri);
            if (!parsed.isAbsolute())
                return createErrorStatus(NLS.bind(UtilMessages.uriNotAbsolute, uri));
            // The scheme is lowered before a case-sensitive lookup, so the accepted schemes must
            // be given in lower case.
            if (schemes != null && indexOf(schemes, parsed.getScheme().toLowerCase()) < 0)
                return createErrorStatus(NLS.bind(UtilMessages.uriSchemeNotSupported, uri, delimit(schemes, ", "))); //$NON-NLS-1$
            return Status.OK_STATUS;
        }
        catch (URISyntaxException | NullPointerException e)
        {
            return createErrorStatus(NLS.bind(UtilMessages.invalidURI, uri));
        }
    }

    public static String trimLeadingSeparator(String path)
    {
        if (path == null)
            return null;
        int i = 0;
        // Any number of '/' and '\\' count as separators, e.g. "//a/b" gives "a/b".
        while (i < path.length() && (path.charAt(i) == '/' || path.charAt(i) == '\\'))
            i++;
        return path.substring(i);
    }

    /**
     * @return the last segment of the URI's path, without its extension when asked
     */
    public static String getPathLastSegment(URI uri, boolean removeExtension)
    {
        String path = uri == null ? null : uri.getPath();
        if (path == null)
            return null;
        String segment = new Path(path).lastSegment();
        // "> 0" keeps a name that only has a leading dot whole, so ".project" stays as it is while
        // "a.tar.gz" gives "a.tar".
        if (segment != null && removeExtension && segment.lastIndexOf('.') > 0)
            segment = segment.substring(0, segment.lastIndexOf('.'));
        return segment;
    }

    /**
     * @return the <code>platform:/resource</code> URI of the workspace resource
     */
    public static URI toPlatformResourceURI(IResource resource)
    {
        try
        {
            // The resource must not be null. E.g. file a/b.xml of project P gives
            // "platform:/resource/P/a/b.xml"; the multi-argument constructor quotes characters
            // that are not legal in a URI, such as spaces.
            return new URI("platform", null, PLATFORM_RESOURCE + resource.getFullPath().makeAbsolute().toString(), null); //$NON-NLS-1$
        }
        catch (URISyntaxException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @return the workspace resource that the platform resource or file URI names, or null
     */
    public static IResource toResource(URI uri)
    {
        if (uri == null)
            return null;
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // The slash in the test keeps a path like "/resourcex" out.
        if ("platform".equals(uri.getScheme()) && uri.getPath() != null //$NON-NLS-1$
            && uri.getPath().startsWith(PLATFORM_RESOURCE + "/")) //$NON-NLS-1$
        {
            IPath path = new Path(uri.getPath().substring(PLATFORM_RESOURCE.length()));
            IResource resource = root.findMember(path);
            if (resource != null)
                return resource;
            // A resource that does not exist yet still gets a handle: a single segment names a
            // project, and more segments name a file, never a folder.
            return path.segmentCount() == 1 ? root.getProject(path.segment(0)) : root.getFile(path);
        }
        // Other absolute URIs are looked up by file system location. Files are preferred over
        // containers, and the first of several matches is taken.
        if (uri.isAbsolute())
        {
            IFile[] files = root.findFilesForLocationURI(uri);
            if (files.length > 0)
                return files[0];
            IContainer[] containers = root.findContainersForLocationURI(uri);
            if (containers.length > 0)
                return containers[0];
        }
        return null;
    }

    /**
     * @return the platform resource URI of the location, which is relative to the project or
     *         an absolute URI of a workspace file; null if it names no workspace resource
     */
    public static URI resolveToPlatformResourceURI(IProject project, String location)
    {
        if (isEmpty(location))
            return null;
        try
        {
            // An absolute URI must name a workspace resource. A relative one, or a string that
            // does not parse as a URI, falls through to the path lookup.
            URI uri = new URI(location);
            if (uri.isAbsolute())
            {
                IResource resource = toResource(uri);
                return resource != null ? toPlatformResourceURI(resource) : null;
            }
        }
        catch (URISyntaxException e)
        {
            // a file system path or a project relative path
        }
        IPath path = new Path(location);
        // An absolute path inside the project's location is made project relative with its device
        // dropped, e.g. with the project at /ws/P, "/ws/P/src/a.xml" looks up "src/a.xml". The
        // project must not be null here.
        IResource resource = path.isAbsolute() && project.getLocation() != null
            && project.getLocation().isPrefixOf(path) ? project.findMember(path.removeFirstSegments(
                project.getLocation().segmentCount()).setDevice(null)) : project.findMember(path);
        return resource != null ? toPlatformResourceURI(resource) : null;
    }

    /**
     * @return the project relative path of the URI's resource when it is in the project, else its
     *         full workspace path; null when the URI names no workspace resource
     */
    public static String toEclipsePath(IProject project, URI uri)
    {
        IResource resource = toResource(uri);
        if (resource == null)
            return null;
        return (project != null && project.equals(resource.getProject()) ? resource.getProjectRelativePath()
            : resource.getFullPath()).toString();
    }

    public static File toFileSystem(URI uri) throws CoreException
    {
        // platform:/meta/<bundle>/<path> is the path in the state location of the bundle
        if ("platform".equals(uri.getScheme()) && uri.getPath() != null && uri.getPath().startsWith(PLATFORM_META + "/")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            IPath path = new Path(uri.getPath().substring(PLATFORM_META.length()));
            // The first segment is the bundle's symbolic name; the rest is appended to that
            // bundle's state location.
            return Platform.getStateLocation(Platform.getBundle(path.segment(0))).append(path.removeFirstSegments(1)).toFile();
        }
        IResource resource = toResource(uri);
        if (resource != null && resource.getLocation() != null)
            return resource.getLocation().toFile();
        // For a store that is not on the local file system, toLocalFile with EFS.NONE gives null
        // rather than a cached copy.
        return EFS.getStore(uri).toLocalFile(EFS.NONE, null);
    }

    // ----- workspace -----

    public static boolean isAncestor(IResource ancestor, IResource resource)
    {
        // A resource is not its own ancestor. Paths compare by segments, so /P/a is not an
        // ancestor of /P/ab.
        return ancestor != null && resource != null && !ancestor.equals(resource)
            && ancestor.getFullPath().isPrefixOf(resource.getFullPath());
    }

    public static boolean contains(IContainer container, IResource resource)
    {
        return container != null && resource != null && (container.equals(resource) || isAncestor(container, resource));
    }

    /**
     * @return the resource that the moved-from delta went to, when it has the type
     */
    public static <T extends IResource> T getMovedToResource(Class<T> type, IResourceDelta delta)
    {
        if (delta == null || (delta.getFlags() & IResourceDelta.MOVED_TO) == 0 || delta.getMovedToPath() == null)
            return null;
        IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(delta.getMovedToPath());
        // When nothing exists at the target, a moved file still gets a file handle; folders and
        // projects give null.
        if (resource == null && delta.getResource().getType() == IResource.FILE)
            resource = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
        return type.isInstance(resource) ? type.cast(resource) : null;
    }

    public static String getContentTypeId(IFile file)
    {
        try
        {
            // A missing or closed file, or one whose description cannot be read, has no content
            // type id; the CoreException is not passed on.
            IContentDescription description = file == null || !file.isAccessible() ? null : file.getContentDescription();
            return description != null && description.getContentType() != null ? description.getContentType().getId() : null;
        }
        catch (CoreException e)
        {
            return null;
        }
    }

    /**
     * @return the files under the container with each of the content types, by content type id
     */
    public static Map<String, List<IFile>> findFiles(IContainer container, final boolean includeDerived,
        final String[] contentTypeIds) throws CoreException
    {
        final Map<String, List<IFile>> map = new HashMap<String, List<IFile>>();
        container.accept(resource -> {
            // Returning false for a derived resource skips its whole subtree.
            if (!includeDerived && resource.isDerived())
                return false;
            if (resource.getType() == IResource.FILE)
            {
                String id = getContentTypeId((IFile)resource);
                // The map only has keys for content types that were found, and each file is listed
                // once, under its own content type.
                if (id != null && indexOf(contentTypeIds, id) >= 0)
                    map.computeIfAbsent(id, key -> new ArrayList<IFile>()).add((IFile)resource);
            }
            return true;
        });
        return map;
    }

    /**
     * Adds the rules to create, modify or delete the resources, and returns the existing files
     * among them that are read-only.
     */
    public static List<IFile> addSchedulingRules(Collection<ISchedulingRule> rules, IResourceRuleFactory ruleFactory,
        Collection<? extends IResource> resources, boolean createOrModify, boolean delete)
    {
        List<IFile> readOnlyFiles = new ArrayList<IFile>();
        // Rules already in the collection are not added again; this relies on the rules' equals.
        Set<ISchedulingRule> added = new HashSet<ISchedulingRule>(rules);
        for (IResource resource : resources)
        {
            List<ISchedulingRule> resourceRules = new ArrayList<ISchedulingRule>();
            // a resource whose folders are missing needs the rule to create the topmost of them
            IResource created = resource;
            // E.g. for /P/a/b/c.xml where only /P exists, the create rule is taken on /P/a.
            while (!created.exists() && created.getParent() != null && !created.getParent().exists())
                created = created.getParent();
            if (createOrModify)
                resourceRules.add(resource.exists() ? ruleFactory.modifyRule(resource) : ruleFactory.createRule(created));
            if (delete && resource.exists())
                resourceRules.add(ruleFactory.deleteRule(resource));
            for (ISchedulingRule rule : resourceRules)
                if (rule != null && added.add(rule))
                    rules.add(rule);
            // Read-only files are reported for every resource, whichever rules were asked for.
            if (resource instanceof IFile && resource.exists() && resource.getResourceAttributes() != null
                && resource.getResourceAttributes().isReadOnly())
                readOnlyFiles.add((IFile)resource);
        }
        return readOnlyFiles;
    }

    public static ISchedulingRule toCombinedSchedulingRule(Collection<? extends ISchedulingRule> rules)
    {
        // An empty collection gives null, which as a job rule means no rule.
        return rules.isEmpty() ? null : MultiRule.combine(rules.toArray(new ISchedulingRule[rules.size()]));
    }

    public static byte[] read(InputStream stream, boolean close) throws IOException
    {
        try
        {
            // Reads to the end in 8 KB chunks. With close false the caller keeps ownership of the
            // stream and must close it.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) >= 0;)
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
        finally
        {
            if (close)
                stream.close();
        }
    }

    /**
     * @return the folder name of the project's web content
     */
    public static String getWebResourcePath(IProject project)
    {
        return WEB_CONTENT_FOLDER;
    }

    /**
     * @return the path of the resource relative to its project's web content folder, or its
     *         project relative path when it is outside it
     */
    public static String getWebResourcePath(IResource resource)
    {
        if (resource == null)
            return null;
        IPath path = resource.getProjectRelativePath();
        IPath web = new Path(getWebResourcePath(resource.getProject()));
        // E.g. public_html/pages/a.amx gives "pages/a.amx", while src/b.xml stays "src/b.xml".
        return (web.isPrefixOf(path) ? path.removeFirstSegments(web.segmentCount()) : path).toString();
    }

    public static boolean hasJRFOnTheClasspath(IProject project) throws CoreException
    {
        IJavaProject javaProject = JavaCore.create(project);
        // JavaCore.create gives a handle even for a project without the Java nature, so exists()
        // is what tells a Java project.
        if (javaProject == null || !javaProject.exists())
            return false;
        for (IClasspathEntry entry : javaProject.getRawClasspath())
            if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER && entry.getPath().toString().startsWith(JRF_CONTAINER))
                return true;
        return false;
    }

    /**
     * @return the mobile runtime of the assembly project, by the version its metadata names
     */
    public static IMAFRuntimeSupport getMAFRuntimeSupport(IProject assemblyProject)
    {
        // The version is read once, when the support object is made, so later changes to the
        // project's metadata are not seen.
        final String version = assemblyProject == null ? null : OEPEMetadataUtil.getMobileRuntimeVersion(assemblyProject);
        return new IMAFRuntimeSupport()
        {
            @Override
            public Version getVersion()
            {
                // Parsed on every call, with surrounding blanks removed; a malformed version makes
                // parseVersion throw IllegalArgumentException.
                return version == null ? null : Version.parseVersion(version.trim());
            }
        };
    }

    /**
     * @return a new, uninitialized context of the type for the resource's project, made by the
     *         first registered context factory that knows the type
     */
    public static <T extends IOEPEContext> T createContext(IResource resource, Class<T> contextType)
    {
        if (resource == null)
            return null;
        // Factories are tried in registry order, and the first non-null context wins.
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(
            DTRTvBundle.PLUGIN_ID, CONTEXT_FACTORIES))
        {
            try
            {
                // The class is loaded through the contributing bundle, so the factory can live in
                // another plug-in.
                Class<?> factoryClass = Platform.getBundle(element.getContributor().getName()).loadClass(
                    element.getAttribute("class")); //$NON-NLS-1$
                Object factory;
                try
                {
                    // A public static INSTANCE field gives a shared factory; without one, a public
                    // no-argument constructor makes a new factory.
                    factory = factoryClass.getField("INSTANCE").get(null); //$NON-NLS-1$
                }
                catch (NoSuchFieldException e)
                {
                    factory = factoryClass.getConstructor().newInstance();
                }
                T context = ((IOEPEContextFactory)factory).createContext(contextType);
                if (context != null)
                    return context;
            }
            catch (ReflectiveOperationException | ClassCastException e)
            {
                // A factory that cannot be loaded or made, or is no IOEPEContextFactory, is logged
                // and skipped so the others are still tried.
                DTRTvBundle.log(e);
            }
        }
        return null;
    }

    public static IURLConnection findURLConnection(Collection<? extends IURLConnection> connections, String name)
    {
        if (connections != null)
            for (IURLConnection connection : connections)
                if (connection != null && equals(connection.getName(), name))
                    return connection;
        return null;
    }

    // ----- EMF -----

    public static void setValue(EObject object, EStructuralFeature feature, Object value)
    {
        // A null or blank value unsets the feature, bringing back its default, instead of storing
        // an empty value.
        if (value == null || (value instanceof String && isEmpty((String)value)))
            object.eUnset(feature);
        else
            object.eSet(feature, value);
    }

    /**
     * Deletes the object when none of its features is set.
     *
     * @return true if it was deleted
     */
    public static boolean deleteIfDefault(EObject object)
    {
        if (object == null)
            return false;
        for (EStructuralFeature feature : object.eClass().getEAllStructuralFeatures())
            if (!feature.isDerived() && !feature.isTransient() && object.eIsSet(feature))
                return false;
        EcoreUtil.delete(object);
        return true;
    }

    /**
     * @return whether the value is valid for the attribute's data type
     */
    public static IStatus validate(EAttribute attribute, Object value)
    {
        org.eclipse.emf.common.util.BasicDiagnostic diagnostic = new org.eclipse.emf.common.util.BasicDiagnostic();
        // The value is checked against the data type's constraints. The first diagnostic message
        // is used, or a generic one when there is none.
        boolean valid = Diagnostician.INSTANCE.validate(attribute.getEAttributeType(), value, diagnostic, null);
        if (valid)
            return Status.OK_STATUS;
        String message = diagnostic.getChildren().isEmpty() ? NLS.bind(UtilMessages.invalidValue, value, attribute.getName())
            : diagnostic.getChildren().get(0).getMessage();
        return createErrorStatus(message);
    }

    /**
     * Writes a copy of an EMF object to a new DOM document, as its XML resource would, and maps
     * the object (and, when deep, each of its descendants) to the element written for it. The model
     * of the object is not changed.
     * @param eObject the object, can be null
     * @param deep true to map the descendants of the object too
     * @return the map; empty when the object is null or cannot be written
     */
    public static Map<EObject, org.w3c.dom.Node> computeEObjectNodeMap(EObject eObject, boolean deep)
    {
        Map<EObject, org.w3c.dom.Node> map = new HashMap<EObject, org.w3c.dom.Node>();
        if (eObject == null)
            return map;
        // The copier maps each original to its copy, and at the end that mapping carries the nodes
        // back to the originals.
        EcoreUtil.Copier copier = new EcoreUtil.Copier();
        EObject copy = copier.copy(eObject);
        copier.copyReferences();
        final Map<EObject, org.w3c.dom.Node> copyToNode = new HashMap<EObject, org.w3c.dom.Node>();
        org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl resource =
            new org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl(org.eclipse.emf.common.util.URI.createURI("dtrt.xml")); //$NON-NLS-1$
        resource.getContents().add(copy);
        try
        {
            javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            org.w3c.dom.Document document = factory.newDocumentBuilder().newDocument();
            Map<Object, Object> options = new HashMap<Object, Object>();
            // Extended metadata writes elements and attributes under the names their XML schema
            // gives them.
            options.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
            resource.save(document, options, new org.eclipse.emf.ecore.xmi.impl.DefaultDOMHandlerImpl()
            {
                @Override
                public void recordValues(org.w3c.dom.Node node, EObject container, EStructuralFeature feature, Object value)
                {
                    super.recordValues(node, container, feature, value);
                    // Only the first element recorded for a copy is kept.
                    if (value instanceof EObject && node instanceof org.w3c.dom.Element && !copyToNode.containsKey(value))
                        copyToNode.put((EObject)value, node);
                }
            });
            // When the root copy is not reported through recordValues, the document element stands
            // for it.
            if (!copyToNode.containsKey(copy) && document.getDocumentElement() != null)
                copyToNode.put(copy, document.getDocumentElement());
        }
        catch (Exception e)
        {
            // Any failure in building or saving the document gives an empty map, not an exception.
            return map;
        }
        finally
        {
            // Emptying the resource in finally detaches the copy whatever happened.
            resource.getContents().clear();
        }
        for (Map.Entry<EObject, EObject> entry : copier.entrySet())
        {
            // Without deep only the object itself is mapped, and copies that were never written
            // get no entry.
            if (deep || entry.getKey() == eObject)
            {
                org.w3c.dom.Node node = copyToNode.get(entry.getValue());
                if (node != null)
                    map.put(entry.getKey(), node);
            }
        }
        return map;
    }
}
