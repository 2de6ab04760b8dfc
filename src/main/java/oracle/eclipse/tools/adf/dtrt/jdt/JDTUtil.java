package oracle.eclipse.tools.adf.dtrt.jdt;

public final class JDTUtil
{
    public static final class TypeKey
    {
    }
}
