package oracle.eclipse.tools.adf.dtrt.util;

public final class JavaUtil
{
    private JavaUtil()
    {
    }
}
