package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Resolves the Java type of data control definitions (attributes, accessors, structures) to
 * classes. Classes of the JDK and of this bundle are loaded directly; the others are loaded from
 * the output folders and libraries of the project the context belongs to. A type that cannot be
 * loaded resolves to null.
 */
public class DataControlJavaTypeResolver {

    /**
     * Class.forName cannot load primitive names, so they are looked up here.
     */
    private static final Map<String, Class<?>> PRIMITIVES = new HashMap<String, Class<?>>();

    static {
        PRIMITIVES.put("boolean", Boolean.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("byte", Byte.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("char", Character.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("short", Short.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("int", Integer.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("long", Long.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("float", Float.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("double", Double.TYPE); //$NON-NLS-1$
        PRIMITIVES.put("void", Void.TYPE); //$NON-NLS-1$
    }

    private final IOEPEContext context;
    private IProject project;
    /**
     * Built lazily on the first project lookup and kept for the life of this resolver.
     */
    private ClassLoader projectClassLoader;
    /**
     * Holds failures as well as hits: a name that could not be loaded maps to null and is not
     * retried.
     */
    private final Map<String, Class<?>> cache = new HashMap<String, Class<?>>();

    /**
     * @param context the context whose manager's project holds the types
     */
    public DataControlJavaTypeResolver(final IOEPEContext context) {
        this(context, null);
    }

    /**
     * @param context the context of the definitions
     * @param project the project holding the types; when null the project of the context's
     *            manager is used
     */
    public DataControlJavaTypeResolver(final IOEPEContext context, final IProject project) {
        this.context = context;
        this.project = project;
    }

    /**
     * @param definition an attribute, accessor or structure definition
     * @return the class of the definition's Java type, null if unknown or not loadable
     */
    public Class<?> resolve(final NamedDefinition definition) {
        return resolve(getTypeName(definition));
    }

    /**
     * @param definition a collection accessor
     * @return the class of the collection's elements (the accessor's structure), null if unknown
     */
    public Class<?> resolveCollectionBaseType(final NamedDefinition definition) {
        if (definition instanceof AccessorDefinition) {
            final AccessorDefinition accessor = (AccessorDefinition) definition;
            final StructureDefinition structure = accessor.getStructure();
            // the elements of a collection of plain values are the one attribute of its structure
            if (accessor.isScalarCollection() && structure != null && structure.getAttributeDefinitions().size() == 1) {
                return resolve((NamedDefinition) structure.getAttributeDefinitions().get(0));
            }
            if (structure != null) {
                return resolve(structure.getFullName());
            }
        }
        // When there is no accessor, or no structure, the definition's own type is used.
        return resolve(definition);
    }

    /**
     * @param typeName a Java type name, primitive or qualified, arrays allowed (with [])
     * @return the class, null when it cannot be loaded
     */
    public Class<?> resolve(String typeName) {
        if (typeName == null) {
            return null;
        }
        typeName = typeName.trim();
        // Type arguments are dropped, so "java.util.List<java.lang.String>" resolves as
        // java.util.List. A name that starts with '<' is not cut.
        final int genericStart = typeName.indexOf('<');
        if (genericStart > 0) {
            typeName = typeName.substring(0, genericStart);
        }
        if (typeName.length() == 0) {
            return null;
        }
        // containsKey is used rather than a null check on get, so cached failures are honoured.
        if (cache.containsKey(typeName)) {
            return cache.get(typeName);
        }
        Class<?> result;
        // Strips one dimension per recursion: "int[][]" goes to "int[]" and then "int", giving
        // int[][].class.
        if (typeName.endsWith("[]")) { //$NON-NLS-1$
            final Class<?> component = resolve(typeName.substring(0, typeName.length() - 2));
            result = component != null ? java.lang.reflect.Array.newInstance(component, 0).getClass() : null;
        } else if (PRIMITIVES.containsKey(typeName)) {
            result = PRIMITIVES.get(typeName);
        } else {
            result = load(typeName);
            // A name with no package, such as "String", is retried as java.lang.String.
            if (result == null && typeName.indexOf('.') < 0) {
                result = load("java.lang." + typeName); //$NON-NLS-1$
            }
        }
        // The key is the trimmed name without type arguments, so "List<A>" and "List<B>" share one
        // entry.
        cache.put(typeName, result);
        return result;
    }

    private static String getTypeName(final NamedDefinition definition) {
        if (definition instanceof AccessorDefinition) {
            final StructureDefinition structure = ((AccessorDefinition) definition).getStructure();
            // A declared Java type on the accessor wins over its structure's name. A null or empty
            // type falls back to the structure.
            final String javaType = ((AccessorDefinition) definition).getJavaTypeString();
            if (javaType != null && javaType.length() > 0) {
                return javaType;
            }
            return structure != null ? structure.getFullName() : null;
        } else if (definition instanceof AttributeDefinition) {
            return ((AttributeDefinition) definition).getJavaTypeString();
        } else if (definition instanceof StructureDefinition) {
            return definition.getFullName();
        }
        return null;
    }

    private Class<?> load(final String className) {
        try {
            // initialize=false keeps static initializers from running. This bundle's loader is
            // tried first, so any class it can see shadows the project's copy.
            return Class.forName(className, false, DataControlJavaTypeResolver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // not a class of the platform: look in the project
        } catch (LinkageError e) {
            // A class that is found here but fails to link is not looked for in the project.
            return null;
        }
        final ClassLoader loader = getProjectClassLoader();
        if (loader != null) {
            try {
                return Class.forName(className, false, loader);
            } catch (ClassNotFoundException e) {
                return null;
            } catch (LinkageError e) {
                return null;
            }
        }
        return null;
    }

    private IProject getProject() {
        if (project == null && context != null) {
            final IDTRTManager manager = DTRTvContextUtil.getManager(context);
            if (manager != null) {
                project = manager.getProject();
            }
        }
        return project;
    }

    private ClassLoader getProjectClassLoader() {
        if (projectClassLoader == null) {
            final IProject p = getProject();
            // A missing or closed project returns null without caching, so a later call tries
            // again. A CoreException is handled the same way.
            if (p == null || !p.isAccessible()) {
                return null;
            }
            final List<URL> urls = new ArrayList<URL>();
            try {
                // A non-Java project gets a loader with no URLs, which still delegates to this
                // bundle's loader.
                if (p.hasNature(JavaCore.NATURE_ID)) {
                    final IJavaProject javaProject = JavaCore.create(p);
                    addURL(urls, javaProject.getOutputLocation());
                    // getResolvedClasspath(true) skips entries that cannot be resolved. Only
                    // source output folders and libraries are added.
                    for (final IClasspathEntry entry : javaProject.getResolvedClasspath(true)) {
                        if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                            // A source entry without its own output folder has a null location and
                            // is skipped. The project's default output was added above.
                            addURL(urls, entry.getOutputLocation());
                        } else if (entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
                            addURL(urls, entry.getPath());
                        }
                    }
                }
            } catch (CoreException e) {
                return null;
            }
            // The parent is this bundle's loader. With parent-first delegation, classes visible to
            // the bundle are never taken from the project.
            projectClassLoader = new URLClassLoader(urls.toArray(new URL[urls.size()]),
                    DataControlJavaTypeResolver.class.getClassLoader());
        }
        return projectClassLoader;
    }

    private static void addURL(final List<URL> urls, final IPath path) {
        if (path == null) {
            return;
        }
        IPath location = null;
        // Workspace paths are turned into file system locations. A path outside the workspace is
        // kept only if it exists on disk, and duplicate URLs are added once.
        final IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
        if (resource != null) {
            location = resource.getLocation();
        } else if (path.toFile().exists()) {
            location = path;
        }
        if (location != null) {
            try {
                URL url = location.toFile().toURI().toURL();
                if (!urls.contains(url)) {
                    urls.add(url);
                }
            } catch (MalformedURLException e) {
                // skip the entry
            }
        }
    }
}
