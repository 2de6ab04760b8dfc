package oracle.eclipse.tools.adf.dtrt.jdt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The usual member filters, and the rule that combines a list of them.
 */
public final class MemberFilterUtil
{
    private MemberFilterUtil()
    {
    }

    /**
     * Answers only EXCLUDE or NEUTRAL and never selects, so it does not turn on the selector rule
     * in accept.
     */
    private abstract static class ExcludingFilter implements IMemberFilter
    {
        public final int filter(IType type, IMember member, int includedCount) throws JavaModelException
        {
            return excludes(type, member) ? EXCLUDE : NEUTRAL;
        }

        abstract boolean excludes(IType type, IMember member) throws JavaModelException;

        public final boolean isSelector()
        {
            return false;
        }
    }

    /**
     * Answers only INCLUDE or NEUTRAL. Its presence alone means members that no selector includes
     * are dropped.
     */
    private abstract static class SelectingFilter implements IMemberFilter
    {
        public final int filter(IType type, IMember member, int includedCount) throws JavaModelException
        {
            return includes(type, member) ? INCLUDE : NEUTRAL;
        }

        abstract boolean includes(IType type, IMember member) throws JavaModelException;

        public final boolean isSelector()
        {
            return true;
        }
    }

    /** Drops the members declared by java.lang.Object. */
    public static final IMemberFilter EXCLUDE_OBJECT_MEMBERS = new ExcludingFilter()
    {
        @Override
        boolean excludes(IType type, IMember member)
        {
            // When the member is a type it is checked itself, so java.lang.Object is dropped from
            // a list of super types.
            IType declaringType = member instanceof IType ? (IType) member : member.getDeclaringType();
            return declaringType != null && Object.class.getName().equals(declaringType.getFullyQualifiedName());
        }
    };

    /**
     * Drops the members of super types that the type cannot see: private ones, and package ones of
     * a super type in another package.
     */
    public static final IMemberFilter EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS = new ExcludingFilter()
    {
        @Override
        boolean excludes(IType type, IMember member) throws JavaModelException
        {
            IType declaringType = member.getDeclaringType();
            // The type's own members and the type itself are never dropped; only inherited members
            // are checked.
            if (declaringType == null || declaringType.equals(type) || member.equals(type))
                return false;
            int flags = member.getFlags();
            if (Flags.isPrivate(flags))
                return true;
            // Interface members without a modifier are public, so only package members of classes
            // depend on the package.
            if (!Flags.isPublic(flags) && !Flags.isProtected(flags) && !declaringType.isInterface())
            {
                String package1 = declaringType.getPackageFragment().getElementName();
                String package2 = type.getPackageFragment().getElementName();
                // Packages are compared by name, so p and p.sub count as different.
                return !package1.equals(package2);
            }
            return false;
        }
    };

    /** Drops constructors. */
    public static final IMemberFilter EXCLUDE_CONSTRUCTORS = new ExcludingFilter()
    {
        @Override
        boolean excludes(IType type, IMember member) throws JavaModelException
        {
            return member instanceof IMethod && ((IMethod) member).isConstructor();
        }
    };

    /** Drops everything but constructors. */
    public static final IMemberFilter EXCLUDE_NOT_CONSTRUCTORS = new ExcludingFilter()
    {
        @Override
        boolean excludes(IType type, IMember member) throws JavaModelException
        {
            // Fields and member types are dropped too.
            return !(member instanceof IMethod && ((IMethod) member).isConstructor());
        }
    };

    /** Drops the members that are not public (interface members count as public). */
    public static final IMemberFilter EXCLUDE_NOT_PUBLIC = new ExcludingFilter()
    {
        @Override
        boolean excludes(IType type, IMember member) throws JavaModelException
        {
            return !isPublic(member);
        }
    };

    /** Selects the public members (interface members count as public). */
    public static final IMemberFilter PUBLIC = new SelectingFilter()
    {
        @Override
        boolean includes(IType type, IMember member) throws JavaModelException
        {
            return isPublic(member);
        }
    };

    /** Selects every member. */
    public static final IMemberFilter INCLUDE_ALL = new SelectingFilter()
    {
        @Override
        boolean includes(IType type, IMember member)
        {
            return true;
        }
    };

    private static boolean isPublic(IMember member) throws JavaModelException
    {
        if (Flags.isPublic(member.getFlags()))
            return true;
        IType declaringType = member.getDeclaringType();
        // Members of an interface count as public unless they are private. A top-level type has no
        // declaring type, so only its own public flag counts.
        return declaringType != null && declaringType.isInterface() && !Flags.isPrivate(member.getFlags());
    }

    /**
     * Combines the filters: a member is kept unless a filter excludes it, and, when there are
     * selecting filters, only if one of them includes it.
     * @param filters the filters, can be null or empty (then every member is kept)
     * @param type the listed type
     * @param member the member
     * @param includedCount how many members were kept so far
     * @return true to keep the member
     * @throws JavaModelException if a member cannot be read
     */
    public static boolean accept(IMemberFilter[] filters, IType type, IMember member, int includedCount)
        throws JavaModelException
    {
        // With no filters every member is kept.
        if (filters == null || filters.length == 0)
            return true;
        boolean hasSelector = false;
        boolean selected = false;
        for (IMemberFilter filter : filters)
        {
            // Null entries in the array are skipped.
            if (filter == null)
                continue;
            int result = filter.filter(type, member, includedCount);
            // The first EXCLUDE ends the check, so the filters after it are not asked.
            if (result == IMemberFilter.EXCLUDE)
                return false;
            if (filter.isSelector())
            {
                hasSelector = true;
                // The loop keeps going after a selector includes, so a later excluding filter can
                // still drop the member.
                selected |= result == IMemberFilter.INCLUDE;
            }
        }
        // {EXCLUDE_CONSTRUCTORS} alone keeps every other member. {PUBLIC} keeps only public ones.
        // {PUBLIC, a MemberFinder} keeps what either one includes.
        return selected || !hasSelector;
    }

    /**
     * Keeps the members the filters accept, in order.
     */
    public static <T extends IMember> List<T> filter(IMemberFilter[] filters, IType type, List<T> members)
        throws JavaModelException
    {
        List<T> result = new ArrayList<T>(members.size());
        for (T member : members)
        {
            // The count passed is the number kept so far, so MaximumNumberOfIncludedMembers(3)
            // drops the fourth member and every later one.
            if (accept(filters, type, member, result.size()))
                result.add(member);
        }
        return result;
    }

    /**
     * Selects members by name, or methods by name and parameter types. Several searches can be
     * given to one finder; a member found by any of them is selected.
     */
    public static class MemberFinder implements IMemberFilter
    {
        private final boolean caseSensitive;
        private final List<String> names = new ArrayList<String>();
        private final List<String[]> methodParameterTypes = new ArrayList<String[]>();

        /**
         * Creates a case sensitive finder.
         */
        public MemberFinder()
        {
            this(true);
        }

        public MemberFinder(boolean caseSensitive)
        {
            this.caseSensitive = caseSensitive;
        }

        /**
         * Finds the members with the given name; for types, the qualified name matches too.
         * @return this finder
         */
        public MemberFinder findByName(String name)
        {
            names.add(name);
            // A null entry marks a name-only search; the two lists stay aligned by index.
            methodParameterTypes.add(null);
            return this;
        }

        /**
         * Finds the methods with the given name and parameter types (qualified or simple names,
         * without type arguments).
         * @return this finder
         */
        public MemberFinder findMethod(String name, String[] parameterTypes)
        {
            names.add(name);
            // Unlike findByName, null parameter types here mean no parameters, so findMethod("m",
            // null) matches only m().
            methodParameterTypes.add(parameterTypes != null ? parameterTypes : new String[0]);
            return this;
        }

        public int filter(IType type, IMember member, int includedCount) throws JavaModelException
        {
            for (int i = 0; i < names.size(); i++)
            {
                if (matches(member, names.get(i), methodParameterTypes.get(i)))
                    return INCLUDE;
            }
            return NEUTRAL;
        }

        public boolean isSelector()
        {
            return true;
        }

        private boolean matches(IMember member, String name, String[] parameterTypes) throws JavaModelException
        {
            // A null name, as added by findByName(null), never matches.
            if (name == null)
                return false;
            boolean nameMatches = equal(member.getElementName(), name)
                || (member instanceof IType && equal(((IType) member).getFullyQualifiedName('.'), name));
            if (!nameMatches)
                return false;
            if (parameterTypes == null)
                return true;
            if (!(member instanceof IMethod))
                return false;
            String[] signatures = ((IMethod) member).getParameterTypes();
            if (signatures.length != parameterTypes.length)
                return false;
            for (int i = 0; i < signatures.length; i++)
            {
                // Erasure drops the type arguments: "Ljava/util/List<Ljava/lang/String;>;" gives
                // "java.util.List", and an unresolved "QList<QString;>;" gives "List".
                String actual = Signature.toString(Signature.getTypeErasure(signatures[i]));
                String expected = TypeInfo.toClassName(parameterTypes[i]) + arrayDimensions(parameterTypes[i]);
                // Falling back to simple names lets "java.util.List" match "List". Types of the
                // same simple name from different packages also match.
                if (!actual.equals(expected) && !Signature.getSimpleName(actual).equals(Signature.getSimpleName(expected)))
                    return false;
            }
            return true;
        }

        private static String arrayDimensions(String typeName)
        {
            // Two characters per dimension: 2 dimensions give "[][]".
            char[] brackets = new char[2 * TypeInfo.sourceNameNumberOfArrayDimensions(typeName)];
            for (int i = 0; i < brackets.length; i += 2)
            {
                brackets[i] = '[';
                brackets[i + 1] = ']';
            }
            return new String(brackets);
        }

        private boolean equal(String s1, String s2)
        {
            // s1 is a member name; s2 was checked for null in matches.
            return caseSensitive ? s1.equals(s2) : s1.equalsIgnoreCase(s2);
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder("MemberFinder"); //$NON-NLS-1$
            for (int i = 0; i < names.size(); i++)
            {
                sb.append(' ').append(names.get(i));
                if (methodParameterTypes.get(i) != null)
                    sb.append(Arrays.toString(methodParameterTypes.get(i)));
            }
            return sb.toString();
        }
    }

    /**
     * Stops the listing once the given number of members has been kept.
     */
    public static class MaximumNumberOfIncludedMembers implements IMemberFilter
    {
        private final int maximum;

        public MaximumNumberOfIncludedMembers(int maximum)
        {
            this.maximum = maximum;
        }

        public int filter(IType type, IMember member, int includedCount)
        {
            // Once the maximum is reached every later member is excluded, though the list is still
            // walked; a maximum of 0 or less excludes all.
            return includedCount >= maximum ? EXCLUDE : NEUTRAL;
        }

        public boolean isSelector()
        {
            return false;
        }
    }
}
