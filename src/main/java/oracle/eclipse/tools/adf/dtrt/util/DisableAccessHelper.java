package oracle.eclipse.tools.adf.dtrt.util;

public class DisableAccessHelper<T extends IDisposable>
{
}
