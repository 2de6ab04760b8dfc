package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The value of a property naming a Java type: the type (when it could be found) in the Java
 * project it was looked up in, or only its qualified name.
 */
public class TypeValue implements IDisposable {

    /**
     * The kinds of type a property accepts.
     */
    public enum ElementKind {
        CLASS, INTERFACE, ENUM, ANNOTATION, ANY;

        /**
         * @return true if the type is of this kind (ANY accepts every type)
         */
        public boolean accepts(final IType type) throws JavaModelException {
            if (type == null) {
                return false;
            }
            switch (this) {
            case CLASS:
                return type.isClass();
            case INTERFACE:
                // An annotation type is also an interface in the Java model, so it is excluded
                // here to keep INTERFACE and ANNOTATION apart.
                return type.isInterface() && !type.isAnnotation();
            case ENUM:
                return type.isEnum();
            case ANNOTATION:
                return type.isAnnotation();
            default:
                return true;
            }
        }
    }

    private IJavaProject javaProject;
    private IType type;
    private String typeName;

    /**
     * @param javaProject the project the type was found in
     * @param type the type
     */
    public TypeValue(final IJavaProject javaProject, final IType type) {
        this.javaProject = javaProject;
        this.type = type;
        // The name is taken from the type once and is kept even after dispose.
        this.typeName = type != null ? type.getFullyQualifiedName('.') : null;
    }

    /**
     * A value naming a type that may not exist.
     * @param javaProject the project the type is looked up in, may be null
     * @param typeName the qualified name of the type
     */
    public TypeValue(final IJavaProject javaProject, final String typeName) {
        this.javaProject = javaProject;
        this.typeName = typeName;
    }

    public IJavaProject getJavaProject() {
        return javaProject;
    }

    /**
     * @return the type, looked up by name in the Java project the first time when only the name is
     *         known; null if it does not exist
     */
    public IType getType() {
        // A failed lookup leaves the type null, so it is tried again on the next call; a lookup
        // error counts as not found.
        if (type == null && javaProject != null && !DTRTUtil.isEmpty(typeName)) {
            try {
                type = javaProject.findType(typeName);
            } catch (JavaModelException e) {
                type = null;
            }
        }
        return type;
    }

    /**
     * @return the qualified name of the type
     */
    public String getTypeName() {
        return typeName;
    }

    public void dispose() {
        // The name is kept, so getTypeName and toString still work; getType returns null from now
        // on.
        javaProject = null;
        type = null;
    }

    @Override
    public boolean equals(final Object obj) {
        // Values naming the same type in different projects differ; hashCode uses the name only,
        // which keeps equal values hashing alike.
        return obj instanceof TypeValue && DTRTUtil.equals(typeName, ((TypeValue) obj).typeName)
                && DTRTUtil.equals(javaProject, ((TypeValue) obj).javaProject);
    }

    @Override
    public int hashCode() {
        return typeName != null ? typeName.hashCode() : 0;
    }

    @Override
    public String toString() {
        return typeName != null ? typeName : ""; //$NON-NLS-1$
    }
}
