package oracle.eclipse.tools.adf.dtrt.jdt;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Decides which members (fields, methods, types) a type helper lists. The filters of a list are
 * combined by {@link MemberFilterUtil#accept(IMemberFilter[], IType, IMember, int)}: any filter
 * answering {@link #EXCLUDE} drops the member; when the list holds selecting filters (see
 * {@link #isSelector()}) a member must also be answered {@link #INCLUDE} by one of them.
 */
public interface IMemberFilter
{
    /** The member is dropped, whatever the other filters answer. */
    int EXCLUDE = -1;

    /** This filter has no opinion on the member. */
    int NEUTRAL = 0;

    /** The member is selected (unless another filter excludes it). */
    int INCLUDE = 1;

    /**
     * @param type the type whose members are listed
     * @param member the member, declared by the type or one of its super types
     * @param includedCount how many members were kept so far
     * @return {@link #EXCLUDE}, {@link #NEUTRAL} or {@link #INCLUDE}
     * @throws JavaModelException if the member cannot be read
     */
    int filter(IType type, IMember member, int includedCount) throws JavaModelException;

    /**
     * @return true if this filter selects members, so that members no selecting filter includes
     *         are dropped
     */
    boolean isSelector();
}
