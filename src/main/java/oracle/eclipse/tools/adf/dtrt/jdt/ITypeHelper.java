package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Java model queries used to introspect beans: type lookup (cached), members with their
 * inherited ones, resolved type names and annotations.
 */
public interface ITypeHelper
{
    /**
     * @param javaProject the project whose class path is searched
     * @param name a qualified type name; type arguments and array dimensions are ignored
     * @return the type, or null for primitives, void and unknown types
     */
    IType findType(IJavaProject javaProject, String name) throws CoreException;

    /**
     * Same as {@link #findType(IJavaProject, String)} with the Java project of the project.
     */
    IType findType(IProject project, String name) throws CoreException;

    /**
     * @param annotatable the annotated element
     * @param resolve true to also compare the resolved qualified name of each annotation to a
     *        qualified name; the simple names are compared in any case when the name is simple
     * @param name the qualified or simple name of the annotation type
     * @return the first matching annotation or null
     */
    IAnnotation getAnnotation(IAnnotatable annotatable, boolean resolve, String name) throws CoreException;

    /**
     * @return the type of the annotation, or null if it cannot be resolved
     */
    IType getAnnotationType(IAnnotation annotation) throws CoreException;

    /**
     * @return the value of the given member of the annotation, or null if it is not set
     */
    AnnotationMemberValue getAnnotationMemberValue(IAnnotation annotation, String memberName) throws CoreException;

    /**
     * @return the values of the members set in the annotation (never null)
     */
    Collection<? extends AnnotationMemberValue> getAnnotationMemberValues(IAnnotation annotation) throws CoreException;

    /**
     * @return the type parameters of the type, by name, with the qualified name of their erasure
     */
    Map<String, String> getErasedTypeParameters(IType type) throws CoreException;

    /**
     * @param type the type
     * @param includeSuperTypes true to also list the members inherited (and not hidden)
     * @param filters the filters, see {@link MemberFilterUtil#accept(IMemberFilter[], IType, org.eclipse.jdt.core.IMember, int)}
     * @return the fields, the type's own first
     */
    List<? extends IField> getFields(IType type, boolean includeSuperTypes, IMemberFilter[] filters) throws CoreException;

    /**
     * @param type the type
     * @param includeSuperTypes true to also list the methods inherited (and not overridden)
     * @param filters the filters
     * @return the methods, the type's own first
     */
    List<? extends IMethod> getMethods(IType type, boolean includeSuperTypes, IMemberFilter[] filters) throws CoreException;

    /**
     * @param type the type
     * @param includeClasses true to list the super classes
     * @param includeInterfaces true to list the super interfaces
     * @param includeObject true to list java.lang.Object
     * @param filters the filters, applied to the super types themselves
     * @return the super types, nearest first
     */
    List<IType> getSuperTypes(IType type, boolean includeClasses, boolean includeInterfaces, boolean includeObject,
                              IMemberFilter[] filters) throws CoreException;

    TypeInfo getTypeInfo(IField field) throws CoreException;

    TypeInfo getTypeInfo(ILocalVariable localVariable) throws CoreException;

    /**
     * @return the return type of the method
     */
    TypeInfo getTypeInfo(IMethod method) throws CoreException;

    /**
     * @return true if a value of type2 can be assigned to type1 (false if either is null)
     */
    boolean isAssignableFrom(IType type1, IType type2) throws CoreException;

    /**
     * @return true if the type is or extends java.util.Collection
     */
    boolean isCollection(IType type) throws CoreException;

    /**
     * @return true if the type is or extends java.util.Collection or java.util.Map
     */
    boolean isCollectionOrMap(IType type) throws CoreException;

    /**
     * Forgets everything cached.
     */
    void reset();

    /**
     * Forgets what is cached about the type.
     * @return true if something was cached about it
     */
    boolean reset(IType type);
}
