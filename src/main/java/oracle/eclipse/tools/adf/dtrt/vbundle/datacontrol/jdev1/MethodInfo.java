package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.List;

import org.eclipse.jdt.core.IMethod;

/**
 * What the bean introspection knows of a method or constructor: the field-like data of
 * {@link FieldInfo} (where the type is the return type) plus its parameters, and the project that
 * read it, used for annotation lookups.
 */
class MethodInfo extends FieldInfo {
    private Project project;

    /**
     * The parameters in declaration order, each a two-element list of source type name and
     * parameter name; null when the method takes none.
     */
    @SuppressWarnings("rawtypes")
    List parameters;

    @SuppressWarnings("rawtypes")
    MethodInfo(Project project, IMethod method, String declaringClassName, String name, String type, int modifiers,
               List parameters) {
        // The method is null for members with no Java model method.
        super(method, declaringClassName, name, type, modifiers);
        this.project = project;
        this.parameters = parameters;
    }

    /**
     * For a method with no Java model method, such as the implicit default constructor.
     */
    @SuppressWarnings("rawtypes")
    MethodInfo(IMethod method, Project project, String declaringClassName, String name, String type, int modifiers,
               List parameters) {
        // Same as the other constructor with project and method swapped.
        this(project, method, declaringClassName, name, type, modifiers, parameters);
    }

    /**
     * Copies the given info; the parameter list is shared.
     */
    MethodInfo(MethodInfo methodInfo) {
        super(methodInfo);
        // The project is shared with the original.
        this.project = methodInfo.project;
        this.parameters = methodInfo.parameters;
    }

    Project getProject() {
        return this.project;
    }

    @Override
    public String toString() {
        // For example "void com.x.Dept.setId([[int, id]])"; with no parameters the parentheses are
        // empty.
        return super.toString() + '(' + (this.parameters != null ? this.parameters.toString() : "") + ')';
    }
}
