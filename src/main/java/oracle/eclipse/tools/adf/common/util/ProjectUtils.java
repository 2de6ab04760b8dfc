package oracle.eclipse.tools.adf.common.util;

public final class ProjectUtils
{
}
