package oracle.eclipse.tools.application.common.services.variables;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The data type of a Java type of the workspace. Its fields are the bean properties of the type:
 * the public non-static getters (getX() or isX() without parameters) of the type and of its super
 * types.
 */
public class JDTDataType extends DataType
{
    /**
     * Only the eight primitive names; "void" and boxed types are not included.
     */
    private static final Set<String> PRIMITIVES = new HashSet<String>(Arrays.asList(
        "boolean", "byte", "char", "short", "int", "long", "float", "double")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

    private final org.eclipse.jdt.core.IType type;

    public JDTDataType(org.eclipse.jdt.core.IType type)
    {
        // Every method uses the type, so null is rejected up front.
        if (type == null)
            throw new IllegalArgumentException("type cannot be null"); //$NON-NLS-1$
        this.type = type;
    }

    /**
     * @param typeName a type name
     * @return true for the names of the primitive Java types
     */
    public static boolean isPrimitive(String typeName)
    {
        // The name is trimmed, so " int " counts.
        return typeName != null && PRIMITIVES.contains(typeName.trim());
    }

    public org.eclipse.jdt.core.IType getJavaType()
    {
        return type;
    }

    @Override
    public String getName()
    {
        return type.getFullyQualifiedName('.');
    }

    @Override
    public List<Field> getFields(Object context)
    {
        // Keyed by property name in insertion order: the type's own getters come first and win
        // over inherited getters of the same name.
        Map<String, Field> fields = new LinkedHashMap<String, Field>();
        try
        {
            List<IType> types = new ArrayList<IType>();
            types.add(type);
            // The supertypes include both superclasses and interfaces. Object is skipped since it
            // adds no property.
            ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
            for (IType superType : hierarchy.getAllSupertypes(type))
            {
                if (!"java.lang.Object".equals(superType.getFullyQualifiedName('.'))) //$NON-NLS-1$
                    types.add(superType);
            }
            for (IType current : types)
            {
                for (IMethod method : current.getMethods())
                {
                    String name = getPropertyName(method);
                    if (name != null && !fields.containsKey(name))
                        fields.put(name, new JDTField(name, toDataType(current, method.getReturnType())));
                }
            }
        }
        catch (CoreException e)
        {
            // Any Java model failure gives no fields at all rather than a partial list.
            return Collections.emptyList();
        }
        return new ArrayList<Field>(fields.values());
    }

    private static String getPropertyName(IMethod method) throws JavaModelException
    {
        int flags = method.getFlags();
        // Interface methods count without the public flag because they are implicitly public.
        if (method.isConstructor() || method.getNumberOfParameters() != 0 || Flags.isStatic(flags)
            || !(Flags.isPublic(flags) || method.getDeclaringType().isInterface()))
            return null;
        String name = method.getElementName();
        String property;
        // A bare "get" and getClass are not properties. "is" only counts with a primitive boolean
        // return, so isX() returning Boolean is skipped.
        if (name.startsWith("get") && name.length() > 3 && !"getClass".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
            property = name.substring(3);
        else if (name.startsWith("is") && name.length() > 2 //$NON-NLS-1$
            && Signature.SIG_BOOLEAN.equals(method.getReturnType()))
            property = name.substring(2);
        else
            return null;
        // getFirstName gives "firstName", while getURL keeps "URL" because its first two letters
        // are capitals.
        return Introspector.decapitalize(property);
    }

    /*
     * The data type of a return type signature read in the declaring type: a workspace type when it
     * can be resolved, else a type known by its name only. A collection of one type argument gives
     * the type of its elements, whose fields are what the rows show.
     */
    private static DataType toDataType(IType declaringType, String signature) throws CoreException
    {
        // Erasure drops the type arguments: "QList<QFoo;>;" becomes "QList;" with arguments
        // ["QFoo;"].
        String erased = Signature.getTypeErasure(signature);
        String[] typeArguments = Signature.getTypeArguments(signature);
        // The raw type is resolved first to test for a collection. Only one-argument generics
        // unwrap, so a Map keeps its own type.
        if (typeArguments.length == 1 && isCollection(toDataType(declaringType, erased)))
            return toDataType(declaringType, typeArguments[0]);
        // Arrays and primitives become name-only types, e.g. "int" or "String[]".
        if (Signature.getArrayCount(erased) == 0 && Signature.getTypeSignatureKind(erased) != Signature.BASE_TYPE_SIGNATURE)
        {
            String simpleName = Signature.toString(erased);
            String qualifiedName = simpleName;
            // Unresolved ('Q') signatures are resolved through the declaring type's imports, and
            // the first match is taken.
            if (erased.charAt(0) == Signature.C_UNRESOLVED)
            {
                String[][] resolved = declaringType.resolveType(simpleName);
                if (resolved != null && resolved.length > 0)
                    qualifiedName = Signature.toQualifiedName(resolved[0]);
            }
            // The type is looked up in the declaring type's project. When it is not found, the
            // result is a name-only type with no fields.
            IType resolvedType = declaringType.getJavaProject().findType(qualifiedName);
            if (resolvedType != null)
                return new JDTDataType(resolvedType);
            return new NamedDataType(qualifiedName);
        }
        return new NamedDataType(Signature.toString(erased));
    }

    private static boolean isCollection(DataType dataType) throws CoreException
    {
        // Only workspace types are tested; name-only types never count as collections.
        if (!(dataType instanceof JDTDataType))
            return false;
        ITypeHelper typeHelper = JDTUtil.createTypeHelper();
        try
        {
            return typeHelper.isCollection(((JDTDataType)dataType).getJavaType());
        }
        finally
        {
            // The helper is disposed even when isCollection throws.
            JDTUtil.dispose(typeHelper);
        }
    }

    /**
     * A type known by its name only (primitive, array or not found): it has no fields.
     */
    private static final class NamedDataType extends DataType
    {
        private final String name;

        NamedDataType(String name)
        {
            this.name = name;
        }

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public List<Field> getFields(Object context)
        {
            return Collections.emptyList();
        }
    }

    private static final class JDTField implements Field
    {
        private final String name;
        private final DataType fieldType;

        JDTField(String name, DataType fieldType)
        {
            this.name = name;
            this.fieldType = fieldType;
        }

        public String getName()
        {
            return name;
        }

        public DataType getType()
        {
            return fieldType;
        }
    }
}
