package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Helpers on the Java model.
 */
public final class JDTUtil
{
    /**
     * Static helpers only; never instantiated.
     */
    private JDTUtil()
    {
    }

    /**
     * A value key for a type: its Java project and qualified name, so that two handles of the
     * same type give equal keys.
     */
    public static final class TypeKey
    {
        private final String projectName;
        private final String qualifiedName;

        /**
         * The project name and qualified name are copied out of the handle, so the key stays equal
         * for every handle of the type.
         */
        public TypeKey(IType type)
        {
            if (type == null)
                throw new IllegalArgumentException("type cannot be null"); //$NON-NLS-1$
            IJavaProject javaProject = type.getJavaProject();
            this.projectName = javaProject != null ? javaProject.getElementName() : null;
            // Member types are joined with '.', so Inner in p.Outer gives "p.Outer.Inner", not
            // "p.Outer$Inner".
            this.qualifiedName = type.getFullyQualifiedName('.');
        }

        @Override
        public boolean equals(Object obj)
        {
            if (obj == this)
                return true;
            if (!(obj instanceof TypeKey))
                return false;
            TypeKey other = (TypeKey) obj;
            return qualifiedName.equals(other.qualifiedName)
                && (projectName == null ? other.projectName == null : projectName.equals(other.projectName));
        }

        @Override
        public int hashCode()
        {
            // Matches equals: a type with no Java project hashes its project part as 0.
            return qualifiedName.hashCode() * 31 + (projectName != null ? projectName.hashCode() : 0);
        }

        @Override
        public String toString()
        {
            // Prints "null/p.A" for a type with no Java project.
            return projectName + '/' + qualifiedName;
        }
    }

    /**
     * @return a new type helper not tied to any client
     */
    public static ITypeHelper createTypeHelper()
    {
        // With a null client nobody is told about cached elements.
        return new TypeHelper(null);
    }

    /**
     * @param client told about every type the helper caches, can be null
     * @return a new type helper
     */
    public static ITypeHelper createTypeHelper(ITypeHelperClient client)
    {
        return new TypeHelper(client);
    }

    /**
     * Disposes a type helper created by this class.
     * @return true if it was disposed, false if it is not one of ours (the caller then resets it)
     */
    public static boolean dispose(ITypeHelper typeHelper)
    {
        // Only helpers made by createTypeHelper are disposed here; any other implementation gets
        // false and is left untouched.
        if (typeHelper instanceof TypeHelper)
        {
            ((TypeHelper) typeHelper).dispose();
            return true;
        }
        return false;
    }

    /**
     * @param annotation the annotation, can be null
     * @param memberName the member name
     * @return the pair set for the member, or null
     */
    public static IMemberValuePair findMemberValuePair(IAnnotation annotation, String memberName)
        throws JavaModelException
    {
        // A null annotation, a null name or an annotation that no longer exists all give null.
        if (annotation != null && memberName != null && annotation.exists())
        {
            for (IMemberValuePair pair : annotation.getMemberValuePairs())
            {
                // The first pair with the name wins.
                if (memberName.equals(pair.getMemberName()))
                    return pair;
            }
        }
        return null;
    }

    /**
     * The type of a field or local variable, the return type of a method, or the type itself.
     * @return the type info, or null for other elements
     */
    public static TypeInfo getTypeInfo(ITypeHelper typeHelper, IJavaElement javaElement) throws CoreException
    {
        if (javaElement instanceof IField)
            return typeHelper.getTypeInfo((IField) javaElement);
        if (javaElement instanceof ILocalVariable)
            return typeHelper.getTypeInfo((ILocalVariable) javaElement);
        if (javaElement instanceof IMethod)
            return typeHelper.getTypeInfo((IMethod) javaElement);
        // For a type, the type info is its own dot-qualified name.
        if (javaElement instanceof IType)
            return new TypeInfo(((IType) javaElement).getFullyQualifiedName('.'));
        return null;
    }

    /**
     * @return true if the member is declared in the type, directly or in one of its member types
     */
    public static boolean isMemberOf(IType type, IMember member)
    {
        if (type == null || member == null)
            return false;
        // Walks outward through the enclosing types, so a member of A.B.C counts as a member of
        // A.B.C, A.B and A.
        for (IType declaringType = member.getDeclaringType(); declaringType != null; declaringType =
            declaringType.getDeclaringType())
        {
            if (type.equals(declaringType))
                return true;
        }
        return false;
    }

    /**
     * Null-safe comparison of Java elements: equal elements, or elements with the same handle.
     * Objects that are not Java elements are compared with equals.
     */
    public static boolean equals(Object object1, Object object2)
    {
        if (object1 == object2)
            return true;
        if (object1 == null || object2 == null)
            return false;
        if (object1.equals(object2))
            return true;
        // Two distinct handle objects for the same element are equal only through their handle
        // identifiers.
        return object1 instanceof IJavaElement && object2 instanceof IJavaElement
            && ((IJavaElement) object1).getHandleIdentifier().equals(((IJavaElement) object2).getHandleIdentifier());
    }

    /**
     * Adds a class path container (such as a shared library) to the project unless it already
     * has it.
     * @param javaProject the project
     * @param containerPath the path of the container
     * @throws JavaModelException if the class path cannot be changed
     */
    public static void addContainerClasspathEntry(IJavaProject javaProject, String containerPath)
        throws JavaModelException
    {
        Path path = new Path(containerPath);
        IClasspathEntry[] entries = javaProject.getRawClasspath();
        for (IClasspathEntry entry : entries)
        {
            // Only a container entry with an equal path stops the add; a library or project entry
            // with the same path does not.
            if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER && path.equals(entry.getPath()))
                return;
        }
        // The new container goes last in the class path order.
        IClasspathEntry[] newEntries = Arrays.copyOf(entries, entries.length + 1);
        newEntries[entries.length] = JavaCore.newContainerEntry(path);
        // A null monitor means no progress is reported.
        javaProject.setRawClasspath(newEntries, null);
    }
}
