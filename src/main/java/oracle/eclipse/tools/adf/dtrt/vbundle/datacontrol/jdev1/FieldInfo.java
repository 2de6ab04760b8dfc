package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

/**
 * What the bean introspection knows of a field (or, through {@link MethodInfo}, of a method):
 * its declaring class, name, source type name and modifiers, plus the Java model member it was
 * read from. A synthetic field, made up for a getter or setter without a field, has no member.
 */
class FieldInfo {
    /** The Java model member (an IField or IMethod), or null for a synthetic one. */
    private Object javaMember;

    /** Fully qualified name of the declaring class. */
    String declaringClassName;

    /** Simple name of the member. */
    String name;

    /** Source type name of the field, or return type name of the method. */
    String type;

    /** The modifiers, as in java.lang.reflect.Modifier. */
    int modifiers;

    /**
     * javaMember is null for a synthetic member made up for a getter or setter.
     */
    FieldInfo(Object javaMember, String declaringClassName, String name, String type, int modifiers) {
        this.javaMember = javaMember;
        this.declaringClassName = declaringClassName;
        this.name = name;
        this.type = type;
        this.modifiers = modifiers;
    }

    /**
     * Copies the given info.
     */
    FieldInfo(FieldInfo fieldInfo) {
        // The copy refers to the same Java model member; the other fields are strings and an int.
        this(fieldInfo.javaMember, fieldInfo.declaringClassName, fieldInfo.name, fieldInfo.type, fieldInfo.modifiers);
    }

    /**
     * @return the Java model member this info was read from, or null for a synthetic member
     */
    Object getJavaMember() {
        return this.javaMember;
    }

    @Override
    public String toString() {
        // For example "int com.x.Dept.id"; a null part prints as "null".
        return this.type + ' ' + this.declaringClassName + '.' + this.name;
    }
}
