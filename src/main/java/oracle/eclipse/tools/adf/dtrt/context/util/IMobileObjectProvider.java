package oracle.eclipse.tools.adf.dtrt.context.util;

public interface IMobileObjectProvider
{
}
