/*
 * Represents an EL type as a Java type name plus an optional element type name, built from either
 * a name string or a Class. The static getELType factories return the two shared constants for
 * Object and String, and build new instances for everything else. They derive an element type for
 * arrays and, from a Class, use Object as the element type of collections and maps. Equality and
 * hashing use both names, so two instances with the same names are equal even when they are not
 * the shared constants.
 */
package oracle.eclipse.tools.adf.dtrt.el.impl;

import java.util.Collection;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * An EL type given by the name of its Java type.
 */
public class ELTypeImpl implements IELType
{
    public static final ELTypeImpl ELTYPE_DEFAULT = new ELTypeImpl(Object.class.getName());
    public static final ELTypeImpl ELTYPE_String = new ELTypeImpl(String.class.getName());

    private final String type;
    private final String elementType;

    public ELTypeImpl(String type)
    {
        this(type, null);
    }

    public ELTypeImpl(String type, String elementType)
    {
        // A null type becomes java.lang.Object, so type is never null; equals, hashCode and
        // toString rely on this.
        this.type = type != null ? type : Object.class.getName();
        this.elementType = elementType;
    }

    /**
     * @param typeName a Java type name, null for Object
     * @return the EL type of the name
     */
    public static IELType getELType(String typeName)
    {
        if (typeName == null || Object.class.getName().equals(typeName))
            return ELTYPE_DEFAULT;
        if (String.class.getName().equals(typeName))
            return ELTYPE_String;
        // Only one dimension is stripped: "int[][]" gets element type "int[]".
        if (typeName.endsWith("[]")) //$NON-NLS-1$
            return new ELTypeImpl(typeName, typeName.substring(0, typeName.length() - 2));
        return new ELTypeImpl(typeName);
    }

    public static IELType getELType(Class<?> type)
    {
        return getELType(type, false);
    }

    /**
     * @param type a Java class, null for Object
     * @param boxPrimitive whether a primitive type is given as its wrapper class
     * @return the EL type of the class; arrays carry their component type as element type
     */
    public static IELType getELType(Class<?> type, boolean boxPrimitive)
    {
        if (type == null || type == Object.class)
            return ELTYPE_DEFAULT;
        if (type == String.class)
            return ELTYPE_String;
        // For String[] this gives type "java.lang.String[]" and element type "java.lang.String".
        if (type.isArray())
            return new ELTypeImpl(type.getCanonicalName(), type.getComponentType().getName());
        // Arrays are tested first, so boxing applies only to a bare primitive; without
        // boxPrimitive, int stays "int" through the last line.
        if (type.isPrimitive() && boxPrimitive)
            return new ELTypeImpl(box(type).getName());
        // A Class carries no type arguments, so the element type of a collection or map can only
        // be given as Object.
        if (Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type))
            return new ELTypeImpl(type.getName(), Object.class.getName());
        return new ELTypeImpl(type.getName());
    }

    private static Class<?> box(Class<?> primitive)
    {
        if (primitive == Boolean.TYPE)
            return Boolean.class;
        if (primitive == Integer.TYPE)
            return Integer.class;
        if (primitive == Long.TYPE)
            return Long.class;
        if (primitive == Double.TYPE)
            return Double.class;
        if (primitive == Float.TYPE)
            return Float.class;
        if (primitive == Short.TYPE)
            return Short.class;
        if (primitive == Byte.TYPE)
            return Byte.class;
        if (primitive == Character.TYPE)
            return Character.class;
        // Among primitive classes only void is left at this point, so it maps to Void.
        return Void.class;
    }

    public String getType()
    {
        return type;
    }

    public String getElementType()
    {
        return elementType;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof ELTypeImpl))
            return false;
        final ELTypeImpl other = (ELTypeImpl)obj;
        // elementType may be null and is compared null-safely, so ELTypeImpl("x") equals
        // ELTypeImpl("x", null).
        return type.equals(other.type)
            && (elementType == null ? other.elementType == null : elementType.equals(other.elementType));
    }

    @Override
    public int hashCode()
    {
        return type.hashCode() * 31 + (elementType != null ? elementType.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return type;
    }
}
