package oracle.eclipse.tools.adf.dtrt.jdt;

public final class MemberFilterUtil
{
    public static class MemberFinder implements IMemberFilter
    {
    }

    public static class MaximumNumberOfIncludedMembers implements IMemberFilter
    {
    }
}
