/*
 * Answers questions about Java types and their members through the JDT model, caching type lookups
 * per project and supertype hierarchies per type until one of the reset methods clears them.
 * findType is the entry point for names: it strips type arguments and array dimensions, looks the
 * class up, falls back to java.lang for simple names, and notifies the client whenever it caches a
 * result. getSuperTypes, isAssignableFrom, isOrExtends, getFields and getMethods all build on the
 * cached hierarchy. resolve turns JDT type signatures into qualified source names for getTypeInfo,
 * method keys and erased type parameters. Annotation lookups resolve names against the enclosing
 * type and then reuse findType. The caches are guarded by the instance monitor, but JDT work runs
 * outside the lock.
 */
package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.ITypeParameter;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The {@link ITypeHelper} of the plug-in. Found types and super type hierarchies are cached
 * until {@link #reset()}; the client, if any, is told about each cached type.
 */
final class TypeHelper implements ITypeHelper
{
    /**
     * Compared with fully qualified names to include or skip java.lang.Object.
     */
    private static final String OBJECT = Object.class.getName();

    /**
     * May be null; findType checks it before notifying.
     */
    private final ITypeHelperClient client;
    /**
     * Keyed by "projectName/className", so the same class name in two projects is cached
     * separately.
     */
    private final Map<String, IType> typeCache = new HashMap<String, IType>();
    private final Map<IType, ITypeHierarchy> hierarchyCache = new HashMap<IType, ITypeHierarchy>();
    /**
     * Set only by dispose; nothing else here reads it except isDisposed.
     */
    private boolean disposed;

    TypeHelper(ITypeHelperClient client)
    {
        this.client = client;
    }

    synchronized void dispose()
    {
        reset();
        disposed = true;
    }

    synchronized boolean isDisposed()
    {
        return disposed;
    }

    public synchronized void reset()
    {
        typeCache.clear();
        hierarchyCache.clear();
    }

    public synchronized boolean reset(IType type)
    {
        // Removes the type's own hierarchy and every name key that maps to it. There may be
        // several, because "String" and "java.lang.String" are cached under different keys for the
        // same type. The result is true if anything was removed.
        boolean removed = hierarchyCache.remove(type) != null;
        for (Iterator<Map.Entry<String, IType>> iterator = typeCache.entrySet().iterator(); iterator.hasNext();)
        {
            if (type.equals(iterator.next().getValue()))
            {
                iterator.remove();
                removed = true;
            }
        }
        // Hierarchies that contain the type are stale as well.
        for (Iterator<Map.Entry<IType, ITypeHierarchy>> iterator = hierarchyCache.entrySet().iterator(); iterator.hasNext();)
        {
            // A hierarchy built for a subtype contains this type, so it is dropped too.
            if (iterator.next().getValue().contains(type))
            {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    // ----- types -----

    public IType findType(IJavaProject javaProject, String name) throws CoreException
    {
        if (javaProject == null || name == null)
            return null;
        // For example, "java.util.List<a.B>[]" becomes "java.util.List"; primitives, void and
        // empty names give null, since only reference types are looked up.
        String className = TypeInfo.toClassName(name);
        if (className.length() == 0 || isPrimitiveOrVoid(className))
            return null;

        // For example, project "app" and name "String" give the key "app/String".
        String key = javaProject.getElementName() + '/' + className;
        synchronized (this)
        {
            IType cached = typeCache.get(key);
            // A cached handle whose element no longer exists is looked up again, and the put below
            // replaces it.
            if (cached != null && cached.exists())
                return cached;
        }

        IType type = javaProject.findType(className);
        // A name without a dot is retried in java.lang, so "String" finds java.lang.String and
        // caches it under the simple-name key.
        if (type == null && className.indexOf('.') < 0)
            type = javaProject.findType("java.lang." + className); //$NON-NLS-1$
        if (type == null || !type.exists())
            return null;

        synchronized (this)
        {
            typeCache.put(key, type);
        }
        // Notified only when a type is put into the cache, not on a cache hit.
        if (client != null)
            client.handleCachedJavaElement(this, type, type);
        return type;
    }

    public IType findType(IProject project, String name) throws CoreException
    {
        if (project == null || !project.isAccessible())
            return null;
        return findType(JavaCore.create(project), name);
    }

    private static boolean isPrimitiveOrVoid(String name)
    {
        // The name is taken as resolved, so "int" and "void" give base type signatures and any
        // class name does not.
        return Signature.getTypeSignatureKind(Signature.createTypeSignature(name, true)) == Signature.BASE_TYPE_SIGNATURE;
    }

    private ITypeHierarchy getSupertypeHierarchy(IType type) throws JavaModelException
    {
        synchronized (this)
        {
            ITypeHierarchy hierarchy = hierarchyCache.get(type);
            if (hierarchy != null)
                return hierarchy;
        }
        // Built without the lock and with no progress monitor. Two threads may both build the same
        // hierarchy, and the later put wins.
        ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
        synchronized (this)
        {
            hierarchyCache.put(type, hierarchy);
        }
        return hierarchy;
    }

    public List<IType> getSuperTypes(IType type, boolean includeClasses, boolean includeInterfaces, boolean includeObject,
                                     IMemberFilter[] filters) throws CoreException
    {
        if (type == null)
            return Collections.emptyList();
        ITypeHierarchy hierarchy = getSupertypeHierarchy(type);
        // Superclasses come first, nearest first, and then all super interfaces. Callers that let
        // earlier entries win depend on this order.
        List<IType> superTypes = new ArrayList<IType>();
        if (includeClasses)
        {
            for (IType superClass : hierarchy.getAllSuperclasses(type))
            {
                if (includeObject || !OBJECT.equals(superClass.getFullyQualifiedName()))
                    superTypes.add(superClass);
            }
        }
        if (includeInterfaces)
        {
            for (IType superInterface : hierarchy.getAllSuperInterfaces(type))
            {
                // Keeps each type in the list only once.
                if (!superTypes.contains(superInterface))
                    superTypes.add(superInterface);
            }
        }
        return MemberFilterUtil.filter(filters, type, superTypes);
    }

    /**
     * The type itself comes first, followed by every supertype including Object, unfiltered.
     * getFields and getMethods keep the first member they see, so the subtype's member wins.
     */
    private List<IType> getTypeAndSuperTypes(IType type, boolean includeSuperTypes) throws CoreException
    {
        List<IType> types = new ArrayList<IType>();
        types.add(type);
        if (includeSuperTypes)
            types.addAll(getSuperTypes(type, true, true, true, null));
        return types;
    }

    public boolean isAssignableFrom(IType type1, IType type2) throws CoreException
    {
        if (type1 == null || type2 == null)
            return false;
        // Every type is assignable to Object; otherwise type1 must be among type2's supertypes.
        if (type1.equals(type2) || OBJECT.equals(type1.getFullyQualifiedName()))
            return true;
        return getSuperTypes(type2, true, true, true, null).contains(type1);
    }

    private boolean isOrExtends(IType type, String... qualifiedNames) throws CoreException
    {
        if (type == null)
            return false;
        Set<String> names = new HashSet<String>();
        Collections.addAll(names, qualifiedNames);
        if (names.contains(type.getFullyQualifiedName()))
            return true;
        // Object is left out of the supertypes here, so a name of java.lang.Object matches only
        // Object itself.
        for (IType superType : getSuperTypes(type, true, true, false, null))
        {
            if (names.contains(superType.getFullyQualifiedName()))
                return true;
        }
        return false;
    }

    public boolean isCollection(IType type) throws CoreException
    {
        // For example, ArrayList matches through java.util.Collection among its super interfaces;
        // isCollectionOrMap also accepts HashMap through java.util.Map.
        return isOrExtends(type, Collection.class.getName());
    }

    public boolean isCollectionOrMap(IType type) throws CoreException
    {
        return isOrExtends(type, Collection.class.getName(), Map.class.getName());
    }

    // ----- members -----

    public List<? extends IField> getFields(IType type, boolean includeSuperTypes, IMemberFilter[] filters)
        throws CoreException
    {
        if (type == null)
            return Collections.emptyList();
        // A field of a sub type hides the fields of the same name of its super types.
        Map<String, IField> fields = new LinkedHashMap<String, IField>();
        for (IType current : getTypeAndSuperTypes(type, includeSuperTypes))
        {
            for (IField field : current.getFields())
            {
                if (!fields.containsKey(field.getElementName()))
                    fields.put(field.getElementName(), field);
            }
        }
        // The LinkedHashMap keeps the order of first sight: the type's own fields, then those of
        // its supertypes.
        return MemberFilterUtil.filter(filters, type, new ArrayList<IField>(fields.values()));
    }

    public List<? extends IMethod> getMethods(IType type, boolean includeSuperTypes, IMemberFilter[] filters)
        throws CoreException
    {
        if (type == null)
            return Collections.emptyList();
        // A method of a sub type overrides the methods with the same name and erased parameter
        // types of its super types; constructors are only taken from the type itself.
        Map<String, IMethod> methods = new LinkedHashMap<String, IMethod>();
        for (IType current : getTypeAndSuperTypes(type, includeSuperTypes))
        {
            for (IMethod method : current.getMethods())
            {
                // Only the constructors of the starting type are kept; the identity check works
                // because the list starts with that same handle.
                if (current != type && method.isConstructor())
                    continue;
                // The key is resolved against the type that declares the method, so its imports
                // and type parameters are the ones in scope.
                String key = getMethodKey(current, method);
                if (!methods.containsKey(key))
                    methods.put(key, method);
            }
        }
        return MemberFilterUtil.filter(filters, type, new ArrayList<IMethod>(methods.values()));
    }

    private String getMethodKey(IType declaringType, IMethod method) throws JavaModelException
    {
        // A method foo(List<String>, int) in a source type gives the key "foo(List,int,)", and a
        // constructor gives "<init>(...)". The trailing comma is harmless because every key is
        // built the same way.
        StringBuilder sb = new StringBuilder(method.isConstructor() ? "<init>" : method.getElementName()).append('('); //$NON-NLS-1$
        for (String parameterType : method.getParameterTypes())
        {
            String erasure = Signature.getTypeErasure(parameterType);
            // Resolving and then taking the simple name makes binary ("Ljava.util.List;") and
            // source ("QList;") parameters give the same key part.
            String name = resolve(declaringType, method, erasure);
            // Type variables erase to their bound, which the simple name stands for well enough.
            sb.append(Signature.getSimpleName(name)).append(',');
        }
        return sb.append(')').toString();
    }

    // ----- type names -----

    public TypeInfo getTypeInfo(IField field) throws CoreException
    {
        // A field has no method, so only the type parameters of its declaring and enclosing types
        // are considered.
        return new TypeInfo(resolve(field.getDeclaringType(), null, field.getTypeSignature()));
    }

    public TypeInfo getTypeInfo(ILocalVariable localVariable) throws CoreException
    {
        IJavaElement parent = localVariable.getParent();
        IMethod method = parent instanceof IMethod ? (IMethod) parent : null;
        // A method parameter's parent is its method; any other local variable resolves against its
        // nearest enclosing type.
        IType declaringType = method != null ? method.getDeclaringType()
                                             : (IType) localVariable.getAncestor(IJavaElement.TYPE);
        // The signature of a varargs parameter already carries its array dimension.
        return new TypeInfo(resolve(declaringType, method, localVariable.getTypeSignature()));
    }

    public TypeInfo getTypeInfo(IMethod method) throws CoreException
    {
        if (method.isConstructor())
            return new TypeInfo(method.getDeclaringType().getFullyQualifiedName('.'));
        return new TypeInfo(resolve(method.getDeclaringType(), method, method.getReturnType()));
    }

    /**
     * Turns a type signature, resolved (binary types) or not (source types), into a qualified
     * source name with type arguments and array dimensions.
     */
    String resolve(IType declaringType, IMethod method, String signature) throws JavaModelException
    {
        switch (Signature.getTypeSignatureKind(signature))
        {
            case Signature.ARRAY_TYPE_SIGNATURE:
            {
                // The element type is resolved first and then "[]" is appended once per dimension,
                // so "[[I" gives "int[][]".
                StringBuilder sb = new StringBuilder(resolve(declaringType, method, Signature.getElementType(signature)));
                for (int i = Signature.getArrayCount(signature); i > 0; i--)
                    sb.append("[]"); //$NON-NLS-1$
                return sb.toString();
            }
            case Signature.BASE_TYPE_SIGNATURE:
                // For example, "I" gives "int".
                return Signature.toString(signature);
            case Signature.TYPE_VARIABLE_SIGNATURE:
                // For example, "TT;" gives "T", which is left unresolved.
                return Signature.toString(signature);
            case Signature.WILDCARD_TYPE_SIGNATURE:
            {
                // '*' is unbounded, '+' is extends and '-' is super, so "+QNumber;" gives "?
                // extends " followed by Number resolved.
                char kind = signature.charAt(0);
                if (kind == Signature.C_STAR)
                    return "?"; //$NON-NLS-1$
                String bound = resolve(declaringType, method, signature.substring(1));
                return (kind == Signature.C_EXTENDS ? "? extends " : "? super ") + bound; //$NON-NLS-1$ //$NON-NLS-2$
            }
            case Signature.CAPTURE_TYPE_SIGNATURE:
                // The leading capture marker is dropped and the captured wildcard is resolved.
                return resolve(declaringType, method, signature.substring(1));
            default:
                break;
        }

        // For example, "QList<QString;>;" gives "List", and type arguments are added back below.
        String erasure = Signature.toString(Signature.getTypeErasure(signature));
        String name = erasure;
        // Only unresolved ('Q') signatures from source types need resolving; binary ones are
        // already qualified. A type parameter named T must not be resolved to some class T.
        if (signature.charAt(0) == Signature.C_UNRESOLVED && declaringType != null
            && !isTypeParameter(declaringType, method, erasure))
        {
            // resolveType yields pairs of package and type name, and only the first candidate is
            // used. With no result the simple name stays as written.
            String[][] resolved = declaringType.resolveType(erasure);
            if (resolved != null && resolved.length > 0)
            {
                String packageName = resolved[0][0];
                name = packageName == null || packageName.length() == 0 ? resolved[0][1]
                                                                         : packageName + '.' + resolved[0][1];
            }
        }

        String[] typeArguments = Signature.getTypeArguments(signature);
        if (typeArguments.length > 0)
        {
            // Arguments are resolved recursively and joined with "," and no spaces, as in
            // "java.util.Map<java.lang.String,java.lang.Integer>".
            StringBuilder sb = new StringBuilder(name).append('<');
            for (int i = 0; i < typeArguments.length; i++)
            {
                if (i > 0)
                    sb.append(',');
                sb.append(resolve(declaringType, method, typeArguments[i]));
            }
            name = sb.append('>').toString();
        }
        return name;
    }

    private static boolean isTypeParameter(IType declaringType, IMethod method, String name) throws JavaModelException
    {
        // The method's own type parameters are checked first, then those of the type and each
        // enclosing type, walking outward.
        if (method != null && method.getTypeParameter(name).exists())
            return true;
        for (IType type = declaringType; type != null; type = type.getDeclaringType())
        {
            if (type.getTypeParameter(name).exists())
                return true;
        }
        return false;
    }

    public Map<String, String> getErasedTypeParameters(IType type) throws CoreException
    {
        if (type == null)
            return Collections.emptyMap();
        // The map holds parameter names in declaration order, each mapped to its erased class
        // name.
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (ITypeParameter typeParameter : type.getTypeParameters())
        {
            String[] boundSignatures = typeParameter.getBoundsSignatures();
            // With no bound, the parameter erases to java.lang.Object.
            String erasure = OBJECT;
            if (boundSignatures.length > 0)
            {
                // Only the first bound counts, with its type arguments stripped, so "T extends
                // Comparable<T>" gives "java.lang.Comparable". The lookup below finds only
                // parameters declared earlier, as in <K, V extends K>.
                erasure = TypeInfo.toClassName(resolve(type, null, boundSignatures[0]));
                // A bound that is itself a type variable erases to that variable's erasure.
                if (map.containsKey(erasure))
                    erasure = map.get(erasure);
            }
            map.put(typeParameter.getElementName(), erasure);
        }
        return map;
    }

    // ----- annotations -----

    public IAnnotation getAnnotation(IAnnotatable annotatable, boolean resolve, String name) throws CoreException
    {
        if (annotatable == null || name == null)
            return null;
        String simpleName = Signature.getSimpleName(name);
        boolean qualified = name.indexOf('.') >= 0;
        for (IAnnotation annotation : annotatable.getAnnotations())
        {
            String elementName = annotation.getElementName();
            // An exact match of the written name wins at once. Otherwise the simple names must
            // agree.
            if (elementName.equals(name))
                return annotation;
            if (!simpleName.equals(Signature.getSimpleName(elementName)))
                continue;
            // An unqualified name accepts the first annotation with the same simple name.
            if (!qualified)
                return annotation;
            // A qualified name written differently, such as "a.b.Entity" written as "@Entity",
            // matches only when resolve is true and the resolved type has that qualified name.
            if (resolve)
            {
                IType annotationType = getAnnotationType(annotation);
                if (annotationType != null && name.equals(annotationType.getFullyQualifiedName('.')))
                    return annotation;
            }
        }
        return null;
    }

    public IType getAnnotationType(IAnnotation annotation) throws CoreException
    {
        if (annotation == null)
            return null;
        // The type whose imports are used to resolve the annotation's name.
        IType declaringType = getDeclaringType(annotation);
        if (declaringType == null)
            return null;
        String name = annotation.getElementName();
        // When resolution fails, the written name goes to findType, which still tries java.lang
        // for simple names.
        String[][] resolved = declaringType.resolveType(name);
        if (resolved != null && resolved.length > 0)
        {
            String packageName = resolved[0][0];
            name = packageName == null || packageName.length() == 0 ? resolved[0][1] : packageName + '.' + resolved[0][1];
        }
        return findType(declaringType.getJavaProject(), name);
    }

    private static IType getDeclaringType(IJavaElement element)
    {
        // An annotation on a type has that type as its parent, and one on a field or method uses
        // the member's declaring type. Anything else uses its nearest enclosing type, and an
        // element without a parent gives null.
        IJavaElement parent = element.getParent();
        if (parent instanceof IType)
            return (IType) parent;
        if (parent instanceof IMember)
            return ((IMember) parent).getDeclaringType();
        return parent != null ? (IType) parent.getAncestor(IJavaElement.TYPE) : null;
    }

    public AnnotationMemberValue getAnnotationMemberValue(IAnnotation annotation, String memberName) throws CoreException
    {
        IMemberValuePair pair = JDTUtil.findMemberValuePair(annotation, memberName);
        // No pair for the member name gives null.
        return pair != null ? createMemberValue(annotation, pair) : null;
    }

    public Collection<? extends AnnotationMemberValue> getAnnotationMemberValues(IAnnotation annotation)
        throws CoreException
    {
        if (annotation == null)
            return Collections.emptyList();
        IMemberValuePair[] pairs = annotation.getMemberValuePairs();
        List<AnnotationMemberValue> values = new ArrayList<AnnotationMemberValue>(pairs.length);
        // Gives one value object per pair, in the order of the pairs.
        for (IMemberValuePair pair : pairs)
            values.add(createMemberValue(annotation, pair));
        return values;
    }

    private AnnotationMemberValue createMemberValue(IAnnotation annotation, IMemberValuePair pair) throws CoreException
    {
        Object value = pair.getValue();
        // The value becomes an array in every case: null gives an empty array, an array stays as
        // it is, and a single value is wrapped. For example, @A(String.class) gives one element.
        Object[] rawValues = value == null ? new Object[0] : value instanceof Object[] ? (Object[]) value : new Object[] { value };
        Object[] values = rawValues;
        if (pair.getValueKind() == IMemberValuePair.K_CLASS)
        {
            // Class literals are resolved to types; unknown ones stay as names.
            IType declaringType = getDeclaringType(annotation);
            // Results go into a new array, leaving the one that getValue returned untouched.
            values = new Object[rawValues.length];
            for (int i = 0; i < rawValues.length; i++)
            {
                Object rawValue = rawValues[i];
                IType type = null;
                if (rawValue instanceof String && declaringType != null)
                {
                    String name = (String) rawValue;
                    String[][] resolved = declaringType.resolveType(name);
                    if (resolved != null && resolved.length > 0)
                        name = resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
                    type = findType(declaringType.getJavaProject(), name);
                }
                // Names that cannot be found stay as strings, so the values may mix IType and
                // String.
                values[i] = type != null ? type : rawValue;
            }
        }
        return new AnnotationMemberValue(pair, values);
    }
}
