package oracle.eclipse.tools.adf.dtrt.util;

public final class DTRTObjectUtil
{
    private DTRTObjectUtil()
    {
    }
}
